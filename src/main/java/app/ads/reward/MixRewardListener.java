/*
 * Relays callbacks from the Tencent RewardVideoAD to the owning MixRewardVideoAdapter, which
 * creates one of these for each load() call. Load and cache events set the adapter's state flags
 * through its static setters. Each user-facing event is passed to the adapter's single
 * RewardAdListener with a tag-prefixed message and then logged.
 */
package app.ads.reward;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 激励视频广告回调, 转发到统一的广告回调
 */
public class MixRewardListener implements RewardVideoADListener {
    private static final String TAG = "MixRewardVideo_1";

    /**
     * The adapter whose flags and listener every callback uses; it is fixed at construction.
     */
    public final MixRewardVideoAdapter adapter;

    public MixRewardListener(MixRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 激励视频广告被关闭
     */
    @Override
    public void onADClose() {
        MixRewardVideoAdapter.getCloseListener(adapter).onAdClose(TAG + "---load---onADClose");
        LogUtils.e(TAG, "---load---onADClose");
    }

    /**
     * 激励视频广告页面展示
     */
    @Override
    public void onADShow() {
        MixRewardVideoAdapter.getShowListener(adapter).onAdShow(TAG + "---load---onADShow");
        LogUtils.e(TAG, "---load---onADShow");
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExpose() {

        // Exposure is only logged, and the unified listener gets no call for it.
        LogUtils.e(TAG, "---load---onADExpose");
    }

    /**
     * 激励视频触发激励
     */
    @Override
    public void onReward() {
        MixRewardVideoAdapter.getRewardListener(adapter).onAdReward(TAG + "---load---onReward");
        LogUtils.e(TAG, "---load---onReward");
    }

    /**
     * 广告被点击
     */
    @Override
    public void onADClick() {
        MixRewardVideoAdapter.getClickListener(adapter).onAdClick(TAG + "---load---onADClick");
        LogUtils.e(TAG, "---load---onADClick");
    }

    /**
     * 视频播放完毕
     */
    @Override
    public void onVideoComplete() {
        MixRewardVideoAdapter.getCompleteListener(adapter).onAdComplete(TAG + "---load---onVideoComplete");
        LogUtils.e(TAG, "---load---onVideoComplete");
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onADLoad() {
        // Only the flag is set here and no listener is told; readiness is reported later from
        // onVideoCached.
        MixRewardVideoAdapter.setAdLoaded(adapter, true);
    }

    @Override
    public void onVideoCached() {
        // Both flags are set before onAdReady fires, so a hasCache() or show() call made from
        // inside the ready callback already sees the ad as ready.
        MixRewardVideoAdapter.setVideoCached(adapter, true);
        MixRewardVideoAdapter.setCacheReady(adapter, true);

        // 用于判断激励视频广告资源是否加载完毕的回调，加载完毕则可进行广告展示
        MixRewardVideoAdapter.getReadyListener(adapter).onAdReady(TAG + "---load---onVideoCached");
        LogUtils.e(TAG, "---load---onVideoCached");
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onError(AdError adError) {
        int code = adError.getErrorCode();
        String msg = adError.getErrorMsg();
        // The forwarded message carries the SDK error code and text plus the adapter's posId.
        // getAdId and getPosId both return posId, so the forwarded id and the logged id match.
        MixRewardVideoAdapter.getErrorListener(adapter).onAdError(TAG + "---load---onError，code:" + code + ", msg:" + msg
                + ", mAdId:" + MixRewardVideoAdapter.getAdId(adapter));
        LogUtils.e(TAG, "---load---onError, code:" + code + ", msg:"
                + msg + ", mAdId:" + MixRewardVideoAdapter.getPosId(adapter));
    }

}
