/*
 * Must run before any AppConfig.getInstance call, which returns null until then.
 */
package com.solneren.fanlitou.util;

import android.content.Context;

import com.solneren.fanlitou.config.AppConfig;

public class AppInitializer {

    public static void init(Context context) {
        AppConfig.init(context);
    }
}
