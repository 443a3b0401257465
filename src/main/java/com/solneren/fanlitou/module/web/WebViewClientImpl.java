/*
 * Keeps URLs that start with http, which includes https, inside the web view. Every other scheme
 * goes to the system as an ACTION_VIEW intent.
 */
package com.solneren.fanlitou.module.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.*;

public class WebViewClientImpl extends WebViewClient {

    private final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        }
        // Throws ActivityNotFoundException if no app handles the scheme; returning true stops the
        // web view from loading it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
