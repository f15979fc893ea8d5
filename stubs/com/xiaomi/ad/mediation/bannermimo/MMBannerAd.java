// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

/** One banner: its text, drawn into the banner container of the config it was loaded with. */
public class MMBannerAd {
    private final String text;
    MMAdConfig config;
    private TextView view;

    public MMBannerAd(String text) {
        this.text = text;
    }

    public void show(AdBannerActionListener listener) {
        view = new TextView(config.bannerContainer.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1E88E5);
        view.setOnClickListener(v -> listener.onAdClicked());
        config.bannerContainer.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null) {
            config.bannerContainer.removeView(view);
            view = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();
    }
}
