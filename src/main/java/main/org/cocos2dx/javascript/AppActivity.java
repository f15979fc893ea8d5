package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import main.org.cocos2dx.javascript.ad.BannerActivity;
import main.org.cocos2dx.javascript.ad.ui.feedad.FeedAdViewModel640;
import main.org.cocos2dx.javascript.ad.ui.feedad.FeedAdViewModel_banner;

/**
 * The launcher activity. It stands where the game engine's activity is, and sets the ads going:
 * the banner and the native banner at the bottom, and one feed ad.
 */
public class AppActivity extends Activity {
    private static final String TAG = "LJJ";
    BannerActivity banner;
    FeedAdViewModel_banner nativeBanner;
    FeedAdViewModel640 feedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner = new BannerActivity();
        banner.doInit(this, this);
        nativeBanner = new FeedAdViewModel_banner(this);
        nativeBanner.doInit(false);
        feedAd = new FeedAdViewModel640();
        feedAd.doInit(this, 0);
        feedAd.getAd().observeForever(ad -> Log.d(TAG, "feed ad: " + ad.getTitle()));
        feedAd.getAdError().observeForever(error -> Log.d(TAG, "feed ad error: " + error.errorMessage));
        feedAd.requestAd();
    }

    @Override
    protected void onDestroy() {
        banner.Destroy();
        nativeBanner.destroy();
        super.onDestroy();
    }
}
