/*
 * Turns each alarm broadcast into prayer-time work: it loads the day's times and notification
 * settings into the shared static fields of StatiklerSinifi, finds out which notification moment
 * the current time falls in, and either shows a sounding notification or changes silent mode for
 * it. It then plans again all of today's alarms still ahead plus one for tomorrow, every one aimed
 * back at this receiver, so each trigger plans the next. After that it refreshes any home-screen
 * widgets that are placed and, when enabled, redraws the persistent notification with the six
 * times and sets its one-minute refresh alarm. The database load must come before every time
 * check, because all later steps read the static fields it fills.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import layout.Ana_AppWidget;
import layout.BesVakitAppWidget;
import layout.BesVakitAppWidgetYatay;

/**
 * mContext and mIntent are set at the start of onReceive and every other method reads mContext, so
 * none of the methods here can run before onReceive has been called on the same instance.
 */
public class AlarmBroadcast extends BroadcastReceiver {
    /**
     * Per-instance guard so the channel setup in baslangictakiKanalOlusturmaIslemi runs at most
     * once for this object.
     */
    private boolean ilkislembasladi = false;
    Context mContext;
    Intent mIntent;
    /**
     * Channel display name; it is also passed as the channel id to the sounding notification's
     * builder, and on API 26+ setChannelId later replaces it with NOTIFICATION_CHANNEL_ID.
     */
    String channelName = "Vakitbildirimleri";
    /**
     * The single channel id used by both the sounding notification and the persistent
     * notification.
     */
    String NOTIFICATION_CHANNEL_ID = "com.lanberel.ezanvaktinamazzamani.5";
    /**
     * Fixed id of the persistent notification; notifying with the same id each minute replaces the
     * old one instead of adding another.
     */
    int bildirimID_1 = 2025;
    /**
     * Holds the ongoing notification built in startMyOwnForeground; that method only stores it.
     */
    Notification notificationbaglanti;

    /**
     * Used only to call tum_tablo_olusumu before the database is read.
     */
    MainActivity mein = new MainActivity();
    /**
     * Database helper: reads times and preferences, stores the last shown notification minute, and
     * reads the force-alarm setting.
     */
    YardimciSinifVt yrdvt = new YardimciSinifVt();
    /**
     * General helper for the current notification moment, silent mode, date parsing and the
     * strings shown on widgets.
     */
    YardimciSinifGenel yrdgnl = new YardimciSinifGenel();

    /**
     * Every alarm this class plans sends an intent with no extras, so what happens here depends
     * only on the clock and the stored settings, not on which alarm fired.
     */
    @Override
    public void onReceive(Context kontext, Intent intent) {
        // Stored first because every later step, including the static fallback context, depends on
        // mContext.
        mContext = kontext;
        mIntent = intent;
        //alarm tetiklendi, burada işlem yapabilirsiniz.
        if (StatiklerSinifi.statik_kntx == null)
            StatiklerSinifi.statik_kntx = mContext;

        // Runs before ilk_isimiz so the channel exists on API 26+ before any notification is
        // posted.
        baslangictakiKanalOlusturmaIslemi();

        // All work after the context setup happens in ilk_isimiz.
        ilk_isimiz();
    }

    /**
     * Order matters: tables, then load, then validity check, then notify, then reschedule, then
     * the persistent notification; each step reads what the one before it put into
     * StatiklerSinifi.
     */
    private void ilk_isimiz() {
        if(StatiklerSinifi.statik_kntx==null)
            StatiklerSinifi.statik_kntx = mContext;

        // Makes sure the tables exist so the reads below do not run against a missing schema.
        mein.tum_tablo_olusumu();

        //vt'den vakitleri alsın.
        vtden_bilgileriAl();
        //eğer vakitler senkronize edilmediyse çık
        if (StatiklerSinifi.vktSnf == null)
            return;
        // An empty imsak means the times were never synced; returning here also skips
        // yeni_alarm_hazirla, so this trigger plans no further alarms.
        if (StatiklerSinifi.vktSnf.imsak == null || StatiklerSinifi.vktSnf.imsak.isEmpty()) {
            return;
        }

        // The key is a prayer name such as "öğle", the same name with a trailing "o" for an early
        // reminder, "sesiac" for a silent-mode restore, or "" when no moment is current.
        bildirimvakti = yrdgnl.hangiBildirimVaktindeyiz(); // bildirim gösterip göstermeyeceğini de belirler
        // Must run after the key is computed and before rescheduling, so the notification for this
        // trigger is handled before new alarms replace pending ones.
        bildirim_kontrol();

        // yeni alarm kur
        yeni_alarm_hazirla();

        // sabit bildirimi göster
        new Handler().post(this::sabitBildirimGoster);
    }

    // aşağıdaki fonk. özet olarak bildirim zamanlarının şu an olup olmadığını denetleyecek
    // bildirim saatinin geldiğini bulursa bildirimi gösterecek (eğer gösterilmesine izin verildiyse)
    //===============================
    String bildirimvakti = "";

    /**
     * Maps the moment key to a notification. Plain keys show the prayer's clock time; keys ending
     * in "o" are early reminders that show the minute count instead and pass true for the reminder
     * wording. Example: key "öğleo" with ogle_dk_o 15 and ogle_bildir_o true shows "Öğle Vakti
     * Yaklaştı! (15 dk)" with the ogle_ses_o sound. Each case also checks its own on/off
     * preference, so a disabled prayer shows nothing. A key matching no case does nothing in the
     * first switch.
     */
    private void bildirim_kontrol() {
        String n_vakit =  bildirimvakti;
        // An empty key means no notification moment is current, so neither the notification nor
        // the silent-mode switch runs.
        if (n_vakit.equals(""))
            return;
        switch (n_vakit) {
            case "ikindi":
                if (StatiklerSinifi.bildirimSnf.ikindi_bildir)
                    bildirim_var_Goster("İkindi", StatiklerSinifi.vktSnf.ikindi, false,StatiklerSinifi.bildirimSnf.ikindi_ses);
                break;
            case "yatsıo":
                if (StatiklerSinifi.bildirimSnf.yatsi_bildir_o)
                    bildirim_var_Goster("Yatsı", StatiklerSinifi.bildirimSnf.yatsi_dk_o + " dk", true,StatiklerSinifi.bildirimSnf.yatsi_ses_o);
                break;
            case "yatsı":
                if (StatiklerSinifi.bildirimSnf.yatsi_bildir)
                    bildirim_var_Goster("Yatsı", StatiklerSinifi.vktSnf.yatsi, false,StatiklerSinifi.bildirimSnf.yatsi_ses);
                break;
            case "güneşo":
                if (StatiklerSinifi.bildirimSnf.gunes_bildir_o)
                    bildirim_var_Goster("Güneşin Doğma", StatiklerSinifi.bildirimSnf.gunes_dk_o + " dk", true,StatiklerSinifi.bildirimSnf.gunes_ses_o);
                break;
            case "güneş":
                if (StatiklerSinifi.bildirimSnf.gunes_bildir)
                    bildirim_var_Goster("Güneş", StatiklerSinifi.vktSnf.gunes, false,StatiklerSinifi.bildirimSnf.gunes_ses);
                break;
            case "imsako":
                if (StatiklerSinifi.bildirimSnf.imsak_bildir_o)
                    bildirim_var_Goster("İmsak", StatiklerSinifi.bildirimSnf.imsak_dk_o + " dk", true,StatiklerSinifi.bildirimSnf.imsak_ses_o);
                break;
            case "imsak":
                if (StatiklerSinifi.bildirimSnf.imsak_bildir)
                    bildirim_var_Goster("İmsak", StatiklerSinifi.vktSnf.imsak, false,StatiklerSinifi.bildirimSnf.imsak_ses);
                break;
            case "ikindio":
                if (StatiklerSinifi.bildirimSnf.ikindi_bildir_o)
                    bildirim_var_Goster("İkindi", StatiklerSinifi.bildirimSnf.ikindi_dk_o + " dk", true,StatiklerSinifi.bildirimSnf.ikindi_ses_o);
                break;
            case "öğleo":
                if (StatiklerSinifi.bildirimSnf.ogle_bildir_o)
                    bildirim_var_Goster("Öğle", StatiklerSinifi.bildirimSnf.ogle_dk_o + " dk", true,StatiklerSinifi.bildirimSnf.ogle_ses_o);
                break;
            case "öğle":
                if (StatiklerSinifi.bildirimSnf.ogle_bildir)
                    bildirim_var_Goster("Öğle", StatiklerSinifi.vktSnf.ogle, false,StatiklerSinifi.bildirimSnf.ogle_ses);
                break;
            case "akşamo":
                if (StatiklerSinifi.bildirimSnf.aksam_bildir_o)
                    bildirim_var_Goster("Akşam", StatiklerSinifi.bildirimSnf.aksam_dk_o + " dk", true,StatiklerSinifi.bildirimSnf.aksam_ses_o);
                break;
            case "akşam":
                if (StatiklerSinifi.bildirimSnf.aksam_bildir)
                    bildirim_var_Goster("Akşam", StatiklerSinifi.vktSnf.aksam, false,StatiklerSinifi.bildirimSnf.aksam_ses);
                break;
            case "sesiac":// bildirim içermeyen özel komut -- sadece sessiz moddan sesli moda geçirmek için kurulan alarm
                yrdgnl.sessizeAl(1);// 1 normal vakit için
                break;
        }

        // Runs after the first switch. Only the five prayer keys turn silent mode on, and only
        // when default silent mode is on; "güneş" and the reminder keys never do.
        switch (n_vakit)// sesiz mod aktifse
        {
            case "ikindi":
            case "öğle":
            case "akşam":
            case "imsak":
            case "yatsı":
                if (yrdgnl.default_sessizmod_oku(mContext))
                    yrdgnl.sessizeAl(3);// 3 özel vakitler için
        }
    }

    /**
     * Vakit is the display name, Saat is either the clock time or "N dk" for reminders,
     * hatırlatma_mi picks the wording, and ses is a raw sound resource id handed to
     * MediaPlayer.create.
     */
    private void bildirim_var_Goster(String Vakit, String Saat, boolean hatırlatma_mi, int ses) {

        // bu bildirim aynı vaktin saatinde veya birden fazla sayıda tekrar tekrar çalmaması
        // için eklendi

        Date d1 = new Date();
        // Deduplicates by minute: the current HH:mm is compared with vktSnf.songuncelleme.
        // Example: a trigger at 12:30:00 shows and records "12:30"; once that value is back in
        // vktSnf, another trigger still within 12:30 returns here with no notification and no
        // sound.
        SimpleDateFormat s1sd = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String simdikiSaat = s1sd.format(d1);
        if(simdikiSaat.equals(StatiklerSinifi.vktSnf.songuncelleme))
            return;

        // vt ye bildirim gösterilen son saati yazdır
        // bildirim gösterilelebilir değilse zaten bu satıra gelmezdi (yukarıdaki kod sayesinde)
        yrdvt.sonBildirimZamaniniKaydet(simdikiSaat);

        // Tapping the notification opens MainActivity with its declared parent stack rebuilt
        // behind it.
        Intent intent = new Intent(mContext, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        // Request code 0 with an immutable, update-current flag; Android 12 and later require a
        // mutability flag on every PendingIntent.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );

        // The manager is used both for the enabled check and for the channel and notify calls
        // below.
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelName);

        // When the user has blocked notifications the method returns before the sound too, but the
        // minute has already been recorded, so no retry happens within that minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.areNotificationsEnabled()) {
                return; // uygulama bildirimlere açık izin belirtmediyse bu kod alanından çık
            }
        }
        // Custom layout whose message and date text views hold the two lines built below.
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.notification_layout);

        // Defaults to "" when no city is loaded, so the title reads "Ezan Vakti ()" instead of
        // failing on null.
        String sehir = "";
        if (StatiklerSinifi.vktSnf != null && StatiklerSinifi.vktSnf.sehir != null)
            sehir = StatiklerSinifi.vktSnf.sehir;

        // Example: a reminder for Akşam with "10 dk" in Ankara shows "Hatırlatma (Ankara)" and
        // "Akşam Vakti Yaklaştı! (10 dk)"; the on-time version shows "Ezan Vakti (Ankara)" and
        // "Akşam Vaktine Girildi! (18:42)".
        if (hatırlatma_mi) {
            remoteView.setTextViewText(R.id.message, "Hatırlatma" + " (" + sehir + ")");
            remoteView.setTextViewText(R.id.date, Vakit + " Vakti Yaklaştı! (" + Saat + ")");
        } else {
            remoteView.setTextViewText(R.id.message, "Ezan Vakti" + " (" + sehir + ")");
            remoteView.setTextViewText(R.id.date, Vakit + " Vaktine Girildi! (" + Saat + ")");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);// küçük simge

        // tıklamada kendi kendine kaybolsun
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        // On API 26+ the channel importance governs the alert, so this priority mostly affects
        // older versions.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Further notify calls with the same id do not sound or vibrate again while this
        // notification is still shown.
        builder.setOnlyAlertOnce(true);

        builder.setContent(remoteView);
        builder.setContentIntent(pendingIntent);


        // Creating a channel with an id that already exists leaves its importance as it was, so
        // this mainly ensures the channel exists and binds the builder to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        // Id 2003 differs from the persistent notification's 2025, so a new prayer notification
        // replaces the previous prayer one but never the persistent one.
        final int NOTIFY_ID = 2003;
        Notification bildirim = builder.build();
        // These flags are added to the built object, so they apply even though the builder never
        // set them.
        bildirim.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(NOTIFY_ID, bildirim);


        // The player is static so it outlives this receiver instance; releasing the old one first
        // keeps two sounds from playing together.
        if (StatiklerSinifi.statik_mp != null) StatiklerSinifi.statik_mp.release();
        // MediaPlayer.create returns a player that is already prepared, or null if it fails; the
        // empty catch swallows whatever prepare throws, including the NullPointerException when
        // create gave null.
        StatiklerSinifi.statik_mp = MediaPlayer.create(mContext, ses);
        try {
            StatiklerSinifi.statik_mp.prepare();
        } catch (Exception e) {

        }
        // If the first create gave null, one more create is tried; a second null leaves statik_mp
        // null and nothing plays.
        if (StatiklerSinifi.statik_mp != null) {
            StatiklerSinifi.statik_mp.start();
        } else {
            StatiklerSinifi.statik_mp = new MediaPlayer();
            StatiklerSinifi.statik_mp = MediaPlayer.create(mContext, ses);
            try {
                StatiklerSinifi.statik_mp.prepare();
            } catch (Exception e) {

            }
            if (StatiklerSinifi.statik_mp != null) {
                StatiklerSinifi.statik_mp.start();
            }
        }

    }

    /**
     * ilk_isimiz checks StatiklerSinifi.vktSnf right after this call, so these four loads are
     * expected to fill the shared static fields every later step reads: times, on-time and early
     * preferences, and the persistent-notification data.
     */
    private void vtden_bilgileriAl() {
        //vakitleri aldık
        yrdvt.vtdenVakitleriAl();
        //bildirim tercihlerini alalım
        yrdvt.Get_Bildirim_tercihleri();
        yrdvt.Get_Bildirim_tercihleri_once();
        //sabit bildirimi alalım
        yrdvt.GetSabitBildirim();
    }

    /**
     * Every trigger plans again all alarms still ahead today. Times that have already passed are
     * skipped, and the chain into the next day runs only through the 01:02 alarm below. Ids used:
     * 310-315 early reminders, 316-321 prayer times, 322 next-day alarm, 360-364 silent-mode
     * restore; 323 is the fixed notification's one-minute refresh.
     */
    private void yeni_alarm_hazirla() {
        // Only used to carry each alarm's request code into tumZamanlaricinAlarmSaatiTanimla.
        int t_id = 0;

        // A single "now" is used for every comparison, so all checks agree even if the clock
        // passes a minute while this runs.
        Date d1 = new Date();
        // Gives the date prefix that is joined with each stored HH:mm time to form "dd.MM.yyyy
        // HH:mm".
        SimpleDateFormat s1sd = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        String mevcutTarih = s1sd.format(d1);
        // bugün henüz gelmemiş vakitler için alarm kur

        Date imsak = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vktSnf.imsak);
        // Example: at 04:10 with imsak "04:35" the string becomes "dd.MM.yyyy 04:35:03"; the
        // parser reads only up to the minutes and ignores the trailing ":03", so the alarm is set
        // for 04:35:00.
        if (d1.before(imsak)) {
            String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vktSnf.imsak + ":03";
            t_id = 316;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
            // varsa planlanan sessize alma
            if (yrdgnl.default_sessizmod_oku(mContext) && StatiklerSinifi.sesiacmaZamanlari!=null) {
                // sesiacmaZamanlari indexes 0 to 4 pair with imsak, öğle, ikindi, akşam and yatsı;
                // güneş has no pair, so öğle uses index 1, not 2.
                planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.sesiacmaZamanlari[0] + ":05";
                t_id = 360;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            }// if sessize alma
        }

        // Güneş gets an alarm but no silent-mode pair, in line with bildirim_kontrol, which never
        // silences for "güneş".
        Date gune = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vktSnf.gunes);
        if (d1.before(gune)) {
            String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vktSnf.gunes + ":03";
            t_id = 317;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
        }

        Date ogle = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vktSnf.ogle);
        if (d1.before(ogle)) {
            String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vktSnf.ogle + ":03";
            t_id = 318;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
            // varsa planlanan sessize alma
            if (yrdgnl.default_sessizmod_oku(mContext) && StatiklerSinifi.sesiacmaZamanlari!=null) {
                planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.sesiacmaZamanlari[1] + ":05";
                t_id = 361;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            }// if sessize alma
        }

        Date ikindi = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vktSnf.ikindi);
        if (d1.before(ikindi)) {
            String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vktSnf.ikindi + ":03";
            t_id = 319;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
            // varsa planlanan sessize alma
            if (yrdgnl.default_sessizmod_oku(mContext) && StatiklerSinifi.sesiacmaZamanlari!=null) {
                planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.sesiacmaZamanlari[2] + ":05";
                t_id = 362;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            }// if sessize alma
        }

        Date aksam = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vktSnf.aksam);
        if (d1.before(aksam)) {
            String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vktSnf.aksam + ":03";
            t_id = 320;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
            // varsa planlanan sessize alma
            if (yrdgnl.default_sessizmod_oku(mContext) && StatiklerSinifi.sesiacmaZamanlari!=null) {
                planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.sesiacmaZamanlari[3] + ":05";
                t_id = 363;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            }// if sessize alma
        }

        Date yatsi = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vktSnf.yatsi);
        if (d1.before(yatsi)) {
            String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vktSnf.yatsi + ":03";
            t_id = 321;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
            // varsa planlanan sessize alma
            if (yrdgnl.default_sessizmod_oku(mContext) && StatiklerSinifi.sesiacmaZamanlari!=null) {
                planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.sesiacmaZamanlari[4] + ":05";
                t_id = 364;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            }// if sessize alma
        }

        // varsa erken bildirim alarmlarını kuralım
        if (StatiklerSinifi.vakitOncesiZamanlar != null) {
            // vakitOncesiZamanlar has six HH:mm entries in the order imsak, güneş, öğle, ikindi,
            // akşam, yatsı; each reminder's id is 310 plus its index.
            Date imsakYakinda = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[0]);
            if (d1.before(imsakYakinda)) {
                String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[0] + ":03";
                t_id = 310;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
                logGoster(planlanan_zaman);
            }

            Date guneseYakinda = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[1]);
            if (d1.before(guneseYakinda)) {
                String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[1] + ":03";
                t_id = 311;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
                logGoster(planlanan_zaman);
            }

            Date ogleyeYakinda = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[2]);
            if (d1.before(ogleyeYakinda)) {
                String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[2] + ":03";
                t_id = 312;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
                logGoster(planlanan_zaman);
            }

            Date ikindiyeYakinda = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[3]);
            if (d1.before(ikindiyeYakinda)) {
                String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[3] + ":03";
                t_id = 313;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
                logGoster(planlanan_zaman);
            }

            Date aksamaYakinda = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[4]);
            if (d1.before(aksamaYakinda)) {
                String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[4] + ":03";
                t_id = 314;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
                logGoster(planlanan_zaman);
            }

            Date yatsiyaYakinda = yrdgnl.tarihecevirelim(mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[5]);
            if (d1.before(yatsiyaYakinda)) {
                String planlanan_zaman = mevcutTarih + " " + StatiklerSinifi.vakitOncesiZamanlar[5] + ":03";
                t_id = 315;
                tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
                logGoster(planlanan_zaman);
            }
        }
        // yarın 01:02 için alarm
        Date gelecegeDogruSaat = yrdgnl.tarihecevirelim(yrdgnl.yarinin_tarihi_String() + " 01:02");
        // Tomorrow's 01:02 is after any moment today, so this alarm is planned on every trigger
        // that gets this far; its ":04" suffix is ignored by the parser like the others.
        if (d1.before(gelecegeDogruSaat)) {
            String planlanan_zaman = yrdgnl.yarinin_tarihi_String() + " 01:02:04";
            t_id = 322;
            tumZamanlaricinAlarmSaatiTanimla(planlanan_zaman, t_id);
            logGoster(planlanan_zaman);
        }

        // planlanan her vakit geldiğinde eklenmiş widgetler güncellensin
        new Handler().post(() -> {
            // Posted to the current thread's Handler, so the widget refresh runs after onReceive
            // has returned; each refresh is skipped when no widget of that kind is placed.
            if(widgetEklenmismi_AnaApp()>0)
            {
                widget_guncelle();
            }
            if(widgetEklenmismi_BesVakitYatay()>0)
            {
                besVakit_widgetyatay_guncelle();
            }
            if(widgetEklenmismi_BesVakitDikey()>0)
            {
                besVakit_widget_guncelle();
            }
        });
    }

    /**
     * Parses "dd.MM.yyyy HH:mm" from the start of the string, so any ":ss" suffix is ignored. If
     * parsing fails, milisec keeps the current time and the alarm fires almost at once. Any
     * exception from alarm_kur is swallowed, so one failed alarm does not stop the others in
     * yeni_alarm_hazirla.
     */
    private void tumZamanlaricinAlarmSaatiTanimla(String zaman_bilgisi, int id) {
        String format = "dd.MM.yyyy HH:mm";
        SimpleDateFormat dd = new SimpleDateFormat(format, Locale.getDefault());
        long milisec = System.currentTimeMillis();
        try {
            milisec = Objects.requireNonNull(dd.parse(zaman_bilgisi)).getTime();
        } catch (ParseException e) {

        }
        try {
            alarm_kur(milisec, id);
        } catch (Exception ignored) {

        }
    }

    /**
     * Every alarm sends the same intent to this receiver and differs only by request code, so each
     * id holds one slot: setting it again replaces the pending alarm instead of adding a second
     * one. Three paths by API level and permission are below.
     */
    public void alarm_kur(long timestampMillis, int id) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(mContext, AlarmBroadcast.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(mContext, id, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // With setAlarmClock the same broadcast also acts as the show intent of the alarm-clock
        // entry.
        AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(
                timestampMillis, broadcast);

        // true ise her zaman zorla bildirim al diyoruz
        if (yrdvt.get_bildirimZorla() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAlarmClock(alarmClockInfo, broadcast);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestampMillis, broadcast);
            } else {
                // gerekli izin yoksa yaklaşık zamanda tetikle yani biraz geç olabilir alarm
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestampMillis, broadcast);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestampMillis, broadcast);
        }
    }

    /**
     * Unlike alarm_kur, timestampMillis here is a delay from now on the elapsed-time clock, and
     * ELAPSED_REALTIME does not wake the device, so the broadcast arrives once the device is next
     * awake after the delay.
     */
    public void alarm_kur_uyandirma(long timestampMillis, int id) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(mContext, AlarmBroadcast.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(mContext, id, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timestampMillis, broadcast);
    }

    /**
     * Returns how many horizontal five-times widgets are placed; 0 means the refresh for that
     * widget is skipped.
     */
    public int widgetEklenmismi_BesVakitYatay() {
        int sonuc = 0;
        ComponentName thisWidget1 = new ComponentName(mContext, BesVakitAppWidgetYatay.class);
        int[] allWidgetIDs1 = AppWidgetManager.getInstance(mContext).getAppWidgetIds(thisWidget1);
        sonuc += allWidgetIDs1.length;

        return sonuc;
    }

    /**
     * Same count for the vertical five-times widget.
     */
    public int widgetEklenmismi_BesVakitDikey() {
        int sonuc = 0;
        ComponentName thisWidget1 = new ComponentName(mContext, BesVakitAppWidget.class);
        int[] allWidgetIDs1 = AppWidgetManager.getInstance(mContext).getAppWidgetIds(thisWidget1);
        sonuc += allWidgetIDs1.length;

        return sonuc;
    }

    /**
     * Same count for the main two-line widget.
     */
    public int widgetEklenmismi_AnaApp() {
        int sonuc = 0;
        ComponentName thisWidget = new ComponentName(mContext, Ana_AppWidget.class);
        int[] allWidgetIDs = AppWidgetManager.getInstance(mContext).getAppWidgetIds(thisWidget);
        sonuc += allWidgetIDs.length;

        return sonuc;
    }

    /**
     * widgetikiliVakit returns an array whose first entry is the current period's name, such as
     * "Öğle", and whose second is the text shown on the second line.
     */
    private void widget_guncelle() {
        if (StatiklerSinifi.vktSnf == null)
            return;
        // An empty yatsi means no times are loaded, so the widget keeps its old content.
        if (StatiklerSinifi.vktSnf.yatsi.equals(""))
            return;
        String[] sonucvakit = yrdgnl.widgetikiliVakit();

        Context context = mContext;// context

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updating by ComponentName pushes the same views to every placed instance of this widget.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ana__app_widget);
        ComponentName thisWidget = new ComponentName(context, Ana_AppWidget.class);

        views.setTextViewText(R.id.appwidget_text, sonucvakit[0] + " Vakti (" + StatiklerSinifi.vktSnf.sehir + ")");
        views.setTextViewText(R.id.appwidget_text2, sonucvakit[1]);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(thisWidget, views);


    }

    /**
     * Vertical widget: writes all six times, then highlights the row of the current period.
     */
    private void besVakit_widget_guncelle() {
        if (StatiklerSinifi.vktSnf == null)
            return;
        if (StatiklerSinifi.vktSnf.yatsi.equals(""))
            return;

        String[] sonucvakit = yrdgnl.widgetikiliVakit();

        Context context = mContext;// context

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bes_vakit_app_widget);
        ComponentName watchWidget = new ComponentName(context, BesVakitAppWidget.class);


        views.setTextViewText(R.id.appwidget_text, "Şimdi\n" +
                sonucvakit[0] + " Vakti (" + StatiklerSinifi.vktSnf.sehir + ")");
        views.setTextViewText(R.id.appwidget_text1, StatiklerSinifi.vktSnf.imsak);
        views.setTextViewText(R.id.appwidget_text2, StatiklerSinifi.vktSnf.gunes);
        views.setTextViewText(R.id.appwidget_text3, StatiklerSinifi.vktSnf.ogle);
        views.setTextViewText(R.id.appwidget_text4, StatiklerSinifi.vktSnf.ikindi);
        views.setTextViewText(R.id.appwidget_text5, StatiklerSinifi.vktSnf.aksam);
        views.setTextViewText(R.id.appwidget_text6, StatiklerSinifi.vktSnf.yatsi);

        // Every row is reset to white text on a transparent background before one is highlighted,
        // so the highlight moves to the new row when the period changes.
        views.setTextColor(R.id.appwidget_text1, Color.WHITE);
        views.setTextColor(R.id.appwidget_text2, Color.WHITE);
        views.setTextColor(R.id.appwidget_text3, Color.WHITE);

        views.setTextColor(R.id.appwidget_text4, Color.WHITE);
        views.setTextColor(R.id.appwidget_text5, Color.WHITE);
        views.setTextColor(R.id.appwidget_text6, Color.WHITE);

        views.setTextColor(R.id.ap_wgt_lbl1, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl2, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl3, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl4, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl5, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl6, Color.WHITE);

        // diğerlerinin arkaplan rengini temizliyoruz
        views.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.TRANSPARENT);

        // Rows map in order 1 İmsak, 2 Güneş, 3 Öğle, 4 İkindi, 5 Akşam, 6 Yatsı; a name matching
        // no case leaves every row unhighlighted.
        String n_vakit = sonucvakit[0];
        // mevcut vakti belirt
        switch (n_vakit) {
            case "İmsak":
                views.setTextColor(R.id.appwidget_text1, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl1, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Akşam":
                views.setTextColor(R.id.appwidget_text5, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl5, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Güneş":
                views.setTextColor(R.id.appwidget_text2, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl2, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Yatsı":
                views.setTextColor(R.id.appwidget_text6, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl6, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "İkindi":
                views.setTextColor(R.id.appwidget_text4, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl4, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Öğle":
                views.setTextColor(R.id.appwidget_text3, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl3, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(watchWidget, views);


    }

    /**
     * Horizontal widget: the same steps as the vertical one, with a different layout and the
     * header kept on one line.
     */
    private void besVakit_widgetyatay_guncelle() {
        if (StatiklerSinifi.vktSnf == null)
            return;
        if (StatiklerSinifi.vktSnf.yatsi.equals(""))
            return;

        String[] sonucvakit = yrdgnl.widgetikiliVakit();

        Context context = mContext;// context

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bes_vakit_app_widgetyatay);
        ComponentName watchWidget = new ComponentName(context, BesVakitAppWidgetYatay.class);


        views.setTextViewText(R.id.appwidget_text, "Şimdi" + "  " +
                sonucvakit[0] + "  Vakti" + " (" + StatiklerSinifi.vktSnf.sehir + ")");
        views.setTextViewText(R.id.appwidget_text1, StatiklerSinifi.vktSnf.imsak);
        views.setTextViewText(R.id.appwidget_text2, StatiklerSinifi.vktSnf.gunes);
        views.setTextViewText(R.id.appwidget_text3, StatiklerSinifi.vktSnf.ogle);
        views.setTextViewText(R.id.appwidget_text4, StatiklerSinifi.vktSnf.ikindi);
        views.setTextViewText(R.id.appwidget_text5, StatiklerSinifi.vktSnf.aksam);
        views.setTextViewText(R.id.appwidget_text6, StatiklerSinifi.vktSnf.yatsi);

        views.setTextColor(R.id.appwidget_text1, Color.WHITE);
        views.setTextColor(R.id.appwidget_text2, Color.WHITE);
        views.setTextColor(R.id.appwidget_text3, Color.WHITE);
        views.setTextColor(R.id.appwidget_text4, Color.WHITE);
        views.setTextColor(R.id.appwidget_text5, Color.WHITE);
        views.setTextColor(R.id.appwidget_text6, Color.WHITE);

        views.setTextColor(R.id.ap_wgt_lbl1, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl2, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl3, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl4, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl5, Color.WHITE);
        views.setTextColor(R.id.ap_wgt_lbl6, Color.WHITE);

        // diğerlerinin arkaplan rengini temizliyoruz
        views.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.TRANSPARENT);
        views.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.TRANSPARENT);

        String n_vakit = sonucvakit[0];
        // mevcut vakti belirt
        switch (n_vakit) {
            case "İmsak":
                views.setTextColor(R.id.appwidget_text1, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl1, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Akşam":
                views.setTextColor(R.id.appwidget_text5, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl5, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Güneş":
                views.setTextColor(R.id.appwidget_text2, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl2, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Yatsı":
                views.setTextColor(R.id.appwidget_text6, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl6, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "İkindi":
                views.setTextColor(R.id.appwidget_text4, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl4, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Öğle":
                views.setTextColor(R.id.appwidget_text3, Color.parseColor("#06983E"));
                views.setTextColor(R.id.ap_wgt_lbl3, Color.parseColor("#06983E"));
                views.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(watchWidget, views);


    }

    /**
     * Runs only when the persistent notification is enabled; it builds the ongoing notification
     * with the six times and a countdown icon. Returning here also skips
     * sabitBildirimVakitleriniAyarla, so the one-minute refresh chain stops once the option is
     * off.
     */
    private void sabitBildirimGoster() {

        if (!StatiklerSinifi.sabitwidget)
            return;

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.sabityatabildirim5);
        sabitBildirimVakitleriniAyarla(remoteViews);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        int ikon_id = 0;
        // Picks an icon numbered by the minutes left. Example: 14.6 minutes gives (int) 14 + 1 =
        // ic_bil_15; values 0 to 89 map to ic_bil_1 to ic_bil_90. Outside that range, or when no
        // such drawable exists, getIdentifier returns 0 and the fixed moon icon is used.
        double kalan_dk = StatiklerSinifi.sonrakivaktekalansure_dk;
        if (kalan_dk <= 89 && kalan_dk >= 0)
            ikon_id = mContext.getResources().getIdentifier("ic_bil_" + ((int) kalan_dk + 1), "drawable", mContext.getPackageName());// ic_bil kelimesinin sonuna eklenen numara cinsinde ikon getirmesi için kodu
        // sayı sürekli +1 arttırılıyor
        if (ikon_id == 0)
            builder.setSmallIcon(R.drawable.round_brightness_3_black_48);
        else
            builder.setSmallIcon(ikon_id);

        // The custom view holds the times, the highlight and the remaining-time text filled in by
        // sabitBildirimVakitleriniAyarla.
        builder.setCustomContentView(remoteViews);
        // Ongoing, so the user cannot swipe it away.
        builder.setOngoing(true);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        builder.build();

        Intent notificationIntent = new Intent(mContext, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        PendingIntent contentIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );

        builder.setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The refresh alarm was already set inside sabitBildirimVakitleriniAyarla, so the minute
        // refresh keeps firing even when notifications are blocked and this returns.
        if (null != notificationManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!notificationManager.areNotificationsEnabled()) {
                    return; // uygulama bildirimlere açık izin belirtmediyse bu kod alanından çık
                }
            }
            // Id 2025 makes each minute's notification replace the previous one.
            notificationManager.notify(bildirimID_1, builder.build());
        }
    }

    /**
     * Fills the six times in black, colours the current period orange, writes the time left to the
     * next period, and plans the next refresh.
     */
    private void sabitBildirimVakitleriniAyarla(RemoteViews remoteViews) {
        String[] sonucvakit = yrdgnl.widgetikiliVakit();

        remoteViews.setTextViewText(R.id.appwidget_text1, StatiklerSinifi.vktSnf.imsak);
        remoteViews.setTextViewText(R.id.appwidget_text2, StatiklerSinifi.vktSnf.gunes);
        remoteViews.setTextViewText(R.id.appwidget_text3, StatiklerSinifi.vktSnf.ogle);
        remoteViews.setTextViewText(R.id.appwidget_text4, StatiklerSinifi.vktSnf.ikindi);
        remoteViews.setTextViewText(R.id.appwidget_text5, StatiklerSinifi.vktSnf.aksam);
        remoteViews.setTextViewText(R.id.appwidget_text6, StatiklerSinifi.vktSnf.yatsi);

        remoteViews.setTextColor(R.id.appwidget_text1, Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text2, Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text3, Color.BLACK);

        remoteViews.setTextColor(R.id.appwidget_text4, Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text5, Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text6, Color.BLACK);

        remoteViews.setTextColor(R.id.ap_wgt_lbl1, Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl2, Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl3, Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl4, Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl5, Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl6, Color.BLACK);


        String n_vakit = sonucvakit[0];
        // mevcut vakti belirt
        switch (n_vakit) {
            case "İmsak":
                remoteViews.setTextColor(R.id.appwidget_text1, Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl1, Color.parseColor("#FF8800"));
                break;
            case "Güneş":
                remoteViews.setTextColor(R.id.appwidget_text2, Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl2, Color.parseColor("#FF8800"));
                break;
            case "Öğle":
                remoteViews.setTextColor(R.id.appwidget_text3, Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl3, Color.parseColor("#FF8800"));
                break;
            case "İkindi":
                remoteViews.setTextColor(R.id.appwidget_text4, Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl4, Color.parseColor("#FF8800"));
                break;
            case "Akşam":
                remoteViews.setTextColor(R.id.appwidget_text5, Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl5, Color.parseColor("#FF8800"));
                break;
            case "Yatsı":
                remoteViews.setTextColor(R.id.appwidget_text6, Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl6, Color.parseColor("#FF8800"));
                break;
        }

        // sonraki vakte kalan süreyi yaz
        String zaman_bilgileri = yrdgnl.sonrakiVakteKalanSureSabiticin(sonucvakit[0]);
        // The countdown text comes from sonrakiVakteKalanSureSabiticin for the current period's
        // name.
        remoteViews.setTextViewText(R.id.appwidget_text, zaman_bilgileri);

        // bir dakika sonrası için yeni güncelleme alarmı kuralım
        long milisec = new Date().getTime();
        // Example: at 10:15:30.200 the refresh is set for 10:16:30.200; the time is not rounded to
        // a minute boundary.
        milisec += (60 * 1000);
        Date d = new Date(milisec);
        // Fixed id 323, so each refresh replaces the pending one; when it fires, onReceive runs
        // the whole sequence again, which redraws this notification.
        int r_code = 323;
        try {
            alarm_kur(d.getTime(), r_code);
        } catch (Exception ignored) {

        }
    }

    /**
     * The flag makes repeat calls on the same instance return at once.
     */
    private void baslangictakiKanalOlusturmaIslemi() {
        if (this.ilkislembasladi) return; // ilk işlem bitirildi diyoruz
        this.ilkislembasladi = true;

        // Notification channels exist only from API 26, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // sadece 26 üzeri sürümlerde kanal oluştur
            startMyOwnForeground();
        }
    }

    /**
     * Creates the low-importance channel with NOTIFICATION_CHANNEL_ID and builds an ongoing
     * service-category notification into notificationbaglanti; this method does not post it.
     */
    private void startMyOwnForeground(){

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);

        notificationbaglanti = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID).setOngoing(true).setSmallIcon(R.drawable.round_brightness_3_black_48).setContentTitle("Namaz dinin direğidir.").setContentText("").setTicker("").setPriority(NotificationCompat.PRIORITY_MAX).setCategory(Notification.CATEGORY_SERVICE).build();
    }

    private void logGoster(String zaman_bilgisi) {
    }
}
