/*
 * Schedules AlarmBroadcast 200 ms after any broadcast this receiver gets. It uses request code
 * 772, the same as Bildirim_once.alarm_kur, so each replaces the other's pending alarm.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        alarm_kur(context);
    }

    public void alarm_kur(Context mContext)
    {
        if (StatiklerSinifi.statik_kntx == null) {
            StatiklerSinifi.statik_kntx = mContext;
        }

        // 0.2 sn sonra alarm kurulur.
        long alarmZamani = System.currentTimeMillis() + 200;

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(mContext, AlarmBroadcast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 772, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        YardimciSinifVt yrdVt = new YardimciSinifVt();
        // The SDK check comes before canScheduleExactAlarms, so that method is never called below
        // API 31. With get_bildirimZorla set and exact alarms permitted, setAlarmClock is used.
        // Otherwise, on API 31 and up the alarm is exact when permitted and inexact when not, and
        // below API 31 it is always exact. Every branch uses wall-clock time and wakes the device.
        if (yrdVt.get_bildirimZorla() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmZamani, pendingIntent), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmZamani, pendingIntent);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmZamani, pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmZamani, pendingIntent);
        }

    }
}
