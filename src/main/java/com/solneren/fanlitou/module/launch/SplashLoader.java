/*
 * After 2000 ms, opens the main screen, then opens the guide on top of it while the guide flag is
 * true, and then closes the launch screen.
 */
package com.solneren.fanlitou.module.launch;

import android.os.Handler;

import com.solneren.fanlitou.config.AppConfig;
import com.solneren.fanlitou.module.guide.GuideActivity;
import com.solneren.fanlitou.module.main.MainActivity;

public class SplashLoader {

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs
     * this object, and that thread must have one.
     */
    private final Handler handler = new Handler();

    private final LaunchView launchView;

    public SplashLoader(LaunchView launchView) {
        this.launchView = launchView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void start() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A launch screen that finished during the delay opens nothing.
                if (launchView.isFinished()) {
                    return;
                }
                launchView.openActivity(MainActivity.class, null);
                if (AppConfig.getInstance().isGuideShown()) {
                    launchView.openActivity(GuideActivity.class, null);
                }
                launchView.finishActivity();
            }
        }, 2000);
    }
}
