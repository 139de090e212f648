package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): one shared reward video loader. A placement
 * is ready from its successful load until it is shown; shown, it plays 5 s to the end and closes,
 * watched whole. Callbacks go to the listener set when they arrive.
 */
public class WindRewardedVideoAd {

    private static final WindRewardedVideoAd sharedInstance = new WindRewardedVideoAd();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> readyPlacements = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return sharedInstance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindAdRequest request) {
        WindAdError error = WindAdError.check(request);
        String placementId = request.getPlacementId();
        handler.post(() -> {
            if (error != null) {
                if (listener != null) {
                    listener.onVideoAdLoadError(error, placementId);
                }
                return;
            }
            readyPlacements.add(placementId);
            if (listener != null) {
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public void show(Activity activity, WindAdRequest request) {
        String placementId = request.getPlacementId();
        if (!readyPlacements.remove(placementId)) {
            throw new IllegalArgumentException("placement " + placementId + " is not ready");
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onVideoAdPlayStart(placementId);
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoAdPlayEnd(placementId);
                listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
            }
        }, 5000);
    }
}
