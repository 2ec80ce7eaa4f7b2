/*
 * Builds a notification channel from an id, display name and importance level, and must only be
 * called on API 26 or later.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class NotificationChannelFactory {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {

        return new NotificationChannel(id, name, importance);
    }
}
