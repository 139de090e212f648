/*
 * Initializes the mediation layer in two steps. initSDK stores the Application, app key and debug
 * flag in static fields, then initAdData requests the mediation configuration for an ad key and
 * passes this instance to InitCallback. The handler maps message codes: 200 runs initPlatforms,
 * which reads the static mixAdBean and starts each listed ad network, while 201 and 400 report
 * failure to the stored SDKInitListener. All state is static, so every caller sees the same
 * configuration. initSDK must run before initAdData, because the device id is derived from the
 * stored Application.
 */
package com.tendcloud.wd.admix;

import ads.mix.sdk.core.InitCallback;
import mixads.core.ad.platform.channel.AdSdkManager;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.bean.PlatformBean;
import com.tendcloud.wd.admix.listener.SDKInitListener;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.HttpUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.List;

/**
 * 中介SDK初始化类
 *
 */
public class MixAdSDK {

    public static Application application;
    public static SDKInitListener sdkInitListener;
    public static MixAdBean mixAdBean;//中介广告数据

    public static String appKey = "";
    public static boolean debugMode;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the singleton; destroy removes every pending message from it.
     */
    public final Handler handler = new MessageHandler();

    private static class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Assumes initAdData already stored a listener. Code 400 appends msg.obj to the text,
            // so an obj of "timeout" gives "MSG_INIT_FAILED---timeout", while 201 sends a fixed
            // message.
            if (what == 200) {
                LogUtils.e("MixAdSDK", "---handleMsg---MSG_INIT_SUCCESS");
                onInitSuccess();
            } else if (what == 201) {
                LogUtils.e("MixAdSDK", "---handleMsg---MSG_INIT_DATA_WRONG");
                getSdkInitListener().onFailed("MSG_INIT_DATA_WRONG---MixAdBean is null");//数据错误
            } else if (what == 400) {
                LogUtils.e("MixAdSDK", "---handleMsg---MSG_INIT_FAILED");
                getSdkInitListener().onFailed("MSG_INIT_FAILED---" + msg.obj);
            }
        }
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {

        private static final MixAdSDK instance = new MixAdSDK();

        public static MixAdSDK get() {
            return instance;
        }
    }

    public static MixAdSDK getInstance() {
        return SingletonHolder.get();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public MixAdBean getMixAdBean() {
        return mixAdBean;
    }

    public static MixAdBean currentMixAdBean() {
        return mixAdBean;
    }

    public static Handler getHandler(MixAdSDK sdk) {
        return sdk.handler;
    }

    public static MixAdBean setMixAdBean(MixAdBean bean) {
        MixAdSDK.mixAdBean = bean;
        return bean;
    }

    public MixAdSDK() {

    }

    /**
     * Stores the listener before sending the request so the handler's codes can report to it; the
     * URL carries adKey as uniqid and the device id from AppUtils as devid.
     */
    public void initAdData(String adKey, SDKInitListener listener) {
        MixAdSDK.sdkInitListener = listener;

        String devid = AppUtils.getUniqueId(application);
        String requestUrl = "https://mixsdk.example/index.php/getMixSDK?uniqid=" + adKey + "&devid=" + devid;
        LogUtils.e("MixAdSDK", "---init---requestUrl:" + requestUrl);
        HttpUtils.getInstance().sendGETRequest(requestUrl, new InitCallback(this));
    }

    public static SDKInitListener getSdkInitListener() {
        return sdkInitListener;
    }

    public void initSDK(Application application, String appKey, boolean debugMode) {
        MixAdSDK.application = application;
        MixAdSDK.appKey = appKey;
        MixAdSDK.debugMode = debugMode;
        LogUtils.isLog = debugMode;
    }

    public static void onInitSuccess() {
        //初始化SDK
        initPlatforms();
    }

    public static void initPlatforms() {
        // Requires mixAdBean to be set, for example through setMixAdBean. Ids 1, 2 and 3 select a
        // network, other ids are logged and skipped, and onSuccess fires after the loop however
        // many entries matched.
        List<PlatformBean> platformInfoList = mixAdBean.getPlatformInfoList();
        for (PlatformBean platformBean : platformInfoList) {
            int platformId = platformBean.getPlatformId();
            switch (platformId) {
                case 2:
                    initTouTiaoPlatform(platformBean.getAppId());
                    break;

                case 1:
                    initGdtPlatform(platformBean.getAppId());
                    break;
                case 3:
                    initWindAds(platformBean.getAppId(), platformBean.getAppKey());
                    break;
                default:
                    LogUtils.e("MixAdSDK", "---initSDKs---Ad platform doesn't exist. platformId: " + platformId);
                    break;
            }
        }
        sdkInitListener.onSuccess();
        LogUtils.e("MixAdSDK", "---initSDKs---mSDKInitListener.onSuccess()");
    }

    public static void initGdtPlatform(String appId) {
    }

    public static void initTouTiaoPlatform(String appId) {
        // Passes the global appKey from initSDK rather than a per-platform key, unlike
        // initWindAds, which takes the key from the PlatformBean.
        AdSdkManager.init(application, appId, appKey, debugMode);
    }

    public static void initWindAds(String appId, String appKey) {
        WindAds windAds = WindAds.sharedAds();
        windAds.setDebugEnable(debugMode);
        WindAdOptions windAdOptions = new WindAdOptions(appId, appKey);
        windAds.startWithOptions(application, windAdOptions);
    }

}
