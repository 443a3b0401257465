/*
 * Callbacks for the update flow: showing the offer, starting the download, and a progress display
 * with a maximum and a current value.
 */
package com.solneren.fanlitou.module.update;

public interface MainView {

    void showUpdateDialog(String updateInfo, String newVersion);

    void startDownload();

    void showProgress();

    void setProgressMax(int maxSize);

    void setProgressValue(int progressValue);

    void dismissProgress();
}
