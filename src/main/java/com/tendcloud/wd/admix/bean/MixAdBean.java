/*
 * Immutable holder of the parsed config reply, built by InitCallback and handed to
 * MixAdSDK.setMixAdBean. Each getter returns the very list passed to the constructor, so a caller
 * that changes it changes the bean's data.
 */
package com.tendcloud.wd.admix.bean;

import java.util.List;

/**
 * 中介广告数据: the platforms to initialise and, per ad format, its waterfall entries. A list
 * missing from the server's data stays null.
 */
public class MixAdBean {

    /**
     * When built by InitCallback this list is never null, because a reply without platformInfoList
     * is reported as 201 instead.
     */
    private final List<PlatformBean> platformInfoList;
    /**
     * Entries within any of the five ad lists can be null where the reply held a non-object
     * element, so readers must check each entry.
     */
    private final List<AdInfoBean> splashList;
    private final List<AdInfoBean> bannerList;
    private final List<AdInfoBean> interstitialList;
    private final List<AdInfoBean> fullVideoList;
    private final List<AdInfoBean> rewardVideoList;

    public MixAdBean(List<PlatformBean> platformInfoList, List<AdInfoBean> splashList,
                     List<AdInfoBean> bannerList, List<AdInfoBean> interstitialList,
                     List<AdInfoBean> fullVideoList, List<AdInfoBean> rewardVideoList) {
        this.platformInfoList = platformInfoList;
        this.splashList = splashList;
        this.bannerList = bannerList;
        this.interstitialList = interstitialList;
        this.fullVideoList = fullVideoList;
        this.rewardVideoList = rewardVideoList;
    }

    public List<PlatformBean> getPlatformInfoList() {
        return platformInfoList;
    }

    public List<AdInfoBean> getSplashList() {
        return splashList;
    }

    public List<AdInfoBean> getBannerList() {
        return bannerList;
    }

    public List<AdInfoBean> getInterstitialList() {
        return interstitialList;
    }

    public List<AdInfoBean> getFullVideoList() {
        return fullVideoList;
    }

    public List<AdInfoBean> getRewardVideoList() {
        return rewardVideoList;
    }
}
