/*
 * Keeps one process-wide instance that loads a full-screen video ad from up to three ad platforms
 * and falls back through entries ranked by sort when a load fails. loadFullVideo copies the
 * configured entries into adInfoList and starts the sort-1 entry through loadFirstAd, loadSecondAd
 * or loadThirdAd, chosen by its platformId. Each of these builds an ad object, stores it in its
 * own field and attaches a listener. On error, that listener searches adInfoList for the next sort
 * on another platform and calls the matching load method, so control chains sort 1, 2, 3 until an
 * ad is ready or the chain ends in an error to the caller. A ready callback records the platform
 * in adType, which hasCache and showFullVideo read; showFullVideo clears it after showing, and
 * destroyFullVideo resets all state.
 */
package com.tendcloud.wd.admix.ad;

import mixads.core.ad.platform.channel.FullVideoAdBase;
import mix.platform.ads.video.ad.impl.AppFullVideoAd;
import ads.fullscreen.FullVideoAd;
import mix.platform.ads.video.ad.impl.ThirdFullVideoAd;
import mixads.core.ad.platform.listener.FullVideoListener;

import android.app.Activity;
import android.text.TextUtils;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutFullVideoInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads full-screen video ads from several platforms, falling back by sort order on errors.
 */
public class MixFullVideoAd {
    /**
     * Platform id (1, 2 or 3) of the ad whose onAdReady fired last, or -1 when nothing is ready to
     * show. It is set only inside the ready callbacks and reset by loadFullVideo, showFullVideo
     * and destroyFullVideo.
     */
    public int adType = -1;
    /**
     * One slot per platform: firstAd holds platform 1, secondAd platform 2 and thirdAd platform 3.
     * Each load method overwrites its own slot, and adType picks which slot showFullVideo and
     * hasCache use.
     */
    public FullVideoAdBase firstAd;
    public FullVideoAdBase secondAd;
    public FullVideoAdBase thirdAd;
    /**
     * Working copy of the configured entries, filled by loadFullVideo. It is read later by the
     * error callbacks to find the next fallback, so clearing it (destroyFullVideo) before a
     * callback fires makes that fallback search find nothing and report an error.
     */
    public List<AdInfoBean> adInfoList = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this nested class, and
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final MixFullVideoAd INSTANCE = new MixFullVideoAd();

        public static MixFullVideoAd getInstance() {
            return INSTANCE;
        }
    }

    private MixFullVideoAd() {
    }

    public static MixFullVideoAd getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Starts a load chain. It fails fast through listener.onAdError when the SDK bean or its
     * full-video list is null. Otherwise it resets adType so hasCache reports false until a new ad
     * is ready, refreshes adInfoList, and hands the first usable sort-1 entry to the load method
     * for its platform. Null entries, and sort-1 entries whose platformId is not 1, 2 or 3, are
     * skipped, and the scan continues.
     */
    public void loadFullVideo(final Activity activity, final OutFullVideoInitListener listener) {
        LogUtils.e("MixFullVideoAd", "---loadFullVideo---start");
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        if (mixAdBean == null) {
            listener.onAdError("MixFullVideoAd---loadFullVideo---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e("MixFullVideoAd", "---loadFullVideo---MixAdBean data wrong. mixAdBean is null");
            return;
        }
        final List<AdInfoBean> fullList = mixAdBean.getFullVideoList();
        if (fullList == null) {
            listener.onAdError("MixFullVideoAd---loadFullVideo---FullVideo data wrong. fullList is null");
            LogUtils.e("MixFullVideoAd", "---loadFullVideo---FullVideo data wrong. fullList is null");
            return;
        }
        // Resetting before the new load keeps an ad left ready from a previous load from being
        // shown or reported as cached for this one.
        adType = -1;
        adInfoList.clear();
        adInfoList.addAll(fullList);
        // Start with the entry of sort 1; the others serve as fallbacks on error.
        for (int i = 0; i < fullList.size(); i++) {
            AdInfoBean adInfoBean = fullList.get(i);
            if (adInfoBean == null) {
                LogUtils.e("MixFullVideoAd", "---loadFullVideo---FullVideo data wrong. adInfoBean is null, position= " + i);
                continue;
            }
            int sort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e("MixFullVideoAd", "---loadFullVideo---FullVideo data Info---platformId:" + platformId + ", sort:" + sort);
            if (adInfoBean.getSort() == 1) {
                if (platformId == 1) {
                    // The label "1" tells the callback chain which rank is loading, so that on
                    // error it looks for sort 2 next.
                    loadFirstAd(activity, "1", adInfoBean, listener);
                    return;
                } else if (platformId == 2) {
                    loadSecondAd(activity, "1", adInfoBean, listener);
                    return;
                } else if (platformId == 3) {
                    loadThirdAd(activity, "1", adInfoBean, listener);
                    return;
                }
            }
        }
        // Reached for an empty list, an all-null list, no sort-1 entry, or sort-1 entries on
        // unknown platforms. The caller gets exactly one error and nothing is loaded.
        listener.onAdError("MixFullVideoAd---loadFullVideo---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e("MixFullVideoAd", "---loadFullVideo---listener.onAdError, did not find the correct Ad data before the end of the loop");
    }

    /**
     * Shows only the ad whose ready callback set adType. With adType at -1, or the matching slot
     * null, the call does nothing.
     */
    public void showFullVideo() {
        LogUtils.e("MixFullVideoAd", "---showFullVideo---start");
        if (adType != -1) {
            LogUtils.e("MixFullVideoAd", "---showFullVideo---mType:" + adType);
            switch (adType) {
                case 1:
                    if (firstAd != null) {
                        firstAd.show();
                        // Clearing adType after show makes a second showFullVideo call, and
                        // hasCache, do nothing or report false until another ad reports ready.
                        // When the slot was null, adType is left unchanged.
                        adType = -1;
                        LogUtils.e("MixFullVideoAd", "---showFullVideo---MixFullVideoAd_1 show");
                    }
                    break;
                case 2:
                    if (secondAd != null) {
                        secondAd.show();
                        adType = -1;
                        LogUtils.e("MixFullVideoAd", "---showFullVideo---MixFullVideoAd_2 show");
                    }
                    break;
                case 3:
                    if (thirdAd != null) {
                        thirdAd.show();
                        adType = -1;
                        LogUtils.e("MixFullVideoAd", "---showFullVideo---MixFullVideoAd_3 show");
                    }
                    break;
            }
        }
    }

    /**
     * Delegates to the ready ad's own hasCache. It returns false when nothing is ready (adType -1)
     * or the matching slot is null. The inner hasCache is called twice, once for the log and once
     * for the result.
     */
    public boolean hasCache() {
        boolean isCache = false;
        if (adType != -1) {
            LogUtils.e("MixFullVideoAd", "---hasCache---mType:" + adType);
            switch (adType) {
                case 1:
                    if (firstAd != null) {
                        LogUtils.e("MixFullVideoAd", "---hasCache---isCache:" + firstAd.hasCache());
                        isCache = firstAd.hasCache();
                    }
                    break;
                case 2:
                    if (secondAd != null) {
                        LogUtils.e("MixFullVideoAd", "---hasCache---isCache:" + secondAd.hasCache());
                        isCache = secondAd.hasCache();
                    }
                    break;
                case 3:
                    if (thirdAd != null) {
                        LogUtils.e("MixFullVideoAd", "---hasCache---isCache:" + thirdAd.hasCache());
                        isCache = thirdAd.hasCache();
                    }
                    break;
            }
        }
        return isCache;
    }

    /**
     * Destroys whichever of the three ad objects exist and then clears every piece of shared
     * state, so the next loadFullVideo starts from scratch.
     */
    public void destroyFullVideo() {
        if (firstAd != null) {
            firstAd.destroy();
            LogUtils.e("MixFullVideoAd", "---destroyFullVideo---MixFullVideoAd_1 destroy");
        }
        if (secondAd != null) {
            secondAd.destroy();
            LogUtils.e("MixFullVideoAd", "---destroyFullVideo---MixFullVideoAd_2 destroy");
        }
        if (thirdAd != null) {
            thirdAd.destroy();
            LogUtils.e("MixFullVideoAd", "---destroyFullVideo---MixFullVideoAd_3 destroy");
        }
        adInfoList.clear();
        firstAd = null;
        secondAd = null;
        thirdAd = null;
        adType = -1;
        LogUtils.e("MixFullVideoAd", "---destroyFullVideo---complete");
    }

    /**
     * Loads a platform-3 ad for the entry ranked by label ("1", "2" or "3") and wires its
     * callbacks to the caller's listener. It does not return a result: readiness arrives through
     * onAdReady, and failure either moves to the next rank or ends the chain.
     */
    public final void loadThirdAd(final Activity activity, final String label, final AdInfoBean adInfoBean, final OutFullVideoInitListener listener) {
        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---label:" + label);
        // Only the ad id is passed here, unlike the platform-1 ad, which also takes the entry's
        // app id.
        thirdAd = new ThirdFullVideoAd(activity, adInfoBean.getAdId());
        thirdAd.setListener(new FullVideoListener() {
            @Override
            public void onAdReady(String data) {
                // adType must be set before listener.onAdReady so that a caller that calls
                // showFullVideo or hasCache straight from that callback already sees this ad.
                adType = 3;
                listener.onAdReady();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---onAdReady");
            }

            // On failure the label picks the next step: "3" is the last rank, so the error goes
            // straight to the caller; "1" moves to the sort-2 entry and "2" to the sort-3 entry.
            // Only platforms 1 and 2 are searched from here, so an entry of the wanted sort on
            // platform 3 is passed over and the scan continues.
            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---onAdError, msg:" + msg);
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---listener.onAdError, msg:" + msg);
                } else if (TextUtils.equals(label, "1")) {
                    // Example: with entries {sort 1, platform 3} and {sort 2, platform 1}, a
                    // failed sort-1 load here finds the second entry and calls loadFirstAd with
                    // label "2", so a later failure there would look for sort 3.
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean bean = adInfoList.get(i);
                        if (bean == null) {
                            LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---adInfoBean is null, label:1, position:" + i);
                            continue;
                        }
                        int platformId = bean.getPlatformId();
                        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---adInfoBean---label:1, platformId:" + platformId);
                        if (bean.getSort() == 2) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "2", bean, listener);
                                return;
                            } else if (platformId == 2) {
                                loadSecondAd(activity, "2", bean, listener);
                                return;
                            }
                        }
                    }
                    // Reached when no non-null sort-2 entry on platform 1 or 2 exists, which ends
                    // the chain with a single error to the caller.
                    listener.onAdError("MixFullVideoAd---load_MixFullVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean bean = adInfoList.get(i);
                        if (bean == null) {
                            LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---adInfoBean is null, label:2, position:" + i);
                            continue;
                        }
                        int platformId = bean.getPlatformId();
                        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---adInfoBean---label:2, platformId:" + platformId);
                        // The same search as above, one rank later: sort 3 is loaded with label
                        // "3", so its failure is final.
                        if (bean.getSort() == 3) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "3", bean, listener);
                                return;
                            } else if (platformId == 2) {
                                loadSecondAd(activity, "3", bean, listener);
                                return;
                            }
                        }
                    }
                    listener.onAdError("MixFullVideoAd---load_MixFullVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }

            @Override
            public void onAdShow(String data) {
                // The show, complete and close events are only passed through to the caller; they
                // do not change adType or the slots.
                listener.onAdShow();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---onAdShow");
            }

            @Override
            public void onAdComplete(String data) {
                listener.onAdComplete();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---onAdComplete");
            }

            @Override
            public void onAdClose(String data) {
                listener.onAdClose();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_3---onAdClose");
            }
        });
    }

    /**
     * Loads a platform-2 ad for the entry ranked by label and forwards its callbacks. It mirrors
     * loadThirdAd except that fallbacks are searched among platforms 1 and 3.
     */
    public final void loadSecondAd(final Activity activity, final String label, final AdInfoBean adInfoBean, final OutFullVideoInitListener listener) {
        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---label:" + label);
        // Replacing secondAd before the listener is set means showFullVideo and hasCache always
        // act on the newest platform-2 object.
        secondAd = new FullVideoAd(activity, adInfoBean.getAdId());
        secondAd.setListener(new FullVideoListener() {
            @Override
            public void onAdReady(String data) {
                // Set first so that code inside the caller's onAdReady can already show this ad.
                adType = 2;
                listener.onAdReady();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---onAdReady");
            }

            // Label "3" ends the chain with the platform's message. Labels "1" and "2" search
            // adInfoList for sort 2 or sort 3 respectively, on platform 1 or 3 only.
            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---onAdError, msg:" + msg);
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---listener.onAdError, msg:" + msg);
                } else if (TextUtils.equals(label, "1")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean bean = adInfoList.get(i);
                        if (bean == null) {
                            LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---adInfoBean is null, label:1, position:" + i);
                            continue;
                        }
                        int platformId = bean.getPlatformId();
                        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---adInfoBean---label:1, platformId:" + platformId);
                        // The first matching entry in list order wins. If two sort-2 entries
                        // exist, the earlier one is loaded and the later one is never tried.
                        if (bean.getSort() == 2) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "2", bean, listener);
                                return;
                            } else if (platformId == 3) {
                                loadThirdAd(activity, "2", bean, listener);
                                return;
                            }
                        }
                    }
                    // No usable sort-2 entry was found, so the caller receives a generic error
                    // rather than the platform's own message.
                    listener.onAdError("MixFullVideoAd---load_MixFullVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean bean = adInfoList.get(i);
                        if (bean == null) {
                            LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---adInfoBean is null, label:2, position:" + i);
                            continue;
                        }
                        int platformId = bean.getPlatformId();
                        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---adInfoBean---label:2, platformId:" + platformId);
                        // A sort-3 entry on platform 2 is skipped here, so a list whose only
                        // sort-3 entry is platform 2 ends in the error below.
                        if (bean.getSort() == 3) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "3", bean, listener);
                                return;
                            } else if (platformId == 3) {
                                loadThirdAd(activity, "3", bean, listener);
                                return;
                            }
                        }
                    }
                    // End of the chain after a failed sort-2 load with no usable sort-3 entry.
                    listener.onAdError("MixFullVideoAd---load_MixFullVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }

            @Override
            public void onAdShow(String data) {
                // Pure pass-through of the show event to the caller; no state changes.
                listener.onAdShow();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---onAdShow");
            }

            @Override
            public void onAdComplete(String data) {
                listener.onAdComplete();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---onAdComplete");
            }

            @Override
            public void onAdClose(String data) {
                listener.onAdClose();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_2---onAdClose");
            }
        });
    }

    /**
     * Loads a platform-1 ad for the entry ranked by label. Unlike the other two platforms it is
     * built from both the entry's app id and ad id. Its fallbacks are searched among platforms 2
     * and 3.
     */
    public final void loadFirstAd(final Activity activity, final String label, final AdInfoBean adInfoBean, final OutFullVideoInitListener listener) {
        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---label:" + label);
        firstAd = new AppFullVideoAd(activity, adInfoBean.getAppId(), adInfoBean.getAdId());
        firstAd.setListener(new FullVideoListener() {
            @Override
            public void onAdReady(String data) {
                // Set before notifying the caller so that an immediate showFullVideo call finds
                // firstAd through adType.
                adType = 1;
                listener.onAdReady();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---onAdReady");
            }

            // Label "3" forwards the platform's message as the final error. Otherwise the label
            // selects which sort to look for next, and a label other than "1", "2" or "3" only
            // logs.
            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---onAdError, msg:" + msg);
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---listener.onAdError, msg:" + msg);
                } else {
                    LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---onAdError, label:" + label);
                    if (TextUtils.equals(label, "1")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean bean = adInfoList.get(i);
                            if (bean == null) {
                                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---adInfoBean---label:1, platformId:" + platformId);
                            // Example: entries {sort 1, platform 1}, {sort 2, platform 2}, {sort
                            // 3, platform 3}. A sort-1 failure here loads platform 2 with label
                            // "2"; its failure loads platform 3 with label "3"; and a failure
                            // there is passed to the caller.
                            if (bean.getSort() == 2) {
                                if (platformId == 2) {
                                    loadSecondAd(activity, "2", bean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadThirdAd(activity, "2", bean, listener);
                                    return;
                                }
                            }
                        }
                        // Reached when adInfoList holds no sort-2 entry on platform 2 or 3,
                        // including after destroyFullVideo has emptied the list.
                        listener.onAdError("MixFullVideoAd---load_MixFullVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean bean = adInfoList.get(i);
                            if (bean == null) {
                                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---adInfoBean is null, label:2, position= " + i);
                                continue;
                            }
                            int platformId = bean.getPlatformId();
                            LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---adInfoBean---label:2, platformId:" + platformId);
                            // Searches for the last rank, sort 3, which is loaded with label "3"
                            // so that its own failure goes straight to the caller.
                            if (bean.getSort() == 3) {
                                if (platformId == 2) {
                                    loadSecondAd(activity, "3", bean, listener);
                                    return;
                                } else if (platformId == 3) {
                                    loadThirdAd(activity, "3", bean, listener);
                                    return;
                                }
                            }
                        }
                        // End of the chain: no sort-3 entry on platform 2 or 3 followed the failed
                        // sort-2 load.
                        listener.onAdError("MixFullVideoAd---load_MixFullVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }

            // The remaining callbacks only forward show, complete and close to the caller.
            // Clearing adType for a shown ad is done in showFullVideo, not here.
            @Override
            public void onAdShow(String data) {
                listener.onAdShow();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---onAdShow");
            }

            @Override
            public void onAdComplete(String data) {
                listener.onAdComplete();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---onAdComplete");
            }

            @Override
            public void onAdClose(String data) {
                listener.onAdClose();
                LogUtils.e("MixFullVideoAd", "---load_MixFullVideoAd_1---onAdClose");
            }
        });
    }
}
