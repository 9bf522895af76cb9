package com.common.lib.utils;

import android.content.Context;

public class AppUtils {

    /** The application's label, which is the game's name. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
