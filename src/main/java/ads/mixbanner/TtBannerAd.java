/*
 * Requests a banner from the TTAdNative SDK and lets TtBannerLoadListener place it. load checks
 * the activity, listener and container, then builds an AdSlot from adId and the inherited banner
 * size and starts an asynchronous request. The loaded view is stored back through setBannerView.
 * close only empties the container, while destroy also drops adNative and bannerView. The static
 * accessors give the listener classes access to the inherited fields.
 */
package ads.mixbanner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tendcloud.wd.admix.utils.LogUtils;

import mixads.core.ad.platform.channel.AdSdkManager;
import ads.mix.sdk.core.banner.BaseBannerAd;
import ads.mix.sdk.core.listener.BannerInitListener;

/**
 * Banner 穿山甲平台
 */
public class TtBannerAd extends BaseBannerAd {

    /**
     * Set from the load callback, not by load itself, so it stays null until a banner arrives.
     */
    public View bannerView;
    public TTAdNative adNative;

    public TtBannerAd(Activity activity, String adId, ViewGroup bannerContainer, int intervalTime) {
        super(activity, adId, bannerContainer, intervalTime);
    }

    public static String getAdId(TtBannerAd ad) {
        return ad.adId;
    }

    public static BannerInitListener getErrorListener(TtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static ViewGroup getContainer(TtBannerAd ad) {
        return ad.bannerContainer;
    }

    public static BannerInitListener getClickListener(TtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static BannerInitListener getShowListener(TtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static ViewGroup getContainerForDislike(TtBannerAd ad) {
        return ad.bannerContainer;
    }

    public static BannerInitListener getCloseListener(TtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static String getAdIdForLog(TtBannerAd ad) {
        return ad.adId;
    }

    public static View getBannerView(TtBannerAd ad) {
        return ad.bannerView;
    }

    public static BannerInitListener getReadyListener(TtBannerAd ad) {
        return ad.bannerInitListener;
    }

    /**
     * getMinInterval and getMaxInterval both return intervalTime, so the range check in the load
     * listener tests one value against both bounds.
     */
    public static int getMinInterval(TtBannerAd ad) {
        return ad.intervalTime;
    }

    public static int getMaxInterval(TtBannerAd ad) {
        return ad.intervalTime;
    }

    public static int getIntervalSeconds(TtBannerAd ad) {
        return ad.intervalTime;
    }

    public static int getIntervalForLog(TtBannerAd ad) {
        return ad.intervalTime;
    }

    public static ViewGroup getContainerForReset(TtBannerAd ad) {
        return ad.bannerContainer;
    }

    /**
     * Returns the view it stored, so a caller can use the assignment inline.
     */
    public static View setBannerView(TtBannerAd ad, View bannerView) {
        ad.bannerView = bannerView;
        return bannerView;
    }

    @Override
    public void load() {
        if (activityReference.get() == null) {
            LogUtils.e("MixBanner_2", "---load---activity对象为空，Banner 广告初始化失败");
            return;
        }
        if (bannerInitListener == null) {
            LogUtils.e("MixBanner_2", "---load---mBannerInitListener is null");
            return;
        }
        if (bannerContainer == null) {
            LogUtils.e("MixBanner_2", "---load---mBannerContainer is null");
            return;
        }

        // A new TTAdNative is created on each load from the shared manager.
        // requestPermissionIfNecessary is called with the activity before the request is made.
        TTAdManager adSdkManager = AdSdkManager.getAdManager();
        adNative = adSdkManager.createAdNative(activityReference.get());
        adSdkManager.requestPermissionIfNecessary(activityReference.get());

        // The banner's inherited width and height are passed as the accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(bannerWidth, bannerHeight)
                .build();

        // Success or failure arrives later in TtBannerLoadListener; this method returns before the
        // banner exists.
        adNative.loadBannerAd(adSlot, new TtBannerLoadListener(this));
        LogUtils.e("MixBanner_2", "---load---The load function has been completed");
    }

    @Override
    public void destroy() {
        // adNative is cleared even when the container is null and the method returns early.
        adNative = null;
        if (bannerContainer == null) {
            LogUtils.e("MixBanner_2", "---destroy---mBannerContainer is null");
            return;
        }
        bannerContainer.removeAllViews();
        bannerView = null;
        LogUtils.e("MixBanner_2", "---destroy---The destroy function has been completed");
    }
    
    @Override
    public void close() {
        if (bannerContainer == null) {
            LogUtils.e("MixBanner_2", "---close---mBannerContainer is null");
            return;
        }
        // bannerView and adNative are kept here, unlike in destroy.
        bannerContainer.removeAllViews();
        LogUtils.e("MixBanner_2", "---close---The close function has been completed");
    }
}
