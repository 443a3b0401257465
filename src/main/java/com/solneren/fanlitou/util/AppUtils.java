/*
 * Returns the same fixed base name string on every call.
 */
package com.solneren.fanlitou.util;

public class AppUtils {

    public static String getFileBaseName() {
        return "fanlitou";
    }
}
