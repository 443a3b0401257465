package com.solneren.fanlitou;

import android.app.*;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.solneren.fanlitou.config.AppConfig;
import com.solneren.fanlitou.module.guide.GuideActivity;
import com.solneren.fanlitou.module.launch.LaunchActivity;
import com.solneren.fanlitou.module.main.*;
import com.solneren.fanlitou.module.web.WebViewActivity;
import com.sun.net.httpserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements HttpHandler {

    private final Application app = RuntimeEnvironment.getApplication();

    private byte[] answer;

    /**
     * Pops the next recorded started-activity intent and gives its class name relative to the
     * package, or null once none is left.
     */
    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /**
     * The shadow records the last loaded URL, the installed clients and JavaScript interfaces, and
     * the counts of reloads and back steps.
     */
    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the launch screen from the manifest's launcher intent and advances the clock 2 s so
     * that SplashLoader's task runs. It then reports whether the screen finished itself.
     */
    private boolean launchFinishes() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(".module.launch.LaunchActivity", intent.getComponent().getShortClassName());
        LaunchActivity launch = buildActivity(LaunchActivity.class, intent).setup().get();
        assertNotNull(((ImageView) launch.findViewById(R.id.img_left)).getDrawable());
        idleMainLooper(2, SECONDS);
        return launch.isFinishing();
    }

    /** The update server on the configured port. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Every path gets the same bytes, so the update check and the download both read answer.
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static void settle() throws InterruptedException {
        // Real time lets worker threads finish their network work; then the main looper runs what
        // they posted.
        Thread.sleep(2000);
        idleMainLooper();
    }

    @Test
    public void launchOpensMainAndGuideUntilTheGuideIsLeftAndNothingOnceFinishing() {
        assertTrue(launchFinishes());
        assertEquals(".module.guide.GuideActivity", next()); // the last one started comes first
        assertEquals(".module.main.MainActivity", next());
        AppConfig.getInstance().setGuideShown(false);
        assertTrue(launchFinishes());
        assertEquals(".module.main.MainActivity", next());
        buildActivity(LaunchActivity.class).setup().get().finish();
        idleMainLooper(2, SECONDS);
        assertNull(next());
    }

    @Test
    public void guideDotsAndSkipFollowThePageAndSkipLeavesForGood() {
        GuideActivity guide = buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.dot_container);
        View skip = guide.findViewById(R.id.skip_button);
        pager.setCurrentItem(1);
        assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled() && skip.isShown());
        skip.performClick();
        assertTrue(guide.isFinishing() && !AppConfig.getInstance().isGuideShown());

        pager.setCurrentItem(2);
        assertFalse(skip.isShown());
    }

    @Test
    public void mainPageShowsAfterTheFirstLoadAndRetriesAfterAnError() {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        ShadowWebView web = web(main);
        assertEquals("http://127.0.0.1:18080/", web.getLastLoadedUrl());
        assertFalse(main.findViewById(R.id.web_view).isShown());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertTrue(main.findViewById(R.id.web_view).isShown() && !main.findViewById(R.id.logo_view).isShown());
        web.getWebViewClient().onReceivedError(null, -2, "", "");
        View error = main.findViewById(R.id.error_view);
        assertTrue(error.isShown());
        error.performClick();
        assertFalse(error.isShown());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void bridgeOpensTheDetailPageThatShowsItsNamesLoadsRefreshesGoesBackAndCloses() {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        ((JsBridge) web(main).getJavascriptInterface("control")).jump("http://127.0.0.1/1", "标的", "平台");
        WebViewActivity detail = buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowWebView web = web(detail);
        // Ignored here, since the intent already carried bidName.
        web.getWebChromeClient().onReceivedTitle(null, "网页标题");
        assertEquals("标的 平台", text(detail, R.id.tv_bidName) + " " + text(detail, R.id.tv_platformName));
        assertEquals("http://127.0.0.1/1", web.getLastLoadedUrl());
        detail.findViewById(R.id.refresh_btn).performClick();
        web.setCanGoBack(true);
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Refresh and back-with-history together must count 2.
        assertEquals(2, web.getReloadInvocations() + web.getGoBackInvocations());
        detail.findViewById(R.id.tv_back).performClick();
        assertTrue(detail.isFinishing());

        // With no bidName, the title fills the name field.
        detail = buildActivity(WebViewActivity.class).setup().get(); // no extras
        web(detail).getWebChromeClient().onReceivedTitle(null, "网页标题");
        assertEquals("网页标题", text(detail, R.id.tv_bidName));
    }

    @Test
    public void updateCheckOffersOnlyANewerVersionWhoseDownloadOpensTheInstaller() throws Exception {
        // No server is listening yet, so this check fails and only logs.
        buildActivity(MainActivity.class).setup(); // no server yet
        settle();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", this);
        server.start();
        // Unparseable text and a version that is not newer both give no dialog, checked at the top
        // of each pass; only the prepared update.json offers an update.
        for (byte[] update : new byte[][] {"garbage".getBytes(), "{\"versionCode\": 1}".getBytes(), Files.readAllBytes(Paths.get("stubs/server/update.json"))}) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            answer = update;
            buildActivity(MainActivity.class).setup();
            settle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1 修复已知问题", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        // 3072 zero bytes become the downloaded file, because the same handler serves the download
        // URL.
        answer = new byte[3072];
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        settle();
        server.stop(0);
        // 3072 bytes make 3 for both the maximum and the final progress, and the dialog is
        // dismissed afterwards.
        assertTrue(progress.getMax() == 3 && progress.getProgress() == 3 && !progress.isShowing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("fanlitou.apk application/vnd.android.package-archive", install.getData().getLastPathSegment() + " " + install.getType());
        assertEquals(3072, new File(install.getData().getPath()).length());
    }

    @Test
    public void trackedScreensReportTheirPagesTheGuideDoesNot() {
        buildActivity(WebViewActivity.class).setup().pause();
        buildActivity(GuideActivity.class).setup().pause();
        String calls = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            calls += item.msg + ", ";
        }
        assertEquals("openActivityDurationTrack false, onPageStart WebViewActivity, onResume, onPageEnd WebViewActivity, onPause, onResume, onPause, ", calls);
    }
}
