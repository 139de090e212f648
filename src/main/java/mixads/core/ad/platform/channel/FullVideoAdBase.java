/*
 * Base for full-screen video ads on one platform. It keeps the activity weakly with the position
 * id, and subclasses supply loading, showing, cache checks and teardown against the shared
 * listener field.
 */
package mixads.core.ad.platform.channel;

import mixads.core.ad.platform.listener.FullVideoListener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 全屏视频 平台广告基类. setListener stores the listener and starts load().
 */
public abstract class FullVideoAdBase {

    /**
     * Weak so that a pending ad does not keep a closed activity alive; AppFullVideoAd checks get()
     * for null before loading.
     */
    public WeakReference<Activity> activityRef;
    public String positionId;
    public FullVideoListener listener;

    public FullVideoAdBase(Activity activity, String positionId) {
        this.activityRef = new WeakReference<>(activity);
        this.positionId = positionId;
    }

    public abstract void load();

    public abstract void show();

    public abstract boolean hasCache();

    public abstract void destroy();

    public void setListener(FullVideoListener listener) {
        this.listener = listener;
        load();
    }
}
