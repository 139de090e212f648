/*
 * Placeholder interstitial for a platform without that format. load reports an error at once,
 * while show and destroy only write a log line.
 */
package mixad.sdk.core.interstitial.ad.platform;

import mixads.core.ad.platform.channel.InterstitialAdBase;

import android.app.Activity;

import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 空的 插屏 广告: platform 3 has no interstitial, so every load reports onAdError.
 */
public class ThirdPartyInterstitialAd extends InterstitialAdBase {

    public ThirdPartyInterstitialAd(Activity activity, String positionId) {
        super(activity, positionId);
        LogUtils.e("MixInterstitial_3", "MixInterstitial_3 does not currently have Interstitial");
    }

    @Override
    public void load() {
        LogUtils.e("MixInterstitial_3", "---load---MixInterstitial_3 does not currently have Interstitial, mAdId:" + positionId);
        // Called synchronously inside setInterstitialListener, so the error, with its position id,
        // is delivered before that call returns.
        listener.onAdError("MixInterstitial_3---load---MixInterstitial_3 does not currently have Interstitial, mAdId:" + positionId);
    }

    @Override
    public void show() {
        // Nothing is loaded, so there is nothing here to display or release.
        LogUtils.e("MixInterstitial_3", "---show---MixInterstitial_3 does not currently have Interstitial");
    }

    @Override
    public void destroy() {
        LogUtils.e("MixInterstitial_3", "---destroy---MixInterstitial_3 does not currently have Interstitial");
    }
}
