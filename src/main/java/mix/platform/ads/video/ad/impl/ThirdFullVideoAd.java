/*
 * Placeholder full-screen video for a platform without that format. Every load fails at once,
 * hasCache is always false, and show and destroy only write a log line.
 */
package mix.platform.ads.video.ad.impl;

import mixads.core.ad.platform.channel.FullVideoAdBase;

import android.app.Activity;

import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * 空的 全屏视频 广告: platform 3 has no full-screen video, so every load reports onAdError.
 */
public class ThirdFullVideoAd extends FullVideoAdBase {

    public ThirdFullVideoAd(Activity activity, String positionId) {
        super(activity, positionId);
        LogUtils.e("MixFullVideo_3", "MixFullVideo_3 does not currently have FullVideo");
    }

    @Override
    public void load() {
        LogUtils.e("MixFullVideo_3", "---load---MixFullVideo_3 does not currently have FullVideo, mAdId:" + positionId);
        // Reported synchronously, so when reached through setListener the error arrives before
        // setListener returns, carrying the position id.
        listener.onAdError("MixFullVideo_3---load---MixFullVideo_3 does not currently have FullVideo, mAdId:" + positionId);
    }

    @Override
    public void show() {
        LogUtils.e("MixFullVideo_3", "---show---MixFullVideo_3 does not currently have FullVideo");
    }

    @Override
    public boolean hasCache() {
        LogUtils.e("MixFullVideo_3", "---hasCache---MixFullVideo_3 does not currently have FullVideo");
        // Always false, so a caller that checks before show() never reaches the no-op show.
        return false;
    }

    @Override
    public void destroy() {
        LogUtils.e("MixFullVideo_3", "---destroy---MixFullVideo_3 does not currently have FullVideo");
    }
}
