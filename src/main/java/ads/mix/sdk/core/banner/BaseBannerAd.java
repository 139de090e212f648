/*
 * Base for banner ads. It keeps the activity weakly with the ad id, container and refresh
 * interval, and sizes the banner from the screen width. setAdListener stores the listener and then
 * calls the subclass's load().
 */
package ads.mix.sdk.core.banner;

import ads.mix.sdk.core.listener.BannerInitListener;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Banner 平台广告基类. A banner is as wide as the screen and 6.4 times narrower than high.
 * setAdListener stores the listener and starts load().
 */
public abstract class BaseBannerAd {

    public WeakReference<Activity> activityReference;
    public String adId;
    public ViewGroup bannerContainer;
    public int intervalTime;
    public BannerInitListener bannerInitListener;
    public int bannerWidth;
    public int bannerHeight;
    public int gravity = Gravity.CENTER;

    public BaseBannerAd(Activity activity, String adId, ViewGroup bannerContainer, int intervalTime) {
        this.activityReference = new WeakReference<>(activity);
        this.adId = adId;
        this.bannerContainer = bannerContainer;
        this.intervalTime = intervalTime;
        this.bannerWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Height is width divided by 6.4 and rounded: a 1080-pixel-wide screen gives 1080 / 6.4 =
        // 168.75, so 169 pixels.
        this.bannerHeight = Math.round(bannerWidth / 6.4f);
    }

    public abstract void load();

    public abstract void destroy();

    public abstract void close();

    /**
     * Storing the listener first lets load() report through bannerInitListener.
     */
    public void setAdListener(BannerInitListener listener) {
        this.bannerInitListener = listener;
        load();
    }
}
