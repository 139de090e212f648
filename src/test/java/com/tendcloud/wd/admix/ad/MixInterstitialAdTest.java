/*
 * Tests MixInterstitialAd by loading and then showing twice, idling after each show. The listener
 * must see onAdReady, onAdShow and onAdClose once each, so a show after the ad has closed does
 * nothing. The last case drives GdtInterstitialAd directly to check that it loads again after
 * destroy.
 */
package com.tendcloud.wd.admix.ad;

import static com.tendcloud.wd.admix.AdTestSupport.activity;
import static com.tendcloud.wd.admix.AdTestSupport.idle;
import static com.tendcloud.wd.admix.AdTestSupport.init;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tendcloud.wd.admix.AdTestSupport;
import com.tendcloud.wd.admix.listener.out.OutInterstitialInitListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.interstitial.GdtInterstitialAd;
import mixads.core.ad.platform.listener.InterstitialListener;

@RunWith(RobolectricTestRunner.class)
public class MixInterstitialAdTest {

    private final AdTestSupport recorder = new AdTestSupport();

    @After
    public void tearDown() {
        MixInterstitialAd.getInstance().destroyInterstitial();
    }

    /**
     * Both shows run even when loading failed, which lets the failing case check that nothing is
     * shown before onAdReady.
     */
    private void loadAndShowTwice() {
        MixInterstitialAd.getInstance().loadInterstitial(activity(), recorder.listener(OutInterstitialInitListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        MixInterstitialAd.getInstance().showInterstitial();
        idle(5);
        MixInterstitialAd.getInstance().showInterstitial();
        idle(5);
    }

    @Test
    public void gdtInterstitialIsReadyShownOnceAndClosed() throws Exception {
        init("gdt");
        loadAndShowTwice();
        assertEquals("[onAdReady, onAdShow, onAdClose]", recorder.events.toString());
    }

    @Test
    public void touTiaoInterstitialIsReadyShownOnceAndClosed() throws Exception {
        init("all");
        loadAndShowTwice();
        assertEquals("[onAdReady, onAdShow, onAdClose]", recorder.events.toString());
    }

    @Test
    public void failingTierFallsBackTheLastReportsAndNothingShowsBeforeReady() throws Exception {
        init("fallback");
        loadAndShowTwice();
        assertEquals("[onAdReady, onAdShow, onAdClose]", recorder.events.toString());

        recorder.events.clear();
        init("failing");
        loadAndShowTwice();
        // Exactly one event arrives under the failing configuration: an error tagged
        // MixInterstitial_3. The two shows add none.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("onAdError:MixInterstitial_3"));

        MixInterstitialAd.getInstance().destroyInterstitial();
        // destroyInterstitial empties adList and releases thirdAd.
        assertTrue(MixInterstitialAd.getInstance().adList.isEmpty());
        assertNull(MixInterstitialAd.getInstance().thirdAd);

        recorder.events.clear();
        init("tt");
        loadAndShowTwice();
        // Under tt the load reports that interstitialList is null, and the shows add nothing.
        assertEquals("[onAdError:MixInterstitialAd---loadInterstitial---Interstitial data wrong. interstitialList is null]",
                recorder.events.toString());
    }

    @Test
    public void gdtInterstitialLoadsAgainAfterDestroy() throws Exception {
        init("gdt");
        GdtInterstitialAd ad = new GdtInterstitialAd(activity(), "gdt-app", "gdt-interstitial");
        ad.setInterstitialListener(recorder.listener(InterstitialListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        ad.destroy();
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        // Construction with the listener set yields one event by the first idle, which is left
        // unchecked. The load after destroy must add a second event, onAdReady, so destroy leaves
        // the ad able to load again.
        assertEquals(2, recorder.events.size());
        assertTrue(recorder.events.get(1), recorder.events.get(1).startsWith("onAdReady"));
    }
}
