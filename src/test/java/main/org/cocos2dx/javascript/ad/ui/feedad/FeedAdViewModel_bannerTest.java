package main.org.cocos2dx.javascript.ad.ui.feedad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ajian.hyy.R;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Collections;

import main.org.cocos2dx.javascript.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdViewModel_bannerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static MMFeedAd ad(String title, int patternType) {
        return new MMFeedAd(title, title + " description", "brand", title + " cta", new MMAdImage("file:///ads/icon.png"),
                Collections.singletonList(new MMAdImage("file:///ads/large.png")), patternType, 2);
    }

    private static void serve(String adUnitId, MMFeedAd ad) {
        MMAdFeed.serve(adUnitId, Collections.singletonList(ad));
    }

    private ViewGroup holder(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private String text(ViewGroup holder, int id) {
        return ((TextView) holder.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsLargeImageAdAsBottomBannerUntilClosed() {
        serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, ad("small", 1));
        new FeedAdViewModel_banner(activity).doInit(false);

        ViewGroup holder = holder(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) holder.getLayoutParams()).gravity);
        assertEquals("small", text(holder, R.id.view_title));
        assertEquals("small description", text(holder, R.id.view_desc));
        assertEquals("small cta", text(holder, R.id.view_ad_cta));
        View largeImage = holder.findViewById(R.id.view_large_image);
        assertEquals(View.VISIBLE, largeImage.getVisibility());
        assertNotNull("Glide took the large image", largeImage.getTag());
        assertEquals(View.GONE, holder.findViewById(R.id.view_icon).getVisibility());

        holder.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(0, holder.getChildCount());
    }

    @Test
    public void secondInitReplacesTheFirstFromTheUnitThatIsmaxPicks() {
        serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, ad("small", 3));
        serve(Constants.NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID, ad("max", 5));
        FeedAdViewModel_banner model = new FeedAdViewModel_banner(activity);

        model.doInit(false);
        ViewGroup first = holder(0);
        assertEquals("small", text(first, R.id.view_title));
        View icon = first.findViewById(R.id.view_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull("Glide took the icon", icon.getTag());
        assertEquals(View.GONE, first.findViewById(R.id.view_large_image).getVisibility());

        model.doInit(true);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(0, first.getChildCount());
        ViewGroup second = holder(1);
        assertEquals("max", text(second, R.id.view_title));
        assertEquals(View.VISIBLE, second.findViewById(R.id.view_video_container).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.view_large_image).getVisibility());
    }

    @Test
    public void emptyAnswerGivesMinus100() {
        MMAdFeed.serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, Collections.emptyList());
        FeedAdViewModel_banner model = new FeedAdViewModel_banner(activity);
        model.doInit(false);

        assertEquals(-100, model.getAdError().getValue().errorCode);
    }
}
