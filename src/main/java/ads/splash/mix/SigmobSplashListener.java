package ads.splash.mix;

import android.view.View;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.tendcloud.wd.admix.utils.LogUtils;

/**
 * Forwards WindSplashAD events to mSplashInitListener through SigmobSplashAdapter's static
 * accessors.
 */
public class SigmobSplashListener implements WindSplashADListener {

    public final SigmobSplashAdapter outerAdapter;

    public SigmobSplashListener(SigmobSplashAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        // getSplashContainer returns mSkipView, so the skip view is hidden when the ad shows.
        SigmobSplashAdapter.getSplashContainer(outerAdapter).setVisibility(View.INVISIBLE);
        SigmobSplashAdapter.getShowCallback(outerAdapter).onAdShow(SigmobSplashAdapter.TAG + "---load---onSplashAdSuccessPresentScreen");
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashAdSuccessPresentScreen");
    }

    @Override
    public void onSplashAdFailToPresent(WindAdError windAdError, String s) {
        // A presentation failure is reported as an error, and jumpToNext is not called here.
        SigmobSplashAdapter.getErrorCallback(outerAdapter).onAdError(SigmobSplashAdapter.TAG + "---load---onSplashAdFailToPresent, placementId:" + s + ", error:" + windAdError + ", mAdId:" + SigmobSplashAdapter.getAdIdForLog(outerAdapter));
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashAdFailToPresent, placementId:" + s + ", error:" + windAdError + ", mAdId:" + SigmobSplashAdapter.getAdIdForError(outerAdapter));
    }

    @Override
    public void onSplashAdClicked() {
        // getCloseCallback and getClickCallback both return mSplashInitListener, so swapping them
        // does not change which object receives onAdClick or onAdClose.
        SigmobSplashAdapter.getCloseCallback(outerAdapter).onAdClick(SigmobSplashAdapter.TAG + "---load---onSplashAdClicked");
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashAdClicked");
    }

    @Override
    public void onSplashClosed() {
        SigmobSplashAdapter.getClickCallback(outerAdapter).onAdClose(SigmobSplashAdapter.TAG + "---load---onSplashClosed");
        LogUtils.e(SigmobSplashAdapter.TAG, "---load---onSplashClosed");
        outerAdapter.jumpToNext();
    }
}
