/*
 * Handles the result of a TTAdNative banner request for one TtBannerAd. Errors go to onAdError. A
 * loaded ad has its view stored and reported ready, then placed as the only child of the container
 * and wired to click, show and dislike callbacks.
 */
package ads.mixbanner;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Banner 穿山甲广告加载监听器
 */
public class TtBannerLoadListener implements TTAdNative.BannerAdListener {

    public final TtBannerAd owner;

    public TtBannerLoadListener(TtBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        TtBannerAd.getErrorListener(owner).onAdError("MixBanner_2---load---onError, code:" + code + ", msg:" + msg + ", mAdId:" + TtBannerAd.getAdId(owner));
        LogUtils.e("MixBanner_2", "---load---onError, code:" + code + ", msg:" + msg + ", mAdId:" + TtBannerAd.getAdIdForLog(owner));
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ad) {
        if (ad == null) {
            LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---ad is null");
            return;
        }
        // A null view from the ad stops here before onAdReady, so the caller gets neither a ready
        // nor an error callback.
        TtBannerAd.setBannerView(owner, ad.getBannerView());
        if (TtBannerAd.getBannerView(owner) == null) {
            LogUtils.e("MixBanner_2", "---load---onBannerAdLoad---mBannerView is null");
            return;
        }
        TtBannerAd.getReadyListener(owner).onAdReady("MixBanner_2---load---onBannerAdLoad");
        LogUtils.e("MixBanner_2", "---load---onBannerAdLoad");
        //间隔在 30 - 120 秒之间时才设置轮播的时间间隔
        if (TtBannerAd.getMinInterval(owner) >= 30 && TtBannerAd.getMaxInterval(owner) <= 120) {
            // Seconds become milliseconds, so an intervalTime of 45 gives 45000. Outside 30 to 120
            // no interval is set, though the log below still prints the raw value.
            ad.setSlideIntervalTime(TtBannerAd.getIntervalSeconds(owner) * 1000);
        }
        LogUtils.e("MixBanner_2", "---load---mSlideIntervalTime:" + TtBannerAd.getIntervalForLog(owner));
        // The container is emptied first, so an earlier banner is replaced rather than stacked.
        TtBannerAd.getContainerForReset(owner).removeAllViews();
        TtBannerAd.getContainer(owner).addView(TtBannerAd.getBannerView(owner));
        //设置广告互动监听回调
        ad.setBannerInteractionListener(new TtBannerInteractionListener(this));
        //设置展示广告关闭按钮
        ad.setShowDislikeIcon(new TtDislikeListener(this));
    }
}
