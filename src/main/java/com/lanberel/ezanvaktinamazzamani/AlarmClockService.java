/*
 * Runs as a foreground intent service that, on each start, loads prayer times and notification
 * preferences from the database into the static fields of StatiklerSinifi. It then posts a
 * notification and plays a sound when the current moment matches a prayer time or one of its
 * pre-time reminders, and re-arms AlarmManager alarms for the times still ahead today. Every alarm
 * targets AlarmBroadcast and differs only by request code, so scheduling again with the same code
 * replaces the earlier alarm. After scheduling, it redraws the home-screen widgets that are placed
 * and the ongoing notification, which arms its own alarm one minute ahead. A static Handler stops
 * the service about ten seconds after the latest handled intent.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import layout.Ana_AppWidget;
import layout.BesVakitAppWidget;
import layout.BesVakitAppWidgetYatay;

public class AlarmClockService  extends IntentService {

    /**
     * Only its tum_tablo_olusumu is called, at the start of ilk_isimiz and before any database
     * read.
     */
    MainActivity mein = new MainActivity();
    /**
     * Database helper that fills StatiklerSinifi with times and preferences, saves the last
     * notification minute, and supplies the setting that alarm_kur uses to pick its alarm type.
     */
    YardimciSinifVt yrdvt = new YardimciSinifVt();
    /**
     * General helper used for the current notification label, date parsing, silent mode, and the
     * widget and ongoing-notification texts.
     */
    YardimciSinifGenel yrdgnl = new YardimciSinifGenel();
    /**
     * Holds the intent most recently passed to onHandleIntent.
     */
    Intent burayaAitIntent;
    /**
     * Label returned by hangiBildirimVaktindeyiz. It is refreshed on each handled intent once the
     * imsak check passes. An empty string means there is nothing to notify.
     */
    String bildirimvakti = "";
    /**
     * One channel id is shared by the foreground notification, the prayer-time notification (id
     * 2003) and the ongoing notification (id 2025). The channel is created in startMyOwnForeground
     * on API 26 and later, which onStartCommand runs before any of the others are posted.
     */
    String NOTIFICATION_CHANNEL_ID = "com.lanberel.ezanvaktinamazzamani.5";
    /**
     * Because this field is static, one handler and its queue of pending stop tasks are shared by
     * every instance of the service. The no-argument constructor binds it to the looper of the
     * thread that first initializes this class.
     */
    static Handler hnd = new Handler();
    
    /**
     * IntentService uses this name for its worker thread, where intents are handled one at a time.
     */
    public AlarmClockService() {
        super("MyIntentService");
    }
    
    
    /**
     * Runs on the main thread for every start request. It puts the service in the foreground
     * before super queues the intent for onHandleIntent on the worker thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startMyOwnForeground();
        }
        else
        {
            // Below API 26 there are no channels, so an empty Notification under id 755 is enough
            // to enter the foreground.
            startForeground(755, new Notification());
        }
        
        Log.i("startcommand", "tamam");
        return super.onStartCommand(intent, flags, startId);
    }
    
    /**
     * Creates the minimum-importance channel and enters the foreground with an ongoing
     * notification under id 775. Calling createNotificationChannel again with the same id does not
     * add a second channel. An exception from startForeground is swallowed, and onHandleIntent
     * still runs afterwards.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground(){
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Vakitbildirimleri", NotificationManager.IMPORTANCE_MIN);
        manager.createNotificationChannel(channel);
        
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.round_brightness_3_black_48)
                .setContentTitle("Namaz Dinin Direğidir.")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        try {
            startForeground(775, notification);
        }catch (Exception e){}
    }
    
    /**
     * Delayed task posted by onHandleIntent. run calls the no-argument stopSelf(), which does not
     * check a start id. Any exception from that call is swallowed, and the log line is written
     * either way.
     */
    class RunableParametreKls implements Runnable  {
        Intent intent;
        
        RunableParametreKls(){}
        public void run() {
            try{
                servisiDurdur();
            }catch (Exception e){}
            Log.i("startis", "durdu");
        }
    }
    
    /**
     * Work happens in three steps: clear any stop task left by an earlier intent, do the work,
     * then post a fresh stop 9903 ms later. The service therefore stays up for about ten seconds
     * after the most recent intent finishes.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        
        try{
            hnd.removeCallbacksAndMessages(null);
        }catch (Exception e){}
        
        burayaAitIntent = intent;
        
        // The shared static context is set on first use, before ilk_isimiz and the helpers it
        // calls run.
        if(StatiklerSinifi.statik_kntx == null){
            StatiklerSinifi.statik_kntx = getApplicationContext();
        }
        ilk_isimiz();
        
        RunableParametreKls runableParametreKls = new RunableParametreKls();
        runableParametreKls.intent = intent;
        hnd.postDelayed(runableParametreKls, 9903);
    }
    
    /**
     * Stops the whole service. It is called only from RunableParametreKls.run.
     */
    private void servisiDurdur(){
        stopSelf(); //servis işi bitirildiği anda stopSelf komutu ile servisi durdurmalıyız.
    }
    
    /**
     * Database values are loaded into StatiklerSinifi before the checks. With no imsak time,
     * nothing is notified, scheduled or refreshed. sabitBildirimGoster runs last, so its
     * one-minute alarm (code 323) is set after the pre-time alarms.
     */
    private void ilk_isimiz(){
        if(StatiklerSinifi.statik_kntx==null){
            StatiklerSinifi.statik_kntx.getApplicationContext();
        }
        
        // The tables are built before vtden_bilgileriAl reads from them.
        mein.tum_tablo_olusumu();
        vtden_bilgileriAl();
        
        // A null vktSnf ends the run before any label is computed. Earlier alarms, widgets and the
        // ongoing notification are then left as they were.
        if(StatiklerSinifi.vktSnf == null){
            return;
        }
        if(StatiklerSinifi.vktSnf.imsak == null || StatiklerSinifi.vktSnf.imsak.isEmpty() == true){
            return;
        }
        if(StatiklerSinifi.vktSnf.imsak.equals("")){
            return;
        }
        
        // The label must be computed before bildirim_kontrol, because both of its switches read
        // this field.
        bildirimvakti = yrdgnl.hangiBildirimVaktindeyiz();
        
        bildirim_kontrol();
        
        yeni_alarm_hazirla();
        
        sabitBildirimGoster();
    }
    
    /**
     * Fills StatiklerSinifi from the database: the times through vtdenVakitleriAl, and the
     * remaining preferences through the three other getters. ilk_isimiz reads vktSnf right after
     * this returns.
     */
    private void vtden_bilgileriAl() {
        yrdvt.vtdenVakitleriAl();
        yrdvt.Get_Bildirim_tercihleri();
        yrdvt.Get_Bildirim_tercihleri_once();
        yrdvt.GetSabitBildirim();
    }
    
    /**
     * An empty label does nothing, and "sesiac" only calls sessizeAl(1). Any label outside the
     * cases below passes through both switches without effect. A time label posts a notification
     * showing the clock time. A label ending in "o" posts a reminder showing the configured
     * minutes instead. Each case checks its own enable flag and passes its own sound resource.
     */
    private void bildirim_kontrol() {
        if(bildirimvakti.equals("")){
            return;
        }
    
        if(bildirimvakti.equals("sesiac")){
            
            yrdgnl.sessizeAl(1);
            return;
        }
    
        switch (bildirimvakti){
        
            case "güneş":
                if(StatiklerSinifi.bildirimSnf.gunes_bildir){
                    bildirim_var_Goster("Güneş", StatiklerSinifi.vktSnf.gunes, false, StatiklerSinifi.bildirimSnf.gunes_ses);
                }
                break;
            case "öğle":
                if(StatiklerSinifi.bildirimSnf.ogle_bildir){
                    bildirim_var_Goster("Öğle", StatiklerSinifi.vktSnf.ogle, false, StatiklerSinifi.bildirimSnf.ogle_ses);
                }
                break;
            case "ikindi":
                if(StatiklerSinifi.bildirimSnf.ikindi_bildir){
                    bildirim_var_Goster("İkindi", StatiklerSinifi.vktSnf.ikindi, false, StatiklerSinifi.bildirimSnf.ikindi_ses);
                }
                break;
            case "akşam":
                if(StatiklerSinifi.bildirimSnf.aksam_bildir){
                    bildirim_var_Goster("Akşam", StatiklerSinifi.vktSnf.aksam, false, StatiklerSinifi.bildirimSnf.aksam_ses);
                }
                break;
            case "yatsı":
                if(StatiklerSinifi.bildirimSnf.yatsi_bildir){
                    
                    bildirim_var_Goster("Yatsı", StatiklerSinifi.vktSnf.yatsi, false, StatiklerSinifi.bildirimSnf.yatsi_ses);
                }
                break;
            case "imsak":
                if(StatiklerSinifi.bildirimSnf.imsak_bildir){
                    bildirim_var_Goster("İmsak", StatiklerSinifi.vktSnf.imsak, false, StatiklerSinifi.bildirimSnf.imsak_ses);
                }
                break;
            // Example: gunes_dk_o of 20 gives the text "20 dk", and hatirlatma is true, so
            // bildirim_var_Goster builds the reminder form.
            case "güneşo":
                if(StatiklerSinifi.bildirimSnf.gunes_bildir_o){
                    bildirim_var_Goster("Güneşin Doğma", String.valueOf(StatiklerSinifi.bildirimSnf.gunes_dk_o)+" dk", true, StatiklerSinifi.bildirimSnf.gunes_ses_o);
                }
                break;
            case "öğleo":
                if(StatiklerSinifi.bildirimSnf.ogle_bildir_o){
                    bildirim_var_Goster("Öğle", String.valueOf(StatiklerSinifi.bildirimSnf.ogle_dk_o)+" dk", true, StatiklerSinifi.bildirimSnf.ogle_ses_o);
                }
                break;
            case "ikindio":
                if(StatiklerSinifi.bildirimSnf.ikindi_bildir_o){
                    bildirim_var_Goster("İkindi", String.valueOf(StatiklerSinifi.bildirimSnf.ikindi_dk_o)+" dk", true, StatiklerSinifi.bildirimSnf.ikindi_ses_o);
                }
                break;
            case "akşamo":
                if(StatiklerSinifi.bildirimSnf.aksam_bildir_o){
                    bildirim_var_Goster("Akşam", String.valueOf(StatiklerSinifi.bildirimSnf.aksam_dk_o)+" dk", true, StatiklerSinifi.bildirimSnf.aksam_ses_o);
                }
                break;
            case "yatsıo":
                if(StatiklerSinifi.bildirimSnf.yatsi_bildir_o){
                    bildirim_var_Goster("Yatsı", String.valueOf(StatiklerSinifi.bildirimSnf.yatsi_dk_o)+" dk", true, StatiklerSinifi.bildirimSnf.yatsi_ses_o);
                }
                break;
            case "imsako":
                if(StatiklerSinifi.bildirimSnf.imsak_bildir_o){
                    bildirim_var_Goster("İmsak", String.valueOf(StatiklerSinifi.bildirimSnf.imsak_dk_o)+" dk", true, StatiklerSinifi.bildirimSnf.imsak_ses_o);
                }
                break;
        }
        
        // Runs after the first switch, so the notification and its sound are started before
        // silencing. Güneş and every reminder label never reach sessizeAl(3). This step depends
        // only on the silent-mode setting, not on the per-time notification flags.
        switch (bildirimvakti){
            case "imsak":
            case "öğle":
            case "ikindi":
            case "akşam":
            case "yatsı":
                if(yrdgnl.default_sessizmod_oku(getApplicationContext()) == true){
                    //sessiz mod ayarı açık ise telefonu sessize al.
                    yrdgnl.sessizeAl(3);
                }
                break;
        }
    }
    
    /**
     * Posts one notification under the fixed id 2003, so a newer one replaces the previous. vakit
     * is the display name, and dk is either a clock time or a minutes text. ses is a raw resource
     * id passed to MediaPlayer.create, and the player is kept in StatiklerSinifi.statik_mp so that
     * only one plays at a time.
     */
    private void bildirim_var_Goster(String vakit, String dk, boolean hatirlatma, int ses) {
       
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String zamanmomentki_String = sdf.format(dt);
        
        // Compares this minute, for example "12:45", with songuncelleme in StatiklerSinifi. When
        // they match, no sound is played and no notification is posted.
        if(zamanmomentki_String.equals(StatiklerSinifi.vktSnf.songuncelleme)){
            return;
        }
        
        //aynı dakika içinde bildirimin tekrar gösterilmemesi için bildirim zamanı kaydedilir.
        yrdvt.sonBildirimZamaniniKaydet(zamanmomentki_String);
        
        
        
        // MediaPlayer.create returns a player that is already prepared, or null on failure. In
        // both cases prepare() throws, and the empty catch absorbs it. The previous player is
        // released first.
        if(StatiklerSinifi.statik_mp!=null) StatiklerSinifi.statik_mp.release();
        StatiklerSinifi.statik_mp = MediaPlayer.create(getApplicationContext(), ses);
    
        try {
            StatiklerSinifi.statik_mp.prepare();
        }catch (Exception e){}
        
        if(StatiklerSinifi.statik_mp!=null){
            StatiklerSinifi.statik_mp.start();
        }
        else{//bir tur daha..
            StatiklerSinifi.statik_mp = new MediaPlayer();
            StatiklerSinifi.statik_mp = MediaPlayer.create(getApplicationContext(), ses);
        
            try {
                StatiklerSinifi.statik_mp.prepare();
            }catch (Exception e){}
            if(StatiklerSinifi.statik_mp!=null){
                StatiklerSinifi.statik_mp.start();
            }
        }
        
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        
        
            // Example texts: a reminder reads "Öğle Vakti Yaklaştı! (15 dk)", and a time
            // notification reads "Öğle Vaktine Girildi! (12:45)". Both cancel themselves when
            // tapped.
            if(hatirlatma){
            
                mBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                mBuilder.setContentTitle("Hatırlatma");
                mBuilder.setContentText(vakit + " Vakti Yaklaştı! (" + dk + ")");
                mBuilder.setAutoCancel(true);
            
            }
            else{
            
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentTitle("Ezan Vakti");
                mBuilder.setContentText(vakit + " Vaktine Girildi! (" + dk + ")");
                mBuilder.setAutoCancel(true);
            
            }
    
        Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class); //bildirime tıklayınca açılacak yer.
        
        // addParentStack puts the parent activities declared for MainActivity below it, so going
        // back from the opened screen follows that chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
       
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(2003, mBuilder.build());
        
    
    }
    
    /**
     * Sets an alarm for each time still ahead today. Codes 316 to 321 cover imsak, güneş, öğle,
     * ikindi, akşam and yatsı. Codes 360 to 364 cover the five sound-restore times when silent
     * mode is on. Codes 310 to 315 cover the six pre-time entries, and code 322 covers 01:02 on
     * the next date. Past times are skipped, not moved to the next day. The widgets are redrawn at
     * the end.
     */
    private void yeni_alarm_hazirla() {
        Date tarih1 = new Date();
    
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String tarih_String_bugun = sdf.format(tarih1);
        
        Date tarih2;
        
        //sadece henüz gelmemiş vakitler için alarm kuruluyor.
        
        tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vktSnf.imsak);
        // Example: at 10:00 with imsak at 05:30, tarih1 is after tarih2, so neither the imsak
        // alarm nor its sound-restore alarm 360 is set.
        if(tarih1.before(tarih2)){
            // The ":03" seconds lie outside the "dd.MM.yyyy HH:mm" pattern used in
            // tumZamanlaricinAlarmSaatiTanimla. Parsing stops after the minutes, so the alarm is
            // set for the start of that minute.
            String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vktSnf.imsak + ":03";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 316);
            logGoster(dt1);
            // sesiacmaZamanlari indices 0 to 4 follow imsak, öğle, ikindi, akşam and yatsı, and
            // güneş has no sound-restore alarm. Each restore alarm is set only inside the branch
            // where its prayer time is still ahead.
            if(yrdgnl.default_sessizmod_oku(getApplicationContext()) == true && StatiklerSinifi.sesiacmaZamanlari != null){
                dt1 = tarih_String_bugun + " " + StatiklerSinifi.sesiacmaZamanlari[0] + ":05";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 360);
            }
        }
       
        tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vktSnf.gunes);
        if(tarih1.before(tarih2)){
            String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vktSnf.gunes + ":03";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 317);
            logGoster(dt1);
        }
        
       
        tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vktSnf.ogle);
        if(tarih1.before(tarih2)){
            String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vktSnf.ogle + ":03";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 318);
            logGoster(dt1);
            if(yrdgnl.default_sessizmod_oku(getApplicationContext()) == true && StatiklerSinifi.sesiacmaZamanlari != null){
                dt1 = tarih_String_bugun + " " + StatiklerSinifi.sesiacmaZamanlari[1] + ":05";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 361);
            }
        }

        
        
        
        tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vktSnf.ikindi);
        if(tarih1.before(tarih2)){
            String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vktSnf.ikindi + ":03";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 319);
            logGoster(dt1);
            if(yrdgnl.default_sessizmod_oku(getApplicationContext()) == true && StatiklerSinifi.sesiacmaZamanlari != null){
                dt1 = tarih_String_bugun + " " + StatiklerSinifi.sesiacmaZamanlari[2] + ":05";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 362);
            }
        }
        
        
    
        tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vktSnf.aksam);
        if(tarih1.before(tarih2)){
            String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vktSnf.aksam + ":03";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 320);
            logGoster(dt1);
            if(yrdgnl.default_sessizmod_oku(getApplicationContext()) == true && StatiklerSinifi.sesiacmaZamanlari != null){
                dt1 = tarih_String_bugun + " " + StatiklerSinifi.sesiacmaZamanlari[3] + ":05";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 363);
            }
        }
        
        
        
        tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vktSnf.yatsi);
        if(tarih1.before(tarih2)){
            String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vktSnf.yatsi + ":03";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 321);
            logGoster(dt1);
            if(yrdgnl.default_sessizmod_oku(getApplicationContext()) == true && StatiklerSinifi.sesiacmaZamanlari != null){
                dt1 = tarih_String_bugun + " " + StatiklerSinifi.sesiacmaZamanlari[4] + ":05";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 364);
            }
        }
        
       
        // When present, the array must hold at least six entries. Indices 0 to 5 map in order to
        // codes 310 to 315, and each entry is skipped once its time has passed.
        if(StatiklerSinifi.vakitOncesiZamanlar != null){
            tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[0]);
            if(tarih1.before(tarih2)){
                String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[0] + ":03";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 310);
                logGoster(dt1);
        
            }
        
            tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[1]);
            if(tarih1.before(tarih2)){
                String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[1] + ":03";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 311);
                logGoster(dt1);
        
            }
        
            tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[2]);
            if(tarih1.before(tarih2)){
                String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[2] + ":03";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 312);
                logGoster(dt1);
        
            }
        
            tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[3]);
            if(tarih1.before(tarih2)){
                String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[3] + ":03";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 313);
                logGoster(dt1);
        
            }
        
            tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[4]);
            if(tarih1.before(tarih2)){
                String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[4] + ":03";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 314);
                logGoster(dt1);
        
            }
        
        
            tarih2 = yrdgnl.tarihecevirelim(tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[5]);
            if(tarih1.before(tarih2)){
                String dt1 = tarih_String_bugun + " " + StatiklerSinifi.vakitOncesiZamanlar[5] + ":03";
                tumZamanlaricinAlarmSaatiTanimla(dt1, 315);
                logGoster(dt1);
        
            }
        
        }
        
        // Uses the fixed time 01:02 on the date from yarinin_tarihi_String. Code 322 replaces the
        // alarm set by the previous run.
        tarih2 = yrdgnl.tarihecevirelim(yrdgnl.yarinin_tarihi_String() + " 01:02");
        if(tarih1.before(tarih2)){
            String dt1 = yrdgnl.yarinin_tarihi_String() + " 01:02:04";
            tumZamanlaricinAlarmSaatiTanimla(dt1, 322);
            logGoster(dt1);
            
        }
        
        
        
        //eklenmiş widget'ları güncelle
        int widget_sayisi1 = widgetEklenmismi_AnaApp();
        if(widget_sayisi1>0){
            widget_guncelle();
        }
    
        int widget_sayisi2 = widgetEklenmismi_BesVakitYatay();
        if(widget_sayisi2>0){
            besVakit_widgetyatay_guncelle();
        }
    
        int widget_sayisi3 = widgetEklenmismi_BesVakitDikey();
        if(widget_sayisi3>0){
            besVakit_widget_guncelle();
        }
        
    }
    
    /**
     * Parses dt1 in the default locale. On a ParseException the alarm time falls back to now, so
     * AlarmManager fires it at once. Exceptions from alarm_kur are swallowed, so one failed alarm
     * does not stop the rest of the schedule.
     */
    private void tumZamanlaricinAlarmSaatiTanimla(String dt1, int requestCode) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        Long zamanalarmi;
        try {
            Date date = format.parse(dt1);
            zamanalarmi = date.getTime();
        } catch (ParseException e) { zamanalarmi = System.currentTimeMillis(); }
        
        try {
            alarm_kur(zamanalarmi, requestCode);
        }catch (Exception e){}
    }
    
    /**
     * On API 21 and later, yrdvt.get_bildirimZorla() decides on every call between two paths.
     * setAlarmClock runs exactly and shows the broadcast as the upcoming alarm clock. A plain
     * RTC_WAKEUP set may be deferred by the system on API 19 and later.
     */
    public void alarm_kur(Long alarm_saati, int kod) {
        //her alarm kendi request koduyla kurulur, aynı kod önceki alarmın yerine geçer
        AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(ALARM_SERVICE);
        // Every alarm sends the same intent, with no extras, to AlarmBroadcast. Only the request
        // code tells the PendingIntents apart.
        Intent intent = new Intent(getBaseContext(), AlarmBroadcast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), kod, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            
            AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(alarm_saati,pendingIntent);

            if(yrdvt.get_bildirimZorla()){
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);

            }else{
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_saati, pendingIntent);
            }
            
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_saati, pendingIntent);
        }
    }
    
    /**
     * Uses the same PendingIntent scheme as alarm_kur but always a plain RTC_WAKEUP set. Passing a
     * code used in yeni_alarm_hazirla would replace that alarm.
     */
    public void tedbir_alarmi_kur(Long alarmsaati, int kod){
        AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(getBaseContext(), AlarmBroadcast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), kod, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmsaati, pendingIntent);
    }
    
    /**
     * Returns how many instances of this provider are placed. Zero makes yeni_alarm_hazirla skip
     * the redraw.
     */
    public int widgetEklenmismi_BesVakitYatay(){
        int[] appwidget_ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(new ComponentName(getApplicationContext(), BesVakitAppWidgetYatay.class));
        
        return appwidget_ids.length;
    }
    
    public int widgetEklenmismi_BesVakitDikey(){
        int[] appwidget_ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(new ComponentName(getApplicationContext(), BesVakitAppWidget.class));
        
        return appwidget_ids.length;
    }
    
    public int widgetEklenmismi_AnaApp(){
        int[] appwidget_ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(new ComponentName(getApplicationContext(), Ana_AppWidget.class));
        
        return appwidget_ids.length;
    }
    
    /**
     * Writes two lines to Ana_AppWidget. The first is widgetikiliVakit()[0] followed by " Vakti "
     * and the city in brackets, and the second is element 1 as it is. The array must therefore
     * hold at least two entries.
     */
    private void widget_guncelle() {
        if(StatiklerSinifi.vktSnf == null){
            return;
        }
        if(StatiklerSinifi.vktSnf.yatsi==""){
            return;
        }
    
        String[] widget_vakit_bilgisi = yrdgnl.widgetikiliVakit();
    
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.ana__app_widget);
        ComponentName watchWidget = new ComponentName(this, Ana_AppWidget.class);
    
        remoteViews.setTextViewText(R.id.appwidget_text, widget_vakit_bilgisi[0] + " Vakti " + "(" + StatiklerSinifi.vktSnf.sehir + ")");
        remoteViews.setTextViewText(R.id.appwidget_text2, widget_vakit_bilgisi[1]);
    
        appWidgetManager.updateAppWidget(watchWidget, remoteViews);
    
    }
    
    /**
     * Fills the six rows in the order imsak, güneş, öğle, ikindi, akşam and yatsı. They map to
     * text1 to text6, lbl1 to lbl6 and lyt1 to lyt6, and the title shows the current label and the
     * city on two lines.
     */
    private void besVakit_widget_guncelle() {
        
        if(StatiklerSinifi.vktSnf == null){
            return;
        }
        if(StatiklerSinifi.vktSnf.yatsi==""){
            return;
        }
        
        String[] widget_vakit_bilgisi = yrdgnl.widgetikiliVakit();
        
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.bes_vakit_app_widget);
        ComponentName watchWidget = new ComponentName(this, BesVakitAppWidget.class);
        
        remoteViews.setTextViewText(R.id.appwidget_text, "Şimdi\n" + widget_vakit_bilgisi[0] + " Vakti " + "(" + StatiklerSinifi.vktSnf.sehir + ")");
        remoteViews.setTextViewText(R.id.appwidget_text1, StatiklerSinifi.vktSnf.imsak);
        remoteViews.setTextViewText(R.id.appwidget_text2, StatiklerSinifi.vktSnf.gunes);
        remoteViews.setTextViewText(R.id.appwidget_text3, StatiklerSinifi.vktSnf.ogle);
        remoteViews.setTextViewText(R.id.appwidget_text4, StatiklerSinifi.vktSnf.ikindi);
        remoteViews.setTextViewText(R.id.appwidget_text5, StatiklerSinifi.vktSnf.aksam);
        remoteViews.setTextViewText(R.id.appwidget_text6, StatiklerSinifi.vktSnf.yatsi);
    
        // Every row is first reset to white text on a transparent background. As a result, only
        // the row matched below stands out, and none does if the label matches no case.
        remoteViews.setTextColor(R.id.appwidget_text1,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text2,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text3,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text4,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text5,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text6,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl1,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl2,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl3,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl4,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl5,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl6,Color.WHITE);
        
        remoteViews.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.TRANSPARENT);
        
        
        
        
        // The label must match exactly, including the dotted İ in İmsak and İkindi. A match turns
        // that row's text green on a white background.
        switch (widget_vakit_bilgisi[0]){
            case "Öğle":
                remoteViews.setTextColor(R.id.appwidget_text3,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl3,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Akşam":
                remoteViews.setTextColor(R.id.appwidget_text5,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl5,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Yatsı":
                remoteViews.setTextColor(R.id.appwidget_text6,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl6,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Güneş":
                remoteViews.setTextColor(R.id.appwidget_text2,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl2,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "İmsak":
                remoteViews.setTextColor(R.id.appwidget_text1,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl1,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "İkindi":
                remoteViews.setTextColor(R.id.appwidget_text4,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl4,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            
                
        }

        
        appWidgetManager.updateAppWidget(watchWidget, remoteViews);
        
    }
    
    /**
     * Works like besVakit_widget_guncelle except for the layout and the provider. The title sits
     * on one line, with double spaces instead of a line break.
     */
    private void besVakit_widgetyatay_guncelle() {
    
        if(StatiklerSinifi.vktSnf == null){
            return;
        }
        if(StatiklerSinifi.vktSnf.yatsi==""){
            return;
        }
    
        String[] widget_vakit_bilgisi = yrdgnl.widgetikiliVakit();
    
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.bes_vakit_app_widgetyatay);
        ComponentName watchWidget = new ComponentName(this, BesVakitAppWidgetYatay.class);
    
        remoteViews.setTextViewText(R.id.appwidget_text, "Şimdi  " + widget_vakit_bilgisi[0] + "  Vakti " + "(" + StatiklerSinifi.vktSnf.sehir + ")");
        remoteViews.setTextViewText(R.id.appwidget_text1, StatiklerSinifi.vktSnf.imsak);
        remoteViews.setTextViewText(R.id.appwidget_text2, StatiklerSinifi.vktSnf.gunes);
        remoteViews.setTextViewText(R.id.appwidget_text3, StatiklerSinifi.vktSnf.ogle);
        remoteViews.setTextViewText(R.id.appwidget_text4, StatiklerSinifi.vktSnf.ikindi);
        remoteViews.setTextViewText(R.id.appwidget_text5, StatiklerSinifi.vktSnf.aksam);
        remoteViews.setTextViewText(R.id.appwidget_text6, StatiklerSinifi.vktSnf.yatsi);
    
        remoteViews.setTextColor(R.id.appwidget_text1,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text2,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text3,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text4,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text5,Color.WHITE);
        remoteViews.setTextColor(R.id.appwidget_text6,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl1,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl2,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl3,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl4,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl5,Color.WHITE);
        remoteViews.setTextColor(R.id.ap_wgt_lbl6,Color.WHITE);
    
        remoteViews.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.TRANSPARENT);
        remoteViews.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.TRANSPARENT);
    
    
    
    
        switch (widget_vakit_bilgisi[0]){
            case "Öğle":
                remoteViews.setTextColor(R.id.appwidget_text3,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl3,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt3, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Akşam":
                remoteViews.setTextColor(R.id.appwidget_text5,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl5,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt5, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Yatsı":
                remoteViews.setTextColor(R.id.appwidget_text6,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl6,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt6, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "Güneş":
                remoteViews.setTextColor(R.id.appwidget_text2,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl2,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt2, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "İmsak":
                remoteViews.setTextColor(R.id.appwidget_text1,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl1,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt1, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
            case "İkindi":
                remoteViews.setTextColor(R.id.appwidget_text4,Color.parseColor("#06983E"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl4,Color.parseColor("#06983E"));
                remoteViews.setInt(R.id.ap_wgt_lyt4, "setBackgroundColor", Color.parseColor("#ffffff"));
                break;
    
        
        }
        
        appWidgetManager.updateAppWidget(watchWidget, remoteViews);
    
    }
    
    /**
     * Does nothing unless StatiklerSinifi.sabitwidget is set. The small icon shows the minutes
     * left: for values 0 to 89 it looks up "ic_bil_" plus one, so 14 gives ic_bil_15. Outside that
     * range, or when getIdentifier finds no drawable and returns 0, the moon icon is used.
     */
    private void sabitBildirimGoster() {
        if(StatiklerSinifi.sabitwidget == false){
            return;
        }
    
        RemoteViews remoteViews =  new RemoteViews(getPackageName(), R.layout.sabityatabildirim5);
        // Filling the views also arms the 323 refresh alarm, so that alarm is set even when the
        // notification manager turns out to be null below.
        sabitBildirimVakitleriniAyarla(remoteViews);
    
        int resourceId = 0;
        if(StatiklerSinifi.sonrakivaktekalansure_dk<=89 && StatiklerSinifi.sonrakivaktekalansure_dk>=0){
            resourceId = getResources().getIdentifier("ic_bil_" +((int)StatiklerSinifi.sonrakivaktekalansure_dk+1), "drawable", getPackageName());
        }
    
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getBaseContext(), NOTIFICATION_CHANNEL_ID);
    
        if(resourceId == 0){
            mBuilder.setSmallIcon(R.drawable.round_brightness_3_black_48);
        }else{
            mBuilder.setSmallIcon(resourceId);
        }
    
        mBuilder.setCustomContentView(remoteViews);
        mBuilder.setOngoing(true);
        mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        mBuilder.build();
        
        
        Intent intntyata3 = new Intent(getApplicationContext(), MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intntyata3);
        PendingIntent pi4 = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        
        mBuilder.setContentIntent(pi4);
    
    
        NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr == null) { return;}
        // The fixed id 2025 keeps a single ongoing entry, which each refresh replaces.
        mNotifyMgr.notify(2025, mBuilder.build());
    }
    
    /**
     * Uses the reverse colour scheme of the widgets: black text, with the current time's row in
     * orange and no background change. The header text comes from sonrakiVakteKalanSureSabiticin
     * for the current label.
     */
    private void sabitBildirimVakitleriniAyarla(RemoteViews remoteViews) {
    
        String[] widget_vakit_bilgisi = yrdgnl.widgetikiliVakit();
    
        remoteViews.setTextViewText(R.id.appwidget_text1, StatiklerSinifi.vktSnf.imsak);
        remoteViews.setTextViewText(R.id.appwidget_text2, StatiklerSinifi.vktSnf.gunes);
        remoteViews.setTextViewText(R.id.appwidget_text3, StatiklerSinifi.vktSnf.ogle);
        remoteViews.setTextViewText(R.id.appwidget_text4, StatiklerSinifi.vktSnf.ikindi);
        remoteViews.setTextViewText(R.id.appwidget_text5, StatiklerSinifi.vktSnf.aksam);
        remoteViews.setTextViewText(R.id.appwidget_text6, StatiklerSinifi.vktSnf.yatsi);
    
        remoteViews.setTextColor(R.id.appwidget_text1,Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text2,Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text3,Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text4,Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text5,Color.BLACK);
        remoteViews.setTextColor(R.id.appwidget_text6,Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl1,Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl2,Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl3,Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl4,Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl5,Color.BLACK);
        remoteViews.setTextColor(R.id.ap_wgt_lbl6,Color.BLACK);
    
        switch (widget_vakit_bilgisi[0]){
            case "Öğle":
                remoteViews.setTextColor(R.id.appwidget_text3,Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl3,Color.parseColor("#FF8800"));
                break;
            case "Akşam":
                remoteViews.setTextColor(R.id.appwidget_text5,Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl5,Color.parseColor("#FF8800"));
                break;
            case "Yatsı":
                remoteViews.setTextColor(R.id.appwidget_text6,Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl6,Color.parseColor("#FF8800"));
                break;
            case "Güneş":
                remoteViews.setTextColor(R.id.appwidget_text2,Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl2,Color.parseColor("#FF8800"));
                break;
            case "İmsak":
                remoteViews.setTextColor(R.id.appwidget_text1,Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl1,Color.parseColor("#FF8800"));
                break;
            case "İkindi":
                remoteViews.setTextColor(R.id.appwidget_text4,Color.parseColor("#FF8800"));
                remoteViews.setTextColor(R.id.ap_wgt_lbl4,Color.parseColor("#FF8800"));
                break;
        
                
        }
    
        String sabitbakiyazi = yrdgnl.sonrakiVakteKalanSureSabiticin(widget_vakit_bilgisi[0]);
        remoteViews.setTextViewText(R.id.appwidget_text, sabitbakiyazi);
    
        // Example: a run at 12:40:30 sets the refresh for 12:41:30. Reusing code 323 replaces the
        // previous run's refresh, so only one stays pending.
        Long dt = new Date().getTime() + 60000;
        Date dt2 = new Date(dt);
        //bir dakika sonra broadcast'i tekrar tetiklemek için alarm kuruluyor.
        try {
            // Request code 323 is used by no planned alarm, so this refresh leaves the pre-time
            // alarm 315 of vakitOncesiZamanlar[5] in place.
            alarm_kur(dt2.getTime(), 323);
        }catch (Exception e){}
    
    }
    
    private void logGoster(String message) {
    }
    
    
    
    
}
