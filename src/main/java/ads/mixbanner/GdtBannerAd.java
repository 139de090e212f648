/*
 * Shows a banner from the UnifiedBannerView SDK inside the given container. load validates its
 * inputs and reuses the current view when the ad id matches the one last loaded. Otherwise it
 * replaces the view with a new one whose callbacks go to GdtBannerListener. close and destroy
 * detach and destroy the view, and destroy also clears appId and loadedAdId. The static getters
 * let GdtBannerListener read the inherited ad id and listener through its owner.
 */
package ads.mixbanner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tendcloud.wd.admix.utils.LogUtils;

import ads.mix.sdk.core.banner.BaseBannerAd;
import ads.mix.sdk.core.listener.BannerInitListener;

/**
 * Banner 移动联盟平台
 */
public class GdtBannerAd extends BaseBannerAd {
    
    public String appId;
    public UnifiedBannerView bannerView;
    /**
     * Ad id the current bannerView was created for. load compares it to decide whether to
     * re-attach the existing view or rebuild it.
     */
    public String loadedAdId;

    public GdtBannerAd(Activity activity, String appId, String adId, ViewGroup bannerContainer, int intervalTime) {
        super(activity, adId, bannerContainer, intervalTime);
        this.appId = appId;
        LogUtils.e("MixBanner_1", "---MixBanner_1---mAppId:" + this.appId);
    }

    /**
     * Several of these static getters return the same field. They let GdtBannerListener read the
     * inherited adId and bannerInitListener through its owner.
     */
    public static String getAdId(GdtBannerAd ad) {
        return ad.adId;
    }

    public static BannerInitListener getErrorListener(GdtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static String getLogAdId(GdtBannerAd ad) {
        return ad.adId;
    }

    public static BannerInitListener getReadyListener(GdtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static BannerInitListener getShowListener(GdtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static BannerInitListener getCloseListener(GdtBannerAd ad) {
        return ad.bannerInitListener;
    }

    public static BannerInitListener getClickListener(GdtBannerAd ad) {
        return ad.bannerInitListener;
    }

    @Override
    public void destroy() {
        // Clearing appId makes any later load stop at the empty-appId check.
        appId = "";
        loadedAdId = "";
        if (bannerContainer == null) {
            LogUtils.e("MixBanner_1", "---destroy---mBannerContainer is null");
            return;
        }
        bannerContainer.removeAllViews();
        if (bannerView == null) {
            LogUtils.e("MixBanner_1", "---destroy---mBannerView is null");
            return;
        }
        bannerView.destroy();
        bannerView = null;
        LogUtils.e("MixBanner_1", "---destroy---The destroy function has been completed");
    }

    @Override
    public void load() {
        if( activityReference.get() == null) {
            LogUtils.e("MixBanner_1", "---load---activity对象为空，Banner 广告初始化失败");
            return;
        }
        if (bannerInitListener == null) {
            LogUtils.e("MixBanner_1", "---load---mBannerInitListener is null");
            return;
        }
        if (bannerContainer == null) {
            LogUtils.e("MixBanner_1", "---load---mBannerContainer is null");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e("MixBanner_1", "---load---mAppId is null or empty");
            return;
        }
        // Same id as last time: the existing view is re-attached without calling loadAD, so this
        // call produces no new receive callback.
        if (bannerView != null && loadedAdId.equals(adId)) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView, createLayoutParams());
            LogUtils.e("MixBanner_1", "---load---You have already initialized the same Banner before");
            return;
        }
        if (bannerView != null) {
            // The old view is removed and destroyed before a new one is built, so the container
            // never holds two banners.
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
            LogUtils.e("MixBanner_1", "---load---destroy old mBannerView before reinitialize Banner");
        }
        // Recorded before the view is built, so the next load with the same id takes the reuse
        // branch.
        loadedAdId = adId;
        bannerView = new UnifiedBannerView(activityReference.get(), appId, adId, new GdtBannerListener(this));
        int time = 0; // 只接受 30 - 120 之间的刷新间隔，其余情况传 0
        // For example, 60 passes through unchanged, while 20 or 150 leave time at 0.
        if (intervalTime >= 30 && intervalTime <= 120) {
            time = intervalTime;
        }
        bannerView.setRefresh(time);
        LogUtils.e("MixBanner_1", "---load---intervalTime:" + time);
        // The view is attached before loadAD, so it is already in the layout when loading starts.
        bannerContainer.addView(bannerView, createLayoutParams());
        bannerView.loadAD();
        LogUtils.e("MixBanner_1", "---load---The load function has been completed");
    }
    
    @Override
    public void close() {
        if (bannerContainer == null) {
            LogUtils.e("MixBanner_1", "---close---mBannerContainer is null");
            return;
        }
        bannerContainer.removeAllViews();
        if (bannerView == null) {
            LogUtils.e("MixBanner_1", "---close---mBannerView is null");
            return;
        }
        // Unlike destroy, close keeps appId and loadedAdId, so a later load builds a fresh view
        // with the same settings.
        bannerView.destroy();
        bannerView = null;
        LogUtils.e("MixBanner_1", "---close---The close function has been completed");
    }
    
    public final ViewGroup.LayoutParams createLayoutParams() {
        // bannerHeight keeps a 6.4:1 ratio to the width. For example, a width of 640 gives 100,
        // and 1080 gives 168.75, rounded to 169.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        // Width, height and gravity are all inherited fields of the banner.
        layoutParams.gravity = gravity;
        return layoutParams;
    }
}
