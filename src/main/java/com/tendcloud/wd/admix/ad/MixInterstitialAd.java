/*
 * Combines up to three interstitial ad platforms into one interstitial, served from a single
 * shared instance. loadInterstitial copies the configured list from MixAdSDK into adList and
 * starts the entry whose sort is 1. Each loadAdN wraps one platform class. When that ad reports an
 * error, it scans adList for the next sort rank and starts that entry, so the labels "1", "2" and
 * "3" mark the attempt rank. A ready callback records its platform in adType, and showInterstitial
 * reads adType to choose which of firstAd, secondAd or thirdAd to show. All of this state lives on
 * the shared instance, so a new load replaces the previous load's list and ready state.
 */
package com.tendcloud.wd.admix.ad;

import mixads.core.ad.platform.channel.InterstitialAdBase;
import mixads.core.ad.platform.listener.InterstitialListener;

import ads.interstitial.GdtInterstitialAd;
import mixad.sdk.core.interstitial.ad.platform.ThirdPartyInterstitialAd;
import ads.interstitial.ToutInterstitialAd;

import android.app.Activity;
import android.text.TextUtils;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutInterstitialInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 整合插屏
 */
public class MixInterstitialAd {
    private static final String TAG = "MixInterstitialAd";

    /**
     * The holder class is initialized only when getInstance first touches it, so INSTANCE is
     * created lazily. JVM class initialization creates it once even when callers race.
     */
    private static class InstanceHolder {
        public static final MixInterstitialAd INSTANCE = new MixInterstitialAd();

        public static MixInterstitialAd getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A private constructor leaves getInstance as the only way to reach the shared instance.
     */
    private MixInterstitialAd() {
    }

    public static MixInterstitialAd getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * There is one slot per platform, whatever the attempt rank that filled it: firstAd is always
     * set by loadAd1 (platformId 1), secondAd by loadAd2 (platformId 2) and thirdAd by loadAd3
     * (platformId 3).
     */
    public InterstitialAdBase firstAd;
    public InterstitialAdBase secondAd;
    public InterstitialAdBase thirdAd;
    /**
     * This copy of the configured list outlives loadInterstitial, so the error callbacks can still
     * look up the next sort rank when they fire later.
     */
    public List<AdInfoBean> adList = new ArrayList<>();
    /**
     * Holds the platformId (1, 2 or 3) of the last ad that reported ready, or -1 when nothing is
     * waiting to be shown. loadInterstitial resets it, and so does each successful show;
     * destroyInterstitial leaves it unchanged.
     */
    public int adType = -1;

    /**
     * 销毁广告
     */
    public void destroyInterstitial() {
        // Each slot is destroyed only if it is set. Afterwards all three are nulled, so
        // showInterstitial's null checks skip showing even if adType still names a platform.
        if (firstAd != null) {
            firstAd.destroy();
            LogUtils.e(TAG, "---destroyInterstitial---MixInterstitialAd_1 destroy");
        }
        if (secondAd != null) {
            secondAd.destroy();
            LogUtils.e(TAG, "---destroyInterstitial---MixInterstitialAd_2 destroy");
        }
        if (thirdAd != null) {
            thirdAd.destroy();
            LogUtils.e(TAG, "---destroyInterstitial---MixInterstitialAd_3 destroy");
        }
        // With adList emptied, any fallback scan that runs after this finds no entry and ends in
        // the caller's onAdError.
        adList.clear();
        firstAd = null;
        secondAd = null;
        thirdAd = null;
        LogUtils.e(TAG, "---destroyInterstitial---complete");
    }

    /**
     * 加载广告
     */
    public void loadInterstitial(Activity activity, OutInterstitialInitListener listener) {
        LogUtils.e(TAG, "---loadInterstitial---start");
        /*获取对象Bean*/
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        // Configuration must already be available from MixAdSDK. Without it the caller is told at
        // once, and adList and adType are left untouched.
        if (mixAdBean == null) {
            /*Bean对象返回空*/
            listener.onAdError("MixInterstitialAd---loadInterstitial---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e(TAG, "---loadInterstitial---MixAdBean data wrong. mixAdBean is null");
            return;
        }
        List<AdInfoBean> interstitialList = mixAdBean.getInterstitialList();
        // As in the null-bean case, the listener gets onAdError before returning.
        if (interstitialList == null) {
            /*插屏List对象为空*/
            listener.onAdError("MixInterstitialAd---loadInterstitial---Interstitial data wrong. interstitialList is null");
            LogUtils.e(TAG, "---loadInterstitial---Interstitial data wrong. interstitialList is null");
            return;
        }
        // adType is cleared before anything new loads, so an ad left ready by an earlier load
        // cannot be shown while this load is pending.
        adType = -1;
        // The callbacks read this copy later, not interstitialList itself.
        adList.clear();
        adList.addAll(interstitialList);
        /*开始遍历List*/
        for (int i = 0; i < interstitialList.size(); i++) {
            AdInfoBean adInfoBean = interstitialList.get(i);
            if (adInfoBean == null) {
                /*Bean为空*/
                LogUtils.e(TAG, "---loadInterstitial---Interstitial data wrong. adInfoBean is null, position= " + i);
                continue;
            }
            int sort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e(TAG, "---loadInterstitial---Interstitial data Info---platformId:" + platformId + ", sort:" + sort);
            if (adInfoBean.getSort() == 1) {
                if (platformId == 1) {
                    loadAd1(activity, "1", adInfoBean, listener);
                    return;
                } else if (platformId == 2) {
                    loadAd2(activity, "1", adInfoBean, listener);
                    return;
                } else if (platformId == 3) {
                    loadAd3(activity, "1", adInfoBean, listener);
                    return;
                }
            }
        }
        // This is reached when the list is empty or has no usable sort 1 entry. No ad object is
        // created in that case.
        listener.onAdError("MixInterstitialAd---loadInterstitial---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e(TAG, "---loadInterstitial---listener.onAdError, did not find the correct Ad data before the end of the loop");
    }

    /**
     * Builds the platformId 1 ad from the bean's appId and adId into firstAd. It attaches a
     * listener that forwards ready, show, close and click to the caller, and runs the fallback
     * chain on error. The label is the rank of this attempt and decides which rank the error path
     * looks for next.
     */
    public final void loadAd1(Activity activity, String label, AdInfoBean adInfoBean, OutInterstitialInitListener listener) {
        LogUtils.e(TAG, "---load_MixInterstitialAd_1---label:" + label);
        firstAd = new GdtInterstitialAd(activity, adInfoBean.getAppId(), adInfoBean.getAdId());
        firstAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAdReady(String msg) {
                // adType is set before the caller is notified, so a showInterstitial call made
                // from inside onAdReady already finds firstAd selected.
                adType = 1;
                listener.onAdReady();
                LogUtils.e(TAG, "---load_MixInterstitialAd_1---onAdReady");
            }

            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e(TAG, "---load_MixInterstitialAd_1---onAdShow");
            }

            @Override
            public void onAdClose(String msg) {
                listener.onAdClose();
                LogUtils.e(TAG, "---load_MixInterstitialAd_1---onAdClose");
            }

            @Override
            public void onAdClick(String msg) {
                listener.onAdClick();
                LogUtils.e(TAG, "---load_MixInterstitialAd_1---onAdClick");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e(TAG, "---load_MixInterstitialAd_1---onAdError, msg:" + msg);
                // Rank "3" is the last one, so the platform's error message goes straight to the
                // caller with no further fallback.
                if (TextUtils.equals(label, "3")) {
                    /*逻辑已经是最后一个了，直接返回失败*/
                    listener.onAdError(msg);
                    LogUtils.e(TAG, "---load_MixInterstitialAd_1---listener.onAdError, msg:" + msg);
                } else {
                    LogUtils.e(TAG, "---load_MixInterstitialAd_1---onAdError, label:" + label);
                    // The rank 2 search accepts only platformId 2 or 3, so a sort 2 entry naming
                    // platformId 1 again is skipped. Example: with adList [{sort 1, p1}, {sort 2,
                    // p1}, {sort 2, p3}], the second entry is passed over and the third starts
                    // loadAd3 with label "2".
                    if (TextUtils.equals(label, "1")) {
                        /*当前是第1次加载失败，开始第二次加载*/
                        for (int i = 0; i < adList.size(); i++) {
                            AdInfoBean bean = adList.get(i);
                            if (bean == null) {
                                /*Bean为空*/
                                LogUtils.e(TAG, "---load_MixInterstitialAd_1---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixInterstitialAd_1---adInfoBean---label:1, platformId:" + platformId);
                            if (bean.getSort() == 2) {
                                if (platformId == 2) {
                                    loadAd2(activity, "2", bean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "2", bean, listener);
                                    return;
                                }
                            }
                        }
                        // When no sort 2 entry on another platform exists, the chain ends here
                        // with an error to the caller.
                        listener.onAdError("MixInterstitialAd---load_MixInterstitialAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e(TAG, "---load_MixInterstitialAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        /*当前是第2次加载失败，开始第三次加载*/
                        for (int i = 0; i < adList.size(); i++) {
                            AdInfoBean bean = adList.get(i);
                            if (bean == null) {
                                /*Bean为空*/
                                LogUtils.e(TAG, "---load_MixInterstitialAd_1---adInfoBean is null, label:2, position= " + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixInterstitialAd_1---adInfoBean---label:2, platformId:" + platformId);
                            // The rank 3 search works like the rank 2 search above, matching sort
                            // 3 and again skipping entries for platformId 1.
                            if (bean.getSort() == 3) {
                                if (platformId == 2) {
                                    loadAd2(activity, "3", bean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "3", bean, listener);
                                    return;
                                }
                            }
                        }
                        // When no sort 3 entry is found, the caller gets this error instead of the
                        // platform's own message.
                        listener.onAdError("MixInterstitialAd---load_MixInterstitialAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e(TAG, "---load_MixInterstitialAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }
        });
    }

    /**
     * Follows the same pattern as loadAd1 for platformId 2, stored in secondAd. The ad is built
     * from the bean's adId only; appId is not passed.
     */
    public final void loadAd2(Activity activity, String label, AdInfoBean adInfoBean, OutInterstitialInitListener listener) {
        LogUtils.e(TAG, "---load_MixInterstitialAd_2---label:" + label);
        secondAd = new ToutInterstitialAd(activity, adInfoBean.getAdId());
        secondAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAdReady(String msg) {
                // Recording 2 makes showInterstitial use secondAd.
                adType = 2;
                listener.onAdReady();
                LogUtils.e(TAG, "---load_MixInterstitialAd_2---onAdReady");
            }

            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e(TAG, "---load_MixInterstitialAd_2---onAdShow");
            }

            @Override
            public void onAdClose(String msg) {
                listener.onAdClose();
                LogUtils.e(TAG, "---load_MixInterstitialAd_2---onAdClose");
            }

            @Override
            public void onAdClick(String msg) {
                listener.onAdClick();
                LogUtils.e(TAG, "---load_MixInterstitialAd_2---onAdClick");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e(TAG, "---load_MixInterstitialAd_2---onAdError, msg:" + msg);
                // As in loadAd1, a failure at rank "3" is final and passes the platform message
                // through.
                if (TextUtils.equals(label, "3")) {
                    /*逻辑已经是最后一个了，直接返回失败*/
                    listener.onAdError(msg);
                    LogUtils.e(TAG, "---load_MixInterstitialAd_2---listener.onAdError, msg:" + msg);
                } else {
                    if (TextUtils.equals(label, "1")) {
                        /*当前是第1次加载失败，开始第二次加载*/
                        for (int i = 0; i < adList.size(); i++) {
                            AdInfoBean bean = adList.get(i);
                            if (bean == null) {
                                /*Bean为空*/
                                LogUtils.e(TAG, "---load_MixInterstitialAd_2---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixInterstitialAd_2---adInfoBean---label:1, platformId:" + platformId);
                            // Here the rank 2 search accepts platformId 1 or 3, so a sort 2 entry
                            // for platformId 2 is skipped. Example: with [{sort 1, p2}, {sort 2,
                            // p2}, {sort 2, p1}], the scan continues with loadAd1 and label "2".
                            if (bean.getSort() == 2) {
                                if (platformId == 1) {
                                    loadAd1(activity, "2", bean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "2", bean, listener);
                                    return;
                                }
                            }
                        }
                        listener.onAdError("MixInterstitialAd---load_MixInterstitialAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e(TAG, "---load_MixInterstitialAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        /*当前是第2次加载失败，开始第三次加载*/
                        for (int i = 0; i < adList.size(); i++) {
                            AdInfoBean bean = adList.get(i);
                            if (bean == null) {
                                /*Bean为空*/
                                LogUtils.e(TAG, "---load_MixInterstitialAd_2---adInfoBean is null, label:2, position:" + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixInterstitialAd_2---adInfoBean---label:2, platformId:" + platformId);
                            // The rank 3 search matches sort 3 with platformId 1 or 3, in list
                            // order, and the first match wins.
                            if (bean.getSort() == 3) {
                                if (platformId == 1) {
                                    loadAd1(activity, "3", bean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadAd3(activity, "3", bean, listener);
                                    return;
                                }
                            }
                        }
                        // An error is reported when no usable sort 3 entry remains.
                        listener.onAdError("MixInterstitialAd---load_MixInterstitialAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e(TAG, "---load_MixInterstitialAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }
        });
    }

    /**
     * Follows the same pattern for platformId 3, stored in thirdAd and built from the bean's adId
     * only. Its fallbacks go to platformId 1 or 2.
     */
    public final void loadAd3(Activity activity, String label, AdInfoBean adInfoBean, OutInterstitialInitListener listener) {
        LogUtils.e(TAG, "---load_MixInterstitialAd_3---label:" + label);
        thirdAd = new ThirdPartyInterstitialAd(activity, adInfoBean.getAdId());
        thirdAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAdReady(String msg) {
                // Recording 3 makes showInterstitial use thirdAd.
                adType = 3;
                listener.onAdReady();
                LogUtils.e(TAG, "---load_MixInterstitialAd_3---onAdReady");
            }

            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e(TAG, "---load_MixInterstitialAd_3---onAdShow");
            }

            @Override
            public void onAdClose(String msg) {
                listener.onAdClose();
                LogUtils.e(TAG, "---load_MixInterstitialAd_3---onAdClose");
            }

            @Override
            public void onAdClick(String msg) {
                listener.onAdClick();
                LogUtils.e(TAG, "---load_MixInterstitialAd_3---onAdClick");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e(TAG, "---load_MixInterstitialAd_3---onAdError, msg:" + msg);
                // A failure at the last rank is reported directly, with no search.
                if (TextUtils.equals(label, "3")) {
                    /*逻辑已经是最后一个了，直接返回失败*/
                    listener.onAdError(msg);
                    LogUtils.e(TAG, "---load_MixInterstitialAd_3---listener.onAdError, msg:" + msg);
                } else {
                    if (TextUtils.equals(label, "1")) {
                        /*当前是第1次加载失败，开始第二次加载*/
                        for (int i = 0; i < adList.size(); i++) {
                            AdInfoBean bean = adList.get(i);
                            if (bean == null) {
                                /*Bean为空*/
                                LogUtils.e(TAG, "---load_MixInterstitialAd_3---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixInterstitialAd_3---adInfoBean---label:1, platformId:" + platformId);
                            // The rank 2 search accepts platformId 1 or 2, so sort 2 entries that
                            // repeat platformId 3 are passed over.
                            if (bean.getSort() == 2) {
                                if (platformId == 1) {
                                    loadAd1(activity, "2", bean, listener);
                                    return;
                                } else if (platformId == 2) {
                                    loadAd2(activity, "2", bean, listener);
                                    return;
                                }
                            }
                        }
                        listener.onAdError("MixInterstitialAd---load_MixInterstitialAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e(TAG, "---load_MixInterstitialAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        /*当前是第2次加载失败，开始第三次加载*/
                        for (int i = 0; i < adList.size(); i++) {
                            AdInfoBean bean = adList.get(i);
                            if (bean == null) {
                                /*Bean为空*/
                                LogUtils.e(TAG, "---load_MixInterstitialAd_3---adInfoBean is null, label:2, position:" + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixInterstitialAd_3---adInfoBean---label:2, platformId:" + platformId);
                            // The rank 3 search accepts platformId 1 or 2. Only the first matching
                            // entry in adList is started.
                            if (bean.getSort() == 3) {
                                if (platformId == 1) {
                                    loadAd1(activity, "3", bean, listener);
                                    return;
                                } else if (platformId == 2) {
                                    loadAd2(activity, "3", bean, listener);
                                    return;
                                }
                            }
                        }
                        // With no usable sort 3 entry, the chain ends in an error to the caller.
                        listener.onAdError("MixInterstitialAd---load_MixInterstitialAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e(TAG, "---load_MixInterstitialAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }
        });
    }

    /**
     * 展示广告
     */
    public void showInterstitial() {
        LogUtils.e(TAG, "---showInterstitial---start");
        // Only the slot that adType names is shown. adType returns to -1 only when that slot was
        // non-null and show was called, so a second call without a new onAdReady does nothing.
        // When adType is -1, or names an empty slot, no show happens and no callback fires from
        // here.
        if (adType != -1) {
            LogUtils.e(TAG, "---showInterstitial---mType:" + adType);
            switch (adType) {
                case 1:
                    if (firstAd != null) {
                        firstAd.show();
                        // Resetting here consumes the ready state, so the same loaded ad is not
                        // shown twice.
                        adType = -1;
                        LogUtils.e(TAG, "---showInterstitial---MixInterstitialAd_1 show");
                    }
                    break;
                case 2:
                    if (secondAd != null) {
                        secondAd.show();
                        adType = -1;
                        LogUtils.e(TAG, "---showInterstitial---MixInterstitialAd_2 show");
                    }
                    break;
                case 3:
                    if (thirdAd != null) {
                        thirdAd.show();
                        adType = -1;
                        LogUtils.e(TAG, "---showInterstitial---MixInterstitialAd_3 show");
                    }
                    break;
                // adType only ever holds -1, 1, 2 or 3, so any other value falls through without
                // effect.
                default:
                    break;
            }
        }
    }
}
