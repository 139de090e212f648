/*
 * Events a full-screen video ad reports upward; AppFullVideoAd sends each of them with a message
 * string.
 */
package mixads.core.ad.platform.listener;

/**
 * 全屏视频 平台广告回调
 */
public interface FullVideoListener {

    void onAdReady(String msg);

    void onAdError(String msg);

    void onAdShow(String msg);

    void onAdComplete(String msg);

    void onAdClose(String msg);
}
