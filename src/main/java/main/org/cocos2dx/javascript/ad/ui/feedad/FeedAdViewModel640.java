/*
 * Wraps one Xiaomi feed ad request and publishes the result through two LiveData fields: one for
 * the first loaded ad, one for the load error. doInit stores the activity and creates the MMAdFeed
 * for a chosen position. requestAd then loads a single ad, and callers observe getAd and
 * getAdError to get the outcome.
 */
package main.org.cocos2dx.javascript.ad.ui.feedad;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Arrays;
import java.util.List;

import main.org.cocos2dx.javascript.App;

public class FeedAdViewModel640 {



    private List<String> feedIdList = Arrays.asList("YOUR_FEED_AD_POS_ID", "YOUR_FEED_AD_POS_ID",
            "YOUR_FEED_AD_POS_ID");
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private Activity mActivity;
    private MMAdFeed mmAdFeed;
    public FeedAdViewModel640() {

    }

    /**
     * type indexes feedIdList, so it must be 0, 1 or 2; any other value makes get throw
     * IndexOutOfBoundsException. Call this before requestAd, which needs both mActivity and
     * mmAdFeed.
     */
    public void doInit(Activity activity, int type){
        setActivity(activity);//赋值activity
        initAdFeed(type);//初始化广告请求实例
    }


    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void initAdFeed(int type) {


        mmAdFeed = new MMAdFeed(App.getApplication(), feedIdList.get(type));
        mmAdFeed.onCreate();



    }

    public void requestAd() {

        MMAdConfig feedAdConfig = new MMAdConfig();
        feedAdConfig.imageWidth = 240;
        feedAdConfig.imageHeight = 240;
        feedAdConfig.adCount = 1;
        feedAdConfig.setFeedActivity(mActivity);
        mmAdFeed.load(feedAdConfig, new MMAdFeed.FeedAdListener() {

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                // LiveData setValue must run on the main thread, so this relies on the SDK calling
                // the listener there.
                mAdError.setValue(mmAdError);

            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list != null && list.size() != 0) {
                    mAd.setValue(list.get(0));
                } else {
                    // A null or empty list is reported as an error with code -100, so observers of
                    // getAdError are told instead of getting no update at all.
                    mAdError.setValue(new MMAdError(-100));
                }
            }
        });
    }


    public void setActivity(Activity activity) {
        mActivity = activity;
    }

}
