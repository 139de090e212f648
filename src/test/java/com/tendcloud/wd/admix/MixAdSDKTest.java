/*
 * Robolectric tests of MixAdSDK initialisation against the HTTPS config server. They check that a
 * full config is parsed and its platforms initialised, that bad data and failed requests reach
 * onFailed, and that destroy keeps a queued reply from reaching the listener.
 */
package com.tendcloud.wd.admix;

import static com.tendcloud.wd.admix.AdTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sigmob.windad.WindAds;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.SDKInitListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixAdSDKTest {

    private final List<String> results = new ArrayList<>();
    /**
     * Records onSuccess along with whether it ran on the main looper, and onFailed by its message,
     * so tests can compare single strings.
     */
    private final SDKInitListener listener = new SDKInitListener() {
        @Override
        public void onSuccess() {
            results.add(Looper.myLooper() == Looper.getMainLooper() ? "onSuccess on main" : "onSuccess");
        }

        @Override
        public void onFailed(String msg) {
            results.add(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Restarts the server when reportsBadDataAndFailures has stopped it in an earlier test.
        AdTestSupport.startServer();
    }

    private String init(String key, boolean debug) {
        results.clear();
        MixAdSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), "app-key", debug);
        MixAdSDK.getInstance().initAdData(key, listener);
        // Waits for the first callback; only results.get(0) is returned, so later calls are
        // ignored.
        idleUntil(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void initialisesThePlatformsTheConfigServerLists() {
        // Runs with debug true, which is checked below by the log lines under the MixAdSDK tag.
        assertEquals("onSuccess on main", init("all", true));

        MixAdBean bean = MixAdSDK.getInstance().getMixAdBean();
        assertEquals(3, bean.getPlatformInfoList().size());
        assertEquals("sigmob-splash", bean.getSplashList().get(0).getAdId());
        assertEquals(2, bean.getBannerList().get(0).getPlatformId());
        assertEquals(1, bean.getInterstitialList().get(0).getSort());
        // The all config has no fullVideoList, so that list stays null rather than empty.
        assertNull(bean.getFullVideoList());
        assertEquals("sigmob-reward", bean.getRewardVideoList().get(0).getAdId());
        assertEquals("tt-app", TTAdSdk.getConfig().getAppId());
        assertEquals("app-key", TTAdSdk.getConfig().getAppKey());
        assertEquals("sigmob-app", WindAds.sharedAds().getOptions().getAppId());
        assertEquals("sigmob-key", WindAds.sharedAds().getOptions().getAppKey());
        assertTrue(ShadowLog.getLogsForTag("MixAdSDK").size() > 0);
    }

    @Test
    public void reportsBadDataAndFailures() {
        // A non-JSON body and a reply without platformInfoList both take InitCallback's 201 path
        // and give the same message.
        assertEquals("MSG_INIT_DATA_WRONG---MixAdBean is null", init("notjson", false));
        assertEquals("MSG_INIT_DATA_WRONG---MixAdBean is null", init("noplatforms", false));

        String unknown = init("unknown", false);
        // The server answers 404 for an unknown key, so HttpUtils passes "HTTP 404" to onFailure.
        assertTrue(unknown, unknown.startsWith("MSG_INIT_FAILED---HTTP 404"));

        AdTestSupport.stopServer();
        String noServer = init("all", false);
        // With the server stopped, the connection is refused before any HTTP status; with debug
        // false, no MixAdSDK log lines are written.
        assertTrue(noServer, noServer.startsWith("MSG_INIT_FAILED---java.net.ConnectException"));
        assertTrue(ShadowLog.getLogsForTag("MixAdSDK").isEmpty());
    }

    @Test
    public void destroyDropsAReplyStillQueued() throws Exception {
        MixAdSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), "app-key", false);
        MixAdSDK.getInstance().initAdData("all", listener);
        // Polls up to 1000 times at 10 ms each, 10 seconds in all, until the reply's message is
        // queued on the main looper, which has not yet run.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        // Destroying before the looper runs must remove the queued message, or the listener would
        // record a result.
        MixAdSDK.getInstance().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.isEmpty());
    }
}
