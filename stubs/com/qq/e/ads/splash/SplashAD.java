package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): a splash ad that fetches and shows itself in the
 * container as a plain view, ticks each second of a 5 s countdown and then is dismissed. A click
 * on the view is the ad's click.
 */
public class SplashAD {

    static final long COUNTDOWN_MS = 5000;

    private final Map<String, String> ext = new HashMap<>();

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        Handler handler = new Handler(Looper.getMainLooper());
        AdError error = AdError.check(appId, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(0x12, 0x96, 0xdb));
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
            listener.onADExposure();
            for (long left = COUNTDOWN_MS; left > 0; left -= 1000) {
                long millisUntilFinished = left;
                handler.postDelayed(() -> listener.onADTick(millisUntilFinished), COUNTDOWN_MS - left);
            }
            handler.postDelayed(listener::onADDismissed, COUNTDOWN_MS);
        });
    }

    public Map<String, String> getExt() {
        return ext;
    }
}
