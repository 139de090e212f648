/*
 * Receives UnifiedBannerView callbacks for one GdtBannerAd and logs each of them. No-ad, receive,
 * exposure, close and click are forwarded to the owner's bannerInitListener as onAdError,
 * onAdReady, onAdShow, onAdClose and onAdClick, each with a tagged message. Overlay and
 * leave-application events are only logged.
 */
package ads.mixbanner;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Banner 移动联盟广告监听器
 */
public class GdtBannerListener implements UnifiedBannerADListener {

    /**
     * The listener is looked up through the owner on every callback, so events go to whatever
     * listener the ad holds at that moment.
     */
    public final GdtBannerAd owner;

    public GdtBannerListener(GdtBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onNoAD(AdError error) {
        // The code, the message and the owner's ad id go into both the error report and the log
        // line.
        int code = error.getErrorCode();
        String msg = error.getErrorMsg();
        GdtBannerAd.getErrorListener(owner).onAdError("MixBanner_1---load---onNoAD，code:" + code + ", msg:" + msg + ", mAdId:" + GdtBannerAd.getAdId(owner));
        LogUtils.e("MixBanner_1", "---load---onNoAD，code:" + code + ", msg:" + msg + ", mAdId:" + GdtBannerAd.getLogAdId(owner));
    }

    @Override
    public void onADReceive() {
        GdtBannerAd.getReadyListener(owner).onAdReady("MixBanner_1---load---onADReceive");
        LogUtils.e("MixBanner_1", "---load---onADReceive");
    }

    @Override
    public void onADExposure() {
        GdtBannerAd.getShowListener(owner).onAdShow("MixBanner_1---load---onADExposure");
        LogUtils.e("MixBanner_1", "---load---onADExposure");
    }

    @Override
    public void onADClosed() {
        GdtBannerAd.getCloseListener(owner).onAdClose("MixBanner_1---load---onADClosed");
        LogUtils.e("MixBanner_1", "---load---onADClosed");
    }

    @Override
    public void onADClicked() {
        GdtBannerAd.getClickListener(owner).onAdClick("MixBanner_1---load---onADClicked");
        LogUtils.e("MixBanner_1", "---load---onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        LogUtils.e("MixBanner_1", "---load---onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        LogUtils.e("MixBanner_1", "---load---onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        LogUtils.e("MixBanner_1", "---load---onADCloseOverlay");
    }
}
