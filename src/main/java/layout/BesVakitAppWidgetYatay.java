/*
 * Provider for a third widget layout with one text view. Updating sets a one-line text, makes it
 * open MainActivity, and schedules the AlarmBroadcast alarm a minute out. Enabling fills
 * StatiklerSinifi.statik_kntx when it is empty and schedules a second broadcast two seconds ahead.
 * Its PendingIntents reuse the request codes of the other two providers, so all three share the
 * same tap action and alarms.
 */
package layout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.lanberel.ezanvaktinamazzamani.AlarmBroadcast;
import com.lanberel.ezanvaktinamazzamani.MainActivity;
import com.lanberel.ezanvaktinamazzamani.R;
import com.lanberel.ezanvaktinamazzamani.StatiklerSinifi;

/**
 * Implementation of App Widget functionality.
 */
public class BesVakitAppWidgetYatay extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bes_vakit_app_widgetyatay);
        views.setTextViewText(R.id.appwidget_text, "WIDGET BAŞLAT - Aktifleştirmek İçin Dokunun ");

        // Request code 0 and the same MainActivity Intent as the other providers mean this
        // resolves to the same PendingIntent token they use.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.appwidget_text, pendingIntent1);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent karartmaIntent = new Intent(context, AlarmBroadcast.class);
        PendingIntent contentIntentKarartma = PendingIntent.getBroadcast(context, 111, karartmaIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // With FLAG_UPDATE_CURRENT the system treats this as the existing code-111 alarm, so set()
        // reschedules it instead of adding a second one.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+60000, contentIntentKarartma);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {

        if(StatiklerSinifi.statik_kntx == null){
            // The stored context is the one passed to this callback, not its application context.
            StatiklerSinifi.statik_kntx = context;

        }

        alarm_kur(context);
    }

    public void alarm_kur(Context context){
        long baslatmasuresi = System.currentTimeMillis() + 2000;
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent guncellemeIntent = new Intent(context.getApplicationContext(), AlarmBroadcast.class);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 772, guncellemeIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // If a code-772 alarm is still pending, this replaces it with one at the new time.
        alarmManager.set(AlarmManager.RTC, baslatmasuresi, contentIntent);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
