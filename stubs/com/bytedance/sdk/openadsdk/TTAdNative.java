/*
 * Serves every load from local objects without any network request.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): loads each kind of ad. A load
 * fills when TTAdSdk.init was called and the slot has a code id; its result arrives later on the
 * main looper.
 */
public class TTAdNative {

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and onTimeout is never called here, whereas the real SDK calls
     * onTimeout when a splash takes longer than that timeout to load.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        load(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        load(slot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        load(slot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    private void load(AdSlot slot, ErrorListener listener, Runnable fill) {
        handler.post(() -> {
            if (TTAdSdk.getConfig() == null) {
                listener.onError(1, "SDK not ready: TTAdSdk.init was not called");
            } else if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(2, "code id is empty");
            } else {
                fill.run();
            }
        });
    }

    /**
     * Shows a loaded ad: onShow at once, and 5 s later onEnd, when it has played to the end.
     */
    static void play(Runnable onShow, Runnable onEnd) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(onShow);
        handler.postDelayed(onEnd, 5000);
    }
}
