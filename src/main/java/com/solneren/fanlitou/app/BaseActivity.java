/*
 * Common base for the app's activities. It implements ActivityController by handing off to the
 * activity's own start and finish calls, and it reports every resume and pause to the Umeng
 * analytics agent. Page start and end events use the runtime subclass's simple name, so each
 * screen is recorded under its own class. A subclass turns off those page events by setting
 * trackPages to false, which leaves only the session-level onResume and onPause reports.
 */
package com.solneren.fanlitou.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 若无特殊情况，所有Activity均应继承于此
 * */
public class BaseActivity extends FragmentActivity implements ActivityController {

    /**
     * Read in onResume and onPause, so a subclass must change it in onCreate, before its first
     * resume.
     */
    protected boolean trackPages = true;

    @Override
    public void openActivity(Class<?> targetActivityClass, Bundle extras) {
        launchActivity(targetActivityClass, extras);
    }

    protected void launchActivity(Class<?> cls, Bundle extras) {
        // The intent is built from the application context, and extras are added only when the
        // bundle is non-null.
        Intent intent = new Intent(this.getApplicationContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public boolean isFinished() {
        return isFinishing();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (trackPages) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (trackPages) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }
}
