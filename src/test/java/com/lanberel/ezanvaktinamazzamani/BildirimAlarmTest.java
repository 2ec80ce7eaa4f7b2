/*
 * Drives AlarmBroadcast.onReceive directly against a single-day row of prayer times written
 * relative to the current minute. It then inspects the posted notifications, the shadow
 * MediaPlayer, the ringer mode, the AlarmManager entries and the widget views. The
 * WidgetYoneticisi shadow lets updates sent per provider reach each placed widget. Before each
 * test, the static StatiklerSinifi fields are cleared and media info is registered for sounds 0 to
 * 14, so every test builds its state from the database.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import layout.Ana_AppWidget;
import layout.BesVakitAppWidget;
import layout.BesVakitAppWidgetYatay;

/** Settings screens, the alarm engine, the fixed notification, widgets, boot, service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BildirimAlarmTest.WidgetYoneticisi.class)
public class BildirimAlarmTest {

    /** The host's widget service: an update by provider reaches each placed widget of it. */
    @Implements(AppWidgetManager.class)
    public static class WidgetYoneticisi extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName saglayici, RemoteViews gorunum) {
            // Sends the provider-level update to every id of that provider, so that getViewFor
            // shows views updated by component.
            updateAppWidget(getAppWidgetIds(saglayici), gorunum);
        }
    }

    private Application app;
    private NotificationManager nm;
    private AlarmManager am;

    @Before
    public void hazirla() throws Exception {
        // The engine matches the wall-clock minute: start a test well inside one.
        while (Calendar.getInstance().get(Calendar.SECOND) > 45) Thread.sleep(500);
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        StatiklerSinifi.statik_kntx = app;
        StatiklerSinifi.SQLHELPER = null;
        StatiklerSinifi.vktSnf = null;
        StatiklerSinifi.bildirimSnf = null;
        StatiklerSinifi.SABITBILDIRIM_STATK = null;
        StatiklerSinifi.BILDIRIMZORLA_STATK = null;
        StatiklerSinifi.vakitOncesiZamanlar = null;
        StatiklerSinifi.sesiacmaZamanlari = null;
        // The shadow MediaPlayer needs media info for any source it plays; each sound gets a 1000
        // ms length and no preparation delay.
        for (int i = 0; i <= 14; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + ses(i)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Looks up the raw resource named "ses" plus i; the result is 0 if no such resource exists.
     */
    private int ses(int i) { return app.getResources().getIdentifier("ses" + i, "raw", app.getPackageName()); }

    private static String saat(int dk) {
        // Gives the wall-clock time dk minutes from now as HH:mm. At 23:30, saat(45) is "00:15",
        // because the date is dropped, and negative dk goes back in time.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + dk * 60000L));
    }

    private static String bugun() { return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date()); }

    private static long an(String tarihSaat) throws Exception {
        // Parses in the default time zone, which matches how saat and bugun format.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).parse(tarihSaat).getTime();
    }

    /** Six times one minute apart from the next minute on: the current period is Yatsı. */
    private static String[] sirali() { return new String[]{saat(1), saat(2), saat(3), saat(4), saat(5), saat(6)}; }

    private static VakitBilgisiSinif vakit(String[] t) {
        // One complete row for today in Ankara; only the six times vary between tests.
        VakitBilgisiSinif v = new VakitBilgisiSinif();
        v.kimlikno = "1"; v.tarih = bugun(); v.ulke = "Türkiye"; v.sehir = "Ankara"; v.songuncelleme = ""; v.tarih_h = "";
        v.imsak = t[0]; v.gunes = t[1]; v.ogle = t[2]; v.ikindi = t[3]; v.aksam = t[4]; v.yatsi = t[5];
        return v;
    }

    private void kaydet(String[] t) {
        VT_vakitler vt = new VT_vakitler(app);
        // Deleting first keeps only the new row, so each alarm() run sees exactly these times.
        vt.Sil_Vakitler();
        vt.Ekle_vakitdizi(new VakitBilgisiSinif[]{vakit(t)});
    }

    private void alarm() {
        // onReceive is called directly instead of sending a broadcast, and idling then runs
        // whatever the receiver posted.
        new AlarmBroadcast().onReceive(app, new Intent(app, AlarmBroadcast.class));
        ShadowLooper.idleMainLooper();
    }

    private Notification bildirim(int id) { return shadowOf(nm).getNotification(id); }

    /**
     * RemoteViews are inflated so that their texts and colours can be read like ordinary views.
     */
    private View gorunum(Notification n) { return n.contentView.apply(app, null); }

    private static String yazi(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private static int renk(View v, int id) { return ((TextView) v.findViewById(id)).getCurrentTextColor(); }

    private List<ShadowAlarmManager.ScheduledAlarm> alarmlar() { return shadowOf(am).getScheduledAlarms(); }

    private boolean kurulu(int kod, long zaman, long pay) {
        // Matches any scheduled alarm with the given request code whose trigger time lies within
        // pay milliseconds; a pay of 0 requires the exact time.
        return alarmlar().stream().anyMatch(a -> shadowOf(a.operation).getRequestCode() == kod
                && Math.abs(a.triggerAtTime - zaman) <= pay);
    }

    private String[] sesAdlari() { return app.getResources().getStringArray(R.array.sesadlari); }

    /** The switches show ezan_b_tbl; a tap stores it and shows or hides the sound row. */
    @Test
    public void bildirimAnahtarlari() {
        Bildirim b = Robolectric.buildActivity(Bildirim.class).setup().get();
        // With nothing stored, imsak is on, and güneş is off with its sound row hidden. The güneş
        // label shows sound name index 3.
        assertTrue(b.sw_imsak.isChecked());
        assertFalse(b.sw_gunes.isChecked());
        assertEquals(View.GONE, b.gunes_ses_lyt.getVisibility());
        assertEquals(sesAdlari()[3] + " >", b.b_tv_gunes.getText().toString());
        // after a restart the untouched first-run sound is the same, as stored
        assertEquals(b.b_tv_ogle.getText(), Robolectric.buildActivity(Bildirim.class).setup().get().b_tv_ogle.getText());

        b.sw_gunes.performClick();
        b.sw_imsak.performClick();
        assertEquals(View.VISIBLE, b.gunes_ses_lyt.getVisibility());
        assertEquals(View.GONE, b.imsak_ses_lyt.getVisibility());
        // The stored preferences are then read through StatiklerSinifi.bildirimSnf, so the check
        // is on what was stored, not on the screen's fields.
        new YardimciSinifVt().Get_Bildirim_tercihleri();
        assertTrue(StatiklerSinifi.bildirimSnf.gunes_bildir);
        assertFalse(StatiklerSinifi.bildirimSnf.imsak_bildir);
    }

    /** From a time's sound label to Sesler; a tap plays and marks, TAMAM stores and returns. */
    @Test
    public void sesSecimi() {
        Bildirim b = Robolectric.buildActivity(Bildirim.class).setup().get();
        b.b_tv_ogle.performClick();
        Intent i = shadowOf(b).getNextStartedActivity();
        // The öğle label starts Sesler with vakitkodu 2 (imsak 0, güneş 1, öğle 2) and oncemi
        // false.
        assertEquals(2, i.getIntExtra("vakitkodu", -1));
        assertFalse(i.getBooleanExtra("oncemi", true));

        // The captured intent is passed on, so that Sesler receives the same extras.
        Sesler s = Robolectric.buildActivity(Sesler.class, i).setup().get();
        assertTrue(sesAdlari().length >= 15);
        assertEquals(sesAdlari().length, s.lytliste.getChildCount());
        // Tapping entry 13 shows its mark, turns its text red and plays raw resource ses13.
        s.sesmetinleri[13].performClick();
        assertEquals(View.VISIBLE, s.sesimages[13].getVisibility());
        assertEquals(Color.RED, s.sesmetinleri[13].getCurrentTextColor());
        assertEquals(ses(13), shadowOf(s.sesler_mp).getSourceResId());
        assertTrue(s.sesler_mp.isPlaying());

        s.findViewById(R.id.button_ses_tamam).performClick();
        Intent geri = shadowOf(s).getNextStartedActivity();
        assertEquals(Bildirim.class.getName(), geri.getComponent().getClassName());
        // Bildirim is rebuilt from the intent that TAMAM started, and the stored sound name
        // appears on the öğle label.
        Bildirim b2 = Robolectric.buildActivity(Bildirim.class, geri).setup().get();
        assertEquals(sesAdlari()[13] + " >", b2.b_tv_ogle.getText().toString());
    }

    /** Early reminders: switch, minutes in Dakikalar (1..90), sound through Sesler. */
    @Test
    public void erkenHatirlatma() {
        Bildirim_once o = Robolectric.buildActivity(Bildirim_once.class).setup().get();
        assertFalse(o.sw_imsak.isChecked());
        assertEquals("60 >", o.b_dtv_gunes.getText().toString());
        o.sw_ogle.performClick();
        assertEquals(View.GONE, o.ogle_ses_lyt.getVisibility());
        assertEquals(View.GONE, o.ogle_dses_lyt.getVisibility());

        o.b_dtv_ikindi.performClick();
        Intent i = shadowOf(o).getNextStartedActivity();
        Dakikalar d = Robolectric.buildActivity(Dakikalar.class, i).setup().get();
        // İkindi starts at 45 minutes. Fifty increments would reach 95 but stop at 90, a hundred
        // decrements stop at 1, and nine increments then give 10.
        assertEquals("45", d.tv_dk.getText().toString());
        View artir = d.findViewById(R.id.img_artir), azalt = d.findViewById(R.id.img_azalt);
        for (int k = 0; k < 50; k++) artir.performClick();
        assertEquals("90", d.tv_dk.getText().toString());
        for (int k = 0; k < 100; k++) azalt.performClick();
        assertEquals("1", d.tv_dk.getText().toString());
        for (int k = 0; k < 9; k++) artir.performClick();
        d.findViewById(R.id.button_dk_tamam).performClick();

        // Bildirim_once is rebuilt from the intent Dakikalar started, so the new minute value is
        // read from storage.
        o = Robolectric.buildActivity(Bildirim_once.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("10 >", o.b_dtv_ikindi.getText().toString());
        o.b_tv_ikindi.performClick();
        i = shadowOf(o).getNextStartedActivity();
        // The early reminder's sound label sets oncemi true, unlike the label on the time itself.
        assertTrue(i.getBooleanExtra("oncemi", false));
        Sesler s = Robolectric.buildActivity(Sesler.class, i).setup().get();
        s.sesmetinleri[5].performClick();
        s.findViewById(R.id.button_ses_tamam).performClick();
        assertEquals(Bildirim_once.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Öğle's reminder ends up off, with ikindi at 10 minutes and sound index 5.
        new YardimciSinifVt().Get_Bildirim_tercihleri_once();
        assertFalse(StatiklerSinifi.bildirimSnf.ogle_bildir_o);
        assertEquals(10, StatiklerSinifi.bildirimSnf.ikindi_dk_o);
        assertEquals(5, StatiklerSinifi.bildirimSnf.ikindi_ses_oindeks);
    }

    /** At a time's minute 2003 and its sound, the next alarms planned; then a reminder. */
    @Test
    public void vakitVeHatirlatmaBildirimi() throws Exception {
        // Exact alarms are allowed, so the engine is expected to arm them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        String[] t = sirali();
        // Öğle is set to the current minute, while the other times lie ahead.
        t[2] = saat(0);
        kaydet(t);
        alarm();
        View v = gorunum(bildirim(2003));
        assertEquals("Ezan Vakti (Ankara)", yazi(v, R.id.message));
        assertEquals("Öğle Vaktine Girildi! (" + t[2] + ")", yazi(v, R.id.date));
        assertEquals(ses(1), shadowOf(StatiklerSinifi.statik_mp).getSourceResId());
        assertTrue(StatiklerSinifi.statik_mp.isPlaying());

        // Request code 322 is armed for 01:02 tomorrow, and a system alarm clock entry exists.
        assertTrue(kurulu(322, an(new YardimciSinifGenel().yarinin_tarihi_String() + " 01:02"), 0));
        assertNotNull(am.getNextAlarmClock());
        ileride(321, t[5]);

        t = sirali();
        // With a 45-minute reminder, ikindi at saat(45) puts its reminder on this minute. Akşam at
        // saat(50) is 45 minutes ahead of saat(5), where code 314 is expected.
        t[3] = saat(45);
        t[4] = saat(50);
        kaydet(t);
        alarm();
        v = gorunum(bildirim(2003));
        assertEquals("Hatırlatma (Ankara)", yazi(v, R.id.message));
        assertEquals("İkindi Vakti Yaklaştı! (45 dk)", yazi(v, R.id.date));
        // The reminder plays ses(3), a different sound from the öğle time's ses(1).
        assertEquals(ses(3), shadowOf(StatiklerSinifi.statik_mp).getSourceResId());
        ileride(314, saat(5));
    }

    /** A time still ahead today (not past midnight) has its alarm at its minute. */
    private void ileride(int kod, String hhmm) throws Exception {
        // A time that wrapped past midnight parses as earlier today, so it is skipped instead of
        // checked.
        long z = an(bugun() + " " + hhmm);
        if (z > System.currentTimeMillis()) assertTrue(kurulu(kod, z, 0));
    }

    /** The fixed notification 2025 with the times, refreshed a minute later; off, none. */
    @Test
    public void sabitBildirim() throws Exception {
        String[] t = sirali();
        // Yatsı is moved to 50 minutes ahead, and imsak at saat(1) is the next time.
        t[5] = saat(50);
        kaydet(t);
        alarm();
        Notification n = bildirim(2025);
        // The fixed notification carries the ongoing flag.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // the small icon shows the minutes left
        assertEquals("ic_bil_" + ((int) StatiklerSinifi.sonrakivaktekalansure_dk + 1), app.getResources().getResourceEntryName(n.getSmallIcon().getResId()));
        // Its small icon is ic_bil_ plus the remaining whole minutes plus one; for example, 0.4
        // minutes left gives ic_bil_1.
        View v = gorunum(n);
        assertTrue(yazi(v, R.id.appwidget_text).startsWith("İmsak vaktine "));
        assertTrue(yazi(v, R.id.appwidget_text).endsWith("(Ankara)"));
        int[] ids = {R.id.appwidget_text1, R.id.appwidget_text2, R.id.appwidget_text3,
                R.id.appwidget_text4, R.id.appwidget_text5, R.id.appwidget_text6};
        for (int k = 0; k < 6; k++) assertEquals(t[k], yazi(v, ids[k]));
        // The yatsı text, which is the current period with these times, is drawn in #FF8800.
        assertEquals(Color.parseColor("#FF8800"), renk(v, R.id.appwidget_text6));
        // Code 323 refreshes the fixed notification about a minute later, with 5 seconds of
        // tolerance.
        assertTrue(kurulu(323, System.currentTimeMillis() + 60000, 5000));
        // the refresh leaves the yatsı reminder (45 min before) in place
        ileride(315, saat(5));

        nm.cancelAll();
        // After the notifications are cleared and the setting is switched off, the next alarm run
        // posts no 2025.
        new YardimciSinifVt().SetSabitBildirim(app, "0");
        alarm();
        assertNull(bildirim(2025));
    }

    /** The three widgets: onUpdate shows the tap text and arms the update; AlarmBroadcast fills them. */
    @Test
    public void widgetlar() {
        ShadowAppWidgetManager w = shadowOf(AppWidgetManager.getInstance(app));
        int ana = w.createWidget(Ana_AppWidget.class, R.layout.ana__app_widget);
        int dikey = w.createWidget(BesVakitAppWidget.class, R.layout.bes_vakit_app_widget);
        int yatay = w.createWidget(BesVakitAppWidgetYatay.class, R.layout.bes_vakit_app_widgetyatay);
        // createWidget runs each provider's onUpdate, which shows the tap prompt and arms request
        // code 111.
        assertEquals("Aktifleştirmek İçin Dokunun", yazi(w.getViewFor(ana), R.id.appwidget_text2));
        assertEquals("WIDGET BAŞLAT\nAktifleştirmek İçin Dokunun", yazi(w.getViewFor(dikey), R.id.appwidget_text));
        assertTrue(yazi(w.getViewFor(yatay), R.id.appwidget_text).startsWith("WIDGET BAŞLAT - "));
        assertTrue(alarmlar().stream().anyMatch(a -> shadowOf(a.operation).getRequestCode() == 111));

        String[] t = sirali();
        kaydet(t);
        alarm();
        // With the times all ahead today, the widgets treat yatsı as the current period and imsak
        // as the next.
        assertEquals("Yatsı Vakti (Ankara)", yazi(w.getViewFor(ana), R.id.appwidget_text));
        assertEquals("İmsak (" + t[0] + ")", yazi(w.getViewFor(ana), R.id.appwidget_text2));
        assertEquals("Şimdi\nYatsı Vakti (Ankara)", yazi(w.getViewFor(dikey), R.id.appwidget_text));
        assertEquals("Şimdi  Yatsı  Vakti (Ankara)", yazi(w.getViewFor(yatay), R.id.appwidget_text));
        for (int id : new int[]{dikey, yatay}) {
            View v = w.getViewFor(id);
            assertEquals(t[2], yazi(v, R.id.appwidget_text3));
            assertEquals(t[5], yazi(v, R.id.appwidget_text6));
            // On the five-time widgets, the current label is green (#06983E) and the other labels
            // are white.
            assertEquals(Color.parseColor("#06983E"), renk(v, R.id.ap_wgt_lbl6));
            assertEquals(Color.WHITE, renk(v, R.id.ap_wgt_lbl3));
        }
    }

    /** BOOT_COMPLETED arms AlarmBroadcast with request code 772. */
    @Test
    public void acilistaAlarm() {
        // Robolectric delivers the boot broadcast to the receiver registered in the manifest.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm a = shadowOf(am).peekNextScheduledAlarm();
        assertEquals(772, shadowOf(a.operation).getRequestCode());
        assertEquals(AlarmBroadcast.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
    }

    /** AlarmClockService, started by its intent, goes foreground, plans the alarms and fills the widgets. */
    @Test
    public void alarmServisi() throws Exception {
        ShadowAppWidgetManager w = shadowOf(AppWidgetManager.getInstance(app));
        int ana = w.createWidget(Ana_AppWidget.class, R.layout.ana__app_widget);
        kaydet(sirali());
        Intent i = new Intent(app, AlarmClockService.class);
        // The service must resolve from the manifest, not only construct.
        assertNotNull(app.getPackageManager().resolveService(i, 0));
        AlarmClockService s = Robolectric.buildService(AlarmClockService.class, i).create().startCommand(0, 1).get();
        // The service does its work on its own looper, which is read by reflection and idled
        // before any result is checked.
        shadowOf((Looper) ReflectionHelpers.getField(s, "mServiceLooper")).idle();
        // The service goes foreground with notification id 775.
        assertEquals(775, shadowOf(s).getLastForegroundNotificationId());
        assertTrue(kurulu(322, an(new YardimciSinifGenel().yarinin_tarihi_String() + " 01:02"), 0));
        assertEquals("Yatsı Vakti (Ankara)", yazi(w.getViewFor(ana), R.id.appwidget_text));
        // Android (target 31+) refuses a PendingIntent with no mutability flag; Robolectric lets it pass.
        assertTrue(shadowOf(bildirim(2025).contentIntent).isImmutable());
        for (ShadowAlarmManager.ScheduledAlarm a : alarmlar()) assertTrue(shadowOf(a.operation).isImmutable());
    }

    /** Rules of hangiBildirimVaktindeyiz: a time's minute, a reminder reaching back past midnight, nothing. */
    @Test
    public void kural_hangiBildirimVaktindeyiz() {
        YardimciSinifGenel g = new YardimciSinifGenel();
        BildirimlerBilgiSnf b = new BildirimlerBilgiSnf();
        // Every reminder is set to 45 minutes, and with sirali() no time or reminder falls on this
        // minute.
        b.imsak_dk_o = b.gunes_dk_o = b.ogle_dk_o = b.ikindi_dk_o = b.aksam_dk_o = b.yatsi_dk_o = 45;
        StatiklerSinifi.bildirimSnf = b;
        VakitBilgisiSinif v = vakit(sirali());
        StatiklerSinifi.vktSnf = v;
        assertEquals("", g.hangiBildirimVaktindeyiz());

        v.yatsi = saat(0);
        // The yatsı time on this minute yields "yatsı"; yatsı is then moved away so that only
        // güneş matches.
        assertEquals("yatsı", g.hangiBildirimVaktindeyiz());
        v.yatsi = saat(6);
        v.gunes = saat(0);
        assertEquals("güneş", g.hangiBildirimVaktindeyiz());
        v.gunes = saat(2);
        v.aksam = saat(45);
        // Akşam at saat(45) minus the 45-minute reminder is now, which yields the reminder name
        // "akşamo".
        assertEquals("akşamo", g.hangiBildirimVaktindeyiz());
        // Only the clock is compared: today's imsak minus almost a day falls on this minute yesterday.
        v.aksam = saat(5);
        v.imsak = saat(-1);
        // The imsak time is one minute ago; subtracting 1439 minutes gives 1440 minutes back,
        // which is exactly one day and lands on the clock minute of now.
        b.imsak_dk_o = 1439;
        assertEquals("imsako", g.hangiBildirimVaktindeyiz());
    }

    /** The same minute gives one notification; a switched-off time gives none. */
    @Test
    public void kural_ayniDakikaVeKapaliVakit() {
        String[] t = sirali();
        t[4] = saat(0);
        kaydet(t);
        alarm();
        assertNotNull(bildirim(2003));
        nm.cancelAll();
        // A second run within the same minute posts nothing after the cancel, so a time notifies
        // once per minute.
        alarm();
        assertNull(bildirim(2003));

        kaydet(t);
        // Akşam (index 4) is switched off after the row is written again, and the same minute then
        // gives no notification.
        new YardimciSinifVt().Set_Bildirim_ac_kapa(4, 0);
        alarm();
        assertNull(bildirim(2003));
    }

    /** Silent mode: silent at a prayer time (not at güneş), normal again 30 minutes later ("sesiac"). */
    @Test
    public void kural_sessizMod() {
        new YardimciSinifGenel().default_sessizmod_yaz(app, true);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        AudioManager ses = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ses.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        String[] t = sirali();
        t[1] = saat(0);
        kaydet(t);
        alarm();
        // Güneş at this minute leaves the ringer normal.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ses.getRingerMode());

        t[1] = saat(2);
        t[3] = saat(0);
        kaydet(t);
        alarm();
        // İkindi at this minute switches the ringer to silent.
        assertEquals(AudioManager.RINGER_MODE_SILENT, ses.getRingerMode());

        t[3] = saat(-30);
        kaydet(t);
        alarm();
        // İkindi 30 minutes ago brings the ringer back to normal.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ses.getRingerMode());
    }
}
