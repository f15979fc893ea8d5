/*
 * Drives BannerActivity against the stub banner loader. A served list should show only its first
 * banner, in a container at the bottom centre of the content view, and Destroy should remove it. A
 * load error should show nothing, and Destroy must be safe before any load.
 */
package main.org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.Arrays;

import main.org.cocos2dx.javascript.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private FrameLayout container() {
        // A bare Activity has no content of its own, so child 0 is the container that
        // BannerActivity added.
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsFirstServedBannerAtBottomCentreUntilDestroyed() {
        // Two banners are served so the test can show that only the first one is drawn.
        MMAdBanner.serve(Constants.XM_BANNER_ID, Arrays.asList(new MMBannerAd("first"), new MMBannerAd("second")));
        BannerActivity banner = new BannerActivity();
        banner.doInit(activity, activity);

        FrameLayout container = container();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        assertEquals("first", ((TextView) container.getChildAt(0)).getText().toString());

        banner.Destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadErrorShowsNothingAndDestroyBeforeALoadDoesNothing() {
        // With null served, the stub's load reports onBannerAdLoadError with NO_AD.
        MMAdBanner.serve(Constants.XM_BANNER_ID, null);
        BannerActivity banner = new BannerActivity();
        // Destroy comes before doInit here, so it must cope with nothing having been loaded.
        banner.Destroy();
        banner.doInit(activity, activity);
        banner.Destroy();

        assertEquals(0, container().getChildCount());
    }
}
