/*
 * Loads a Sigmob splash ad for the ad id and leaves the splash activity when the ad closes. loadAd
 * checks the activity and listener, then builds a WindSplashAD from a WindAdRequest and a
 * SigmobSplashListener. The listener reports events through this adapter's static accessors and
 * calls jumpToNext on close. The SDK constructor gets null as its second argument rather than
 * mSplashContainer, and destroy only logs.
 */
package ads.splash.mix;

import ads.mix.sdk.core.adapter.BaseSplashAdapter;
import ads.mix.sdk.core.listener.AdCallback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdRequest;
import com.tendcloud.wd.admix.utils.LogUtils;

public class SigmobSplashAdapter extends BaseSplashAdapter {

    static final String TAG = "MixSplash_3";


    public WindSplashAD splashAd;

    public SigmobSplashAdapter(Activity context, String posId, ViewGroup splashContainer, View skipView, boolean invokeByHand) {
        super(context, posId, splashContainer, skipView, invokeByHand);
    }


    @Override
    public void loadAd() {
        // Failed checks only log; mSplashContainer is not checked because it is never passed on.
        if (mActivityRef.get() == null) {
            LogUtils.e(TAG, "---load---activity对象为空，开屏 广告初始化失败");
        } else if (mSplashInitListener == null) {
            LogUtils.e(TAG, "---load---mSplashInitListener is null");
        } else {

            // The request carries only the ad id, with an empty string and null for its other two
            // arguments.
            WindAdRequest request = new WindAdRequest(mAdId, "", null);
            splashAd = new WindSplashAD(mActivityRef.get(), null, request, new SigmobSplashListener(this), 3);
            LogUtils.e(TAG, "---load---The load function has been completed");
        }
    }



    @Override
    public void jumpToNext() {
        LogUtils.e(TAG, "---jump2Next, mInvokeByHand:" + mInvokeByHand);
        // A hand-invoked splash only finishes; otherwise, with no pause deferral as in the GDT
        // adapter, jumpMainActivity runs at once.
        if (mInvokeByHand) {
            mActivityRef.get().finish();
        } else {
            jumpMainActivity();
        }
    }

    /**
     * 跳转到主Activity
     */
    public final void jumpMainActivity() {
        LogUtils.e(TAG, "---jumpMainActivity");
        startMainActivity();
        mActivityRef.get().finish();
    }

    @Override
    public void destroy() {
        LogUtils.e(TAG, "---destroy---The destroy function has been completed");
    }

    /**
     * Accessors for SigmobSplashListener; every callback getter returns mSplashInitListener and
     * both id getters return mAdId.
     */
    public static View getSkipView(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mSkipView;
    }

    public static AdCallback getShowCallback(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static String getAdIdForLog(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static AdCallback getErrorCallback(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static String getAdIdForError(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static AdCallback getCloseCallback(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static AdCallback getClickCallback(SigmobSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }
}
