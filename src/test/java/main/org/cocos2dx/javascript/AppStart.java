/*
 * Shares serveOneAdPerUnit with AppActivityTest. start serves the ads, launches the activity, runs
 * the main looper until it is idle, prints every shown text in the window, and draws the decor
 * view into a PNG.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone would, under Robolectric: the ad network serves one ad for each ad
 * unit the start uses, AppActivity is launched, and what the screen shows is printed and saved to
 * target/start.png. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Plays the ad network's part for the start; returns the feed ad it serves. */
    static MMFeedAd serveOneAdPerUnit() {
        // The banner unit gets a single text banner, which the stub draws into the banner
        // container.
        MMAdBanner.serve(Constants.XM_BANNER_ID, Collections.singletonList(new MMBannerAd("Banner ad: new levels")));
        // This ad has no icon and one large image with pattern 1, so the native banner takes its
        // large-image path and hides its icon.
        MMAdFeed.serve(Constants.NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID, Collections.singletonList(
                new MMFeedAd("Native banner ad", "Shown at the bottom", "brand", "Open", null,
                        Collections.singletonList(new MMAdImage("file:///ads/large.png")), 1, 2)));
        // The id below is not in Constants. It matches FEED_ID in FeedAdViewModel640Test, which is
        // the id that FeedAdViewModel640 loads after doInit(activity, 0).
        MMFeedAd feedAd = new MMFeedAd("Feed ad", "One feed ad", "brand", "Get", new MMAdImage("file:///ads/icon.png"),
                Collections.emptyList(), 3, 1);
        // Each serve replaces whatever an earlier serve put under the same id.
        MMAdFeed.serve("YOUR_FEED_AD_POS_ID", Collections.singletonList(feedAd));
        return feedAd;
    }

    @Test
    public void start() throws IOException {
        serveOneAdPerUnit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs the tasks posted to the main looper, so work the ads queue there has finished
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Throws a NullPointerException if the feed ad never reached getAd.
        System.out.println("feed ad arrived: " + activity.feedAd.getAd().getValue().getTitle());
        // createBitmap throws if the width or height is 0, so this relies on setup having laid out
        // the decor view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream throws if the target folder is missing, so run this from the module
        // root, where Maven creates that folder.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so the text of a
        // closed or gone ad is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("screen shows: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
