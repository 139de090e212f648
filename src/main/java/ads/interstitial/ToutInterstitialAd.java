package ads.interstitial;

import mixads.core.ad.platform.channel.AdSdkManager;
import mixads.core.ad.platform.channel.InterstitialAdBase;
import mixads.core.ad.platform.listener.InterstitialListener;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Interstitial on TTAdNative. interactionAd is set by ToutInteractionLoadListener when a request
 * succeeds. load() does not clear it, so the previous ad stays in place until the new one arrives.
 */
public class ToutInterstitialAd extends InterstitialAdBase {

    // 广告系统 原生模版 广告 对象
    public AdSlot adSlot;
    // 广告系统 原生模版 广告加载 对象
    public TTAdNative adNative;
    // 头条插页广告 对象
    public TTInteractionAd interactionAd;

    /**
     * 广告构造
     *
     * @param activity   活动对象
     * @param positionId 广告位 Id
     */
    public ToutInterstitialAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    // 获取广告Id
    public static String getAdId(ToutInterstitialAd ad) {
        return ad.positionId;
    }

    // 获取 头条插页广告 回调监听器 对象
    public static InterstitialListener getErrorListener(ToutInterstitialAd ad) {
        return ad.listener;
    }

    // 获取广告Id
    public static String getPositionId(ToutInterstitialAd ad) {
        return ad.positionId;
    }

    // 获取 头条插页广告 对象
    public static TTInteractionAd getInteractionAd(ToutInterstitialAd ad) {
        return ad.interactionAd;
    }

    // 获取 头条插页广告 回调监听器 对象
    public static InterstitialListener getClickListener(ToutInterstitialAd ad) {
        return ad.listener;
    }

    // 获取 头条插页广告 回调监听器 对象
    public static InterstitialListener getShowListener(ToutInterstitialAd ad) {
        return ad.listener;
    }

    // 获取 头条插页广告 回调监听器 对象
    public static InterstitialListener getCloseListener(ToutInterstitialAd ad) {
        return ad.listener;
    }

    // 获取 头条插页广告 回调监听器 对象
    public static InterstitialListener getReadyListener(ToutInterstitialAd ad) {
        return ad.listener;
    }

    /**
     * 设置 头条插页广告 对象 的方法
     *
     * @param ad            插页广告 对象
     * @param interactionAd 头条插页广告 对象
     * @return 传入的 头条插页广告 对象
     */
    public static TTInteractionAd setInteractionAd(ToutInterstitialAd ad, TTInteractionAd interactionAd) {
        // A null argument makes show() only log.
        ad.interactionAd = interactionAd;
        return interactionAd;
    }

    /**
     * 头条插页广告加载
     */
    @Override
    public void load() {
        // Both checks return before any SDK call, leaving the earlier state unchanged.
        if (activityRef.get() == null) {
            LogUtils.e("MixInterstitial_2", "---load---activity对象为空，插屏 广告初始化失败");
            return;
        }
        if (listener == null) {
            LogUtils.e("MixInterstitial_2", "---load---mInterstitialInitListener is null");
            return;
        }
        // 广告系统配置 ---
        // 获取 头条广告管理器 对象
        TTAdManager adManager = AdSdkManager.getAdManager();

        // 广告系统 原生模版 广告 adNative 对象
        adNative = adManager.createAdNative(activityRef.get());

        // 动态权限申请（防止用户在回调之后授权，进行动态权限申请）
        adManager.requestPermissionIfNecessary(activityRef.get());

        // 广告系统 原生模版 广告 配置
        adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                // 设置广告图片的ImageView期望大小 单位：px
                .setImageAcceptedSize(600, 600)
                .build();
        // --- 广告系统配置

        // 请求广告
        adNative.loadInteractionAd(adSlot, new ToutInteractionLoadListener(this));

        // The request asks for a 600 by 600 px image and, unlike FullVideoAd, sets no orientation.
        // The result arrives later through ToutInteractionLoadListener.
        LogUtils.e("MixInterstitial_2", "---load---The load function has been completed");

    }

    /**
     * 头条插页广告展示
     */
    @Override
    public void show() {
        // show() keeps interactionAd, so repeated calls show the same loaded ad until the next
        // load replaces it or destroy() clears it.
        if (interactionAd == null) {
            LogUtils.e("MixInterstitial_2", "---show---InteractionAd is null");
            return;
        }

        // 展示广告
        interactionAd.showInteractionAd(activityRef.get());
        LogUtils.e("MixInterstitial_2", "---show---The show function has been completed");
    }

    /**
     * 插页广告销毁
     */
    @Override
    public void destroy() {

        // Only references are dropped. The next load() creates adNative and adSlot again.
        adNative = null;
        interactionAd = null;
        adSlot = null;

        LogUtils.e("MixInterstitial_2", "---destroy---The destroy function has been completed");
    }

}
