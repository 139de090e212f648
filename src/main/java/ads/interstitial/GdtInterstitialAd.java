/*
 * Wraps a UnifiedInterstitialAD as an InterstitialAdBase. load() checks activity, listener and
 * appId, then either reloads the existing ad when the position id still matches unitId or destroys
 * it and builds a new one with a GdtInterstitialListener bound to this object. show() and
 * destroy() act on that same gdtAd. The listener class reads the shared listener and positionId
 * through the static accessors.
 */
package ads.interstitial;

import mixads.core.ad.platform.channel.InterstitialAdBase;
import mixads.core.ad.platform.listener.InterstitialListener;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.tendcloud.wd.admix.utils.LogUtils;

public class GdtInterstitialAd extends InterstitialAdBase {

    // 上次初始化广告对象时使用的广告位 Id
    public String unitId;
    // 优量汇广告 对象
    public UnifiedInterstitialAD gdtAd;
    // 优量汇 appId 参数
    public String appId;

    /**
     * 构造广告
     *
     * @param activity 活动对象
     * @param appId AppId
     * @param positionId 广告位Id
     */
    public GdtInterstitialAd(Activity activity, String appId, String positionId) {
        // The appId is kept in its own field because load() refuses to run while it is empty.
        super(activity, positionId);
        this.appId = appId;
        LogUtils.e("MixInterstitial_1", "---MixInterstitial_1---mAppId:" + this.appId);
    }

    // 获取 回调监听器 对象
    public static InterstitialListener getReadyListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    // 获取广告Id
    public static String getAdId(GdtInterstitialAd ad) {
        return ad.positionId;
    }

    // 获取 回调监听器 对象
    public static InterstitialListener getErrorListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    // 获取广告Id
    public static String getPositionId(GdtInterstitialAd ad) {
        return ad.positionId;
    }

    // 获取 回调监听器 对象
    public static InterstitialListener getShowListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    // 获取 回调监听器 对象
    public static InterstitialListener getClickListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    // 获取 回调监听器 对象
    public static InterstitialListener getCloseListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    /**
     * 优量汇广告销毁 方法
     */
    @Override
    public void destroy() {
        // On an instance that was never loaded or is already destroyed this only logs; unitId is
        // left as is, so a later load() with gdtAd null builds a new ad.
        if (gdtAd == null) {
            LogUtils.e("MixInterstitial_1", "---destroy---mUnifiedInterstitialAD is null");
            return;
        }
        gdtAd.destroy();
        gdtAd = null;

        LogUtils.e("MixInterstitial_1", "---destroy---The destroy function has been completed");

    }

    /**
     * 优量汇初始化 方法
     */
    @Override
    public void load() {
        // 校验
        if (activityRef.get() == null) {
            LogUtils.e("MixInterstitial_1", "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }
        if (listener == null) {
            LogUtils.e("MixInterstitial_1", "---load---mInterstitialInitListener is null");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e("MixInterstitial_1", "---load---mAppId is null or empty");
            return;
        }

        // Reuse needs both a live gdtAd and an unchanged position id: with unitId "A" and
        // positionId still "A", loadAD() is simply called again, but if positionId is now "B"
        // control falls through to the rebuild below.
        if (gdtAd != null && unitId.equals(positionId)) {
            // 同一广告位时，复用同一个UnifiedInterstitialAD对象再次调用loadAD。
            gdtAd.loadAD();
            LogUtils.e("MixInterstitial_1", "---load---You have already initialized the same UnifiedInterstitialAD before");
            return;
        }

        // Reaching here with gdtAd set means the position id changed, so the old ad is closed and
        // destroyed before its replacement is created.
        if (gdtAd != null) {
            gdtAd.close();
            gdtAd.destroy();
            gdtAd = null;
            LogUtils.e("MixInterstitial_1", "---load---destroy old mBannerView before reinitialize UnifiedInterstitialAD");
        }
        // 配置参数赋值
        unitId = positionId;
        // 初始化插页广告对象，并传入即将使用该对象的 Activity、AppId、PosId 和监听器对象
        gdtAd = new UnifiedInterstitialAD(activityRef.get(), appId, positionId, new GdtInterstitialListener(this));
        // 立即调用广告加载方法
        gdtAd.loadAD();

        LogUtils.e("MixInterstitial_1", "---load---The load function has been completed");

    }

    /**
     * 优量汇插屏广告展示
     */
    @Override
    public void show() {
        // Only the existence of gdtAd is checked here, not whether onADReceive has fired.
        if (gdtAd == null) {
            LogUtils.e("MixInterstitial_1", "---show---mUnifiedInterstitialAD is null");
            return;
        }
        gdtAd.show();
        LogUtils.e("MixInterstitial_1", "---show---The show function has been completed");
    }
}
