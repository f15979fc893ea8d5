/*
 * doInit runs one full cycle. It picks one of two position ids from Constants according to
 * ismaxAd, creates the MMAdFeed, clears any banner already shown, inflates a new layout and
 * requests a single ad. When the ad arrives, onAdLoaded stores it in mAd, logs its fields and
 * renders it: the holder is attached to the activity, the SDK gets the click areas, and text and
 * images are filled in by pattern type. destroy and the close button rely on the same shared
 * fields, mView, mNativeAdHolder and mAd.
 */
package main.org.cocos2dx.javascript.ad.ui.feedad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.ajian.hyy.R;
import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.Constants;

/**
 * Loads one native feed ad and draws it as a banner from an inflated layout at the bottom center
 * of the activity. Load failures go to mAdError. A loaded ad is posted to mAd and rendered
 * directly.
 */
public class FeedAdViewModel_banner{



    private List<String> feedIdList = Arrays.asList(
            "YOUR_FEED_AD_POS_ID",
            "YOUR_FEED_AD_POS_ID",
            "YOUR_FEED_AD_POS_ID");
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private Activity mActivity;
    private MMAdFeed mmAdFeed;
    private LinearLayout mNativeAdHolder;
    private RelativeLayout mView;
    private ViewGroup mAdContent;
    private TextView mCTAView,mTvAdContent;
    public static final String TAG = "LJJ";
    public ViewGroup mAdViewContainer;
    /**
     * ismaxAd picks both the position id in initAdFeed and the layout in initView, so within one
     * cycle the ad and its layout always come from the same choice.
     */
    private boolean ismaxAd;

    public FeedAdViewModel_banner(Activity activity) {
        mActivity= activity;
    }

    /**
     * Each call begins a new cycle: a new MMAdFeed, the current banner destroyed if one is shown,
     * a fresh view and a new request. ismaxAd must be set first, because initAdFeed and initView
     * both read it.
     */
    public void doInit(boolean ismax) {
        ismaxAd =ismax;
        initAdFeed(2);//初始化广告请求实例
    }

    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }


    public void initAdFeed(int type) {
        String adUnitId ;
        if(ismaxAd){ adUnitId =Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID;}else{
         adUnitId =Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID;}
        mmAdFeed = new MMAdFeed(App.getApplication(), adUnitId);
        mmAdFeed.onCreate();
        // destroy must come before initView. It empties mNativeAdHolder and nulls mView, so running
        // it later would throw away the newly inflated view.
        if(mView!=null){destroy();}
        initView();
        requestAd();

    }



    /**
     * Both layouts need a RelativeLayout root, or the cast throws ClassCastException. They also
     * need every id looked up here and in renderAd, otherwise findViewById returns null and later
     * calls throw. The new holder is not yet attached to anything.
     */
    private void initView() {
        if(ismaxAd){
            mView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_native_advance_text_img_640_320_bottom, null);
        }else{
            mView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_ad_native_banner, null);
        }
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mCTAView = mView.findViewById(R.id.view_ad_cta);
        mAdViewContainer = mView.findViewById(R.id.view_ad_container);
        // mNativeAdHolder is the holder added to the activity; renderAd puts mView inside it.
        mNativeAdHolder=new LinearLayout(mActivity);
    }
    /**
     * Acts only while mView is set. After the close button has run it, the destroy call in
     * initAdFeed is skipped. The holder stays attached to the activity, hidden and empty, and mAd
     * keeps its last value.
     */
    public void destroy() {
       // mAd holds the ad drawn by onAdLoaded.
       MMFeedAd mmAd=mAd.getValue();



        if(mView!=null){
            mNativeAdHolder.setVisibility(View.GONE);
            mNativeAdHolder.removeAllViews();
            mView=null;
            if(mmAd!=null){mmAd.destroy();}
            Log.d(TAG, "来销毁了");
        }

    }


    public void requestAd() {

        // Asks for one ad at 240x240, tied to the activity given to the constructor.
        MMAdConfig feedAdConfig = new MMAdConfig();
        feedAdConfig.imageWidth = 240;
        feedAdConfig.imageHeight = 240;
        feedAdConfig.adCount = 1;
        feedAdConfig.setFeedActivity(mActivity);
        mmAdFeed.load(feedAdConfig, new MMAdFeed.FeedAdListener() {

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                // setValue must run on the main thread, so this relies on the SDK calling the
                // listener there.
                mAdError.setValue(mmAdError);

            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list != null && list.size() != 0) {
                    Log.d(TAG, "原生banner广告来了");
                    onAdLoaded(list.get(0));
                } else {
                    // A null or empty list is posted as an error with code -100. A successful load
                    // never writes to mAdError.
                    mAdError.setValue(new MMAdError(-100));
                }
            }
        });
    }



    /**
     * Order matters. mAd is set first so that destroy can find and release this ad. updateContent
     * only logs, and renderAd attaches and fills the view.
     */
    private void onAdLoaded(MMFeedAd ad) {
        mAd.setValue(ad);
        updateContent(ad);

        renderAd(ad);

    }

    /**
     * Only builds and logs a text summary; no view changes. A null icon is logged as null instead
     * of throwing.
     */
    private void updateContent(MMFeedAd ad) {
        String adTitle;
        String adDescription;
        String adCtaText;
        String adBrand;
        String imageUrl;

        String iconUrl;
        String loadInfo;
        String materialInfo;

        adTitle = ad.getTitle();
        adDescription = ad.getDescription();
        imageUrl = getImageUrl(ad);
        adBrand = ad.getBrand();
        adCtaText = ad.getCTAText();
        iconUrl = ad.getIcon() != null ? ad.getIcon().getUrl() : null;
        materialInfo = ad.getPatternType() + " ";
        loadInfo =  "广告标题:" + adTitle + "\n"
                + "广告描述:" + adDescription + "\n"
                + "广告主图:" + imageUrl + "广告标识:" + adBrand + "\n"
                + "操作按钮文案:" + adCtaText + "\n"
                + "广告图标:" + iconUrl + "\n"
                + "广告类别:" + materialInfo + getAdStyleName(ad.getPatternType()) + "\n"
                + "广告类型:" + getInteractType(ad.getInteractionType()) + "\n";
        Log.d(TAG, loadInfo);
    }

    private String getImageUrl(MMFeedAd ad) {
        // Each image URL is appended followed by a newline. For example, two images give the first
        // URL, a newline, the second URL and a newline; an empty list gives no text.
        StringBuilder imageUrl = new StringBuilder();
        List<MMAdImage> imageList = ad.getImageList();
        for (MMAdImage mcImageInfo : imageList) {
            imageUrl.append(mcImageInfo.getUrl() + "\n");
        }
        return imageUrl.toString();
    }

    private void renderAd(MMFeedAd ad) {




        // mAdContent goes to registerView as the click area and mCTAView as the creative area.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAdContent);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCTAView);


        //添加广告视图和点击事件
        FrameLayout.LayoutParams mbannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These params are used both for attaching the holder and in the registerView call.
        mbannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // A view can have only one parent, so each holder may be attached only once. initView
        // makes a new holder for every doInit cycle, and this keeps that rule for one render per
        // cycle.
        mActivity.addContentView(mNativeAdHolder, mbannerLayoutParams);

        if(mView!=null) {
            // mNativeAdHolder holds at most one banner view; older children are removed first.
            mNativeAdHolder.removeAllViews();
            mNativeAdHolder.addView(mView);
        }


        // The close button calls destroy, which hides and empties mNativeAdHolder and destroys any
        // ad held in mAd.
        mView.findViewById(R.id.close_iv).setOnClickListener(v -> {

         destroy();


            Log.d(TAG, "点击了关闭"+mAdViewContainer);
        });


        // Gives the SDK the activity, the ad container, the content view, both view lists and the
        // layout params so it can handle shows and clicks. A display error shows a short toast
        // built from the ad_load_error string and the error message.
        ad.registerView(mActivity, mAdViewContainer, mAdContent, clickViewList, creativeViewList, mbannerLayoutParams, new MMFeedAd.FeedAdInteractionListener() {

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                //广告点击回调
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                //展示回调
                Log.d(TAG, "shown");
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                //广告展示失败
                Log.d(TAG, "mmAdError");
                Toast.makeText(mActivity, mAdContent.getResources().getString(R.string.ad_load_error, mmAdError.errorMessage), Toast.LENGTH_SHORT).show();

            }
        }, null);


        TextView mTvAdTitle = mView.findViewById(R.id.view_title);
        TextView mTvAdContent = mView.findViewById(R.id.view_desc);
        ImageView logo = mView.findViewById(R.id.view_ad_logo);
        mTvAdTitle.setText(ad.getTitle());
        mTvAdContent.setText(ad.getDescription());
        // If the ad has no CTA text, the button keeps the text from its layout.
        if (!TextUtils.isEmpty(ad.getCTAText())) {
            mCTAView.setText(ad.getCTAText());
        }


        ImageView mViewIcon = mView.findViewById(R.id.view_icon);
        ImageView mViewLargeImage = mView.findViewById(R.id.view_large_image);
        FrameLayout mViewVideoContainer = mView.findViewById(R.id.view_video_container);
        final int patternType = ad.getPatternType();
        // The view setup is chosen from the pattern type. For example, pattern 1 with one image
        // loads that image into view_large_image and hides the icon and video views. Pattern 1
        // with no images leaves every view as the layout set it.
        switch (patternType) {
            case 2: // 小图

                // When an icon exists, the first entry of the image list, not the icon, is loaded
                // into the large image view, and the icon view is only made visible. Without an
                // icon but with images, the first image goes into the icon view and the large
                // image and video views are hidden. With neither, nothing changes.
                if (ad.getIcon() != null) {
                    mViewIcon.setVisibility(View.VISIBLE);
                    Log.d(TAG, "小图");
                    Glide.with(mActivity).load(ad.getImageList().get(0).getUrl()).into(mViewLargeImage);

                } else if (ad.getImageList().size() > 0) {
                    mViewIcon.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(ad.getImageList().get(0).getUrl()).into(mViewIcon);
                    mViewLargeImage.setVisibility(View.GONE);
                    mViewVideoContainer.setVisibility(View.GONE);
                    setCompsImgVisibility(View.GONE);
                }
                break;
            case 1: // 大图
                if (ad.getImageList().size() > 0) {
                    Glide.with(mActivity).load(ad.getImageList().get(0).getUrl()).into(mViewLargeImage);
                    Log.d(TAG, "viewLargeImage");
                    mViewLargeImage.setVisibility(View.VISIBLE);
                    mViewIcon.setVisibility(View.GONE);
                    mViewVideoContainer.setVisibility(View.GONE);
                    setCompsImgVisibility(View.GONE);
                }
                break;
            case 3: // 组图
            case 4:
                // Group patterns show only the icon view, filled from the icon URL when there is
                // one. The image list is not used here.
                mViewIcon.setVisibility(View.VISIBLE);
                mViewVideoContainer.setVisibility(View.GONE);
                mViewLargeImage.setVisibility(View.GONE);
                Log.d(TAG, "viewIcon");
                if (ad.getIcon() != null) {
                    Glide.with(mActivity).load(ad.getIcon().getUrl()).into(mViewIcon);
                }

                break;
            case 5: // 视频
                // For video only visibility changes; this code puts nothing into
                // view_video_container.
                mViewVideoContainer.setVisibility(View.VISIBLE);
                mViewLargeImage.setVisibility(View.GONE);
                mViewIcon.setVisibility(View.GONE);
                setCompsImgVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Used only for the log. Pattern 5 maps to 未知 here, even though renderAd treats it as video.
     */
    private String getAdStyleName(int adPattern) {
        if (adPattern == 1) {
            return "大图";
        } else if (adPattern == 2) {
            return "小图";
        } else if (adPattern == 4 || adPattern == 3) {
            return "组图";
        }
        return "未知";
    }

    /**
     * Turns interaction codes 1 to 4 into names for the log; any other code gives unknown.
     */
    private String getInteractType(int interactionType) {
        String interactTypeName = "unknown";
        switch (interactionType) {
            case 1:
                interactTypeName = "download";
                break;
            case 2:
                interactTypeName = "webpage";
                break;
            case 3:
                interactTypeName = "deeplink";
                break;
            case 4:
                interactTypeName = "makecall";
                break;
            default:
                break;
        }
        return interactTypeName;
    }


    private void setCompsImgVisibility(int visibility) {


    }
}
