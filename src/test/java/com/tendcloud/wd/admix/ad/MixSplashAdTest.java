/*
 * Tests the MixSplashAd singleton, which shows a splash in the container and, when it ends,
 * finishes the current activity. The tests expect the activity named by the main_activity metadata
 * to start afterwards in every case except the TouTiao one and the no-data one. Cases check the
 * recorded callbacks, the skip view's visibility, the next started activity and the finishing
 * flag. The TouTiao adapter's requested size and the pause and resume path are checked separately.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tendcloud.wd.admix.AdTestSupport;
import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.listener.out.OutSplashInitListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.splash.mix.TouTiaoSplashAdapter;

@RunWith(RobolectricTestRunner.class)
public class MixSplashAdTest {

    private final AdTestSupport recorder = new AdTestSupport();
    private Activity activity;
    private FrameLayout container;
    private View skipView;

    @Before
    public void setUp() {
        AdTestSupport.setMetaData("main_activity", "com.example.MainActivity");
        activity = activity();
        container = new FrameLayout(activity);
        skipView = new View(activity);
    }

    @After
    public void tearDown() {
        MixSplashAd.getInstance().destroySplash();
    }

    private void loadSplash(boolean supportSkip) {
        MixSplashAd.getInstance().loadSplash(activity, container, skipView, supportSkip,
                recorder.listener(OutSplashInitListener.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * String.valueOf turns "no started activity" into "null". Robolectric's getNextStartedActivity
     * also removes the intent it returns, so each call sees only later starts.
     */
    private String startedActivity() {
        return String.valueOf(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fallsBackToGdtShowsItAndJumpsToTheMainActivity() throws Exception {
        init("fallback");
        loadSplash(false);
        assertEquals("[onAdShow]", recorder.events.toString());
        // With supportSkip false the skip view is left INVISIBLE.
        assertEquals(View.INVISIBLE, skipView.getVisibility());

        // The click and 5 s of idling end the ad: onAdClick, then onAdClose, after which the main
        // activity is started and this one finishes.
        container.getChildAt(0).performClick();
        idle(5);

        assertEquals("[onAdShow, onAdClick, onAdClose]", recorder.events.toString());
        assertTrue(startedActivity().contains("com.example.MainActivity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touTiaoAndSigmobShowAndEndTheSameWay() throws Exception {
        init("tt");
        loadSplash(true);
        container.getChildAt(0).performClick();
        idle(5);
        assertEquals("[onAdShow, onAdClick, onAdClose]", recorder.events.toString());
        // The TouTiao path finishes the activity but starts none.
        assertEquals("null", startedActivity());
        assertTrue(activity.isFinishing());

        MixSplashAd.getInstance().destroySplash();
        recorder.events.clear();
        // A new activity replaces the finishing one; under "all" the clickable ad is found as the
        // last child of the activity's content view.
        activity = activity();
        init("all");
        loadSplash(false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle(5);
        assertEquals("[onAdShow, onAdClick, onAdClose]", recorder.events.toString());
        assertTrue(startedActivity().contains("com.example.MainActivity"));
    }

    @Test
    public void lastTierFailingReportsThenJumpsAndNoDataOnlyReports() throws Exception {
        init("failing");
        loadSplash(false);
        assertEquals(1, recorder.events.size());
        // The failing configuration gives one error tagged MixSplash_2 and still jumps to the main
        // activity.
        assertTrue(recorder.events.get(0).startsWith("onAdError:MixSplash_2"));
        assertTrue(startedActivity().contains("com.example.MainActivity"));

        recorder.events.clear();
        // With no MixAdBean the load reports an error naming it and starts no activity.
        MixAdSDK.setMixAdBean(null);
        loadSplash(false);
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("onAdError:MixSplashAd---loadSplash---MixAdBean"));
        assertEquals("null", startedActivity());
    }

    @Test
    public void touTiaoRequestsASupportedSplashSizeOnly() throws Exception {
        AdTestSupport.setMetaData("tt_splash_size", "1242*1863");
        TouTiaoSplashAdapter supported = new TouTiaoSplashAdapter(activity, "tt-splash", container, skipView, false);
        // 1242*1863 is taken as given, while 1242*1864, one pixel taller, is rejected and the
        // adapter falls back to 1080 by 1920.
        assertEquals(1242, supported.width);
        assertEquals(1863, supported.height);

        AdTestSupport.setMetaData("tt_splash_size", "1242*1864");
        TouTiaoSplashAdapter unsupported = new TouTiaoSplashAdapter(activity, "tt-splash", container, skipView, false);
        assertEquals(1080, unsupported.width);
        assertEquals(1920, unsupported.height);
    }

    @Test
    public void pausedGdtSplashJumpsOnResumeAndDestroyResets() throws Exception {
        init("gdt");
        loadSplash(false);
        // Pausing lets onAdClose arrive but holds back the jump: the activity is not finishing
        // until onResumeDelegate starts the main activity.
        MixSplashAd.getInstance().onPauseDelegate();
        idle(5);
        assertEquals("[onAdShow, onAdClose]", recorder.events.toString());
        assertFalse(activity.isFinishing());

        MixSplashAd.getInstance().onResumeDelegate();
        assertTrue(startedActivity().contains("com.example.MainActivity"));
        assertTrue(activity.isFinishing());

        MixSplashAd.getInstance().destroySplash();
        // destroySplash releases splashAd1, resets currentIndex to -1 and empties adList.
        assertNull(MixSplashAd.getInstance().splashAd1);
        assertEquals(-1, MixSplashAd.getInstance().currentIndex);
        assertTrue(MixSplashAd.getInstance().adList.isEmpty());
    }
}
