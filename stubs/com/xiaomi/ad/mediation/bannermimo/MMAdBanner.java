// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads the banners served for one tag id. */
public class MMAdBanner {
    private static final Map<String, List<MMBannerAd>> SERVED = new HashMap<>();
    private final String tagId;

    public MMAdBanner(Context context, String tagId) {
        this.tagId = tagId;
    }

    /** The ad network's part: later loads for tagId answer these banners; null serves none. */
    public static void serve(String tagId, List<MMBannerAd> banners) {
        SERVED.put(tagId, banners);
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        List<MMBannerAd> banners = SERVED.get(tagId);
        if (banners == null) {
            listener.onBannerAdLoadError(new MMAdError(MMAdError.NO_AD));
            return;
        }
        for (MMBannerAd banner : banners) {
            banner.config = config;
        }
        listener.onBannerAdLoaded(new ArrayList<>(banners));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }
}
