/*
 * Immutable record of one ad slot, filled by InitCallback from an entry of a per-format list in
 * the config reply. appId and adId are empty strings when the entry lacks them.
 */
package com.tendcloud.wd.admix.bean;

/**
 * 一条广告位数据: sort is its waterfall tier (1, 2, 3), platformId its ad platform.
 */
public class AdInfoBean {

    private final int sort;
    private final int platformId;
    private final String appId;
    private final String adId;

    public AdInfoBean(int sort, int platformId, String appId, String adId) {
        this.sort = sort;
        this.platformId = platformId;
        this.appId = appId;
        this.adId = adId;
    }

    public int getSort() {
        return sort;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdId() {
        return adId;
    }
}
