/*
 * Splash adapter with no ad network behind it: loadAd and destroy do nothing, so jumpToNext alone
 * decides how the splash activity exits.
 */
package ads.splash.mix;

import ads.mix.sdk.core.adapter.BaseSplashAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.wd.admix.utils.LogUtils;

public class EmptySplashAdapter extends BaseSplashAdapter {


    public EmptySplashAdapter(Activity context, String posId, ViewGroup splashContainer, View skipView, boolean invokeByHand) {
        super(context, posId, splashContainer, skipView, invokeByHand);
    }


    @Override
    public void loadAd() {
    }

    @Override
    public void jumpToNext() {
        LogUtils.e("EmptySplash4Jump", "---jump2Next, mInvokeByHand:" + mInvokeByHand);
        // A hand-invoked splash only finishes itself; otherwise the main activity is started
        // before finishing.
        if (mInvokeByHand) {
            mActivityRef.get().finish();
        } else {
            startMainActivity();
            mActivityRef.get().finish();
        }
    }

    @Override
    public void destroy() {
    }
}
