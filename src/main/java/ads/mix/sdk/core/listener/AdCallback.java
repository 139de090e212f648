/*
 * Events a splash adapter reports to the layer above, each with a message string.
 */
package ads.mix.sdk.core.listener;

/**
 * 开屏适配器回调
 */
public interface AdCallback {

    void onAdClick(String msg);

    void onAdClose(String msg);

    void onAdError(String msg);

    void onAdShow(String msg);
}
