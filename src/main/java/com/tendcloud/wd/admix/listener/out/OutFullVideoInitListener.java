/*
 * Full-screen video events passed to the app; only onAdError carries a message.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * 全屏视频广告回调
 */
public interface OutFullVideoInitListener {

    void onAdReady();

    void onAdShow();

    void onAdComplete();

    void onAdClose();

    void onAdError(String msg);
}
