/*
 * Lets non-view code open another activity with extras, check whether the current one is
 * finishing, and finish it.
 */
package com.solneren.fanlitou.app;

import android.os.Bundle;

public interface ActivityController {

    void openActivity(Class<?> targetActivityClass, Bundle extras);

    boolean isFinished();

    void finishActivity();
}
