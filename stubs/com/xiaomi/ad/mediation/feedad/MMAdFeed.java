// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads the feed ads served for one tag id, at most the config's adCount of them. */
public class MMAdFeed {
    private static final Map<String, List<MMFeedAd>> SERVED = new HashMap<>();
    private final String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.tagId = tagId;
    }

    /** The ad network's part: later loads for tagId answer these ads; null serves none. */
    public static void serve(String tagId, List<MMFeedAd> ads) {
        SERVED.put(tagId, ads);
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        List<MMFeedAd> ads = SERVED.get(tagId);
        if (ads == null) {
            listener.onFeedAdLoadError(new MMAdError(MMAdError.NO_AD));
            return;
        }
        listener.onFeedAdLoaded(new ArrayList<>(ads.subList(0, Math.min(config.adCount, ads.size()))));
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> list);
    }
}
