/*
 * Loads and shows a Tencent rewarded video for one app id and placement id, forwarding results to
 * the RewardAdListener held by RewardAd. load() builds a fresh RewardVideoAD with a new
 * MixRewardListener and resets the flags, which that listener later sets through the static
 * setters. show() and hasCache() read the flags and the ad object, and destroy() clears them, so
 * load() must run again before another show.
 */
package app.ads.reward;

import app.ads.mix.core.adapter.RewardAd;

import app.ads.mix.core.listener.RewardAdListener;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 广告适配类. 进行广告加载 和 在广告回调中调用对应回调方法 达到统一广告回调
 */
public class MixRewardVideoAdapter extends RewardAd {
    private static final String TAG = "MixRewardVideo_1";

    // 腾讯激励视频广告
    public RewardVideoAD rewardVideoAd;
    /**
     * load() checks this for emptiness, and destroy() sets it to the empty string.
     */
    public String appId;

    public boolean adLoaded = false;
    // 广告视频文件是否加载成功
    public boolean videoCached = false;
    // 广告视频文件是否加载好
    public boolean cacheReady = false;


    public MixRewardVideoAdapter(Activity activity,String appId, String posId) {
        super(activity, posId);
        this.appId = appId;
        LogUtils.e(TAG, "---MixRewardVideo_1---mAppId:" + this.appId);
    }

    /**
     * The static accessors below serve MixRewardListener. Each setter writes a flag on the given
     * instance and returns the value written, each listener getter returns the same
     * instance.listener, and getAdId and getPosId both return posId.
     */
    public static boolean setAdLoaded(MixRewardVideoAdapter instance, boolean adLoaded) {
        instance.adLoaded = adLoaded;
        return adLoaded;
    }

    public static boolean setVideoCached(MixRewardVideoAdapter instance, boolean videoCached) {
        instance.videoCached = videoCached;
        return videoCached;
    }

    public static boolean setCacheReady(MixRewardVideoAdapter instance, boolean cacheReady) {
        instance.cacheReady = cacheReady;
        return cacheReady;
    }

    public static RewardAdListener getShowListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getRewardListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getClickListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getCompleteListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static RewardAdListener getCloseListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getAdId(MixRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getErrorListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    public static String getPosId(MixRewardVideoAdapter instance) {
        return instance.posId;
    }

    public static RewardAdListener getReadyListener(MixRewardVideoAdapter instance) {
        return instance.listener;
    }

    @Override
    public void load() {
        // When the activity is gone, no ad object is created.
        if(activityRef.get() == null){
            LogUtils.e(TAG, "---load---activity对象为空，激励视频 广告初始化失败");
            return;
        }

        // Like the activity check, this check and the appId check end load() with only a log line
        // and no error callback, so a caller waiting on the listener hears nothing.
        if (null == listener) {
            LogUtils.e(TAG, "---load---mRewardVideoInitListener is null");
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            LogUtils.e(TAG, "---load---mAppId is null or empty");
            return;
        }

        // Every load replaces the previous ad object and gives it a new MixRewardListener bound to
        // this adapter.
        rewardVideoAd = new RewardVideoAD(activityRef.get(), appId, posId,new MixRewardListener(this));
        // The flags are cleared after the new ad exists and before loadAD(), so callbacks from
        // this request start from false and hasCache() stays false until onVideoCached.
        adLoaded = false;
        videoCached = false;
        cacheReady = false;
        rewardVideoAd.loadAD();

        LogUtils.e(TAG, "---load---The load function has been completed");
    }

    @Override
    public void show() {
        if (videoCached) {
            if (null != rewardVideoAd) {
                if (!rewardVideoAd.hasShown()) {
                    // The expiry stamp minus a 1000 ms margin is compared against
                    // SystemClock.elapsedRealtime(). With a stamp of 60000, expireTime is 59000,
                    // so a call at 58500 shows the ad and a call at 59200 logs it as expired.
                    long expireTime = rewardVideoAd.getExpireTimestamp() - 1000;
                    long nowTime = SystemClock.elapsedRealtime();
                    if (nowTime < expireTime) {
                        // 广告展示检查2：当前广告数据还没有过期
                        rewardVideoAd.showAD();
                    } else {
                        LogUtils.e(TAG, "---show---激励视频广告已过期，请再次请求广告后进行广告展示！");
                    }
                } else {
                    LogUtils.e(TAG, "---show---此条广告已经展示过，请再次请求广告后进行广告展示！");
                }
            } else {
                LogUtils.e(TAG, "---show---成功加载广告后再进行广告展示！");
            }
        } else {
            LogUtils.e(TAG, "---show---成功加载广告后再进行广告展示！");
        }
        LogUtils.e(TAG, "---show---The show function has been completed");
    }

    @Override
    public boolean hasCache() {
        LogUtils.e(TAG, "---hasCache---The hasCache function has been completed, hasCache:" + cacheReady);
        // The log prints cacheReady alone, but the return value also needs the ad not yet shown.
        // Because show() leaves cacheReady set, the log can read true after a show while the
        // method returns false.
        return cacheReady && !rewardVideoAd.hasShown();
    }

    @Override
    public void destroy() {
        rewardVideoAd = null; 
        // With appId emptied, a later load() ends at the empty-appId check unless appId is set
        // again.
        appId = "";

        adLoaded = false;
        videoCached = false;
        cacheReady = false;
        
        LogUtils.e(TAG, "---destroy---The destroy function has been completed");
    }

}
