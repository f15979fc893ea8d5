/*
 * Launches AppActivity after serving one ad per unit, then checks that the banner text, the native
 * banner's title and the feed ad have all reached the screen or the model.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ajian.hyy.R;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startShowsBothBannersAndPutsTheFeedAdOnGetAd() {
        MMFeedAd feedAd = AppStart.serveOneAdPerUnit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is the first child of the content view because AppActivity inits
        // the banner before the native banner.
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        assertEquals("Banner ad: new levels", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals("Native banner ad", ((TextView) activity.findViewById(R.id.view_title)).getText().toString());
        // assertSame requires that the model hand on the very object that was served.
        assertSame(feedAd, activity.feedAd.getAd().getValue());
    }
}
