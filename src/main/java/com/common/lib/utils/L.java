/*
 * Logs a message at error level; a null message is logged as the word null.
 */
package com.common.lib.utils;

import android.util.Log;

public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
