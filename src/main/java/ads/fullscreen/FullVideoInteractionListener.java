/*
 * Forwards playback events of a loaded full-screen video to the FullVideoListener of the
 * FullVideoAd behind its load listener. Close, show and completion reach that listener with a
 * tagged message and are then logged, while bar clicks and skips are only logged. The ad is
 * reached through loader.fullVideoAd on each event, so the listener used is whichever one the ad
 * holds when the event fires.
 */
package ads.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class FullVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    // 全屏视频广告加载监听器 对象
    public final FullVideoLoadListener loader;

    public FullVideoInteractionListener(FullVideoLoadListener loader) {
        this.loader = loader;
    }

    /**
     * 广告被关闭
     */
    @Override
    public void onAdClose() {
        FullVideoAd.getCloseListener(loader.fullVideoAd).onAdClose("MixFullVideo_2---load---onFullScreenVideoAdLoad---onAdClose");
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoAdLoad---onAdClose");
    }

    /**
     * 广告曝光
     */
    @Override
    public void onAdShow() {
        FullVideoAd.getShowListener(loader.fullVideoAd).onAdShow("MixFullVideo_2---load---onFullScreenVideoAdLoad---onAdShow");
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoAdLoad---onAdShow");
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdVideoBarClick() {
        // Bar clicks are logged only; no click callback reaches the FullVideoListener.
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoAdLoad---onAdVideoBarClick");
    }

    /**
     * 广告跳过
     */
    @Override
    public void onSkippedVideo() {
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoAdLoad---onSkippedVideo");
    }

    /**
     * 广告播放完成
     */
    @Override
    public void onVideoComplete() {
        FullVideoAd.getCompleteListener(loader.fullVideoAd).onAdComplete("MixFullVideo_2---load---onFullScreenVideoAdLoad---onVideoComplete");
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoAdLoad---onVideoComplete");
    }
}
