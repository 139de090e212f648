/*
 * Reward-video events passed to the app, including completion and reward; only onAdError carries a
 * message.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * 激励视频广告回调
 */
public interface OutRewardVideoInitListener {

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdComplete();

    void onAdReward();

    void onAdClose();

    void onAdError(String msg);
}
