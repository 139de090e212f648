/*
 * Exercises the MixBannerAd singleton under Robolectric: each test selects a configuration with
 * init, loads a banner into a fresh FrameLayout, then checks the recorded listener callbacks and
 * the container's views. The singleton keeps its state across tests, so tearDown destroys the
 * banner after each one.
 */
package com.tendcloud.wd.admix.ad;

import static com.tendcloud.wd.admix.AdTestSupport.activity;
import static com.tendcloud.wd.admix.AdTestSupport.idle;
import static com.tendcloud.wd.admix.AdTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tendcloud.wd.admix.AdTestSupport;
import com.tendcloud.wd.admix.listener.out.OutBannerInitListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MixBannerAdTest {

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = activity();
        container = new FrameLayout(activity);
    }

    @After
    public void tearDown() {
        MixBannerAd.getInstance().destroyBanner();
    }

    private AdTestSupport loadBanner(int interval) {
        AdTestSupport recorder = new AdTestSupport();
        MixBannerAd.getInstance().loadBanner(activity, container, interval, recorder.listener(OutBannerInitListener.class));
        // Runs the work posted to the main looper, where the ad SDKs deliver load results, so
        // events and views are in place before the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void gdtBannerShowsClicksClosesAndIsDestroyed() throws Exception {
        init("gdt");
        AdTestSupport recorder = loadBanner(0);
        View banner = container.getChildAt(0);
        // performClick records onAdClick without any idling, so the banner's click callback
        // reaches the listener synchronously.
        banner.performClick();
        assertEquals("[onAdReady, onAdShow, onAdClick]", recorder.events.toString());
        assertTrue(banner instanceof UnifiedBannerView);

        // closeBanner empties the container, and destroyBanner then clears bannerAd1 and
        // bannerList.
        MixBannerAd.getInstance().closeBanner();
        assertEquals(0, container.getChildCount());
        MixBannerAd.getInstance().destroyBanner();
        assertNull(MixBannerAd.getInstance().bannerAd1);
        assertTrue(MixBannerAd.getInstance().bannerList.isEmpty());
    }

    @Test
    public void gdtBannerSpansTheScreenAtOneToSixPointFour() throws Exception {
        init("gdt");
        loadBanner(0);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, container.getChildAt(0).getLayoutParams().width);
        // For a 1080-pixel-wide screen the expected height is round(1080 / 6.4) = 169.
        assertEquals(Math.round(width / 6.4f), container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void touTiaoBannerSlidesOnlyForThirtyToOneHundredTwentySeconds() throws Exception {
        init("all");
        // With 45, one more onAdShow arrives during the next 45 s of idling, since the TTBannerAd
        // stub re-posts its show while the view is attached. With 10, none arrives, so that value
        // is not used as a slide interval even though it is shorter than the idle time.
        AdTestSupport sliding = loadBanner(45);
        assertEquals(1, container.getChildCount());
        idle(45);
        assertEquals("[onAdReady, onAdShow, onAdShow]", sliding.events.toString());

        MixBannerAd.getInstance().destroyBanner();
        AdTestSupport still = loadBanner(10);
        idle(45);
        assertEquals("[onAdReady, onAdShow]", still.events.toString());
    }

    @Test
    public void failingTierFallsBackAndTheLastReportsTheError() throws Exception {
        init("fallback");
        AdTestSupport recorder = loadBanner(0);
        assertEquals("[onAdReady, onAdShow]", recorder.events.toString());
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);

        init("failing");
        recorder = loadBanner(0);
        // Under the failing configuration exactly one event arrives, an error tagged MixBanner_1.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("onAdError:MixBanner_1"));
    }
}
