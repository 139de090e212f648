package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): a splash ad that loads and presents itself as
 * a plain view, in the container or, with none, over the activity's content, and closes after 5 s.
 * A click on the view is the ad's click.
 */
public class WindSplashAD {

    public WindSplashAD(Activity activity, ViewGroup container, WindAdRequest request,
                        WindSplashADListener listener, int fetchDelay) {
        Handler handler = new Handler(Looper.getMainLooper());
        WindAdError error = WindAdError.check(request);
        handler.post(() -> {
            if (error != null) {
                listener.onSplashAdFailToPresent(error, request.getPlacementId());
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(0x7b, 0x3f, 0xe4));
            view.setOnClickListener(v -> listener.onSplashAdClicked());
            ViewGroup parent = container != null ? container : activity.findViewById(android.R.id.content);
            parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onSplashAdSuccessPresentScreen();
            handler.postDelayed(() -> {
                parent.removeView(view);
                listener.onSplashClosed();
            }, 5000);
        });
    }
}
