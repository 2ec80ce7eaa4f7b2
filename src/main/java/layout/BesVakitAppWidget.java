/*
 * Provider for a second widget layout that works like Ana_AppWidget: each update shows a single
 * two-line text, links both text views to MainActivity, and reschedules the shared 60-second
 * AlarmBroadcast alarm. Enabling stores the context in StatiklerSinifi.statik_kntx if it is still
 * null, and sets a wall-clock broadcast two seconds ahead.
 */
package layout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import com.lanberel.ezanvaktinamazzamani.AlarmBroadcast;
import com.lanberel.ezanvaktinamazzamani.MainActivity;
import com.lanberel.ezanvaktinamazzamani.R;
import com.lanberel.ezanvaktinamazzamani.StatiklerSinifi;

/**
 * Implementation of App Widget functionality.
 */
public class BesVakitAppWidget extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bes_vakit_app_widget);
        views.setTextViewText(R.id.appwidget_text, "WIDGET BAŞLAT\nAktifleştirmek İçin Dokunun");
        Intent i = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.appwidget_text, pendingIntent1);
        // appwidget_text2 gets no text here, but tapping it still opens MainActivity.
        views.setOnClickPendingIntent(R.id.appwidget_text2, pendingIntent1);
        appWidgetManager.updateAppWidget(appWidgetId, views);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent karartmaIntent = new Intent(context, AlarmBroadcast.class);
        PendingIntent contentIntentKarartma = PendingIntent.getBroadcast(context, 111, karartmaIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // This replaces any pending alarm with code 111, so updating several widgets in one
        // onUpdate leaves only one alarm, timed from the last call.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+60000, contentIntentKarartma);

        Log.i("BASLANGIC", "BASLANGIC ALARMI");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // An empty ID array skips both updating and scheduling.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        if(StatiklerSinifi.statik_kntx == null){
            StatiklerSinifi.statik_kntx = context;
        }
        alarm_kur(context);
    }

    public void alarm_kur(Context context){
        // RTC counts in wall-clock milliseconds, so this fires two seconds after the current time;
        // RTC does not wake the device.
        long baslatmasuresi = System.currentTimeMillis() + 2000;
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent guncellemeIntent = new Intent(context.getApplicationContext(), AlarmBroadcast.class);
        // Request code 772 keeps this alarm apart from the code-111 one, so both can be pending at
        // once.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 772, guncellemeIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, baslatmasuresi, contentIntent);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
