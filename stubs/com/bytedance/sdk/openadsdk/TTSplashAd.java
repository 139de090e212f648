package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a splash ad, a plain view that the
 * app puts on screen. Once the app listens it is shown and its 5 s are over; a click on the view is
 * the ad's click.
 */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0xf5, 0x4a, 0x45));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(view, 0));
        TTAdNative.play(() -> listener.onAdShow(view, 0), listener::onAdTimeOver);
    }
}
