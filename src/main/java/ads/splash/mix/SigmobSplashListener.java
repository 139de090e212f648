/*
 * Forwards Sigmob splash callbacks for one SigmobSplashAdapter to its mSplashInitListener. A
 * successful present hides the skip view and reports a show. A failure to present reports an error
 * with placement and ad id, and a click reports a click. Closing reports a close and then calls
 * the adapter's jumpToNext.
 */
package ads.splash.mix;

import android.view.View;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.tendcloud.wd.admix.utils.LogUtils;

public class SigmobSplashListener implements WindSplashADListener {

    public final SigmobSplashAdapter outerAdapter;

    public SigmobSplashListener(SigmobSplashAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        // The skip view is hidden when the ad shows.
        SigmobSplashAdapter.getSkipView(outerAdapter).setVisibility(View.INVISIBLE);
        SigmobSplashAdapter.getShowCallback(outerAdapter).onAdShow(SigmobSplashAdapter.TAG + "---load---onSplashAdSuccessPresentScreen");
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashAdSuccessPresentScreen");
    }

    @Override
    public void onSplashAdFailToPresent(WindAdError windAdError, String placementId) {
        // Nothing here calls jumpToNext on failure, so leaving the splash rests with whoever
        // handles onAdError.
        SigmobSplashAdapter.getErrorCallback(outerAdapter).onAdError(SigmobSplashAdapter.TAG + "---load---onSplashAdFailToPresent, placementId:" + placementId + ", error:" + windAdError + ", mAdId:" + SigmobSplashAdapter.getAdIdForError(outerAdapter));
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashAdFailToPresent, placementId:" + placementId + ", error:" + windAdError + ", mAdId:" + SigmobSplashAdapter.getAdIdForLog(outerAdapter));
    }

    @Override
    public void onSplashAdClicked() {
        SigmobSplashAdapter.getClickCallback(outerAdapter).onAdClick(SigmobSplashAdapter.TAG + "---load---onSplashAdClicked");
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashAdClicked");
    }

    @Override
    public void onSplashClosed() {
        SigmobSplashAdapter.getCloseCallback(outerAdapter).onAdClose(SigmobSplashAdapter.TAG + "---load---onSplashClosed");
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashClosed");
        // The close is reported first, then jumpToNext may finish the activity.
        outerAdapter.jumpToNext();
    }
}
