package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a full-screen video. Shown, it
 * plays 5 s to the end and closes.
 */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.play(listener::onAdShow, () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
