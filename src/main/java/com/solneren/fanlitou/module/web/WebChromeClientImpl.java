/*
 * Fills the detail page's name field with the page title, but only when the launching intent
 * carried no bidName.
 */
package com.solneren.fanlitou.module.web;

import android.text.TextUtils;
import android.webkit.*;
import android.widget.TextView;

import com.solneren.fanlitou.R;

public class WebChromeClientImpl extends WebChromeClient {

    private final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // isEmpty is true for both a missing extra and an empty string.
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("bidName"))) {
            ((TextView) activity.findViewById(R.id.tv_bidName)).setText(title);
        }
    }
}
