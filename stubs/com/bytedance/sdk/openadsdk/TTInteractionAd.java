package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): an interstitial. Shown, it plays 5
 * s and is dismissed.
 */
public class TTInteractionAd {

    /**
     * The stand-in's ads open a landing page when clicked.
     */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void showInteractionAd(Activity activity) {
        TTAdNative.play(listener::onAdShow, listener::onAdDismiss);
    }
}
