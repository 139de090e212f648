/*
 * Base for interstitial ads on one platform, holding the activity weakly along with the position
 * id; subclasses implement load, show and destroy.
 */
package mixads.core.ad.platform.channel;

import mixads.core.ad.platform.listener.InterstitialListener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 插屏 平台广告基类. setInterstitialListener stores the listener and starts load().
 */
public abstract class InterstitialAdBase {

    public WeakReference<Activity> activityRef;
    public String positionId;
    public InterstitialListener listener;

    public InterstitialAdBase(Activity activity, String positionId) {
        this.activityRef = new WeakReference<>(activity);
        this.positionId = positionId;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    /**
     * Storing the listener before load() matters, because ThirdPartyInterstitialAd reports its
     * error from inside load().
     */
    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
        load();
    }
}
