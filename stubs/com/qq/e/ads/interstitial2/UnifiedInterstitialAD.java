package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): an interstitial, plain or full-screen. A received ad
 * shows once: opened at once, and 5 s later played to the end (the media listener's completion)
 * and closed. A destroyed one loads no more.
 */
public class UnifiedInterstitialAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean received;
    private boolean showing;
    private boolean destroyed;

    /**
     * The activity is ignored and no view is made, so onADClicked and onADLeftApplication are
     * never called in this stub, unlike the GDT SDK, which reports a click on the shown ad.
     */
    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        if (destroyed) {
            return;
        }
        AdError error = AdError.check(appId, posId);
        handler.post(() -> {
            received = error == null;
            if (received) {
                listener.onADReceive();
            } else {
                listener.onNoAD(error);
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        if (!received) {
            return;
        }
        received = false;
        showing = true;
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        handler.postDelayed(() -> {
            showing = false;
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        }, 5000);
    }

    /**
     * The activity is ignored here: this plays exactly as show() does, with nothing put on screen.
     */
    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void close() {
        if (showing) {
            showing = false;
            handler.removeCallbacksAndMessages(null);
            handler.post(listener::onADClosed);
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
