/*
 * Keeps one shared instance that loads a reward video through a fallback chain over up to three ad
 * platforms, then shows whichever ad became ready. loadRewardVideo copies the reward list from
 * MixAdSDK's MixAdBean into adInfoList and starts the entry with sort 1. Each loadXxxAd method
 * builds that platform's adapter. On error, it searches adInfoList for the next sort value on
 * another platform, passing a step label "1" to "3" along the chain. The adapter that reports
 * ready stores its platform number in adType, which showRewardVideo and hasCache read to pick
 * type1Ad, type2Ad or type3Ad. Calls go: load, wait for the listener's onAdReady, then hasCache or
 * show; destroyRewardVideo resets all of this state.
 */
package com.tendcloud.wd.admix.ad;

import app.ads.reward.MixRewardVideoAdapter;
import app.ads.reward.SigmobRewardVideoAdapter;
import app.ads.reward.TTRewardVideoAdapter;
import app.ads.mix.core.adapter.RewardAd;
import app.ads.mix.core.listener.RewardAdListener;

import android.app.Activity;
import android.text.TextUtils;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutRewardVideoInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward video ad management class that encapsulates the loading and display logic of the reward video ad.
 *
 */
public class MixRewardVideoAd {

    /**
     * Log tag used by every LogUtils call in this class.
     */
    private final String TAG = "MixRewardVideoAd";

    /**
     * Type 1 ad.
     * */
    public RewardAd type1Ad;


    /**
     * Type 2 ad.
     * */
    public RewardAd type2Ad;


    /**
     * Type 3 ad.
     * */
    public RewardAd type3Ad;


    /**
     * Ad data list.
     * */
    public List<AdInfoBean> adInfoList = new ArrayList<>();


    /**
     * Ad type.
     * */
    public int adType = -1;


    /**
     * Returns the single instance; its fields are public and shared, so every caller sees the same
     * adapters, adType and adInfoList.
     */
    public static MixRewardVideoAd getInstance() {
        return InstanceHolder.get();
    }


    /**
     * Private so the holder's INSTANCE is the only instance.
     */
    private MixRewardVideoAd() {
    }


    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only on the
     * first getInstance call, and class initialization runs once even under concurrent calls.
     */
    private static class InstanceHolder {
        public static final MixRewardVideoAd INSTANCE = new MixRewardVideoAd();
        public static MixRewardVideoAd get() {
            return INSTANCE;
        }
    }


    /**
     * Load reward video ad.
     */
    public void loadRewardVideo(Activity activity, OutRewardVideoInitListener listener) {
        LogUtils.e(TAG, "---loadRewardVideo---start");
        // listener must be non-null, because each exit path of this method reports through it,
        // starting with a missing MixAdBean.
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        if (mixAdBean == null) {
            listener.onAdError("MixRewardVideoAd---loadRewardVideo---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e(TAG, "---loadRewardVideo---MixAdBean data wrong. mixAdBean is null");
            return;
        }
        List<AdInfoBean> rewardList = mixAdBean.getRewardVideoList();
        // As in the null-bean case, the load fails at once through the listener.
        if (rewardList == null) {
            listener.onAdError("MixRewardVideoAd---loadRewardVideo---RewardVideo data wrong. rewardList is null");
            LogUtils.e(TAG, "---loadRewardVideo---RewardVideo data wrong. rewardList is null");
            return;
        }
        // clear.
        adType = -1;
        // The copy is kept because the adapters' error callbacks read adInfoList after this method
        // returns, to find the next fallback entry. Resetting adType just above keeps
        // showRewardVideo and hasCache from acting on an ad readied by an earlier load while this
        // chain runs.
        adInfoList.clear();
        adInfoList.addAll(rewardList);

        // load the Ad
        for (int i = 0; i < rewardList.size(); i++) {
            // Null entries are skipped and logged with their position rather than failing the
            // whole load.
            AdInfoBean adInfoBean = rewardList.get(i);
            if (adInfoBean == null) {
                LogUtils.e(TAG, "---loadRewardVideo---RewardVideo data wrong. adInfoBean is null, position= " + i);
                continue;
            }
            int sort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e(TAG, "---loadRewardVideo---RewardVideo data Info---platformId:" + platformId + ", sort:" + sort);
            // Only the first entry with sort 1 and platform 1, 2 or 3 starts the chain; a sort-1
            // entry with another platformId is passed over and the scan goes on. Label "1" marks
            // the first step, so a failure falls back to sort 2. Example: for [{sort 2, platform
            // 3}, {sort 1, platform 2}], the second entry is loaded through loadSecondAd.
            if (adInfoBean.getSort() == 1) {
                if (platformId == 1) {
                    loadFirstAd(activity, "1", adInfoBean, listener);
                    return;
                }
                if (platformId == 2) {
                    loadSecondAd(activity,"1", adInfoBean, listener);
                    return;
                }
                if (platformId == 3) {
                    loadThirdAd(activity,"1", adInfoBean, listener);
                    return;
                }
            }
        }
        // Reached when no entry matched, including an empty list; no adapter is created in that
        // case.
        listener.onAdError("MixRewardVideoAd---loadRewardVideo---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e(TAG, "---loadRewardVideo---listener.onAdError, did not find the correct Ad data before the end of the loop");
    }


    /**
     * show reward video ad.
     */
    public void showRewardVideo() {
        LogUtils.e(TAG, "---showRewardVideo---start");
        // adType stays -1 until an adapter's onAdReady sets it, so calling show before a ready
        // callback does nothing and reports nothing.
        if(adType != -1){
            LogUtils.e(TAG, "---showRewardVideo---mType:" + adType);
            switch (adType) {
                case 1: {
                    if (type1Ad != null) {
                        type1Ad.show();
                        // Reset after show so a second call does nothing until a new load reports
                        // ready; if the matching field is null, adType keeps its value.
                        adType = -1;
                        LogUtils.e(TAG, "---showRewardVideo---MixRewardVideoAd_1 show");
                    }
                    break;
                }
                case 2: {
                    if (type2Ad != null) {
                        type2Ad.show();
                        adType = -1;
                        LogUtils.e(TAG, "---showRewardVideo---MixRewardVideoAd_2 show");
                    }
                    break;
                }
                case 3: {
                    if (type3Ad != null) {
                        type3Ad.show();
                        adType = -1;
                        LogUtils.e(TAG, "---showRewardVideo---MixRewardVideoAd_3 show");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * loading type 3 ad.
     */
    public final void loadThirdAd(Activity activity, String label, AdInfoBean adInfoBean, OutRewardVideoInitListener listener) {
        LogUtils.e(TAG, "---load_MixRewardVideoAd_3---label:" + label);
        // Replaces type3Ad with a new platform-3 adapter for this entry's adId; the outcome is
        // reported only through the listener set below, not by a return value.
        type3Ad = new SigmobRewardVideoAdapter(activity, adInfoBean.getAdId());
        type3Ad.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onAdError(String msg) {
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdError, msg:" + msg);
                // label is the chain step this entry was loaded at. Step "3" is the last, so the
                // error goes straight to the caller. Steps "1" and "2" search adInfoList for the
                // entry with the next sort value. Any other label ends here with no callback to
                // the caller.
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_3---listener.onAdError, msg:" + msg);
                } else if (TextUtils.equals(label, "1")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean adBean = adInfoList.get(i);
                        if (adBean == null) {
                            LogUtils.e(TAG, "---load_MixRewardVideoAd_3---adInfoBean is null, label:1, position:" + i);
                            continue;
                        }
                        int platformId = adBean.getPlatformId();
                        LogUtils.e(TAG, "---load_MixRewardVideoAd_3---adInfoBean---label:1, platformId:" + platformId);
                        // Platform 3 is left out because it just failed: the first sort-2 entry on
                        // platform 1 or 2 wins. If the only sort-2 entry is on platform 3, the
                        // chain ends in the error below.
                        if (adBean.getSort() == 2) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "2", adBean, listener);
                                return;
                            }
                            if (platformId == 2) {
                                loadSecondAd(activity, "2", adBean, listener);
                                return;
                            }
                        }
                    }
                    listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean adBean = adInfoList.get(i);
                        if (adBean == null) {
                            LogUtils.e(TAG, "---load_MixRewardVideoAd_3---adInfoBean is null, label:2, position:" + i);
                            continue;
                        }
                        int platformId = adBean.getPlatformId();
                        LogUtils.e(TAG, "---load_MixRewardVideoAd_3---adInfoBean---label:2, platformId:" + platformId);
                        // Same search one step later: sort 3 on platform 1 or 2, loaded as step
                        // "3" so that its failure is final.
                        if (adBean.getSort() == 3) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "3", adBean, listener);
                                return;
                            }
                            if (platformId == 2) {
                                loadSecondAd(activity, "3", adBean, listener);
                                return;
                            }
                        }
                    }
                    listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }


            // The remaining callbacks pass each event to the caller's listener and drop the
            // adapter's msg.
            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdShow");
            }


            @Override
            public void onAdClose(String msg) {
                listener.onAdClose();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdClose");
            }


            @Override
            public void onAdComplete(String msg) {
                listener.onAdComplete();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdComplete");
            }


            @Override
            public void onAdReward(String msg) {
                listener.onAdReward();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdReward");
            }


            @Override
            public void onAdReady(String msg) {
                // Records that type3Ad is the ready ad before telling the caller, so a show or
                // hasCache call made from inside onAdReady already finds it.
                adType = 3;
                listener.onAdReady();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdReady");
            }


            @Override
            public void onAdClick(String msg) {
                listener.onAdClick();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_3---onAdClick");
            }
        });
    }


    /**
     * loading type 2 ad.
     */
    public final void loadSecondAd(Activity activity, String label, AdInfoBean adInfoBean, OutRewardVideoInitListener listener) {
        LogUtils.e(TAG, "---load_MixRewardVideoAd_2---label:" + label);
        // Same pattern as loadThirdAd, but it builds the platform-2 adapter in type2Ad and
        // excludes platform 2 from its fallbacks.
        type2Ad = new TTRewardVideoAdapter(activity, adInfoBean.getAdId());
        type2Ad.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onAdError(String msg) {
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdError, msg:" + msg);
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_2---listener.onAdError, msg:" + msg);
                } else if (TextUtils.equals(label, "1")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean adBean = adInfoList.get(i);
                        if (adBean == null) {
                            LogUtils.e(TAG, "---load_MixRewardVideoAd_2---adInfoBean is null, label:1, position:" + i);
                            continue;
                        }
                        int platformId = adBean.getPlatformId();
                        LogUtils.e(TAG, "---load_MixRewardVideoAd_2---adInfoBean---label:1, platformId:" + platformId);
                        // Fallback from a failed step-1 load picks the first sort-2 entry on
                        // platform 1 or 3. Example: for [{sort 1, platform 2}, {sort 2, platform
                        // 3}, {sort 3, platform 1}], a platform-2 failure here loads the
                        // platform-3 entry as step "2". If that fails, loadThirdAd's step-2 branch
                        // loads the platform-1 entry as step "3", and its failure reaches the
                        // caller.
                        if (adBean.getSort() == 2) {
                            if (platformId == 1) {
                                loadFirstAd(activity, "2", adBean, listener);
                                return;
                            }
                            if (platformId == 3) {
                                loadThirdAd(activity, "2", adBean, listener);
                                return;
                            }
                        }
                    }
                    listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                } else if (TextUtils.equals(label, "2")) {
                    for (int i = 0; i < adInfoList.size(); i++) {
                        AdInfoBean adBean = adInfoList.get(i);
                        if (adBean == null) {
                            LogUtils.e(TAG, "---load_MixRewardVideoAd_2---adInfoBean is null, label:2, position:" + i);
                            continue;
                        }
                        int platformId = adBean.getPlatformId();
                        LogUtils.e(TAG, "---load_MixRewardVideoAd_2---adInfoBean---label:2, platformId:" + platformId);
                        // Step-2 fallback: sort 3 on platform 1 or 3, loaded as the last step.
                        if (adBean.getSort() == 3) {
                            if (platformId == 1) {
                                loadFirstAd(activity,"3", adBean, listener);
                                return;
                            }
                            if (platformId == 3) {
                                loadThirdAd(activity,"3", adBean, listener);
                                return;
                            }
                        }
                    }
                    listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                }
            }


            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdShow");
            }


            @Override
            public void onAdClose(String msg) {
                listener.onAdClose();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdClose");
            }


            @Override
            public void onAdComplete(String msg) {
                listener.onAdComplete();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdComplete");
            }


            @Override
            public void onAdReward(String msg) {
                listener.onAdReward();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdReward");
            }


            @Override
            public void onAdReady(String msg) {
                // Marks type2Ad as the ad that showRewardVideo and hasCache will use.
                adType = 2;
                listener.onAdReady();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdReady");
            }


            @Override
            public void onAdClick(String msg) {
                listener.onAdClick();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_2---onAdClick");
            }
        });
    }


    /**
     * loading type 1 ad.
     */
    public final void loadFirstAd(Activity activity, String label, AdInfoBean adInfoBean, OutRewardVideoInitListener listener) {
        LogUtils.e(TAG, "---load_MixRewardVideoAd_1---label:" + label);
        // Unlike the other two adapters, the platform-1 adapter is built from both the entry's
        // appId and its adId.
        type1Ad = new MixRewardVideoAdapter(activity, adInfoBean.getAppId(), adInfoBean.getAdId());

        type1Ad.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onAdError(String msg) {
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdError, msg:" + msg);
                // Step "3" failures go to the caller. Earlier steps fall back to sort 2 or 3 on
                // platform 2 or 3; this callback never picks platform 1 again.
                if (TextUtils.equals(label, "3")) {
                    listener.onAdError(msg);
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_1---listener.onAdError, msg:" + msg);
                } else {
                    LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdError, label:" + label);
                    if (TextUtils.equals(label, "1")) {
                        // fall back to the ad with the next sort value
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adBean = adInfoList.get(i);
                            if (adBean == null) {
                                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---adInfoBean is null, label:1, position:" + i);
                                continue;
                            }
                            int platformId = adBean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixRewardVideoAd_1---adInfoBean---label:1, platformId:" + platformId);
                            // Sort-2 entries on platform 1 are passed over here; with no sort-2
                            // entry on platform 2 or 3, the error below ends the chain.
                            if (adBean.getSort() == 2) {
                                if (platformId == 2) {
                                    loadSecondAd(activity, "2", adBean, listener);
                                    return;
                                }
                                if (platformId == 3) {
                                    loadThirdAd(activity, "2", adBean, listener);
                                    return;
                                }
                            }
                        }
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                        LogUtils.e(TAG, "---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    } else if (TextUtils.equals(label, "2")) {
                        for (int i = 0; i < adInfoList.size(); i++) {
                            AdInfoBean adBean = adInfoList.get(i);
                            if (adBean == null) {
                                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---adInfoBean is null, label:2, position= " + i);
                                continue;
                            }
                            int platformId = adBean.getPlatformId();
                            LogUtils.e(TAG, "---load_MixRewardVideoAd_1---adInfoBean---label:2, platformId:" + platformId);
                            // Step-2 branch: sort 3 on platform 2 or 3, loaded as step "3".
                            if (adBean.getSort() == 3) {
                                if (platformId == 2) {
                                    loadSecondAd(activity, "3", adBean, listener);
                                    return;
                                }
                                if (platformId == 3) {
                                    loadThirdAd(activity, "3", adBean, listener);
                                    return;
                                }
                            }
                        }
                        listener.onAdError("MixRewardVideoAd---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                        LogUtils.e(TAG, "---load_MixRewardVideoAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    }
                }
            }


            @Override
            public void onAdShow(String msg) {
                listener.onAdShow();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdShow");
            }


            @Override
            public void onAdClose(String msg) {
                listener.onAdClose();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdClose");
            }


            @Override
            public void onAdComplete(String msg) {
                listener.onAdComplete();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdComplete");
            }


            @Override
            public void onAdReward(String msg) {
                listener.onAdReward();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdReward");
            }


            @Override
            public void onAdReady(String msg) {
                // Marks type1Ad as ready; the most recent onAdReady from any adapter decides which
                // field showRewardVideo uses.
                adType = 1;
                listener.onAdReady();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdReady");
            }


            @Override
            public void onAdClick(String msg) {
                listener.onAdClick();
                LogUtils.e(TAG, "---load_MixRewardVideoAd_1---onAdClick");
            }
        });
    }


    /**
     * Check whether the reward video has been cached.
     */
    public boolean hasCache() {
        // Defaults to false, so when no ad is ready (adType -1) or the field for that type is
        // null, the answer is false without asking an adapter.
        boolean isCache = false;
        if(adType != -1){
            LogUtils.e(TAG, "---hasCache---mType:" + adType);
            switch (adType) {
                case 1: {
                    if (type1Ad != null) {
                        // The answer comes from the adapter's own hasCache, not from adType alone.
                        isCache = type1Ad.hasCache();
                        LogUtils.e(TAG, "---hasCache---isCache:" + isCache);
                    }
                    break;
                }
                case 2: {
                    if (type2Ad != null) {
                        isCache = type2Ad.hasCache();
                        LogUtils.e(TAG, "---hasCache---isCache:" + isCache);
                    }
                    break;
                }
                case 3: {
                    if (type3Ad != null) {
                        isCache = type3Ad.hasCache();
                        LogUtils.e(TAG, "---hasCache---isCache:" + isCache);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return isCache;
    }


    /**
     * Destroy the reward video ad.
     */
    public void destroyRewardVideo() {
        // Each adapter is destroyed only if one was created; a field stays null when the chain
        // never reached its platform.
        if (type1Ad != null) {
            type1Ad.destroy();
            LogUtils.e(TAG, "---destroyRewardVideo---MixRewardVideoAd_1 destroy");
        }
        if (type2Ad != null) {
            type2Ad.destroy();
            LogUtils.e(TAG, "---destroyRewardVideo---MixRewardVideoAd_2 destroy");
        }
        if (type3Ad != null) {
            type3Ad.destroy();
            LogUtils.e(TAG, "---destroyRewardVideo---MixRewardVideoAd_3 destroy");
        }
        // Clearing the list and fields and resetting adType returns the singleton to its state
        // before the first load. After that, hasCache returns false and showRewardVideo does
        // nothing until loadRewardVideo runs again.
        adInfoList.clear();
        type1Ad = null;
        type2Ad = null;
        type3Ad = null;
        adType = -1;
        LogUtils.e(TAG, "---destroyRewardVideo---complete");
    }

}
