/*
 * Two static helpers switch the status bar between a light style and the app's own color. One adds
 * the light-status-bar flag to the view's system UI flags and paints the bar white; the other
 * removes only that flag and sets the bar back to colorPrimaryDark.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

public class stilClass {
    public static void setLightStatusBar(View view, Activity activity){
        // Other system UI flags already set on the view are kept by OR-ing the light flag into the
        // current value.
        int flags = view.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }
    /**
     * Clears the light flag and restores colorPrimaryDark as the status bar color.
     */
    public static void clearLightStatusBar(Activity activity, View view){
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(
                ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
