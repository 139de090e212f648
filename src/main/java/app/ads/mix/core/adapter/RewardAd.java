/*
 * Base for reward-video ads on one platform. It holds the activity weakly along with the position
 * id, and subclasses implement loading, showing, cache checks and teardown.
 */
package app.ads.mix.core.adapter;

import app.ads.mix.core.listener.RewardAdListener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 激励视频 平台广告基类. activityRef holds the activity; setRewardAdListener stores the listener
 * and starts load().
 */
public abstract class RewardAd {

    public WeakReference<Activity> activityRef;
    public String posId;
    public RewardAdListener listener;

    public RewardAd(Activity activity, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
    }

    public abstract void load();

    public abstract void show();

    public abstract boolean hasCache();

    public abstract void destroy();

    /**
     * The listener is set before load(), so a result delivered during loading finds it.
     */
    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
        load();
    }
}
