/*
 * Test helper that starts one shared HTTPS config server from src/test/resources/config, resets
 * the ad SDKs and initialises MixAdSDK from a named config. It then drives Robolectric's main
 * looper until a condition holds. Instances collect listener calls in events, in call order.
 */
package com.tendcloud.wd.admix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sigmob.windad.WindAds;
import com.sun.net.httpserver.HttpsServer;
import com.tendcloud.wd.admix.listener.SDKInitListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/**
 * Runs the SDK as an app does: the config server stand-in serves src/test/resources/config, and
 * listeners record their calls as "name" or "name:argument".
 */
public final class AdTestSupport {

    public final List<String> events = new ArrayList<>();

    /**
     * Static, so tests share one server until stopServer clears it and the next startServer builds
     * a new one.
     */
    private static HttpsServer server;

    public static void startServer() throws Exception {
        if (server == null) {
            server = ConfigServer.start(new File("src/test/resources/config"),
                    new File("stubs/configserver/mixsdk.p12"), "mixsdk");
        }
    }

    public static void stopServer() {
        server.stop(0);
        server = null;
    }

    public <T> T listener(Class<T> type) {
        // Each call on the proxy appends to events, keeping only the first argument; for example,
        // onFailed("x") records onFailed:x.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> events.add(args == null ? method.getName() : method.getName() + ":" + args[0])));
    }

    /**
     * Un-readies the TT and Sigmob stand-ins, then initialises the SDK from KEY.json and waits
     * for its result.
     */
    public static void init(String key) throws Exception {
        startServer();
        TTAdSdk.init(null, null);
        WindAds.sharedAds().startWithOptions(null, null);
        // Clearing the bean stops a previous test's parsed data from hiding a failed parse.
        MixAdSDK.setMixAdBean(null);
        AdTestSupport result = new AdTestSupport();
        MixAdSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), "app-key", false);
        // The key picks which config file the server replies with, such as all or notjson in
        // MixAdSDKTest.
        MixAdSDK.getInstance().initAdData(key, result.listener(SDKInitListener.class));
        idleUntil(() -> !result.events.isEmpty());
        assertEquals("[onSuccess]", result.events.toString());
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the queued main-looper tasks and yields, letting the HttpUtils thread
        // post its result; after 10 seconds the test fails.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    public static void idle(int seconds) {
        // Advances Robolectric's clock by the given number of seconds, running any delayed
        // main-looper tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void setMetaData(String... keysAndValues) {
        Bundle metaData = new Bundle();
        // Arguments are key-value pairs; for example, setMetaData("main_activity", name) sets the
        // entry that startMainActivity reads.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            metaData.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData = metaData;
    }
}
