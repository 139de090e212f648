package com.tendcloud.wd.admix.listener;

/**
 * 中介SDK初始化回调, called on the main thread.
 */
public interface SDKInitListener {

    void onSuccess();

    void onFailed(String msg);
}
