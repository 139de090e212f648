/*
 * Receives GDT splash callbacks for one GdtSplashAdapter and forwards them. Present, click,
 * dismiss and most errors go to the adapter's mSplashInitListener. Dismissal, or a nearly finished
 * countdown after a no-ad result, triggers the adapter's jumpToNext. Error code 4005 is not
 * forwarded; it only sets the adapter's no-ad flag, which onADTick reads.
 */
package ads.splash.mix;

import android.view.View;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.wd.admix.utils.LogUtils;

public class GdtSplashListener implements SplashADListener {

    public final GdtSplashAdapter outerAdapter;

    public GdtSplashListener(GdtSplashAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onADExposure() {
        LogUtils.e(GdtSplashAdapter.TAG, "---load---onADExposure");
    }

    @Override
    public void onADClicked() {
        String clickUrl = "";
        // getExt is read twice; when it returns null, clickUrl stays empty in the message.
        if (GdtSplashAdapter.getSplashAd(outerAdapter).getExt() != null) {
            clickUrl = GdtSplashAdapter.getSplashAd(outerAdapter).getExt().get("clickUrl");
        }
        String msgContent = "---load---onADClicked, clickUrl:" + clickUrl;
        GdtSplashAdapter.getClickCallback(outerAdapter).onAdClick(GdtSplashAdapter.TAG + msgContent);
        LogUtils.e(GdtSplashAdapter.TAG, msgContent);
    }

    @Override
    public void onADPresent() {
        // The skip view is hidden once the ad is presented.
        GdtSplashAdapter.getSkipView(outerAdapter).setVisibility(View.INVISIBLE);
        GdtSplashAdapter.getShowCallback(outerAdapter).onAdShow(GdtSplashAdapter.TAG + "---load---onADPresent");
        LogUtils.e(GdtSplashAdapter.TAG, "---load---onADPresent");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        LogUtils.e(GdtSplashAdapter.TAG, "---load---onADTick, millisUntilFinished:" + millisUntilFinished + " ms");
        // Only after onNoAD has set the no-ad flag: with 600 ms left nothing happens, with 500 or
        // less every tick calls jumpToNext.
        if (GdtSplashAdapter.isNoAd(outerAdapter) && millisUntilFinished <= 500) {
            outerAdapter.jumpToNext();
        }
    }

    @Override
    public void onADDismissed() {
        GdtSplashAdapter.getCloseCallback(outerAdapter).onAdClose(GdtSplashAdapter.TAG + "---load---onADDismissed");
        LogUtils.e(GdtSplashAdapter.TAG, "---load---onADDismissed");
        // The close is reported before jumpToNext, whose path may finish the activity.
        outerAdapter.jumpToNext();
    }

    @Override
    public void onNoAD(AdError adError) {
        int adCode = adError.getErrorCode();
        String adMsg = adError.getErrorMsg();
        // Code 4005 only marks the adapter and sends no error to the callback, leaving the
        // countdown in onADTick to move on.
        if (adCode == 4005) {
            GdtSplashAdapter.setNoAd(outerAdapter, true);
            LogUtils.e(GdtSplashAdapter.TAG, "---load---onNoAD---0" + ", code:" + adCode + ", msg:" + adMsg + ", mAdId:" + GdtSplashAdapter.getAdIdForLog(outerAdapter));
        } else {
            // Any other code reaches onAdError with the code, message and ad id.
            GdtSplashAdapter.getErrorCallback(outerAdapter).onAdError(GdtSplashAdapter.TAG + "---load---onNoAD，code:" + adCode + ", msg:" + adMsg + ", mAdId:" + GdtSplashAdapter.getAdIdForError(outerAdapter));
            LogUtils.e(GdtSplashAdapter.TAG, "---load---onNoAD---1" + ", code:" + adCode + ", msg:" + adMsg + ", mAdId:" + GdtSplashAdapter.getAdIdForNoAdLog(outerAdapter));
        }
    }
}
