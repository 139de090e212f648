/*
 * Requests a ByteDance open-ad splash ad sized from manifest metadata and places the loaded view
 * in the container. The constructor reads the size into width and height. loadAd builds an AdSlot
 * from them and the ad id, then calls loadSplashAd with a TouTiaoSplashLoadListener. That listener
 * fills mSplashContainer and attaches a TouTiaoInteractionListener, which calls jumpToNext on skip
 * or time-over. Leaving for the main activity clears the container before finishing.
 */
package ads.splash.mix;

import mixads.core.ad.platform.channel.AdSdkManager;
import ads.mix.sdk.core.adapter.BaseSplashAdapter;
import ads.mix.sdk.core.listener.AdCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

import java.util.Arrays;

public class TouTiaoSplashAdapter extends BaseSplashAdapter {

    static final String TAG = "MixSplash_2";

    public TTAdNative adNative;


    /**
     * Default image size, kept when the manifest value is missing or rejected by readSplashSize.
     */
    public int width = 1080;
    public int height = 1920;
    /**
     * Only these exact strings are accepted; "720*1280", for example, keeps the defaults.
     */
    public String[] supportedSizes = {"1080*1920", "1242*1863", "1200*1600", "1280*1530", "1280*755"};

    public TouTiaoSplashAdapter(Activity context, String posId, ViewGroup splashContainer, View skipView, boolean invokeByHand) {
        super(context, posId, splashContainer, skipView, invokeByHand);
        // Called after super so mActivityRef is available; width and height are thus settled
        // before the first loadAd.
        readSplashSize();
    }


    @Override
    public void loadAd() {
        // Failed checks only log; no error reaches mSplashInitListener.
        if (mActivityRef.get() == null) {
            LogUtils.e(TAG, "---load---activity对象为空，开屏 广告初始化失败");
        } else if (mSplashInitListener == null) {
            LogUtils.e(TAG, "---load---mSplashInitListener is null");
        } else if (mSplashContainer == null) {
            LogUtils.e(TAG, "---load---mSplashContainer is null");
        } else {

            // A new TTAdNative is created from the shared manager on every loadAd call.
            adNative = AdSdkManager.getAdManager().createAdNative(mActivityRef.get());
            //创建开屏广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mAdId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .build();


            // Load results come back through TouTiaoSplashLoadListener, which holds this adapter.
            adNative.loadSplashAd(adSlot, new TouTiaoSplashLoadListener(this), 3000);
            LogUtils.e(TAG, "---load---The load function has been completed");
        }
    }


    @Override
    public void jumpToNext() {
        LogUtils.e(TAG, "---jump2Next, mInvokeByHand:" + mInvokeByHand);
        // A hand-invoked splash only finishes, leaving the ad view in the container; otherwise
        // goToMainActivity clears it first.
        if (mInvokeByHand) {
            mActivityRef.get().finish();
        } else {
            goToMainActivity();
        }
    }


    /**
     * 跳转到主Activity
     */
    public final void goToMainActivity() {
        LogUtils.e(TAG, "---goToMainActivity");
        startMainActivity();
        mSplashContainer.removeAllViews();

        mActivityRef.get().finish();
    }


    /**
     * 读取splash尺寸
     */
    public final void readSplashSize() {
        // Example: metadata "1242*1863" passes every check and yields width 1242, height 1863;
        // "1242*1864" contains '*' but is not listed, so 1080 by 1920 stays.
        String splashSize = AppUtils.getApplicationMetaData(mActivityRef.get(), "tt_splash_size");
        if (TextUtils.isEmpty(splashSize)) {
            LogUtils.e(TAG, "---splashSize is empty");
        } else if (!splashSize.contains("*")) {
            LogUtils.e(TAG, "---\"splash_size\" in AndroidManifest.xml file is incorrectly configured: do not contain '*'.");
        } else if (!Arrays.asList(supportedSizes).contains(splashSize)) {
            LogUtils.e(TAG, "---splashSize is not in the supported size list");
        } else {
            // split takes a regular expression, so '*' is escaped; every listed size has two
            // numeric parts, so both parses succeed.
            String[] splashSizes = splashSize.split("\\*");
            width = Integer.parseInt(splashSizes[0]);
            height = Integer.parseInt(splashSizes[1]);
        }
        LogUtils.e(TAG, "Splash 尺寸 width:" + width + "---height:" + height);
    }


    @Override
    public void destroy() {
        // Only adNative is released; width, height and the container are left as they are.
        adNative = null;
        LogUtils.e(TAG, "---destroy---The destroy function has been completed");
    }

    /**
     * Both container getters return mSplashContainer. Every callback getter returns
     * mSplashInitListener, and every id getter returns mAdId.
     */
    public static ViewGroup getSplashContainer(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashContainer;
    }


    public static ViewGroup getSplashContainerView(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashContainer;
    }

    public static String getAdIdForErrorLog(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static AdCallback getErrorCallback(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static String getAdIdForError(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static AdCallback getTimeoutCallback(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static AdCallback getClickCallback(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

    public static String getAdIdForTimeout(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static String getAdIdForTimeoutLog(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mAdId;
    }

    public static AdCallback getSkipCloseCallback(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }


    public static AdCallback getTimeoutCloseCallback(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }


    public static View getSkipView(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSkipView;
    }

    public static AdCallback getShowCallback(TouTiaoSplashAdapter outerAdapter) {
        return outerAdapter.mSplashInitListener;
    }

}
