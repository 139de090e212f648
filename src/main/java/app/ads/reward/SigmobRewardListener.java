/*
 * Relays callbacks from the Sigmob rewarded-video SDK to a SigmobRewardVideoAdapter, which
 * registers a new instance on the SDK's shared ad object at each load(). A load success sets the
 * adapter's cached flag and reports ready. Clicks, play start, play end, close, reward and both
 * kinds of error go to the adapter's single RewardAdListener with a tag-prefixed message that
 * names the placement, and are then logged. Preload results are only logged.
 */
package app.ads.reward;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 激励视频广告回调, 转发到统一的广告回调
 */
public class SigmobRewardListener implements WindRewardedVideoAdListener {
    private static final String TAG = "MixRewardVideo_3";

    /**
     * The adapter that receives every forwarded callback; it is fixed at construction.
     */
    public final SigmobRewardVideoAdapter adapter;

    public SigmobRewardListener(SigmobRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 激励视频广告被点击
     */
    @Override
    public void onVideoAdClicked(String placementId) {
        SigmobRewardVideoAdapter.getClickListener(adapter).onAdClick(TAG + "---load---onVideoAdClicked"
                + ", placementId:" + placementId);
        LogUtils.e(TAG, "---load---onVideoAdClicked, placementId:" + placementId);
    }

    /**
     * 激励视频广告被关闭
     */
    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
        // 完整观看广告时才回调奖励
        if (windRewardInfo.isComplete()) {
            // The reward is sent before the close event, so the listener sees onAdReward ahead of
            // onAdClose. An incomplete view produces only onAdClose, because close is forwarded in
            // either case.
            SigmobRewardVideoAdapter.getRewardListener(adapter).onAdReward(TAG + "---load---onVideoAdClosed"
                    + ", isComplete: true");
            LogUtils.e(TAG, "---load---onVideoAdClosed, isComplete: true");
        }

        SigmobRewardVideoAdapter.getCloseListener(adapter).onAdClose(TAG + "---load---onVideoAdClosed"
                + ", placementId:" + placementId);
        LogUtils.e(TAG, "---load---onVideoAdClosed, placementId:" + placementId);
    }

    /**
     * 激励视频广告加载失败
     */
    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        // Load failures and play failures reach the same listener through different getters. The
        // message embeds the WindAdError in its string form, plus the callback's placementId and
        // the adapter's own posId.
        SigmobRewardVideoAdapter.getLoadErrorListener(adapter).onAdError(TAG + "---load---onVideoAdLoadError"
                + ", placementId:" + placementId + ", error:" + error + ", mAdId:" + SigmobRewardVideoAdapter.getLoadAdId(adapter));
        LogUtils.e(TAG, "---load---onVideoAdLoadError, placementId:" + placementId
                + ", error:" + error + ", mAdId:" + SigmobRewardVideoAdapter.getLoadLogAdId(adapter));
    }

    /**
     * 激励视频广告加载成功
     */
    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        // cached is set before onAdReady fires, so a hasCache() call made from inside the ready
        // callback returns true.
        SigmobRewardVideoAdapter.setCached(adapter, true);
        SigmobRewardVideoAdapter.getReadyListener(adapter).onAdReady(TAG + "---load---onVideoAdLoadSuccess, " +
                "placementId:" + placementId);
        LogUtils.e(TAG, "---load---onVideoAdLoadSuccess, placementId:" + placementId);
    }

    /**
     * 激励视频广告播放结束
     */
    @Override
    public void onVideoAdPlayEnd(String placementId) {
        // Play end reports completion only; the reward comes from onVideoAdClosed.
        SigmobRewardVideoAdapter.getCompleteListener(adapter).onAdComplete(TAG + "---load---onVideoAdPlayEnd, " +
                "placementId:" + placementId);
        LogUtils.e(TAG, "---load---onVideoAdPlayEnd, placementId:" + placementId);
    }

    /**
     * 激励视频广告播放出错
     */
    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        // A playback failure is reported through onAdError just like a load failure, so only the
        // message text tells them apart. The cached flag is not touched.
        SigmobRewardVideoAdapter.getPlayErrorListener(adapter).onAdError(TAG + "---load---onVideoAdPlayError" +
                ", placementId:" + placementId + ", error:" + error + ", mAdId:" + SigmobRewardVideoAdapter.getPlayAdId(adapter));
        LogUtils.e(TAG, "---load---onVideoAdPlayError, placementId:" + placementId
                + ", error:" + error + ", mAdId:" + SigmobRewardVideoAdapter.getPlayLogAdId(adapter));
    }

    /**
     * 激励视频广告播放开始，展示广告
     */
    @Override
    public void onVideoAdPlayStart(String placementId) {
        SigmobRewardVideoAdapter.getShowListener(adapter).onAdShow(TAG + "---load---onVideoAdPlayStart, " +
                "placementId:" + placementId);
        LogUtils.e(TAG, "---load---onVideoAdPlayStart, placementId:" + placementId);
    }

    /**
     * 激励视频广告预加载失败
     */
    @Override
    public void onVideoAdPreLoadFail(String placementId) {
        // Preload outcomes are only logged; neither one changes cached or calls the listener.
        LogUtils.e(TAG, "---load---onVideoAdPreLoadFail, placementId:" + placementId);
    }

    /**
     * 激励视频广告预加载成功
     */
    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        LogUtils.e(TAG, "---load---onVideoAdPreLoadSuccess, placementId:" + placementId);
    }

}
