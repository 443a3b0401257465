/*
 * Reverses MainWebViewClient's error swap: it hides the error view, shows the web view, and then
 * reloads the page.
 */
package com.solneren.fanlitou.module.main;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setErrorVisibility(View.GONE);
        activity.setWebViewVisibility(View.VISIBLE);
        activity.reloadPage();
    }
}
