/*
 * Static wrapper over TTAdSdk. init passes the application and a TTAdConfig built from the app id,
 * app key and debug flag, and getAdManager returns TTAdSdk.getAdManager() unchanged.
 */
package mixads.core.ad.platform.channel;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 (TouTiao) SDK 管理类
 */
public class AdSdkManager {

    public static void init(Application application, String appId, String appKey, boolean debug) {
        TTAdSdk.init(application, new TTAdConfig.Builder()
                .appId(appId)
                .appKey(appKey)
                .debug(debug)
                .build());
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
