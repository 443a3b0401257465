/*
 * Visibility and loading calls that the main screen's helpers make on it; each visibility argument
 * takes a View constant.
 */
package com.solneren.fanlitou.module.main;

public interface MainPageView {

    void setContainerVisibility(int visibility);

    void loadUrl(String url);

    void reloadPage();

    void setLogoVisibility(int visibility);

    void setWebViewVisibility(int visibility);

    void setErrorVisibility(int visibility);
}
