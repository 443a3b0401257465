/*
 * Hosts the main page in a WebView and acts as the view for both the page-load flow and the update
 * flow. The web clients and JsBridge receive this activity and call back through MainPageView to
 * show or hide the logo, web view, container and error view, or to reload. AppUpdater drives
 * MainView: it asks for the update dialog, starts the download through startDownload, and reports
 * progress through showProgress, setProgressMax and setProgressValue. The update dialog, progress
 * dialog and error stub are each created on first use and then reused.
 */
package com.solneren.fanlitou.module.main;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solneren.fanlitou.R;
import com.solneren.fanlitou.app.BaseActivity;
import com.solneren.fanlitou.module.update.MainView;
import com.solneren.fanlitou.module.update.UpdateDialog;
import com.solneren.fanlitou.module.web.WebViewActivity;
import com.solneren.fanlitou.util.AppUtils;

public class MainActivity extends BaseActivity implements ViewStub.OnInflateListener, MainView, MainPageView {

    private WebView webView;

    private RelativeLayout webContainer;

    private ImageView logoView;

    private ViewStub errorStub;

    private UpdateDialog updateDialog;

    /**
     * Package-private, so other classes in this package can reach it; created in onCreate.
     */
    AppUpdater updater;

    private ProgressDialog progressDialog;// 用于下载更新

    boolean hasLoaded = false;

    /**
     * Opens a separate WebViewActivity and passes the bundle through as its extras.
     */
    void openWebView(Bundle extras) {
        launchActivity(WebViewActivity.class, extras);
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setWebChromeClient(new MainChromeClient(this));
        // Page scripts reach JsBridge through the global name control.
        webView.addJavascriptInterface(new JsBridge(this), "control");
    }

    @Override
    public void startDownload() {
        // The file name is AppUtils.getFileBaseName plus the .apk suffix, and the application
        // context is passed rather than the activity.
        updater.download(this.getApplicationContext(), updater.getDownloadUrl(), AppUtils.getFileBaseName() + ".apk");
    }

    @Override
    public void setContainerVisibility(int visibility) {
        webContainer.setVisibility(visibility);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showUpdateDialog(String updateInfo, String newVersion) {
        // One dialog is reused, and the listener and texts are set again on each call, so it
        // always shows the latest version info.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this);
        }
        updateDialog.setListener(this);
        updateDialog.setUpdateInfo(updateInfo);
        updateDialog.setNewVersion(newVersion);
        updateDialog.show();
    }

    @Override
    public void reloadPage() {
        webView.reload();
    }

    @Override
    public void setLogoVisibility(int visibility) {
        logoView.setVisibility(visibility);
    }

    @Override
    public void setWebViewVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void setErrorVisibility(int visibility) {
        // The stub is inflated only on the first VISIBLE request, and any earlier hide request
        // does nothing. After inflation, setVisibility on the ViewStub applies to the inflated
        // view.
        if (visibility == View.VISIBLE && errorStub == null) {
            errorStub = findViewById(R.id.error_stub);
            errorStub.setOnInflateListener(this);
            errorStub.inflate();
        } else if (errorStub != null) {
            errorStub.setVisibility(visibility);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showProgress() {
        if (progressDialog == null) {
            // Style, texts and progress are applied again on every call, so a second download
            // starts from zero.
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("程序升级");
        progressDialog.setMessage("正在下载请稍候...");
        progressDialog.setProgress(0);
        // Shows current and max as kb values, so callers pass sizes in kilobytes.
        progressDialog.setProgressNumberFormat("%1d kb/%2d kb");
        progressDialog.show();
    }

    @Override
    public void setProgressMax(int maxSize) {
        // Works only after showProgress has created the dialog.
        progressDialog.setMax(maxSize);
    }

    @Override
    public void setProgressValue(int progressValue) {
        progressDialog.setProgress(progressValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webContainer = findViewById(R.id.web_container);
        logoView = findViewById(R.id.logo_view);

        webView = findViewById(R.id.web_view);

        setupWebView();

        updater = new AppUpdater(this);
        updater.checkUpdate(); // 检查服务器端是否有新版本

        updater.init();
    }

    @Override
    protected void onDestroy() {
        // The updater is cancelled and its handler messages are cleared before super.onDestroy.
        if (updater != null) {
            updater.cancel();
        }

        // Activity destroy removeCallbacksAndMessages
        Handler handler = updater.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        switch (stub.getId()) {
            case R.id.error_stub:
                // A tap anywhere on the inflated error view triggers the retry listener.
                inflated.setOnClickListener(new RetryClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first, and falls through to the default back action only
        // when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
