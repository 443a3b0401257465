/*
 * Only logs each call; Umeng's library records and reports usage instead.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK, which no registry serves: logs each call. */
public class MobclickAgent {

    public static void openActivityDurationTrack(boolean track) {
        Log.i("MobclickAgent", "openActivityDurationTrack " + track);
    }

    public static void onPageStart(String page) {
        Log.i("MobclickAgent", "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("MobclickAgent", "onPageEnd " + page);
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause");
    }
}
