/*
 * Receives the outcome of the full-screen video request started by FullVideoAd.load(). An error
 * goes to the ad's listener with code, message and position id. A loaded ad is stored on the
 * FullVideoAd and given a FullVideoInteractionListener tied to this loader; only the later cached
 * callback sets hasCache and reports ready, so show() can find a stored ad while hasCache is still
 * false.
 */
package ads.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tendcloud.wd.admix.utils.LogUtils;

public class FullVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    // 头条全屏视频广告 对象
    public final FullVideoAd fullVideoAd;

    public FullVideoLoadListener(FullVideoAd fullVideoAd) {
        this.fullVideoAd = fullVideoAd;
    }

    /**
     * 广告请求时发生错误
     */
    @Override
    public void onError(int code, String msg) {
        // getAdId and getSlotId both return positionId, so the listener message and the log carry
        // the same id.
        FullVideoAd.getErrorListener(fullVideoAd).onAdError("MixFullVideo_2---load---onError, code:" + code + ", msg:" + msg + ", mAdId:" + FullVideoAd.getAdId(fullVideoAd));
        LogUtils.e("MixFullVideo_2", "---load---onError, code:" + code + ", msg:" + msg + ", mAdId:" + FullVideoAd.getSlotId(fullVideoAd));
    }

    /**
     * 全屏视频广告加载成功
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoAdLoad");
        // 赋值 ad 对象给 fullScreenAd 对象
        FullVideoAd.setFullScreenAd(fullVideoAd, ad);
        // 设置全屏视频广告交互监听器
        FullVideoAd.getFullScreenAd(fullVideoAd).setFullScreenVideoAdInteractionListener(new FullVideoInteractionListener(this));
    }

    /**
     * 全屏视频广告缓存成功的回调
     */
    @Override
    public void onFullScreenVideoCached() {
        // 设置 hasCache 为 true
        FullVideoAd.setHasCache(fullVideoAd, true);
        // 回调全屏视频广告初始化/加载完成
        FullVideoAd.getReadyListener(fullVideoAd).onAdReady("MixFullVideo_2---load---onFullScreenVideoCached");
        LogUtils.e("MixFullVideo_2", "---load---onFullScreenVideoCached");
    }
}
