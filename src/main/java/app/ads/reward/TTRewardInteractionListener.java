/*
 * Relays playback callbacks of one loaded TTRewardVideoAd to the adapter behind its
 * TTRewardLoadListener, which attaches an instance when a video loads. Each callback forwards to
 * the adapter's single RewardAdListener with a tag-prefixed message and then logs it. The reward
 * is forwarded only when the SDK verifies it.
 */
package app.ads.reward;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 激励视频广告交互回调, 转发到统一的广告回调
 */
public class TTRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    private static final String TAG = "MixRewardVideo_2";

    /**
     * The adapter is reached through loadListener.adapter.
     */
    public final TTRewardLoadListener loadListener;

    public TTRewardInteractionListener(TTRewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        TTRewardVideoAdapter.getShowListener(loadListener.adapter).onAdShow(TAG + "---load---onRewardVideoAdLoad---onAdShow");
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad---onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        TTRewardVideoAdapter.getClickListener(loadListener.adapter).onAdClick(TAG + "---load---onRewardVideoAdLoad---onAdVideoBarClick");
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad---onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {
        TTRewardVideoAdapter.getCloseListener(loadListener.adapter).onAdClose(TAG + "---load---onRewardVideoAdLoad---onAdClose");
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad---onAdClose");
    }

    @Override
    public void onVideoComplete() {
        // Completion is forwarded on its own; the reward comes only from onRewardVerify.
        TTRewardVideoAdapter.getCompleteListener(loadListener.adapter).onAdComplete(TAG + "---load---onRewardVideoAdLoad---onVideoComplete");
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad---onVideoComplete");
    }

    @Override
    public void onVideoError() {
        // Playback errors go through onAdError, the same method that load failures use in
        // TTRewardLoadListener, with the adapter's posId in the message. The adapter's cached flag
        // and ad object are left as they are.
        TTRewardVideoAdapter.getVideoErrorListener(loadListener.adapter).onAdError(TAG + "---load---onRewardVideoAdLoad---onVideoError, mAdId:" + TTRewardVideoAdapter.getVideoErrorAdId(loadListener.adapter));
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad---onVideoError, mAdId:" + TTRewardVideoAdapter.getVideoErrorLogAdId(loadListener.adapter));
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // The reward is forwarded only when the SDK verified it, whatever rewardAmount and
        // rewardName hold.
        if (rewardVerify) {
            TTRewardVideoAdapter.getRewardListener(loadListener.adapter).onAdReward(TAG + "---load---onRewardVideoAdLoad---onRewardVerify");
        }
        // The verification result is logged on both branches, so a denied reward still leaves a
        // log line.
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad---onRewardVerify, rewardVerify:" + rewardVerify);
    }

}
