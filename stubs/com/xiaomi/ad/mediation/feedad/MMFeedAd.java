// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.List;

/** One native ad: what was served, and the views registered to show it. */
public class MMFeedAd {
    private final String title;
    private final String description;
    private final String brand;
    private final String ctaText;
    private final MMAdImage icon;
    private final List<MMAdImage> imageList;
    private final int patternType;
    private final int interactionType;
    private FeedAdInteractionListener listener;

    public MMFeedAd(String title, String description, String brand, String ctaText, MMAdImage icon,
                    List<MMAdImage> imageList, int patternType, int interactionType) {
        this.title = title;
        this.description = description;
        this.brand = brand;
        this.ctaText = ctaText;
        this.icon = icon;
        this.imageList = imageList;
        this.patternType = patternType;
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public String getCTAText() {
        return ctaText;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public int getPatternType() {
        return patternType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /** Clicks on the click views report onAdClicked until destroy; the ad is shown at once. */
    public void registerView(Context context, ViewGroup container, ViewGroup adContent, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        this.listener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClicked(this);
                }
            });
        }
        listener.onAdShown(this);
    }

    public void destroy() {
        listener = null;
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
