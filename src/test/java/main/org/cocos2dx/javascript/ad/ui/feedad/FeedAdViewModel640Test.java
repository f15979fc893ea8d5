/*
 * Checks the two outcomes of FeedAdViewModel640 as LiveData values: either the first served ad
 * appears on getAd, or an error appears on getAdError.
 */
package main.org.cocos2dx.javascript.ad.ui.feedad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdViewModel640Test {
    /**
     * This id must equal the one FeedAdViewModel640 loads after doInit(activity, 0).
     */
    private static final String FEED_ID = "YOUR_FEED_AD_POS_ID";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The stub loader calls back inside load, so both LiveData values are already set when this
     * returns.
     */
    private FeedAdViewModel640 request() {
        FeedAdViewModel640 model = new FeedAdViewModel640();
        model.doInit(activity, 0);
        model.requestAd();
        return model;
    }

    @Test
    public void firstServedAdLandsOnGetAd() {
        MMFeedAd first = FeedAdViewModel_bannerTest.ad("first", 1);
        // Two ads are served, but only the first may arrive on getAd.
        MMAdFeed.serve(FEED_ID, Arrays.asList(first, FeedAdViewModel_bannerTest.ad("second", 1)));

        FeedAdViewModel640 model = request();
        assertSame(first, model.getAd().getValue());
        assertNull(model.getAdError().getValue());
    }

    @Test
    public void emptyAnswerGivesMinus100AndLoadErrorGivesThatError() {
        MMAdFeed.serve(FEED_ID, Collections.emptyList());
        // An empty list is a successful load with no ad in it, and the model turns it into its own
        // error code, -100.
        assertEquals(-100, request().getAdError().getValue().errorCode);

        // With null served, the stub reports onFeedAdLoadError with NO_AD. The model passes that
        // error on unchanged and leaves getAd empty.
        MMAdFeed.serve(FEED_ID, null);
        FeedAdViewModel640 model = request();
        assertEquals(MMAdError.NO_AD, model.getAdError().getValue().errorCode);
        assertNull(model.getAd().getValue());
    }
}
