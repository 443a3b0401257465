/*
 * Runs the main screen's update flow. init shows the logo and loads the server page. checkUpdate
 * reads update.json on a worker thread and, for a newer versionCode, stores the download URL and
 * shows the offer. download streams a file into the app's external files folder, reports progress,
 * and then hands the file to the package installer. Workers reach the UI only through handler,
 * which is bound to the main looper.
 */
package com.solneren.fanlitou.module.main;

import android.content.*;
import android.net.Uri;
import android.os.*;
import android.view.View;

import com.solneren.fanlitou.config.AppConfig;
import com.solneren.fanlitou.util.Logger;

import org.json.JSONObject;

import java.io.*;
import java.net.*;
import java.util.Scanner;

public class AppUpdater {

    private final MainActivity activity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so that a cancel made on the main thread is seen by the download thread. It is only
     * ever set to true.
     */
    private volatile boolean cancelled;

    /**
     * Written by the checkUpdate worker only when a newer version is found, and null before that.
     */
    private String downloadUrl;

    public AppUpdater(MainActivity activity) {
        this.activity = activity;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void init() {
        activity.setLogoVisibility(View.VISIBLE);
        activity.loadUrl(AppConfig.getInstance().getServerUrl());
    }

    public void cancel() {
        cancelled = true;
    }

    public void checkUpdate() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The \\A delimiter makes next() return the whole body as one token. An empty
                    // body throws here, and like a network or JSON error it ends up in the log
                    // with no dialog.
                    final JSONObject json = new JSONObject(new Scanner(new URL(AppConfig.getInstance().getServerUrl() + "update.json").openStream(), "UTF-8").useDelimiter("\\A").next());
                    // Only a strictly greater code counts: an equal or lower one does nothing, and
                    // a missing versionCode throws.
                    if (json.getInt("versionCode") > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                        downloadUrl = json.getString("downloadUrl");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.showUpdateDialog(json.optString("updateInfo"), json.optString("versionName"));
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.log("check update failed: " + e);
                }
            }
        }.start();
    }

    public void download(final Context context, final String url, final String fileName) {
        activity.showProgress();
        new Thread() {
            @Override
            public void run() {
                File file = new File(context.getExternalFilesDir(null), fileName);
                Uri saved = null;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    // Bytes become whole kilobytes: 3072 bytes give 3, and an unknown length of -1
                    // gives 0.
                    final int maxSize = connection.getContentLength() / 1024;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.setProgressMax(maxSize);
                        }
                    });
                    InputStream in = connection.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int total = 0;
                    // cancelled is checked before each read, so a cancel stops at the next
                    // 4096-byte chunk and leaves a partial file behind.
                    for (int count; !cancelled && (count = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, count);
                        total += count;
                        final int progress = total / 1024;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.setProgressValue(progress);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    // A cancelled download yields no URI, so no installer opens.
                    saved = cancelled ? null : Uri.fromFile(file);
                } catch (Exception e) {
                    Logger.log("download failed: " + e);
                }
                // The final copy lets the main-thread task read the outcome. It stays null on any
                // failure, and the progress dialog is dismissed either way.
                final Uri apk = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgress();
                        if (apk != null) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive"));
                        }
                    }
                });
            }
        }.start();
    }
}
