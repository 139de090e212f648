/*
 * Handles the dislike control on a loaded banner. Choosing an option empties the container and
 * reports onAdClose, while cancelling only logs.
 */
package ads.mixbanner;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.tendcloud.wd.admix.utils.LogUtils;

public class TtDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final TtBannerLoadListener owner;

    public TtDislikeListener(TtBannerLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int position, String value) {
        // position and value are ignored, so any selection closes the banner the same way.
        TtBannerAd.getContainerForDislike(owner.owner).removeAllViews();
        TtBannerAd.getCloseListener(owner.owner).onAdClose("MixBanner_2---load---onSelected");
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---onSelected");
    }

    @Override
    public void onCancel() {
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---onCancel");
    }
}
