/*
 * Immutable record of one ad platform's credentials from platformInfoList. InitCallback requires
 * platformId in every entry, while a missing appId or appKey becomes an empty string.
 */
package com.tendcloud.wd.admix.bean;

/**
 * 广告平台数据: 1 GDT, 2 TouTiao, 3 Sigmob.
 */
public class PlatformBean {

    private final int platformId;
    private final String appId;
    private final String appKey;

    public PlatformBean(int platformId, String appId, String appKey) {
        this.platformId = platformId;
        this.appId = appId;
        this.appKey = appKey;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
