/*
 * App widget provider whose widgets show fixed text that opens MainActivity when tapped. Each
 * update also schedules a one-shot broadcast to AlarmBroadcast a minute later. Enabling the first
 * widget stores the context in StatiklerSinifi.statik_kntx if that is still empty, and schedules
 * another broadcast two seconds ahead. The broadcast PendingIntents use fixed request codes 111
 * and 772, so repeated calls replace pending alarms rather than adding new ones.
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
public class Ana_AppWidget extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ana__app_widget);
        views.setTextViewText(R.id.appwidget_text, "WIDGET BAŞLAT");
        views.setTextViewText(R.id.appwidget_text2, "Aktifleştirmek İçin Dokunun");

        Intent i = new Intent(context, MainActivity.class);
        // Request code 0 and the same Intent give every widget one shared PendingIntent;
        // FLAG_UPDATE_CURRENT reuses it, and FLAG_IMMUTABLE is required when targeting Android 12
        // or later.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.appwidget_text, pendingIntent1);
        views.setOnClickPendingIntent(R.id.appwidget_text2, pendingIntent1);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent karartmaIntent = new Intent(context, AlarmBroadcast.class);
        // The other two providers use the same request code 111 and Intent, so all widget types
        // and IDs share this one alarm; each call moves it another 60 seconds out.
        PendingIntent contentIntentKarartma = PendingIntent.getBroadcast(context, 111, karartmaIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME does not wake a sleeping device; the broadcast is delivered at the next
        // wake after the 60000 ms have passed.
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
        // Only the first caller stores its context; later enables keep the existing value.
        if(StatiklerSinifi.statik_kntx == null){
            StatiklerSinifi.statik_kntx = context;

        }
        Log.i("anaapawidget", " basladi"  );
        alarm_kur(context);
    }

    public void alarm_kur(Context context){
        long baslatmasuresi = System.currentTimeMillis() + 2000;
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent guncellemeIntent = new Intent(context.getApplicationContext(), AlarmBroadcast.class);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 772, guncellemeIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, baslatmasuresi, contentIntent);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
