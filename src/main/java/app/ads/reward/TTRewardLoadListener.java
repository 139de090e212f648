/*
 * Receives the result of one loadRewardVideoAd request for a TTRewardVideoAdapter. A failure is
 * forwarded as an error, a loaded ad is stored on the adapter with an interaction listener
 * attached, and cache completion marks the adapter ready.
 */
package app.ads.reward;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 激励视频广告加载回调, 转发到统一的广告回调
 */
public class TTRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    private static final String TAG = "MixRewardVideo_2";

    public final TTRewardVideoAdapter adapter;

    public TTRewardLoadListener(TTRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        TTRewardVideoAdapter.getErrorListener(adapter).onAdError(TAG + "---load---onError, code:" + code + ", msg:"
                + message + ", mAdId:" + TTRewardVideoAdapter.getOnErrorAdId(adapter));
        LogUtils.e(TAG, "---load---onError, code:" + code + ", msg:"
                + message + ", mAdId:" + TTRewardVideoAdapter.getOnErrorLogAdId(adapter));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        LogUtils.e(TAG, "---load---onRewardVideoAdLoad");
        // The ad is stored before the interaction listener is attached. That listener is built
        // from this object, so its callbacks reach the same adapter, and readiness still waits for
        // onRewardVideoCached.
        TTRewardVideoAdapter.setRewardVideoAd(adapter, ad);
        TTRewardVideoAdapter.getRewardVideoAd(adapter).setRewardAdInteractionListener(new TTRewardInteractionListener(this));
    }

    @Override
    public void onRewardVideoCached() {
        // cached is set before onAdReady fires, so a hasCache() call made from inside the ready
        // callback returns true.
        TTRewardVideoAdapter.setCached(adapter, true);
        TTRewardVideoAdapter.getReadyListener(adapter).onAdReady(TAG + "---load---onRewardVideoCached");
        LogUtils.e(TAG, "---load---onRewardVideoCached");
    }

}
