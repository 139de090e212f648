/*
 * Shows a GDT splash ad in the given container and decides when the splash activity may be left.
 * loadAd validates its inputs and builds a SplashAD with a GdtSplashListener. That listener
 * reports back through the static accessors and calls jumpToNext on dismissal or near the end of a
 * no-ad countdown. onPause and onResume toggle canJump so that a dismissal during a pause waits
 * for the next resume.
 */
package ads.splash.mix;

import ads.mix.sdk.core.adapter.BaseSplashAdapter;
import ads.mix.sdk.core.listener.AdCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.tendcloud.wd.admix.utils.LogUtils;

public class GdtSplashAdapter extends BaseSplashAdapter {

    static final String TAG = "MixSplash_1";


    public SplashAD splashAd;
    public String appId;
    public boolean canJump = true;
    /**
     * Set by the listener on error code 4005 and read by onADTick.
     */
    public boolean noAdFlag = false;

    public GdtSplashAdapter(Activity context, String appId, String posId, ViewGroup splashContainer, View skipView, boolean invokeByHand) {
        super(context, posId, splashContainer, skipView, invokeByHand);
        this.appId = appId;
        LogUtils.e(TAG, "---" + TAG + "---" + "mAppId:" + this.appId);
    }


    @Override
    public void loadAd() {
        // Failed checks only log; mSplashInitListener hears nothing.
        if (mActivityRef.get() == null) {
            LogUtils.e(TAG, "---load---activity对象为空，开屏 广告初始化失败");
        } else if (mSplashInitListener == null) {
            LogUtils.e(TAG, "---load---mSplashInitListener is null");
        } else if (mSplashContainer == null) {
            LogUtils.e(TAG, "---load---mSplashContainer is null");
        } else if (TextUtils.isEmpty(appId)) {
            LogUtils.e(TAG, "---load---mAppId is null or empty");
        } else {

            splashAd = new SplashAD(mActivityRef.get(), mSplashContainer, appId, mAdId, new GdtSplashListener(this), 3);
            LogUtils.e(TAG, "---load---The load function has been completed");
        }
    }

    /**
     * 跳转到主Activity
     */
    public final void goToNext() {
        LogUtils.e(TAG, "---next");
        // Example: onPause, then onADDismissed, arrives here with canJump false; it is set back to
        // true and the following onResume performs the jump.
        if (canJump) {
            startMainActivity();
            mActivityRef.get().finish();
        } else {
            canJump = true;
        }
    }


    @Override
    public void jumpToNext() {
        LogUtils.e(TAG, "---jump2Next, mInvokeByHand:" + mInvokeByHand);
        // A hand-invoked splash only finishes; otherwise goToNext applies the pause check before
        // starting the main activity.
        if (mInvokeByHand) {
            mActivityRef.get().finish();
        } else {
            goToNext();
        }
    }

    public void onPause() {
        LogUtils.e(TAG, "---onPauseDelegate---mCanJump:" + false);
        canJump = false;
    }

    public void onResume() {
        LogUtils.e(TAG, "---onResumeDelegate---mCanJump:" + true);
        // True here either when no pause occurred or when goToNext re-armed it during the pause;
        // canJump is set true afterward in every case.
        if (canJump) {
            jumpToNext();
        }
        canJump = true;
    }


    @Override
    public void destroy() {
        // With appId emptied, a later loadAd fails its empty-appId check unless appId is assigned
        // again.
        splashAd = null;
        appId = "";
        canJump = true;
        noAdFlag = false;
        LogUtils.e(TAG, "---destroy---The destroy function has been completed");
    }


    /**
     * Static accessors for GdtSplashListener; every callback getter returns mSplashInitListener
     * and every id getter returns mAdId.
     */
    public static View getSkipView(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mSkipView;
    }

    public static AdCallback getShowCallback(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static SplashAD getSplashAd(GdtSplashAdapter outerAdapter) {
        return outerAdapter.splashAd;
    }

    public static AdCallback getClickCallback(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static boolean isNoAd(GdtSplashAdapter outerAdapter) {
        return outerAdapter.noAdFlag;
    }

    public static AdCallback getCloseCallback(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static String getAdIdForLog(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static String getAdIdForError(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static AdCallback getErrorCallback(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static String getAdIdForNoAdLog(GdtSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static boolean setNoAd(GdtSplashAdapter outerAdapter, boolean noAd) {
        outerAdapter.noAdFlag = noAd;
        return noAd;
    }
}
