/*
 * Events a reward-video ad reports upward, from onAdReady through onAdReward and onAdClose, each
 * with a message string.
 */
package app.ads.mix.core.listener;

/**
 * 激励视频 平台广告回调
 */
public interface RewardAdListener {

    void onAdError(String msg);

    void onAdShow(String msg);

    void onAdClose(String msg);

    void onAdComplete(String msg);

    void onAdReward(String msg);

    void onAdReady(String msg);

    void onAdClick(String msg);
}
