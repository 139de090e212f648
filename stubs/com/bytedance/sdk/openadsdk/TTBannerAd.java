package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a banner ad, a plain view that the
 * app puts on screen. Once the app listens it is shown, and while it stays in a layout, shown again
 * each slide interval when one is set. A click on the view is the ad's click; a long press on it is
 * the dislike choice.
 */
public class TTBannerAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private int slideIntervalMs;

    TTBannerAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0xf5, 0x4a, 0x45));
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int intervalMs) {
        slideIntervalMs = intervalMs;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(view, 0));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
                if (slideIntervalMs > 0 && view.getParent() != null) {
                    handler.postDelayed(this, slideIntervalMs);
                }
            }
        });
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnLongClickListener(v -> {
            callback.onSelected(0, "dislike");
            return true;
        });
    }
}
