/*
 * Forwards click and show events from a loaded TTBannerAd to the bannerInitListener of the
 * TtBannerAd reached through the owning load listener, and logs each.
 */
package ads.mixbanner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Banner 穿山甲广告监听器
 */
public class TtBannerInteractionListener implements TTBannerAd.AdInteractionListener {

    public final TtBannerLoadListener owner;

    public TtBannerInteractionListener(TtBannerLoadListener owner) {
        this.owner = owner;
    }

    /**
     * The view and type arguments are not used. Only the click and show events are forwarded.
     */
    @Override
    public void onAdClicked(View view, int type) {
        // owner.owner is the TtBannerAd held by the TtBannerLoadListener that created this
        // listener.
        TtBannerAd.getClickListener(owner.owner).onAdClick("MixBanner_2---load---onBannerAdLoad---onAdClicked");
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---onAdClicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        TtBannerAd.getShowListener(owner.owner).onAdShow("MixBanner_2---load---onBannerAdLoad---onAdShow");
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---onAdShow");
    }
}
