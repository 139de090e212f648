package ads.fullscreen;

import mixads.core.ad.platform.channel.AdSdkManager;
import mixads.core.ad.platform.channel.FullVideoAdBase;
import mixads.core.ad.platform.listener.FullVideoListener;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Full-screen video ad on TTAdNative. hasCache becomes true only after the video is cached, and
 * goes back to false on each load() that passes its checks, on show() and on destroy().
 */
public class FullVideoAd extends FullVideoAdBase {

    // 广告系统 原生模版 广告 对象
    public AdSlot adSlot;
    // 广告系统 原生模版 广告加载 对象
    public TTAdNative adNative;
    // 头条全屏视频广告 对象
    public TTFullScreenVideoAd fullScreenAd;
    // 头条全屏视频广告 是否已缓存 标志位
    public boolean hasCache = false;

    /**
     * 广告构造
     *
     * @param activity 活动对象
     * @param positionId 广告位 Id
     */
    public FullVideoAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    // 获取广告Id
    public static String getAdId(FullVideoAd ad) {
        return ad.positionId;
    }

    // 获取监听器
    public static FullVideoListener getErrorListener(FullVideoAd ad) {
        return ad.listener;
    }

    // 获取广告Id
    public static String getSlotId(FullVideoAd ad) {
        return ad.positionId;
    }

    // 获取监听器
    public static FullVideoListener getReadyListener(FullVideoAd ad) {
        return ad.listener;
    }

    // 获取 头条全屏视频广告 对象
    public static TTFullScreenVideoAd getFullScreenAd(FullVideoAd ad) {
        return ad.fullScreenAd;
    }

    // 获取监听器
    public static FullVideoListener getShowListener(FullVideoAd ad) {
        return ad.listener;
    }

    // 获取监听器
    public static FullVideoListener getCloseListener(FullVideoAd ad) {
        return ad.listener;
    }

    // 获取监听器
    public static FullVideoListener getCompleteListener(FullVideoAd ad) {
        return ad.listener;
    }

    /**
     * 设置 头条全屏视频广告 对象 的方法
     *
     * @param ad 全屏视频广告 对象
     * @param fullScreenAd 头条全屏视频广告 对象
     */
    public static TTFullScreenVideoAd setFullScreenAd(FullVideoAd ad, TTFullScreenVideoAd fullScreenAd) {
        // Returns the argument as passed. A null argument clears the held ad, after which show()
        // only logs.
        ad.fullScreenAd = fullScreenAd;
        return fullScreenAd;
    }

    /**
     * 设置 头条全屏视频广告 是否已缓存 标志位 的方法
     *
     * @param ad 全屏视频广告 对象
     * @param hasCache 头条全屏视频广告 是否已缓存 标志位
     */
    public static boolean setHasCache(FullVideoAd ad, boolean hasCache) {
        ad.hasCache = hasCache;
        return hasCache;
    }

    /**
     * 广告是否已缓存
     *
     * @return 是否已缓存 标志位
     */
    @Override
    public boolean hasCache() {
        LogUtils.e("MixFullVideo_2", "---hasCache---The hasCache function has been completed, hasCache:" + hasCache);
        return hasCache;
    }

    /**
     * 全屏视频广告初始化
     */
    @Override
    public void load() {
        // Returning here makes no SDK call and keeps the earlier hasCache and fullScreenAd.
        if (activityRef.get() == null) {
            LogUtils.e("MixFullVideo_2", "---load---activity对象为空，全屏视频 广告初始化失败");
            return;
        }
        // Past this check hasCache is cleared, so hasCache() reports false until
        // onFullScreenVideoCached fires for the new request.
        if (listener == null) {
            LogUtils.e("MixFullVideo_2", "---load---mFullVideoInitListener is null");
            return;
        }
        // 重置 是否已缓存 标志位 为 false
        hasCache = false;

        // 获取 头条广告管理器 对象
        TTAdManager adManager = AdSdkManager.getAdManager();

        // 动态权限申请（防止用户在回调之后授权，进行动态权限申请）
        adManager.requestPermissionIfNecessary(activityRef.get());

        // 广告系统 原生模版 广告 adNative 对象
        adNative = adManager.createAdNative(activityRef.get());

        // 广告系统 原生模版 广告 配置
        adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                // 设置广告图片的ImageView期望大小 单位：px
                .setImageAcceptedSize(1080, 1920)
                // 期望视频的播放方向，跟随当前屏幕方向
                .setOrientation(getOrientation())
                .build();

        // 请求广告
        adNative.loadFullScreenVideoAd(adSlot, new FullVideoLoadListener(this));

        // The request asks for a 1080 by 1920 px image, with orientation taken from
        // getOrientation(). The result arrives later through FullVideoLoadListener.
        LogUtils.e("MixFullVideo_2", "---load---The load function has been completed");

    }

    /**
     * 全屏视频广告展示
     */
    @Override
    public void show() {
        // After a show the held ad is cleared, so each loaded video is shown once. A second show()
        // without a new load only logs.
        if (fullScreenAd == null) {
            LogUtils.e("MixFullVideo_2", "---show---FullVideoAd is null");
            return;
        }

        // 展示广告
        fullScreenAd.showFullScreenVideoAd(activityRef.get());

        // 展示后清空 fullScreenAd 对象
        fullScreenAd = null;
        hasCache = false;

        LogUtils.e("MixFullVideo_2", "---show---The show function has been completed");

    }

    /**
     * 获取屏幕方向 方法
     * @return 竖屏为 1，否则为 2
     */
    public final int getOrientation() {
        // Any value from AppUtils other than 1 maps to 2, so 0 also gives 2.
        int orientation = 2;
        if (AppUtils.getScreenOrientation(activityRef.get()) == 1) {
            orientation = 1;
        }
        LogUtils.e("MixFullVideo_2", "---getScreenOrientation---" + orientation);
        return orientation;
    }

    /**
     * 广告销毁
     */
    @Override
    public void destroy() {

        // Clearing hasCache stops hasCache() from reporting a video that is no longer held.
        adNative = null;
        fullScreenAd = null;
        adSlot = null;
        hasCache = false;

        LogUtils.e("MixFullVideo_2", "---destroy---The destroy function has been completed");

    }

}
