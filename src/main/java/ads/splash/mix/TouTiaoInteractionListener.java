/*
 * Handles interaction events of a loaded TTSplashAd and reaches the adapter through the
 * TouTiaoSplashLoadListener that created it. A show hides the skip view and reports onAdShow, and
 * a click reports onAdClick. Both a skip and a countdown end report onAdClose and then call
 * jumpToNext.
 */
package ads.splash.mix;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class TouTiaoInteractionListener implements TTSplashAd.AdInteractionListener {

    /**
     * Used only to reach outerListener.outerAdapter for every callback.
     */
    public final TouTiaoSplashLoadListener outerListener;

    public TouTiaoInteractionListener(TouTiaoSplashLoadListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TouTiaoSplashAdapter.getClickCallback(outerListener.outerAdapter).onAdClick(TouTiaoSplashAdapter.TAG + "---load---onSplashAdLoad---onAdClicked");
        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onSplashAdLoad---onAdClicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        // This hides the skip view, not the ad view.
        TouTiaoSplashAdapter.getSkipView(outerListener.outerAdapter).setVisibility(View.INVISIBLE);
        TouTiaoSplashAdapter.getShowCallback(outerListener.outerAdapter).onAdShow(TouTiaoSplashAdapter.TAG + "---load---onSplashAdLoad---onAdShow");
        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onSplashAdLoad---onAdShow");
    }

    @Override
    public void onAdSkip() {
        // Skip and time-over differ only in message text; both leave through jumpToNext, which
        // clears the ad view from the container unless invoked by hand.
        TouTiaoSplashAdapter.getSkipCloseCallback(outerListener.outerAdapter).onAdClose(TouTiaoSplashAdapter.TAG + "---load---onSplashAdLoad---onAdSkip");
        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onSplashAdLoad---onAdSkip");
        outerListener.outerAdapter.jumpToNext();
    }

    @Override
    public void onAdTimeOver() {
        TouTiaoSplashAdapter.getTimeoutCloseCallback(outerListener.outerAdapter).onAdClose(TouTiaoSplashAdapter.TAG + "---load---onSplashAdLoad---onAdTimeOver");
        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onSplashAdLoad---onAdTimeOver");
        outerListener.outerAdapter.jumpToNext();
    }
}
