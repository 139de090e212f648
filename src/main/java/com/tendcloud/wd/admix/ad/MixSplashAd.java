/*
 * Singleton that shows one splash ad, falling back through up to three tiers of splash config
 * ordered by each entry's sort value (1, 2, 3). loadSplash copies the configured list into adList
 * and starts the first sort-1 entry, sending platform ids 1, 2 and 3 to GdtSplashAdapter,
 * TouTiaoSplashAdapter and SigmobSplashAdapter through loadAd1, loadAd2 and loadAd3. Each of those
 * passes a flag naming its tier, and its error callback scans adList for the next sort value on
 * one of the other two platforms. At tier "3", or when no match exists, the error goes to the
 * caller and the adapter's jumpToNext is invoked. The pause and resume delegates act only after
 * the GdtSplashAdapter entry has shown, and destroySplash clears all shared state for the next
 * load.
 */
package com.tendcloud.wd.admix.ad;

import ads.mix.sdk.core.adapter.BaseSplashAdapter;
import ads.splash.mix.EmptySplashAdapter;
import ads.splash.mix.GdtSplashAdapter;
import ads.splash.mix.SigmobSplashAdapter;
import ads.splash.mix.TouTiaoSplashAdapter;
import ads.mix.sdk.core.listener.AdCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.listener.out.OutSplashInitListener;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:MixSplash广告单例缓存类
 **/
public class MixSplashAd {

    /**
     * Private so that the holder's static field is the only instance in normal use.
     */
    private MixSplashAd() {
    }

    /**
     * The nested holder class is initialised by the JVM only on first access, so the instance is
     * created lazily on the first getInstance call without explicit locking.
     */
    private static class InstanceHolder {
        public static final MixSplashAd instance = new MixSplashAd();

        public static MixSplashAd get() {
            return instance;
        }
    }

    /**
     * @return MixSplashAd 单例
     */
    public static MixSplashAd getInstance() {
        // Every caller shares this one object, so the adapters, adList and flags below are global
        // across all splash loads.
        return InstanceHolder.get();
    }

    /**
     * Copy of the splash config taken at the start of loadSplash. The fallback scans in the error
     * callbacks read this list, not the live SDK config, and it is emptied by destroySplash.
     */
    public List<AdInfoBean> adList = new ArrayList<>();
    /**
     * Stays -1 until an adapter's onAdShow fires. It is then set to that adapter's number, and
     * reset to -1 by loadSplash and destroySplash.
     */
    public int currentIndex = -1;//当前Splash索引:1，2，3。
    /**
     * Read when each adapter is constructed, including the empty one in jump2NextPage, so it must
     * be set before any load call. loadSplash does this.
     */
    public boolean skipEnabled = false;

    /**
     * Only ever assigned a GdtSplashAdapter in this class, which is what makes the casts in the
     * pause and resume delegates hold.
     */
    public BaseSplashAdapter splashAd1;//GDT-Splash
    /**
     * Holds the TouTiaoSplashAdapter built by loadAd2. A later loadAd2 call in the same chain
     * replaces it.
     */
    public BaseSplashAdapter splashAd2;//TouTiao-Splash
    /**
     * Holds the SigmobSplashAdapter built by loadAd3. destroySplash releases it together with the
     * other two.
     */
    public BaseSplashAdapter splashAd3;//Sigmob-Splash

    /**
     * 加载启动页
     *
     * @param activity       上下文对象
     * @param ad_container   广告布局
     * @param skipView       可替换的、可点击的跳过View
     * @param supportSkip    是否支持可跳过
     * @param splashListener 接口回调
     */
    public void loadSplash(final Activity activity, final ViewGroup ad_container,
                           View skipView, boolean supportSkip,
                           final OutSplashInitListener splashListener) {
        // Both early returns below report through the listener and never call jumpToNext. The
        // caller must navigate on its own in those cases.
        LogUtils.e("MixSplashAd", "---loadSplash---start");
        MixAdBean mixAdBean = MixAdSDK.getInstance().getMixAdBean();
        if (mixAdBean == null) {
            splashListener.onAdError("MixSplashAd---loadSplash---MixAdBean data wrong. mixAdBean is null");
            LogUtils.e("MixSplashAd", "---loadSplash---MixAdBean data wrong. mixAdBean is null");
            return;
        }
        List<AdInfoBean> splashList = mixAdBean.getSplashList();
        if (splashList == null) {
            splashListener.onAdError("MixSplashAd---loadSplash---Splash data wrong. splashList is null");
            LogUtils.e("MixSplashAd", "---loadSplash---Splash data wrong. splashList is null");
            return;
        }
        // State is reset before scanning so a second loadSplash does not inherit the tier index or
        // list of an earlier run.
        skipEnabled = supportSkip;
        currentIndex = -1;
        adList.clear();
        adList.addAll(splashList);

        // The first entry in list order with sort 1 and platform id 1, 2 or 3 wins. Null entries,
        // and sort-1 entries with any other platform id, are skipped. For example, [{sort 2,
        // platform 1}, {sort 1, platform 2}] starts loadAd2 with flag "1".
        for (int j = 0; j < splashList.size(); j++) {
            AdInfoBean adInfoBean = splashList.get(j);
            if (adInfoBean == null) {
                LogUtils.e("MixSplashAd", "---loadSplash---Splash data wrong. adInfoBean is null, position= " + j);
                continue;
            }
            int sort = adInfoBean.getSort();
            int platformId = adInfoBean.getPlatformId();
            LogUtils.e("MixSplashAd", "---loadSplash---Splash data Info---platformId:" + platformId + ", sort:" + sort);
            // Entries with any other sort value are ignored here. They are only reached later
            // through the fallback scans.
            if (adInfoBean.getSort() == 1) {
                if (platformId == 1) {
                    loadAd1(activity, "1", adInfoBean, ad_container, skipView, splashListener);
                    return;
                } else if (platformId == 2) {
                    loadAd2(activity, "1", adInfoBean, ad_container, skipView, splashListener);
                    return;
                } else if (platformId == 3) {
                    loadAd3(activity, "1", adInfoBean, ad_container, skipView, splashListener);
                    return;
                }
            }
        }

        // Reached when there is no usable sort-1 entry, including an empty list. The caller gets
        // an error and is still moved on to the next page.
        splashListener.onAdError("MixSplashAd---loadSplash---listener.onAdError, did not find the correct Ad data before the end of the loop");
        LogUtils.e("MixSplashAd", "---loadSplash---listener.onAdError, did not find the correct Ad data before the end of the loop");
        // A GdtSplashAdapter left over from an earlier load that was not destroyed is reused for
        // the jump. Otherwise a throwaway empty adapter performs it.
        if (splashAd1 != null) {
            splashAd1.jumpToNext();
        } else {
            jump2NextPage(activity);
        }
    }

    /**
     * 直接跳转至主页面
     *
     * @param activity
     */
    public void jump2NextPage(Activity activity) {
        // The adapter is built with a null id and container only so that its jumpToNext can run.
        // It picks up the current skipEnabled value.
        new EmptySplashAdapter(activity, "EmptySplash4Jump", null,
                null, skipEnabled).jumpToNext();
    }


    /**
     * 销毁启动屏
     */
    public void destroySplash() {
        // Each adapter is destroyed before its field is nulled. Nulling splashAd1 also makes the
        // no-match path in loadSplash use jump2NextPage instead of a stale adapter.
        if (splashAd1 != null) {
            splashAd1.destroy();
            LogUtils.e("MixSplashAd", "---destroySplash---MixSplashAd_1 destroy");
        }
        if (splashAd2 != null) {
            splashAd2.destroy();
            LogUtils.e("MixSplashAd", "---destroySplash---MixSplashAd_2 destroy");
        }
        if (splashAd3 != null) {
            splashAd3.destroy();
            LogUtils.e("MixSplashAd", "---destroySplash---MixSplashAd_3 destroy");
        }
        adList.clear();
        splashAd1 = null;
        splashAd2 = null;
        splashAd3 = null;
        currentIndex = -1;
        skipEnabled = false;
        LogUtils.e("MixSplashAd", "---destroySplash---complete");
    }

    /**
     * GDT需要手动调用 onPause delegate
     */
    public void onPauseDelegate() {
        // splashAd1 is null until loadAd1 has run, for example when only other platforms are
        // configured or before loadSplash.
        if (splashAd1 == null) {
            LogUtils.e("MixSplashAd",
                    "---onPauseDelegate---MixSplashAd_1 is null, please make sure invoke onPauseDelegate() method after loadSplash()");
        } else {
            // currentIndex is 1 only once the GdtSplashAdapter has shown and no other adapter has
            // shown since. Forwarding is skipped for pending loads and other platforms.
            if (currentIndex != 1) {
                LogUtils.e("MixSplashAd", "---onPauseDelegate---current Splash is not MixSplashAd_1, no need to handle");
                return;
            }
            ((GdtSplashAdapter) splashAd1).onPause();
        }
    }

    /**
     * GDT需要手动调用 onResume delegate
     */
    public void onResumeDelegate() {
        // Mirrors onPauseDelegate: nothing is forwarded until loadAd1 has created the adapter.
        if (splashAd1 == null) {
            LogUtils.e("MixSplashAd",
                    "---onResumeDelegate---MixSplashAd_1 is null, please make sure invoke onResumeDelegate() method after loadSplash()");
        } else {
            // Like the pause path, the resume call is only forwarded while the GdtSplashAdapter ad
            // is the one recorded as shown.
            if (currentIndex != 1) {
                LogUtils.e("MixSplashAd", "---onResumeDelegate---current Splash is not MixSplashAd_1, no need to handle");
                return;
            }
            ((GdtSplashAdapter) splashAd1).onResume();
        }
    }


    /**
     * The flag is the tier being loaded: "1" from loadSplash, "2" or "3" from a fallback. Only
     * these three values lead anywhere in the error callback. Any other flag leaves an error
     * unreported.
     */
    public final void loadAd1(final Activity activity, final String flag,
                              final AdInfoBean adInfoBean, final ViewGroup ad_container,
                              final View skipView, final OutSplashInitListener splashListener) {
        LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---label:" + flag);
        // Unlike the other two adapters, this one is given the entry's app id as well as its ad
        // id.
        splashAd1 = new GdtSplashAdapter(activity, adInfoBean.getAppId(), adInfoBean.getAdId(),
                ad_container, skipView, skipEnabled);
        // Click and close events are forwarded unchanged. The error event drives the fallback
        // chain, and the show event records which tier is on screen.
        splashAd1.loadAd(new AdCallback() {
            @Override
            public void onAdClick(String msg) {
                splashListener.onAdClick();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---onAdClick");
            }

            @Override
            public void onAdClose(String msg) {
                splashListener.onAdClose();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---onAdError, msg:" + msg);
                // Tier "3" is the last one. The caller gets the message with a prefix added, and
                // the app moves on past the splash.
                if (TextUtils.equals(flag, "3")) {
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_1---listener.onAdError, msg:" + msg);
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---listener.onAdError, msg:" + msg);
                    splashAd1.jumpToNext();
                    return;
                }
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---onAdError, label:" + flag);
                // Tier 1 failed, so the scan looks for a sort-2 entry on platform 2 or 3. Sort-2
                // entries for platform 1 are passed over. The first match in list order is loaded
                // as tier "2".
                if (TextUtils.equals(flag, "1")) {
                    for (int j = 0; j < adList.size(); j++) {
                        AdInfoBean nextBean = adList.get(j);
                        if (nextBean == null) {
                            LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---adInfoBean is null, label:1, position:" + j);
                            continue;
                        }
                        int platformId = nextBean.getPlatformId();
                        LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---adInfoBean---label:1, platformId:" + platformId);
                        if (nextBean.getSort() == 2) {
                            if (platformId == 2) {
                                loadAd2(activity, "2", nextBean, ad_container, skipView, splashListener);
                                return;
                            } else if (platformId == 3) {
                                loadAd3(activity, "2", nextBean, ad_container, skipView, splashListener);
                                return;
                            }
                        }
                    }
                    // No sort-2 entry on another platform exists, so the chain ends here: error to
                    // the caller, then jumpToNext on this adapter.
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    splashAd1.jumpToNext();
                } else if (TextUtils.equals(flag, "2")) {
                    for (int j = 0; j < adList.size(); j++) {
                        AdInfoBean nextBean = adList.get(j);
                        if (nextBean == null) {
                            LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---adInfoBean is null, label:2, position= " + j);
                            continue;
                        }
                        int platformId = nextBean.getPlatformId();
                        LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---adInfoBean---label:2, platformId:" + platformId);
                        if (nextBean.getSort() == 3) {
                            if (platformId == 2) {
                                loadAd2(activity, "3", nextBean, ad_container, skipView, splashListener);
                                return;
                            } else if (platformId == 3) {
                                loadAd3(activity, "3", nextBean, ad_container, skipView, splashListener);
                                return;
                            }
                        }
                    }
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    splashAd1.jumpToNext();
                }
            }

            @Override
            public void onAdShow(String msg) {
                // Set when the ad is actually shown, not when loading starts. A failed load
                // therefore never changes currentIndex.
                currentIndex = 1;
                splashListener.onAdShow();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_1---onAdShow");
            }
        });
    }

    public final void loadAd2(final Activity activity, final String flag,
                              final AdInfoBean adInfoBean, final ViewGroup ad_container,
                              final View skipView, final OutSplashInitListener splashListener) {
        LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---label:" + flag);
        // Built from the entry's ad id only. It is stored in splashAd2 before loading, so the
        // error callback and destroySplash can reach it.
        splashAd2 = new TouTiaoSplashAdapter(activity, adInfoBean.getAdId(), ad_container,
                skipView, skipEnabled);
        // Same contract as loadAd1's callback; only the platform numbers in the fallback scans
        // differ.
        splashAd2.loadAd(new AdCallback() {
            @Override
            public void onAdClick(String msg) {
                splashListener.onAdClick();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---onAdClick");
            }

            @Override
            public void onAdClose(String msg) {
                splashListener.onAdClose();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---onAdError, msg:" + msg);
                // At the last tier the raw adapter message is passed to the caller without a
                // prefix. This differs from loadAd1.
                if (TextUtils.equals(flag, "3")) {
                    splashListener.onAdError(msg);
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---listener.onAdError, msg:" + msg);
                    splashAd2.jumpToNext();
                } else if (TextUtils.equals(flag, "1")) {
                    for (int j = 0; j < adList.size(); j++) {
                        AdInfoBean nextBean = adList.get(j);
                        if (nextBean == null) {
                            LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---adInfoBean is null, label:1, position:" + j);
                            continue;
                        }
                        int platformId = nextBean.getPlatformId();
                        LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---adInfoBean---label:1, platformId:" + platformId);
                        // Only sort-2 entries on platforms 1 and 3 qualify. A sort-2 entry on
                        // platform 2 is skipped, so this platform is never retried as tier 2.
                        if (nextBean.getSort() == 2) {
                            if (platformId == 1) {
                                loadAd1(activity, "2", nextBean, ad_container, skipView, splashListener);
                                return;
                            } else if (platformId == 3) {
                                loadAd3(activity, "2", nextBean, ad_container, skipView, splashListener);
                                return;
                            }
                        }
                    }
                    // Error and jumpToNext are sent from this adapter because no later tier was
                    // found.
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    splashAd2.jumpToNext();
                } else if (TextUtils.equals(flag, "2")) {
                    for (int j = 0; j < adList.size(); j++) {
                        AdInfoBean nextBean = adList.get(j);
                        if (nextBean == null) {
                            LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---adInfoBean is null, label:2, position:" + j);
                            continue;
                        }
                        int platformId = nextBean.getPlatformId();
                        LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---adInfoBean---label:2, platformId:" + platformId);
                        if (nextBean.getSort() == 3) {
                            if (platformId == 1) {
                                loadAd1(activity, "3", nextBean, ad_container, skipView, splashListener);
                                return;
                            } else if (platformId == 3) {
                                loadAd3(activity, "3", nextBean, ad_container, skipView, splashListener);
                                return;
                            }
                        }
                    }
                    // End of the search for a tier-3 entry: the caller is notified and the app
                    // moves on.
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    splashAd2.jumpToNext();
                }
            }

            @Override
            public void onAdShow(String msg) {
                // Records tier 2's platform as shown. Because this is not 1, the pause and resume
                // delegates stop forwarding to the GdtSplashAdapter.
                currentIndex = 2;
                splashListener.onAdShow();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_2---onAdShow");
            }
        });
    }

    public final void loadAd3(final Activity activity, final String flag,
                              final AdInfoBean adInfoBean, final ViewGroup ad_container,
                              final View skipView, final OutSplashInitListener splashListener) {
        LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---label:" + flag);
        // Same construction as loadAd2, but stored in splashAd3 for the error callback and
        // destroySplash.
        splashAd3 = new SigmobSplashAdapter(activity, adInfoBean.getAdId(), ad_container,
                skipView, skipEnabled);
        // Callback identical in shape to the other two. Its fallback scans exclude platform 3
        // instead.
        splashAd3.loadAd(new AdCallback() {
            @Override
            public void onAdClick(String msg) {
                splashListener.onAdClick();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---onAdClick");
            }

            @Override
            public void onAdClose(String msg) {
                splashListener.onAdClose();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---onAdClose");
            }

            @Override
            public void onAdError(String msg) {
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---onAdError, msg:" + msg);
                // Final tier: the unprefixed message goes to the caller, then this adapter
                // performs the page jump.
                if (TextUtils.equals(flag, "3")) {
                    splashListener.onAdError(msg);
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---listener.onAdError, msg:" + msg);
                    splashAd3.jumpToNext();
                } else if (TextUtils.equals(flag, "1")) {
                    for (int j = 0; j < adList.size(); j++) {
                        AdInfoBean nextBean = adList.get(j);
                        if (nextBean == null) {
                            LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---adInfoBean is null, label:1, position:" + j);
                            continue;
                        }
                        int platformId = nextBean.getPlatformId();
                        LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---adInfoBean---label:1, platformId:" + platformId);
                        if (nextBean.getSort() == 2) {
                            if (platformId == 1) {
                                loadAd1(activity, "2", nextBean, ad_container, skipView, splashListener);
                                return;
                            } else if (platformId == 2) {
                                loadAd2(activity, "2", nextBean, ad_container, skipView, splashListener);
                                return;
                            }
                        }
                    }
                    // No sort-2 entry on platform 1 or 2 exists, so the chain stops after the
                    // first tier.
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:1");
                    splashAd3.jumpToNext();
                } else if (TextUtils.equals(flag, "2")) {
                    for (int j = 0; j < adList.size(); j++) {
                        AdInfoBean nextBean = adList.get(j);
                        if (nextBean == null) {
                            LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---adInfoBean is null, label:2, position:" + j);
                            continue;
                        }
                        int platformId = nextBean.getPlatformId();
                        LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---adInfoBean---label:2, platformId:" + platformId);
                        if (nextBean.getSort() == 3) {
                            if (platformId == 1) {
                                loadAd1(activity, "3", nextBean, ad_container, skipView, splashListener);
                                return;
                            } else if (platformId == 2) {
                                loadAd2(activity, "3", nextBean, ad_container, skipView, splashListener);
                                return;
                            }
                        }
                    }
                    // The list holds no tier-3 candidate on another platform, so the error is
                    // final.
                    splashListener.onAdError("MixSplashAd---load_MixSplashAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---listener.onAdError, did not find the correct Ad data before the end of the loop, label:2");
                    splashAd3.jumpToNext();
                }
            }

            @Override
            public void onAdShow(String msg) {
                // Records tier 3's platform as the shown one. It stays until the next loadSplash
                // or destroySplash resets it.
                currentIndex = 3;
                splashListener.onAdShow();
                LogUtils.e("MixSplashAd", "---load_MixSplashAd_3---onAdShow");
            }
        });
    }

}
