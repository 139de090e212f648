/*
 * Banner implementation for a slot that has no banner. Construction, close and destroy only log.
 * load reports failure at once through the inherited bannerInitListener, so callers see the same
 * error path as a failed network load.
 */
package ads.mixbanner;

import android.app.Activity;
import android.view.ViewGroup;

import com.tendcloud.wd.admix.utils.LogUtils;

import ads.mix.sdk.core.banner.BaseBannerAd;

/**
 * 空的 Banner 广告初始化逻辑
 */
public class EmptyBannerAd extends BaseBannerAd {

    public EmptyBannerAd(Activity activity, String adId, ViewGroup bannerContainer, int intervalTime) {
        super(activity, adId, bannerContainer, intervalTime);
        LogUtils.e("MixBanner_3", "MixBanner_3 does not currently have Banner");
    }

    @Override
    public void destroy() {
        LogUtils.e("MixBanner_3", "---destroy---MixBanner_3 does not currently have Banner");
    }

    @Override
    public void close() {
        LogUtils.e("MixBanner_3", "---close---MixBanner_3 does not currently have Banner");
    }

    @Override
    public void load() {
        LogUtils.e("MixBanner_3", "---load---MixBanner_3 does not currently have Banner, mAdId:" + adId);
        // The error is sent synchronously inside load, before it returns, so a listener must
        // already be set when load is called.
        bannerInitListener.onAdError("MixBanner_3---load---MixBanner_3 does not currently have Banner, mAdId:" + adId);
    }
}
