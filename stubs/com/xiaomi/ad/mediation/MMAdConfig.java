// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** What one load asks for, and where a banner is drawn. */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public ViewGroup bannerContainer;
    public Activity bannerActivity;
    public Activity feedActivity;

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        bannerActivity = activity;
    }

    public void setFeedActivity(Activity activity) {
        feedActivity = activity;
    }
}
