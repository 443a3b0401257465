/*
 * Writes debug-level messages to the system log under the tag fanlitou.
 */
package com.solneren.fanlitou.util;

import android.util.Log;

public class Logger {

    public static void log(String message) {
        Log.d("fanlitou", message);
    }
}
