/*
 * Swaps the logo for the page container the first time the main page reports full progress.
 */
package com.solneren.fanlitou.module.main;

import android.view.View;
import android.webkit.*;

public class MainChromeClient extends WebChromeClient {

    private final MainActivity activity;

    public MainChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // hasLoaded, kept on the activity, makes this a one-time switch, so later reloads that
        // reach 100 change nothing.
        if (newProgress == 100 && !activity.hasLoaded) {
            activity.hasLoaded = true;
            activity.setLogoVisibility(View.GONE);
            activity.setContainerVisibility(View.VISIBLE);
        }
    }
}
