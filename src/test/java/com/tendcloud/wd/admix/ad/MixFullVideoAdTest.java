/*
 * Tests the MixFullVideoAd singleton: each case selects a configuration with init, loads with a
 * recording listener, idles the main looper so results arrive, then shows the cached video and
 * checks the callbacks. tearDown destroys the singleton because its state outlives a test.
 */
package com.tendcloud.wd.admix.ad;

import static com.tendcloud.wd.admix.AdTestSupport.activity;
import static com.tendcloud.wd.admix.AdTestSupport.idle;
import static com.tendcloud.wd.admix.AdTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;

import com.tendcloud.wd.admix.AdTestSupport;
import com.tendcloud.wd.admix.listener.out.OutFullVideoInitListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.fullscreen.FullVideoAd;

@RunWith(RobolectricTestRunner.class)
public class MixFullVideoAdTest {

    /**
     * JUnit builds a new test instance for each test, so events start empty; tests that load more
     * than once clear them in between.
     */
    private final AdTestSupport recorder = new AdTestSupport();

    @After
    public void tearDown() {
        MixFullVideoAd.getInstance().destroyFullVideo();
    }

    private void load(Activity activity) {
        MixFullVideoAd.getInstance().loadFullVideo(activity, recorder.listener(OutFullVideoInitListener.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * hasCache turns false as soon as the first show starts. The second show, made after the first
     * video ended, must add nothing to the four expected events.
     */
    private void assertShownOnceToTheEnd() {
        assertEquals("[onAdReady]", recorder.events.toString());
        assertTrue(MixFullVideoAd.getInstance().hasCache());
        MixFullVideoAd.getInstance().showFullVideo();
        assertFalse(MixFullVideoAd.getInstance().hasCache());
        // The TouTiao stub ends a video 5000 ms after showing it, which this idle covers.
        idle(5);
        MixFullVideoAd.getInstance().showFullVideo();
        idle(5);
        assertEquals("[onAdReady, onAdShow, onAdComplete, onAdClose]", recorder.events.toString());
    }

    @Test
    public void gdtFullVideoIsCachedShownOnceAndPlayedToTheEnd() throws Exception {
        init("gdt");
        load(activity());
        assertShownOnceToTheEnd();
    }

    @Test
    public void touTiaoFullVideoIsCachedShownOnceInTheScreenOrientation() throws Exception {
        init("tt");
        // Under "land" the slot's orientation is 2, Configuration.ORIENTATION_LANDSCAPE, and under
        // "port" it is ORIENTATION_PORTRAIT, so the slot follows the current screen orientation.
        RuntimeEnvironment.setQualifiers("land");
        load(activity());
        assertEquals(2, ((FullVideoAd) MixFullVideoAd.getInstance().secondAd).adSlot.getOrientation());
        assertShownOnceToTheEnd();
        // The adapter in secondAd is spent too, not only the aggregate cache.
        assertFalse(MixFullVideoAd.getInstance().secondAd.hasCache());

        RuntimeEnvironment.setQualifiers("port");
        recorder.events.clear();
        load(activity());
        assertEquals(Configuration.ORIENTATION_PORTRAIT,
                ((FullVideoAd) MixFullVideoAd.getInstance().secondAd).adSlot.getOrientation());
    }

    @Test
    public void failingTierFallsBackTheLastReportsAndNoDataReports() throws Exception {
        init("fallback");
        load(activity());
        assertShownOnceToTheEnd();

        recorder.events.clear();
        init("failing");
        load(activity());
        // Exactly one event arrives under the failing configuration: an error tagged
        // MixFullVideo_3.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("onAdError:MixFullVideo_3"));

        recorder.events.clear();
        init("all");
        load(activity());
        // The "all" configuration reports that fullList is null and gives no ad callbacks.
        assertEquals("[onAdError:MixFullVideoAd---loadFullVideo---FullVideo data wrong. fullList is null]",
                recorder.events.toString());

        MixFullVideoAd.getInstance().destroyFullVideo();
        // destroyFullVideo releases thirdAd and resets adType to -1.
        assertNull(MixFullVideoAd.getInstance().thirdAd);
        assertEquals(-1, MixFullVideoAd.getInstance().adType);
    }
}
