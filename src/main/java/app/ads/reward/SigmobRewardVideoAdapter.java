/*
 * Loads and shows Sigmob rewarded video for one placement through the SDK's shared
 * WindRewardedVideoAd, forwarding results to the RewardAdListener held by RewardAd. load()
 * registers a fresh SigmobRewardListener on the shared object and requests the placement. That
 * listener sets cached on success and calls the listener through the static getters. show() asks
 * the SDK whether the placement is ready instead of relying on cached, and destroy() removes the
 * shared listener.
 */
package app.ads.reward;

import app.ads.mix.core.adapter.RewardAd;

import app.ads.mix.core.listener.RewardAdListener;

import android.app.Activity;

import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 广告适配类. 进行广告加载 和 在广告回调中调用对应回调方法 达到统一广告回调
 */
public class SigmobRewardVideoAdapter extends RewardAd {
    private static final String TAG = "MixRewardVideo_3";

    /**
     * This is set true only on load success and cleared by load(), show() and destroy().
     */
    public boolean cached = false;


    public SigmobRewardVideoAdapter(Activity activity, String posId) {
        super(activity, posId);
    }

    /**
     * The static accessors below serve SigmobRewardListener. setCached writes the flag and returns
     * it, every listener getter returns the same instance.listener, and every id getter returns
     * posId.
     */
    public static boolean setCached(SigmobRewardVideoAdapter instance, boolean cached) {
        instance.cached = cached;
        return cached;
    }

    public static RewardAdListener getPlayErrorListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getPlayLogAdId(SigmobRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getClickListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getLoadAdId(SigmobRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getLoadErrorListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getLoadLogAdId(SigmobRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getShowListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getCompleteListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getRewardListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getCloseListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getPlayAdId(SigmobRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getReadyListener(SigmobRewardVideoAdapter instance) {
        return instance.listener;
    }

    @Override
    public void load() {
        if(activityRef.get() == null){
            LogUtils.e(TAG, "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }
        // cached is cleared once the activity is known to exist but before the listener check, so
        // a load that stops for a null listener still leaves hasCache() false.
        cached = false;

        if (null == listener) {
            LogUtils.e(TAG, "---load---mRewardVideoInitListener is null");
            return;
        }

        //1. 初始化激励视频广告
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(new SigmobRewardListener(this));
        // The listener is registered on sharedInstance(), which every adapter of this class uses,
        // and destroy() clears that registration with null. Requests are built from posId alone.
        WindAdRequest request = new WindAdRequest(posId, "", null);
        WindRewardedVideoAd.sharedInstance().loadAd(request);

        LogUtils.e(TAG, "---load---The load function has been completed");
    }

    @Override
    public void show() {
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try {
            // show() checks SDK readiness for posId, not the cached flag. When the placement is
            // not ready, nothing is shown and cached keeps its value.
            if (windRewardedVideoAd.isReady(posId)) {
                WindAdRequest request = new WindAdRequest(posId, "", null);
                windRewardedVideoAd.show(activityRef.get(), request);
                // cached is cleared only after show() returns without throwing. An
                // IllegalArgumentException from isReady or show skips this step and is printed,
                // leaving cached unchanged.
                cached = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        LogUtils.e(TAG, "---show---The show function has been completed");
    }

    @Override
    public boolean hasCache() {
        LogUtils.e(TAG, "---hasCache---The hasCache function has been completed, hasCache:" + cached);
        return cached;
    }

    @Override
    public void destroy() {
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(null);

        cached = false;

        LogUtils.e(TAG, "---destroy---The destroy function has been completed");
    }

}
