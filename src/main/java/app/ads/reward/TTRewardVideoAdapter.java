/*
 * Loads and shows a rewarded video from the com.bytedance.sdk.openadsdk SDK for one placement,
 * forwarding results to the RewardAdListener held by RewardAd. load() builds a TTAdNative and an
 * AdSlot from the manager returned by AdSdkManager, then starts a request with a new
 * TTRewardLoadListener. That listener stores the loaded ad here through the static setter,
 * attaches the interaction listener, and sets cached once the video is cached. show() plays the
 * stored ad once and then drops it, so each show needs a new load.
 */
package app.ads.reward;

import app.ads.mix.core.adapter.RewardAd;

import mixads.core.ad.platform.channel.AdSdkManager;

import app.ads.mix.core.listener.RewardAdListener;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 广告适配类. 进行广告加载 和 在广告回调中调用对应回调方法 达到统一广告回调
 */
public class TTRewardVideoAdapter extends RewardAd {
    private static final String TAG = "MixRewardVideo_2";

    // 激励视频广告对象
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative ttAdNative;
    public AdSlot adSlot;

    /**
     * This is set true only from onRewardVideoCached and cleared by load(), show() and destroy().
     */
    public boolean cached = false;


    public TTRewardVideoAdapter(Activity activity, String posId) {
        super(activity, posId);
    }

    /**
     * The static accessors below serve the two listener classes. Each listener getter returns the
     * same instance.listener, each id getter returns posId, and the two setters write a field and
     * return the value written.
     */
    public static String getOnErrorAdId(TTRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getErrorListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getVideoErrorAdId(TTRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getVideoErrorListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getVideoErrorLogAdId(TTRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getRewardListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getOnErrorLogAdId(TTRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getReadyListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static TTRewardVideoAd getRewardVideoAd(TTRewardVideoAdapter instance) {
        return instance.rewardVideoAd;
    }

    public static RewardAdListener getShowListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getClickListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getCloseListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getCompleteListener(TTRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static boolean setCached(TTRewardVideoAdapter instance, boolean cached) {
        instance.cached = cached;
        return cached;
    }

    public static TTRewardVideoAd setRewardVideoAd(TTRewardVideoAdapter instance, TTRewardVideoAd rewardVideoAd) {
        instance.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    @Override
    public void load() {
        if(activityRef.get() == null){
            LogUtils.e(TAG, "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }

        if (null == listener) {
            LogUtils.e(TAG, "---load---mRewardVideoInitListener is null");
            return;
        }

        // cached is cleared only after both checks pass, so a load that stops early keeps the
        // previous flag. load() never clears rewardVideoAd, so an earlier unshown ad stays until
        // onRewardVideoAdLoad replaces it.
        cached = false;

        // 1、获取ttAdManager
        TTAdManager ttAdManager = AdSdkManager.getAdManager();
        // 1.1、检查是否已请求权限
        ttAdManager.requestPermissionIfNecessary(activityRef.get());
        // 2、创建TTAdNative对象
        ttAdNative = ttAdManager.createAdNative(activityRef.get());
        // 3、配置AdSlot构建参数
        adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(this.getOrientation())
                .build();
        // 4、调用广告加载方法
        ttAdNative.loadRewardVideoAd(adSlot, new TTRewardLoadListener(this));

        LogUtils.e(TAG, "---load---The load function has been completed");
    }

    @Override
    public void show() {
        // A null ad means no load has delivered an ad since the last show or destroy. The call
        // then returns without touching cached.
        if (null == rewardVideoAd) {
            LogUtils.e(TAG, "---show---RewardVideoAd is null");
            return;
        }

        rewardVideoAd.showRewardVideoAd(activityRef.get());

        // 每个广告对象只展示一次
        rewardVideoAd = null;
        // With the ad and the flag both cleared, a second show() returns at the null check, and
        // hasCache() reports false until another load caches a video.
        cached = false;

        LogUtils.e(TAG, "---show---The show function has been completed");
    }

    @Override
    public boolean hasCache() {
        // This reads only the flag, which show() clears along with rewardVideoAd.
        LogUtils.e(TAG, "---hasCache---The hasCache function has been completed, hasCache:" + cached);
        return cached;
    }

    @Override
    public void destroy() {
        // destroy() leaves listener and posId in place, so load() can run again on the same
        // adapter.
        ttAdNative = null;

        rewardVideoAd = null;
        adSlot = null;

        cached = false;

        LogUtils.e(TAG, "---destroy---The destroy function has been completed");
    }

    /**
     * 获取广告方向
     *
     * @return 屏幕方向为1时返回1, 否则返回2
     */
    public final int getOrientation() {
        // Any orientation value from AppUtils other than 1 maps to 2, so the AdSlot built in
        // load() only ever receives 1 or 2.
        int orientation = AppUtils.getScreenOrientation(activityRef.get()) == 1 ? 1 : 2;
        LogUtils.e(TAG, "---getScreenOrientation---" + orientation);
        return orientation;
    }
}
