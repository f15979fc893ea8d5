/*
 * Requests one Xiaomi mediation banner and shows it in a frame pinned to the bottom center of the
 * given activity. doInit stores the activity and context, creates the MMAdBanner, builds the
 * container and starts the load. The load callback keeps the first ad returned and shows it.
 * Destroy releases that ad and empties the container.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.commonsdk.statistics.common.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import main.org.cocos2dx.javascript.Constants;

public class BannerActivity {
    private static final String TAG = "LJJ";
    private static final String AD_TAG_ID  = Constants.XM_BANNER_ID;
    private Activity app=null;
    private Context ctx=null;
    /**
     * Call this before anything else. It sets app and ctx, then creates mAdBanner before init
     * runs, because init adds a view through app and ends in loadAd, which uses mAdBanner.
     */
    public void doInit(Activity _app, Context _ctx){
        app = _app;
        ctx = _ctx;
        mAdBanner = new MMAdBanner(ctx , AD_TAG_ID);
        mAdBanner.onCreate();
        init();
    }

    private MMAdBanner mAdBanner;
    private void init() {
        mContainer = new FrameLayout(app);
        // The container wraps its content and has bottom, horizontally centered gravity. Added as
        // an extra content view, it places the banner at the bottom middle, over the existing
        // layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        app.addContentView(mContainer, layoutParams);

        loadAd();
    }
    /**
     * Does nothing until a load has succeeded, because mBannerAd is set only in onBannerAdLoaded.
     * After that it releases the ad and clears the container's views, but the container itself
     * stays attached to the activity.
     */
    public void Destroy() {
        if (mBannerAd != null) {
            MLog.d(TAG, "onDestroy");
            mBannerAd.destroy();
            mContainer.removeAllViews();
        }
    }

    private FrameLayout mContainer;
    private MMBannerAd mBannerAd;
    private void loadAd() {
        // Clears any earlier banner so the container holds only the one about to load.
        mContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        //setBannerActivity
        adConfig.setBannerActivity(app);
        Log.d(TAG, "banner广告LOAD" );

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                //广告加载失败
                Log.d(TAG, "banner广告错误"+mmAdError);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                //广告加载成功回调，在这里展示广告
                if (list != null && list.size() > 0) {
                    // Only the first ad of a non-empty list is kept and shown. A null or empty
                    // list leaves mBannerAd as it was and shows nothing.
                    mBannerAd = list.get(0);
                    Log.d(TAG, "banner广告show" );
                    showAd();
                }
            }
        });
    }

    private void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                //广告展示

            }

            @Override
            public void onAdClicked() {
                //广告点击

            }

            @Override
            public void onAdRenderFail(int i, String s) {
                //广告展示失败

            }

            @Override
            public void onAdDismissed() {
                //广告关闭
            }
        });
    }

}
