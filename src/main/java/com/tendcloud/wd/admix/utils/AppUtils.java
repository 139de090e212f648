/*
 * Static helpers that read device and app information from Android: the ANDROID_ID setting, the
 * application's manifest meta-data and the current screen orientation.
 */
package com.tendcloud.wd.admix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 设备唯一标识 (ANDROID_ID)
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The application's meta-data value under key as a String, or null when it is absent.
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so that case and a
            // missing key both return null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns non-string values into text; for example, an integer 5 becomes
            // "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtils", "---getApplicationMetaData---" + e);
            return null;
        }
    }

    /**
     * 屏幕方向: 1 竖屏, 2 横屏 (Configuration.orientation)
     */
    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
