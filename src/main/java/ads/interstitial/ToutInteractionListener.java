/*
 * Relays interaction events of a loaded TTInteractionAd to the InterstitialListener of the
 * ToutInterstitialAd behind its load listener. Clicks, dismissal and showing map to onAdClick,
 * onAdClose and onAdShow, each followed by a log line, and the ad is reached through loader.toutAd
 * at event time.
 */
package ads.interstitial;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class ToutInteractionListener implements TTInteractionAd.AdInteractionListener {

    // 头条插页广告加载监听器 对象
    public final ToutInteractionLoadListener loader;

    /**
     * Holds the load listener rather than the ad itself; the ad is read from loader.toutAd on each
     * event.
     */
    public ToutInteractionListener(ToutInteractionLoadListener loader) {
        this.loader = loader;
    }

    /**
     * 插页广告点击
     */
    @Override
    public void onAdClicked() {
        ToutInterstitialAd.getClickListener(loader.toutAd).onAdClick("MixInterstitial_2---load---onInteractionAdLoad---onAdClicked");
        LogUtils.e("MixInterstitial_2", "---load---onInteractionAdLoad---onAdClicked");
    }

    /**
     * 插页广告关闭
     */
    @Override
    public void onAdDismiss() {
        ToutInterstitialAd.getCloseListener(loader.toutAd).onAdClose("MixInterstitial_2---load---onInteractionAdLoad---onAdDismiss");
        LogUtils.e("MixInterstitial_2", "---load---onInteractionAdLoad---onAdDismiss");
    }

    /**
     * 插页广告打开
     */
    @Override
    public void onAdShow() {
        ToutInterstitialAd.getShowListener(loader.toutAd).onAdShow("MixInterstitial_2---load---onInteractionAdLoad---onAdShow");
        LogUtils.e("MixInterstitial_2", "---load---onInteractionAdLoad---onAdShow");
    }
}
