/*
 * Receives the outcome of the ByteDance splash load for one TouTiaoSplashAdapter. Errors and
 * timeouts are both reported as onAdError on the adapter's mSplashInitListener with the ad id. A
 * successful load puts the ad's splash view into the container, then attaches a
 * TouTiaoInteractionListener built from this listener so it can reach the same adapter.
 */
package ads.splash.mix;

import android.support.annotation.MainThread;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class TouTiaoSplashLoadListener implements TTAdNative.SplashAdListener {

    public final TouTiaoSplashAdapter outerAdapter;

    public TouTiaoSplashLoadListener(TouTiaoSplashAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        TouTiaoSplashAdapter.getErrorCallback(outerAdapter).onAdError(TouTiaoSplashAdapter.TAG + "---load---onError, code:" + code + ", msg:" + message + ", mAdId:" + TouTiaoSplashAdapter.getAdIdForError(outerAdapter));
        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onError, code:" + code + ", msg: " + message + ", mAdId:" + TouTiaoSplashAdapter.getAdIdForErrorLog(outerAdapter));
    }

    @MainThread
    @Override
    public void onTimeout() {
        // A timeout goes to onAdError like any other failure, so the callback tells it from
        // onError only by message text.
        TouTiaoSplashAdapter.getTimeoutCallback(outerAdapter).onAdError(TouTiaoSplashAdapter.TAG + "---load---onTimeout, mAdId:" + TouTiaoSplashAdapter.getAdIdForTimeout(outerAdapter));
        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onTimeout, mAdId:" + TouTiaoSplashAdapter.getAdIdForTimeoutLog(outerAdapter));
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad is only logged: no error callback fires and nothing leaves the splash here.
        if (ad == null) {
            LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onSplashAdLoad---ad is null");
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();

        //将SplashView 添加到ViewGroup中
        TouTiaoSplashAdapter.getSplashContainer(outerAdapter).removeAllViews();
        TouTiaoSplashAdapter.getSplashContainerView(outerAdapter).addView(view);

        LogUtils.e(TouTiaoSplashAdapter.TAG, "---load---onSplashAdLoad");
        ad.setSplashInteractionListener(new TouTiaoInteractionListener(this));
    }
}
