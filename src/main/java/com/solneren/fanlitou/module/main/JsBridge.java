/*
 * Exposes jump to the page's JavaScript. jump packs its three strings into extras and asks
 * MainActivity to open the detail web view.
 */
package com.solneren.fanlitou.module.main;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

public class JsBridge {

    private final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Without this annotation, JavaScript cannot call the method on API 17 and later.
     */
    @JavascriptInterface
    public void jump(String jumpUrl, String bidName, String platformName) {
        Bundle extras = new Bundle();
        extras.putString("jumpUrl", jumpUrl);
        extras.putString("bidName", bidName);
        extras.putString("platformName", platformName);
        activity.openWebView(extras);
    }
}
