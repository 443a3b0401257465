/*
 * Shows one web page whose address and header texts come from the intent extras jumpUrl, bidName
 * and platformName. The back text finishes the screen, the refresh button reloads the page, and
 * the hardware back key walks the WebView's history before leaving. The WebView is configured
 * before the URL is loaded, so the settings and clients apply to the first page.
 */
package com.solneren.fanlitou.module.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solneren.fanlitou.R;
import com.solneren.fanlitou.app.BaseActivity;
import com.solneren.fanlitou.util.Logger;

/**
 * <p/>
 * 网页显示
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.refresh_btn:
                webView.reload();
                break;
            default:
                break;
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays pages out at their declared width,
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        // A missing or empty extra leaves the layout's default text in place, and an empty jumpUrl
        // loads nothing.
        String jumpUrl = intent.getStringExtra("jumpUrl");
        String bidName = intent.getStringExtra("bidName");
        String platformName = intent.getStringExtra("platformName");

        Logger.log("url = " + jumpUrl);

        TextView tvBidName = findViewById(R.id.tv_bidName);
        TextView tvPlatformName = findViewById(R.id.tv_platformName);
        TextView tvBack = findViewById(R.id.tv_back);
        ImageButton refreshBtn = findViewById(R.id.refresh_btn);
        webView = findViewById(R.id.web_view);

        tvBack.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);

        // Must run before loadUrl below, so the clients see the first navigation.
        setupWebView();

        if (!TextUtils.isEmpty(bidName)) {
            tvBidName.setText(bidName);
        }

        if (!TextUtils.isEmpty(platformName)) {
            tvPlatformName.setText(platformName);
        }

        if (!TextUtils.isEmpty(jumpUrl)) {
            webView.loadUrl(jumpUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns to the previous page while there is one, and only then closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
