/*
 * Adds nothing to ActivityController; SplashLoader drives the launch screen through this type.
 */
package com.solneren.fanlitou.module.launch;

import com.solneren.fanlitou.app.ActivityController;

public interface LaunchView extends ActivityController {
}
