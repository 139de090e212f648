/*
 * Loads a banner through a fallback chain of up to three tiers taken from the mediation
 * configuration's banner list: each AdInfoBean's sort (1 to 3) gives its tier and its platformId
 * (1 to 3) picks one of three loader methods. loadBanner copies the list into the shared
 * bannerList field and starts the first sort-1 entry. Each loader wraps a platform banner and
 * forwards ready, show, click and close to the caller's listener. On error it starts the next
 * tier's first entry on a different platform, reporting outward only at tier 3 or when no such
 * entry exists, with the label string carrying the current tier.
 */
package com.tendcloud.wd.admix.ad;

import ads.mixbanner.EmptyBannerAd;
import ads.mixbanner.GdtBannerAd;
import ads.mixbanner.TtBannerAd;

import ads.mix.sdk.core.banner.BaseBannerAd;
import ads.mix.sdk.core.listener.BannerInitListener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutBannerInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 中介Banner
 *
 */
public class MixBannerAd {

    /**
     * Copy of the configuration's banner list, refilled by loadBanner and read by every fallback
     * search in the error callbacks; destroyBanner empties it, so an error arriving afterwards
     * finds no next tier and is reported to the caller.
     */
    public List<AdInfoBean> bannerList = new ArrayList<>();
    /**
     * One slot per platform id; each load for that platform overwrites its slot, and closeBanner
     * and destroyBanner act on whatever the three slots hold.
     */
    public BaseBannerAd bannerAd1;
    public BaseBannerAd bannerAd2;
    public BaseBannerAd bannerAd3;
    /**
     * Set by the first onAdError of any platform-1 banner. Later platform-1 errors are ignored
     * until loadBanner, loadBannerOne or destroyBanner clears it. Platforms 2 and 3 never read or
     * set it.
     */
    public boolean callbackCalled = false;

    /**
     * Returns the single instance, created when InstanceHolder is first initialized; its state is
     * shared by every banner load in the process.
     */
    public static MixBannerAd getInstance() {
        return InstanceHolder.get();
    }

    private static class InstanceHolder {

        private static final MixBannerAd instance = new MixBannerAd();

        public static MixBannerAd get() {
            return instance;
        }
    }

    private MixBannerAd() {

    }

    /**
     * 关闭banner
     */
    public void closeBanner() {
        // Closes each banner that exists but keeps the references, bannerList and callbackCalled,
        // unlike destroyBanner, which also clears them.
        if (null != bannerAd1) {
            bannerAd1.close();
            LogUtils.e("MixBannerAd", "---closeBanner---MixBannerAd_1 close");
        }
        if (null != bannerAd2) {
            bannerAd2.close();
            LogUtils.e("MixBannerAd", "---closeBanner---MixBannerAd_2 close");
        }
        if (null != bannerAd3) {
            bannerAd3.close();
            LogUtils.e("MixBannerAd", "---closeBanner---MixBannerAd_3 close");
        }
        LogUtils.e("MixBannerAd", "---closeBanner---complete");
    }

    /**
     * 销毁banner
     */
    public void destroyBanner() {
        // Destroys the banners, then resets callbackCalled, the list copy and all three slots so
        // the next loadBanner starts a new chain with no leftover state.
        if (null != bannerAd1) {
            bannerAd1.destroy();
            LogUtils.e("MixBannerAd", "---destroyBanner---MixBannerAd_1 destroy");
        }
        if (null != bannerAd2) {
            bannerAd2.destroy();
            LogUtils.e("MixBannerAd", "---destroyBanner---MixBannerAd_2 destroy");
        }
        if (null != bannerAd3) {
            bannerAd3.destroy();
            LogUtils.e("MixBannerAd", "---destroyBanner---MixBannerAd_3 destroy");
        }
        callbackCalled = false;
        bannerList.clear();
        bannerAd1 = null;
        bannerAd2 = null;
        bannerAd3 = null;
        LogUtils.e("MixBannerAd", "---destroyBanner---complete");
    }

    /**
     * 加载Banner广告
     */
    public void loadBanner(Activity activity, ViewGroup container, int intervalTime, OutBannerInitListener listener) {
        LogUtils.e("MixBannerAd", "---loadBanner---start");
        // Reads the configuration that MixAdSDK holds; if initialization has not produced one, the
        // caller's listener gets an error right away.
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        if (mixAdBean == null) {
            listener.onAdError("MixBannerAd---loadBanner---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e("MixBannerAd", "---loadBanner---MixAdBean data wrong. mixAdBean is null");
            return;
        }

        // The local list shadows the field here; a null list fails before any shared state is
        // touched.
        List<AdInfoBean> bannerList = mixAdBean.getBannerList();
        if (bannerList == null) {
            listener.onAdError("MixBannerAd---loadBanner---Banner data wrong. bannerList is null");
            LogUtils.e("MixBannerAd", "---loadBanner---Banner data wrong. bannerList is null");
            return;
        }
        // Reset and copy before any loader starts, because the error callbacks search this field
        // copy rather than the local list.
        callbackCalled = false;
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);

        // Only the first entry in list order with sort 1 and platform 1, 2 or 3 is loaded; a
        // sort-1 entry with another platform id is passed over. For example, with [ {sort 2,
        // platform 1}, {sort 1, platform 7}, {sort 1, platform 2} ], loadBannerTwo starts with the
        // third entry at label "1".
        for (int i = 0; i < bannerList.size(); i++) {
            AdInfoBean adInfoBean = bannerList.get(i);
            if (adInfoBean == null) {
                LogUtils.e("MixBannerAd", "---loadBanner---Banner data wrong. adInfoBean is null, position= " + i);
                continue;
            }

            int bannerSort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e("MixBannerAd", "---loadBanner---Banner data Info---platformId:" + platformId + ", sort:" + bannerSort);

            if (adInfoBean.getSort() == 1) {
                if (platformId == 1) {
                    loadBannerOne(activity, "1", adInfoBean, container, intervalTime, listener);
                    return;
                } else if (platformId == 2) {
                    loadBannerTwo(activity, "1", adInfoBean, container, intervalTime, listener);
                    return;
                } else if (platformId == 3) {
                    loadBannerThree(activity, "1", adInfoBean, container, intervalTime, listener);
                    return;
                }
            }

        }
        // Reached for an empty list or when no usable sort-1 entry exists, so no banner is
        // created.
        listener.onAdError("MixBannerAd---loadBanner---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e("MixBannerAd", "---loadBanner---listener.onAdError, did not find the correct Ad data before the end of the loop");
    }

    /**
     * Builds the platform-1 banner from both the entry's app id and ad id, replacing bannerAd1;
     * label is the tier ("1", "2" or "3") that this load occupies in the chain.
     */
    public final void loadBannerOne(Activity activity, String label, AdInfoBean adInfoBean, ViewGroup container, int intervalTime, OutBannerInitListener listener) {
        LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---label:" + label);
        // A platform-1 banner loaded again at a later tier must still report its own error.
        callbackCalled = false;
        // 自定义加载广告的逻辑
        bannerAd1 = new GdtBannerAd(activity, adInfoBean.getAppId(), adInfoBean.getAdId(), container, intervalTime);
        // Each callback captures the label and arguments of this particular load, so a later load
        // for the same platform gets its own listener with its own tier.
        bannerAd1.setAdListener(new BannerInitListener() {

            // Forwards to the caller without the adsType argument, so the caller cannot tell which
            // platform or tier produced the event.
            @Override
            public void onAdReady(String adsType) {
                listener.onAdReady();// 告诉外面可以显示广告了
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdReady");
            }

            @Override
            public void onAdShow(String adsType) {
                listener.onAdShow();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdShow");
            }

            @Override
            public void onAdClick(String adsType) {
                listener.onAdClick();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdClick");
            }

            @Override
            public void onAdClose(String adsType) {
                listener.onAdClose();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdError, msg:" + msg);
                // The flag is set before the fallback starts, so a second error from this banner,
                // arriving before any new platform-1 load, is dropped instead of starting another
                // fallback.
                if (callbackCalled) {
                    // 如果已经回调过了，就不再回调了
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdError has been called back once");
                    return;
                }
                callbackCalled = true;
                // 如果标签是第三层的， 失败了，回调给外面
                if (TextUtils.equals(label, "3")) {
                    // At tier 3 there is nothing left to try, so the platform's message goes to
                    // the caller unchanged.
                    listener.onAdError(msg);
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---listener.onAdError, msg:" + msg);
                } else {
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---onAdError, label:" + label);
                    if (TextUtils.equals(label, "1")) {
                        // Tier 1 failed. Scans the list copy for a sort-2 entry, skipping null
                        // entries and any on platform 1, since this platform just failed; the
                        // first entry on platform 2 or 3 is loaded at label "2". Example: with
                        // sort-2 entries on platform 1 then platform 3, the platform-1 entry is
                        // skipped and loadBannerThree runs.
                        for (int i = 0; i < bannerList.size(); i++) {
                            AdInfoBean adInfoBean2 = bannerList.get(i);
                            if (adInfoBean2 == null) {
                                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId2 = adInfoBean2.getPlatformId();
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean---label:1, platformId:" + platformId2);
                            if (adInfoBean2.getSort() == 2) {
                                if (platformId2 == 2) {
                                    loadBannerTwo(activity, "2", adInfoBean2, container, intervalTime, listener);
                                } else if (platformId2 == 3) {
                                    loadBannerThree(activity, "2", adInfoBean2, container, intervalTime, listener);
                                } else {
                                    continue;
                                }
                                return;
                            }
                        }
                        // Reached when no sort-2 entry on another platform exists, which ends the
                        // chain with an error to the caller.
                        listener.onAdError("MixBannerAd---load_MixBannerAd_1---listener.onAdError, " +
                                "did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        // Tier 2 failed: the same scan looks for a sort-3 entry on platform 2 or 3
                        // and loads it at label "3", so its own error is the last one.
                        for (int i = 0; i < bannerList.size(); i++) {
                            AdInfoBean adInfoBean2 = bannerList.get(i);
                            if (adInfoBean2 == null) {
                                LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean is null, label:2, position= " + i);
                                continue;
                            }
                            int platformId2 = adInfoBean2.getPlatformId();
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---adInfoBean---label:2, platformId:" + platformId2);
                            if (adInfoBean2.getSort() == 3) {
                                if (platformId2 == 2) {
                                    loadBannerTwo(activity, "3", adInfoBean2, container, intervalTime, listener);
                                } else if (platformId2 == 3) {
                                    loadBannerThree(activity, "3", adInfoBean2, container, intervalTime, listener);
                                } else {
                                    continue;
                                }
                                return;
                            }
                        }
                        listener.onAdError("MixBannerAd---load_MixBannerAd_1---listener.onAdError, " +
                                "did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }

            }
        });
    }

    /**
     * Builds the platform-2 banner from the ad id only, replacing bannerAd2; unlike the platform-1
     * loader it has no callbackCalled guard, so every error it reports runs the fallback logic
     * below.
     */
    public final void loadBannerTwo(Activity activity, String label, AdInfoBean adInfoBean, ViewGroup container, int intervalTime, OutBannerInitListener listener) {

        LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---label:" + label);
        // 自定义加载广告的逻辑
        bannerAd2 = new TtBannerAd(activity, adInfoBean.getAdId(), container, intervalTime);
        bannerAd2.setAdListener(new BannerInitListener() {

            @Override
            public void onAdReady(String adsType) {
                listener.onAdReady();// 告诉外面可以显示广告了
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdReady");
            }

            @Override
            public void onAdShow(String adsType) {
                listener.onAdShow();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdShow");
            }

            @Override
            public void onAdClick(String adsType) {
                listener.onAdClick();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdClick");
            }

            @Override
            public void onAdClose(String adsType) {
                listener.onAdClose();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                // Same tier logic as the platform-1 loader, but the scans skip platform 2 and
                // accept platforms 1 and 3.
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---onAdError, msg:" + msg);
                // 如果标签是第三层的， 失败了，回调给外面
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---listener.onAdError, msg:" + msg);
                } else {
                    if (TextUtils.equals(label, "1")) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            AdInfoBean adInfoBean2 = bannerList.get(i);
                            if (adInfoBean2 == null) {
                                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId2 = adInfoBean2.getPlatformId();
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean---label:1, platformId:" + platformId2);
                            // Example: the list [ {sort 1, platform 2}, {sort 2, platform 2},
                            // {sort 2, platform 1} ] fails at tier 1 here. The scan skips the
                            // second entry as the same platform and loads the third through
                            // loadBannerOne at label "2".
                            if (adInfoBean2.getSort() == 2) {
                                if (platformId2 == 1) {
                                    loadBannerOne(activity, "2", adInfoBean2, container, intervalTime, listener);
                                } else if (platformId2 == 3) {
                                    loadBannerThree(activity, "2", adInfoBean2, container, intervalTime, listener);
                                } else {
                                    continue;
                                }
                                return;
                            }
                        }
                        // No sort-2 entry on platform 1 or 3 exists, so the caller gets this error
                        // and no further banner is tried.
                        listener.onAdError("MixBannerAd---load_MixBannerAd_2---listener.onAdError, " +
                                "did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            AdInfoBean adInfoBean2 = bannerList.get(i);
                            if (adInfoBean2 == null) {
                                LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean is null, label:2, position:" + i);
                                continue;
                            }
                            int platformId2 = adInfoBean2.getPlatformId();
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---adInfoBean---label:2, platformId:" + platformId2);
                            // Tier 3 candidates are on platform 1 or 3; the chosen loader gets
                            // label "3", so its failure is reported directly.
                            if (adInfoBean2.getSort() == 3) {
                                if (platformId2 == 1) {
                                    loadBannerOne(activity, "3", adInfoBean2, container, intervalTime, listener);
                                } else if (platformId2 == 3) {
                                    loadBannerThree(activity, "3", adInfoBean2, container, intervalTime, listener);
                                } else {
                                    continue;
                                }
                                return;
                            }
                        }
                        listener.onAdError("MixBannerAd---load_MixBannerAd_2---listener.onAdError, " +
                                "did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }
        });
    }

    /**
     * Builds the platform-3 banner from the ad id only, replacing bannerAd3, with the same
     * listener forwarding and tier fallback as the other two loaders.
     */
    public final void loadBannerThree(Activity activity, String label, AdInfoBean adInfoBean, ViewGroup container, int intervalTime, OutBannerInitListener listener) {
        LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---label:" + label);
        // 自定义加载广告的逻辑
        bannerAd3 = new EmptyBannerAd(activity, adInfoBean.getAdId(), container, intervalTime);
        // Events from this banner go to the same caller listener as the earlier tiers, so
        // onAdReady may come from whichever tier succeeds.
        bannerAd3.setAdListener(new BannerInitListener() {

            @Override
            public void onAdReady(String adsType) {
                listener.onAdReady();// 告诉外面可以显示广告了
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdReady");
            }

            @Override
            public void onAdShow(String adsType) {
                listener.onAdShow();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdShow");
            }

            @Override
            public void onAdClick(String adsType) {
                listener.onAdClick();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdClick");
            }

            @Override
            public void onAdClose(String adsType) {
                listener.onAdClose();
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---onAdError, msg:" + msg);
                // 如果标签是第三层的， 失败了，回调给外面
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---listener.onAdError, msg:" + msg);
                } else {
                    // Fallback from platform 3 accepts only platforms 1 and 2 at the next tier.
                    if (TextUtils.equals(label, "1")) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            AdInfoBean adInfoBean2 = bannerList.get(i);
                            if (adInfoBean2 == null) {
                                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId2 = adInfoBean2.getPlatformId();
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean---label:1, platformId:" + platformId2);
                            // The first sort-2 entry in list order on platform 1 or 2 wins, even
                            // if a later entry also qualifies.
                            if (adInfoBean2.getSort() == 2) {
                                if (platformId2 == 1) {
                                    loadBannerOne(activity, "2", adInfoBean2, container, intervalTime, listener);
                                } else if (platformId2 == 2) {
                                    loadBannerTwo(activity, "2", adInfoBean2, container, intervalTime, listener);
                                } else {
                                    continue;
                                }
                                return;
                            }
                        }
                        // Reported when tier 2 holds only platform-3 or null entries, or when
                        // destroyBanner has emptied the list copy before this error arrived.
                        listener.onAdError("MixBannerAd---load_MixBannerAd_3---listener.onAdError, " +
                                "did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            AdInfoBean adInfoBean2 = bannerList.get(i);
                            if (adInfoBean2 == null) {
                                LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean is null, label:2, position:" + i);
                                continue;
                            }
                            int platformId2 = adInfoBean2.getPlatformId();
                            LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---adInfoBean---label:2, platformId:" + platformId2);
                            // Last hop in the chain: a sort-3 entry on platform 1 or 2 is loaded
                            // at label "3", after which any error goes straight to the caller.
                            if (adInfoBean2.getSort() == 3) {
                                if (platformId2 == 1) {
                                    loadBannerOne(activity, "3", adInfoBean2, container, intervalTime, listener);
                                } else if (platformId2 == 2) {
                                    loadBannerTwo(activity, "3", adInfoBean2, container, intervalTime, listener);
                                } else {
                                    continue;
                                }
                                return;
                            }
                        }
                        // No usable sort-3 entry exists, so the chain ends here with an error.
                        listener.onAdError("MixBannerAd---load_MixBannerAd_3---listener.onAdError, " +
                                "did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixBannerAd", "---load_MixBannerAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }
        });
    }
}
