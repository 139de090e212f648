/*
 * Base for splash-ad adapters. The constructor keeps the activity weakly, along with the position
 * id, container and skip view. loadAd(AdCallback) stores the callback before calling the
 * subclass's loadAd(), so platform results can be reported through mSplashInitListener.
 * startMainActivity opens the activity class named in the application's manifest meta-data.
 */
package ads.mix.sdk.core.adapter;

import ads.mix.sdk.core.listener.AdCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 开屏适配器基类. loadAd(AdCallback) stores the callback and starts the platform's loadAd().
 */
public abstract class BaseSplashAdapter {

    /**
     * Held weakly so the adapter does not keep a finished activity alive, which means get() can
     * return null.
     */
    public WeakReference<Activity> mActivityRef;
    public String mAdId;
    public ViewGroup mSplashContainer;
    public View mSkipView;
    public boolean mInvokeByHand;
    public AdCallback mSplashInitListener;

    public BaseSplashAdapter(Activity activity, String posId, ViewGroup splashContainer, View skipView, boolean invokeByHand) {
        mActivityRef = new WeakReference<>(activity);
        mAdId = posId;
        mSplashContainer = splashContainer;
        mSkipView = skipView;
        mInvokeByHand = invokeByHand;
    }

    public abstract void loadAd();

    public abstract void jumpToNext();

    public abstract void destroy();

    /**
     * The callback is set before loadAd() runs, so a result the platform reports during loading
     * already has a listener to reach.
     */
    public void loadAd(AdCallback callback) {
        mSplashInitListener = callback;
        loadAd();
    }

    /**
     * 启动主Activity: the class named by the application's meta-data "main_activity".
     */
    public void startMainActivity() {
        Activity activity = mActivityRef.get();
        String mainActivity = AppUtils.getApplicationMetaData(activity, "main_activity");
        if (TextUtils.isEmpty(mainActivity)) {
            LogUtils.e("BaseSplashAdapter", "---startMainActivity---meta-data main_activity is missing");
            return;
        }
        // setClassName with the activity resolves the stored class name inside the app's own
        // package.
        activity.startActivity(new Intent().setClassName(activity, mainActivity));
    }
}
