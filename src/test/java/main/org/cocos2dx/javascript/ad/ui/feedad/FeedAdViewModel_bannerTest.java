/*
 * Drives FeedAdViewModel_banner, which loads a native ad and draws it into a holder at the bottom
 * centre of the content view. Each test serves an ad through the stub MMAdFeed, calls doInit, and
 * then reads the holder's views by id. It checks which of the icon, large image and video
 * container are visible, and whether Glide was given an image, seen as a view tag. It also covers
 * what closing the ad, a display error, a second doInit and an empty answer do.
 */
package main.org.cocos2dx.javascript.ad.ui.feedad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ajian.hyy.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Collections;
import java.util.List;

import main.org.cocos2dx.javascript.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedAdViewModel_bannerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds an ad with both an icon and one large image. The description and call-to-action texts
     * are derived from the title so the ads can be told apart. FeedAdViewModel640Test uses this
     * helper too.
     */
    static MMFeedAd ad(String title, int patternType) {
        return new MMFeedAd(title, title + " description", "brand", title + " cta", new MMAdImage("file:///ads/icon.png"),
                Collections.singletonList(new MMAdImage("file:///ads/large.png")), patternType, 2);
    }

    private static void serve(String adUnitId, MMFeedAd ad) {
        MMAdFeed.serve(adUnitId, Collections.singletonList(ad));
    }

    /**
     * The index follows the order of the doInit calls: each call adds a new holder, and an earlier
     * holder stays in place, hidden and empty.
     */
    private ViewGroup holder(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private String text(ViewGroup holder, int id) {
        return ((TextView) holder.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsLargeImageAdAsBottomBannerUntilClosed() {
        // The flag is an array because the anonymous subclass can only capture effectively final
        // locals, yet it has to record the call.
        boolean[] destroyed = {false};
        // No icon and pattern 1 with a large image, so the large image should show and the icon
        // should be gone.
        serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, new MMFeedAd("small", "small description", "brand",
                "small cta", null, Collections.singletonList(new MMAdImage("file:///ads/large.png")), 1, 2) {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        });
        new FeedAdViewModel_banner(activity).doInit(false);

        ViewGroup holder = holder(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) holder.getLayoutParams()).gravity);
        assertEquals("small", text(holder, R.id.view_title));
        assertEquals("small description", text(holder, R.id.view_desc));
        assertEquals("small cta", text(holder, R.id.view_ad_cta));
        View largeImage = holder.findViewById(R.id.view_large_image);
        assertEquals(View.VISIBLE, largeImage.getVisibility());
        // Glide keeps its request in the view's tag, so a tag that is not null shows that a load
        // was started.
        assertNotNull("Glide took the large image", largeImage.getTag());
        assertEquals(View.GONE, holder.findViewById(R.id.view_icon).getVisibility());

        // Closing the ad must hide the holder, empty it and release the ad through destroy.
        holder.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(0, holder.getChildCount());
        assertTrue("the ad was released", destroyed[0]);
    }

    @Test
    public void smallImageAdWithoutIconShowsItsImageAsIcon() {
        // With pattern 2 and no icon, the model falls back to the ad's first image and shows it in
        // the icon view.
        serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, new MMFeedAd("small", "small description", "brand",
                "small cta", null, Collections.singletonList(new MMAdImage("file:///ads/small.png")), 2, 2));
        new FeedAdViewModel_banner(activity).doInit(false);

        View icon = holder(0).findViewById(R.id.view_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull("Glide took the image", icon.getTag());
    }

    @Test
    public void displayErrorIsShown() {
        // registerView is overridden to report onAdError instead of showing the ad, which
        // exercises the display-error path.
        serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, new MMFeedAd("small", "small description", "brand",
                "small cta", null, Collections.emptyList(), 1, 2) {
            @Override
            public void registerView(Context context, ViewGroup container, ViewGroup adContent, List<View> clickViews,
                                     List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                                     FeedAdInteractionListener listener, Object videoListener) {
                listener.onAdError(this, new MMAdError(MMAdError.NO_AD));
            }
        });
        new FeedAdViewModel_banner(activity).doInit(false);

        // The toast reads "ad load failed" followed by the stub's errorMessage, which for NO_AD is
        // "error 204".
        assertEquals("广告加载失败: error 204", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondInitReplacesTheFirstFromTheUnitThatIsmaxPicks() {
        // Both units are served so the test can tell which one each doInit call loads: false loads
        // the 640x320 unit, true loads the 1280x640 one.
        serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, ad("small", 3));
        serve(Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID, ad("max", 5));
        FeedAdViewModel_banner model = new FeedAdViewModel_banner(activity);

        model.doInit(false);
        ViewGroup first = holder(0);
        assertEquals("small", text(first, R.id.view_title));
        View icon = first.findViewById(R.id.view_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Pattern 3 takes the icon path, so the icon is loaded and the large image stays hidden.
        assertNotNull("Glide took the icon", icon.getTag());
        assertEquals(View.GONE, first.findViewById(R.id.view_large_image).getVisibility());

        // A second doInit on the same model hides and empties the first holder, then adds a new
        // holder at index 1.
        model.doInit(true);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(0, first.getChildCount());
        ViewGroup second = holder(1);
        assertEquals("max", text(second, R.id.view_title));
        // Pattern 5 shows the video container instead of the large image.
        assertEquals(View.VISIBLE, second.findViewById(R.id.view_video_container).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.view_large_image).getVisibility());
    }

    @Test
    public void emptyAnswerGivesMinus100() {
        // The native banner model also maps an empty answer to -100.
        MMAdFeed.serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, Collections.emptyList());
        FeedAdViewModel_banner model = new FeedAdViewModel_banner(activity);
        model.doInit(false);

        assertEquals(-100, model.getAdError().getValue().errorCode);
    }
}
