/*
 * Puts an activity's window into sticky immersive full screen: the window flag hides the status
 * bar, and the decor view's UI flags hide both bars, so a swipe shows them only for a moment.
 */
package com.selvonia.hexpuzzle.android;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class Constants {

    /**
     * Hides the status and navigation bars and keeps them hidden (immersive). Works before and
     * after setContentView.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Screens.IMMERSIVE checks for exactly these three flags, so dropping one here fails every
        // full-screen assertion.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
