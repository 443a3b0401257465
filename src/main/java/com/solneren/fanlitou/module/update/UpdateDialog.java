/*
 * Dialog offering an update. Its title is a fixed prefix plus the new version, its message is the
 * update info, and only the positive button acts, by calling the listener's startDownload.
 */
package com.solneren.fanlitou.module.update;

import android.app.AlertDialog;
import android.content.*;

public class UpdateDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private MainView listener;

    public UpdateDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "立即更新", this);
        // With a null listener, the negative button only closes the dialog.
        setButton(BUTTON_NEGATIVE, "以后再说", (OnClickListener) null);
    }

    public void setListener(MainView listener) {
        this.listener = listener;
    }

    public void setUpdateInfo(String updateInfo) {
        setMessage(updateInfo);
    }

    public void setNewVersion(String newVersion) {
        setTitle("发现新版本 " + newVersion);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, since only the positive button has this listener.
        listener.startDownload();
    }
}
