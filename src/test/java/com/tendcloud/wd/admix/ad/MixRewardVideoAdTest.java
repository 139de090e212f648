/*
 * Tests MixRewardVideoAd and two reward adapters. A loaded video is cached, shown once and yields
 * the REWARDED sequence. A GDT video is not shown near 30 minutes after loading. The TouTiao
 * adapter rewards only verified callbacks. Fallback, failing and destroy are checked last. load
 * clears the recorder first, so each load's events are compared on their own.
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

import android.os.Looper;

import com.tendcloud.wd.admix.AdTestSupport;
import com.tendcloud.wd.admix.listener.out.OutRewardVideoInitListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.mix.core.adapter.RewardAd;
import app.ads.mix.core.listener.RewardAdListener;
import app.ads.reward.MixRewardVideoAdapter;
import app.ads.reward.TTRewardInteractionListener;
import app.ads.reward.TTRewardLoadListener;
import app.ads.reward.TTRewardVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class MixRewardVideoAdTest {

    /**
     * One complete rewarded show: onAdReward comes after onAdComplete and before onAdClose.
     */
    private static final String REWARDED = "[onAdReady, onAdShow, onAdComplete, onAdReward, onAdClose]";

    private final AdTestSupport recorder = new AdTestSupport();

    @After
    public void tearDown() {
        MixRewardVideoAd.getInstance().destroyRewardVideo();
    }

    private void load() {
        recorder.events.clear();
        MixRewardVideoAd.getInstance().loadRewardVideo(activity(), recorder.listener(OutRewardVideoInitListener.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showTwice() {
        MixRewardVideoAd.getInstance().showRewardVideo();
        idle(5);
        MixRewardVideoAd.getInstance().showRewardVideo();
        idle(5);
    }

    @Test
    public void eachPlatformIsCachedShownOnceAndRewards() throws Exception {
        // The three configurations share the singleton with no destroy in between, so each
        // iteration also checks that a load after a spent show caches again.
        for (String config : new String[]{"gdt", "tt", "all"}) {
            init(config);
            load();
            assertTrue(config, MixRewardVideoAd.getInstance().hasCache());
            showTwice();
            assertEquals(config, REWARDED, recorder.events.toString());
            assertFalse(config, MixRewardVideoAd.getInstance().hasCache());
            MixRewardVideoAd mix = MixRewardVideoAd.getInstance();
            // The adapter that served the show must report no cache either: type1Ad for gdt,
            // type2Ad for tt and type3Ad for all.
            RewardAd shown = config.equals("gdt") ? mix.type1Ad : config.equals("tt") ? mix.type2Ad : mix.type3Ad;
            assertFalse(config, shown.hasCache());
        }
    }

    @Test
    public void gdtShowsNeitherAnExpiredNorAShownAd() throws Exception {
        init("gdt");
        load();
        // At 29 min 59 s after loading, both shows record nothing beyond onAdReady.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).minusMillis(1000));
        showTwice();
        assertEquals("[onAdReady]", recorder.events.toString());

        load();
        MixRewardVideoAdapter adapter = (MixRewardVideoAdapter) MixRewardVideoAd.getInstance().type1Ad;
        // Showing the adapter directly spends its cache at once; the second show adds nothing, so
        // the events equal REWARDED exactly once.
        adapter.show();
        assertFalse(adapter.hasCache());
        adapter.show();
        idle(5);
        assertEquals(REWARDED, recorder.events.toString());
    }

    @Test
    public void touTiaoGrantsOnlyAVerifiedReward() {
        TTRewardVideoAdapter adapter = new TTRewardVideoAdapter(activity(), "tt-reward");
        adapter.listener = recorder.listener(RewardAdListener.class);
        TTRewardInteractionListener interaction = new TTRewardInteractionListener(new TTRewardLoadListener(adapter));
        // No load is needed here: an unverified reward records nothing and a verified one records
        // one event, whose method is left unchecked.
        interaction.onRewardVerify(false, 1, "reward");
        assertEquals("[]", recorder.events.toString());
        interaction.onRewardVerify(true, 1, "reward");
        assertEquals(1, recorder.events.size());
    }

    @Test
    public void unreadyPlatformFallsBackTheLastReportsAndDestroyResets() throws Exception {
        init("fallback");
        load();
        showTwice();
        assertEquals(REWARDED, recorder.events.toString());

        init("failing");
        load();
        // load cleared the fallback events, so exactly one event remains: an error tagged
        // MixRewardVideo_3.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("onAdError:MixRewardVideo_3"));

        MixRewardVideoAd.getInstance().destroyRewardVideo();
        // destroyRewardVideo releases type3Ad and resets adType to -1.
        assertNull(MixRewardVideoAd.getInstance().type3Ad);
        assertEquals(-1, MixRewardVideoAd.getInstance().adType);
    }
}
