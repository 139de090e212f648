/*
 * Adapts UnifiedInterstitialAD callbacks for one GdtInterstitialAd to its InterstitialListener.
 * Receive, open, click and close map to onAdReady, onAdShow, onAdClick and onAdClose, and a failed
 * load maps to onAdError with code, message and position id; exposure and leaving the app are only
 * logged. Each event fetches the listener from the ad at call time through its static accessors.
 */
package ads.interstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {

    // 优量汇插页广告 对象
    public final GdtInterstitialAd gdtAd;

    /**
     * GdtInterstitialAd.load() creates one of these for each new UnifiedInterstitialAD, so when
     * the ad is reused through loadAD() the same listener instance keeps receiving events.
     */
    public GdtInterstitialListener(GdtInterstitialAd gdtAd) {
        this.gdtAd = gdtAd;
    }

    /**
     * 广告被点击时调用
     */
    @Override
    public void onADClicked() {
        GdtInterstitialAd.getClickListener(gdtAd).onAdClick("MixInterstitial_1---load---onADClicked");
        LogUtils.e("MixInterstitial_1", "---load---onADClicked");
    }

    /**
     * 广告关闭时调用
     */
    @Override
    public void onADClosed() {
        GdtInterstitialAd.getCloseListener(gdtAd).onAdClose("MixInterstitial_1---load---onADClosed");
        LogUtils.e("MixInterstitial_1", "---load---onADClosed");
    }

    /**
     * 当广告曝光时调用
     */
    @Override
    public void onADExposure() {
        // Exposure is logged only; onAdShow is sent from onADOpened instead.
        LogUtils.e("MixInterstitial_1", "---load---onADExposure");
    }

    /**
     * 当广告点击以后即将离开当前应用时调用
     */
    @Override
    public void onADLeftApplication() {
        // Leaving the app is logged only and has no listener callback.
        LogUtils.e("MixInterstitial_1", "---load---onADLeftApplication");
    }

    /**
     * 广告打开
     */
    @Override
    public void onADOpened() {
        GdtInterstitialAd.getShowListener(gdtAd).onAdShow("MixInterstitial_1---load---onADOpened");
        LogUtils.e("MixInterstitial_1", "---load---onADOpened");
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADReceive() {
        // 回调插页广告初始化完成
        GdtInterstitialAd.getReadyListener(gdtAd).onAdReady("MixInterstitial_1---load---onADReceive");
        LogUtils.e("MixInterstitial_1", "---load---onADReceive");
    }

    /**
     * 广告加载失败的回调
     *
     * @param error 错误信息
     */
    @Override
    public void onNoAD(AdError error) {
        // getAdId and getPositionId both return positionId, so the message and the log report the
        // same id.
        int code = error.getErrorCode();
        String msg = error.getErrorMsg();
        GdtInterstitialAd.getErrorListener(gdtAd).onAdError("MixInterstitial_1---load---onNoAD，code:" + code + ", msg:" + msg + ", mAdId:" + GdtInterstitialAd.getAdId(gdtAd));
        LogUtils.e("MixInterstitial_1", "---load---onNoAD，code:" + code + ", msg:" + msg + ", mAdId:" + GdtInterstitialAd.getPositionId(gdtAd));
    }
}
