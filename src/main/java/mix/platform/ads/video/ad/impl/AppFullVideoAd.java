/*
 * Full-screen video on one platform, built on UnifiedInterstitialAD. load() replaces any previous
 * ad, registers listeners that map the SDK's events onto FullVideoListener, and requests a
 * full-screen ad. show() displays the received ad once and clears the cache flag. load() normally
 * runs from setListener in FullVideoAdBase, so listener is already set when it starts.
 */
package mix.platform.ads.video.ad.impl;

import mixads.core.ad.platform.channel.FullVideoAdBase;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Full-screen video on UnifiedInterstitialAD's full-screen calls. hasCache is true from the ad's
 * receipt until it is shown, reloaded or destroyed.
 */
public class AppFullVideoAd extends FullVideoAdBase {

    // 优量汇广告 对象
    public UnifiedInterstitialAD gdtAd;
    // 优量汇 appId 参数
    public String appId;
    // 全屏视频广告 是否已缓存 标志位
    public boolean hasCache = false;

    public AppFullVideoAd(Activity activity, String appId, String positionId) {
        super(activity, positionId);
        this.appId = appId;
        LogUtils.e("MixFullVideo_1", "---MixFullVideo_1---mAppId:" + this.appId);
    }

    @Override
    public void load() {
        // The three guards return before creating an ad and without any listener call, so in these
        // cases the caller receives neither onAdReady nor onAdError.
        if (activityRef.get() == null) {
            LogUtils.e("MixFullVideo_1", "---load---activity对象为空，全屏视频 广告初始化失败");
            return;
        }
        if (listener == null) {
            LogUtils.e("MixFullVideo_1", "---load---mFullVideoInitListener is null");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e("MixFullVideo_1", "---load---mAppId is null or empty");
            return;
        }
        // Destroying first releases the previous ad and resets hasCache, so a reload does not
        // report an earlier video as ready.
        destroy();
        gdtAd = new UnifiedInterstitialAD(activityRef.get(), appId, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Set before onAdReady so that a listener calling hasCache() or show() from inside
                // onAdReady sees the ad as ready.
                hasCache = true;
                listener.onAdReady("MixFullVideo_1---load---onADReceive");
                LogUtils.e("MixFullVideo_1", "---load---onADReceive");
            }

            @Override
            public void onNoAD(AdError error) {
                // The same text goes to the listener and to the log, naming the error code, the
                // message and the position id.
                listener.onAdError("MixFullVideo_1---load---onNoAD，code:" + error.getErrorCode() + ", msg:" + error.getErrorMsg() + ", mAdId:" + positionId);
                LogUtils.e("MixFullVideo_1", "---load---onNoAD，code:" + error.getErrorCode() + ", msg:" + error.getErrorMsg() + ", mAdId:" + positionId);
            }

            @Override
            public void onADOpened() {
                listener.onAdShow("MixFullVideo_1---load---onADOpened");
                LogUtils.e("MixFullVideo_1", "---load---onADOpened");
            }

            @Override
            public void onADClosed() {
                listener.onAdClose("MixFullVideo_1---load---onADClosed");
                LogUtils.e("MixFullVideo_1", "---load---onADClosed");
            }

            // Exposure, clicks and leaving the app are only logged, because FullVideoListener has
            // no method for them.
            @Override
            public void onADExposure() {
                LogUtils.e("MixFullVideo_1", "---load---onADExposure");
            }

            @Override
            public void onADClicked() {
                LogUtils.e("MixFullVideo_1", "---load---onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                LogUtils.e("MixFullVideo_1", "---load---onADLeftApplication");
            }
        });
        // Video completion arrives through this separate media listener, not through
        // UnifiedInterstitialADListener.
        gdtAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoComplete() {
                listener.onAdComplete("MixFullVideo_1---load---onVideoComplete");
                LogUtils.e("MixFullVideo_1", "---load---onVideoComplete");
            }
        });
        gdtAd.loadFullScreenAD();
        LogUtils.e("MixFullVideo_1", "---load---The load function has been completed");
    }

    @Override
    public void show() {
        // Each received video is shown once.
        if (gdtAd == null || !hasCache) {
            LogUtils.e("MixFullVideo_1", "---show---FullVideoAd is not ready");
            return;
        }
        // Clearing the flag after showing means a second show() logs "not ready" until a new
        // load() receives another ad.
        gdtAd.showFullScreenAD(activityRef.get());
        hasCache = false;
        LogUtils.e("MixFullVideo_1", "---show---The show function has been completed");
    }

    @Override
    public boolean hasCache() {
        LogUtils.e("MixFullVideo_1", "---hasCache---The hasCache function has been completed, hasCache:" + hasCache);
        return hasCache;
    }

    @Override
    public void destroy() {
        // Safe to call repeatedly: with no ad present it only clears the flag.
        if (gdtAd != null) {
            gdtAd.destroy();
            gdtAd = null;
        }
        hasCache = false;
        LogUtils.e("MixFullVideo_1", "---destroy---The destroy function has been completed");
    }
}
