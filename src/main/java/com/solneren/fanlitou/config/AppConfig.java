/*
 * Holds one process-wide config that init creates and getInstance returns, giving null until init
 * has run. The guide flag lives in a private preferences file named config, and the server URL
 * comes from a string resource.
 */
package com.solneren.fanlitou.config;

import android.content.*;

import com.solneren.fanlitou.R;

public class AppConfig {

    private static AppConfig instance;

    private final Context context;

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppConfig(context);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isGuideShown() {
        // Gives true until false is written, so a fresh install opens the guide.
        return preferences.getBoolean("guide_shown", true);
    }

    public void setGuideShown(boolean guideShown) {
        preferences.edit().putBoolean("guide_shown", guideShown).apply();
    }

    public String getServerUrl() {
        // AppUpdater appends update.json directly to this value, so it must end with a slash.
        return context.getString(R.string.server_url);
    }
}
