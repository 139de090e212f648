/*
 * Receives the result of the interaction-ad request made by ToutInterstitialAd.load(). A failure
 * goes to the ad's listener as onAdError with code, message and position id. On success the
 * TTInteractionAd is stored on the ToutInterstitialAd, given a ToutInteractionListener bound to
 * this loader, and reported through onAdReady with its interaction type.
 */
package ads.interstitial;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class ToutInteractionLoadListener implements TTAdNative.InteractionAdListener {

    // 头条插页广告 对象
    public final ToutInterstitialAd toutAd;

    /**
     * ToutInterstitialAd.load() creates a new instance on each call, and ToutInteractionListener
     * reaches the ad through its toutAd field.
     */
    public ToutInteractionLoadListener(ToutInterstitialAd toutAd) {
        this.toutAd = toutAd;
    }

    /**
     * 插页广告加载失败的回调
     */
    @Override
    public void onError(int code, String msg) {
        // getAdId and getPositionId both return positionId.
        ToutInterstitialAd.getErrorListener(toutAd).onAdError("MixInterstitial_2---load---onError, code:" + code + ", msg:" + msg + ", mAdId:" + ToutInterstitialAd.getAdId(toutAd));
        LogUtils.e("MixInterstitial_2", "---load---onError, code:" + code + ", msg:" + msg + ", mAdId:" + ToutInterstitialAd.getPositionId(toutAd));
    }

    /**
     * 插页广告加载成功
     */
    @Override
    public void onInteractionAdLoad(TTInteractionAd ad) {
        // 赋值 ad 对象给 interactionAd 对象
        ToutInterstitialAd.setInteractionAd(toutAd, ad);

        // 设置广告互动类监听回调
        ToutInterstitialAd.getInteractionAd(toutAd).setAdInteractionListener(new ToutInteractionListener(this));

        // 获取插页广告 对象 的互动类型
        int type = ToutInterstitialAd.getInteractionAd(toutAd).getInteractionType();

        // 回调插页广告初始化/加载完成
        ToutInterstitialAd.getReadyListener(toutAd).onAdReady("MixInterstitial_2---load---onInteractionAdLoad---type:" + type);
        // The type is only reported as text, in the ready message and in this log.
        LogUtils.e("MixInterstitial_2", "---load---onInteractionAdLoad---type:" + type);

    }

}
