/*
 * Hides the web view and shows the error view on any reported load error, whatever its code,
 * description or URL. RetryClickListener undoes this.
 */
package com.solneren.fanlitou.module.main;

import android.view.View;
import android.webkit.*;

public class MainWebViewClient extends WebViewClient {

    private final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.setWebViewVisibility(View.GONE);
        activity.setErrorVisibility(View.VISIBLE);
    }
}
