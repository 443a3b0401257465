/*
 * Keeps a static reference to the running Application, so getInstance returns null until onCreate
 * has run. It then turns off the analytics library's automatic activity duration tracking, which
 * matches the manual page events in BaseActivity, and runs AppInitializer.
 */
package com.solneren.fanlitou.app;

import android.app.Application;

import com.solneren.fanlitou.util.AppInitializer;
import com.umeng.analytics.MobclickAgent;

public class FanliApplication extends Application {

    private static FanliApplication instance;

    public static FanliApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        MobclickAgent.openActivityDurationTrack(false);

        AppInitializer.init(this.getApplicationContext());
    }
}
