package com.tendcloud.wd.admix.utils;

import android.util.Log;

/**
 * 日志工具类. MixAdSDK.initSDK sets isLog from its debug flag.
 */
public class LogUtils {

    public static boolean isLog = false;

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }
}
