/*
 * Robolectric tests for the Ayarlar settings screen. They cover the navigation buttons and the
 * switches that write to SQLite tables and SharedPreferences, schedule alarms or post a dialog.
 * They also cover the silent-mode permission flow, the network check before the location screen,
 * and the billing paths. Static StatiklerSinifi fields are reset before each test, and
 * BillingClient's static answerPaid flag and purchases list are reset after each test, so no state
 * carries from one test into the next. Results are read back through small helpers that query the
 * database or the shadowed system services.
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
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import sunucu.SahteSunucu;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {
    Application app;

    /**
     * Nulls the static helpers and cached flags, points statik_kntx at the application, and turns
     * ads off, so each test starts without values left by the previous one.
     */
    @Before
    public void sifirla() {
        app = RuntimeEnvironment.getApplication();
        StatiklerSinifi.SQLHELPER = null;
        StatiklerSinifi.statik_kntx = app;
        StatiklerSinifi.BILDIRIMZORLA_STATK = null;
        StatiklerSinifi.SABITBILDIRIM_STATK = null;
        StatiklerSinifi.reklamGosterme = false;
    }

    @After
    public void odemeyiSifirla() throws Exception {
        BillingClient.answerPaid = false;
        // The purchases list is a static field that is not directly reachable, so it is emptied
        // through reflection; f.get(null) works only because the field is static.
        java.lang.reflect.Field f = BillingClient.class.getDeclaredField("purchases");
        f.setAccessible(true);
        ((List<?>) f.get(null)).clear();
    }

    private Ayarlar ac() {
        // setup() runs create, start and resume; idling the main looper afterwards runs any work
        // the screen posted while starting.
        Ayarlar a = Robolectric.buildActivity(Ayarlar.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private void tikla(Ayarlar a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String sonraki(Ayarlar a) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts. An explicit intent yields its class name; an implicit one, such as a
        // system settings page, yields its action.
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    private String tek(String sql) {
        // Opens a fresh SqliteHelper and returns the first column of the first row, so it expects
        // the query to match at least one row.
        Cursor c = new SqliteHelper(app).getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        return s;
    }

    private AlarmManager alarm() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** Each button opens its screen, each switch stores its change. */
    @Test
    public void ayarlarEkrani() {
        Ayarlar a = ac();
        tikla(a, R.id.buttonvakitler);
        assertEquals(Geciskonum1.class.getName(), sonraki(a));
        tikla(a, R.id.button_bildirimler);
        assertEquals(Bildirim.class.getName(), sonraki(a));
        tikla(a, R.id.buttononcesibildirim);
        assertEquals(Bildirim_once.class.getName(), sonraki(a));
        tikla(a, R.id.btn_pilKullanimEkrani);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, sonraki(a));
        // The screen is expected to show server number 13 as the active one.
        assertEquals("Aktif Sunucu: 13", ((TextView) a.findViewById(R.id.tv_calisansunucu)).getText().toString());

        // öncelik: kapatınca kaydeder, alarmı kurar, uyarır
        tikla(a, R.id.swc_bildirimzorla);
        // One tap on the forcing switch is expected to store "0", schedule an alarm and open an
        // alert dialog.
        assertEquals("0", tek("SELECT alan1 FROM ezan_genel"));
        assertNotNull(shadowOf(alarm()).getNextScheduledAlarm());
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        tikla(a, R.id.swc_hava);
        // The two switches write to different preference files, VAKIT and EZANVAKTI.
        assertTrue(app.getSharedPreferences("VAKIT", 0).getBoolean("hvgstr", false));
        tikla(a, R.id.swc_duduk);
        assertTrue(app.getSharedPreferences("EZANVAKTI", 0).getBoolean("duduk", false));

        // sabit bildirim kapanınca 2025 silinir
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with id 2025 is posted first, so the test can see the fixed-notification
        // switch remove it.
        nm.notify(2025, new NotificationCompat.Builder(app, "k").setSmallIcon(android.R.drawable.ic_lock_idle_alarm).build());
        // The earlier alarms are cleared so the next check proves that this switch itself
        // schedules one.
        shadowOf(alarm()).getScheduledAlarms().clear();
        tikla(a, R.id.swc_bildirimsabiti);
        assertEquals("0", tek("SELECT sabitacik FROM ezan_tbl_sabit"));
        assertNull(shadowOf(nm).getNotification(2025));
        assertNotNull(shadowOf(alarm()).getNextScheduledAlarm());
        tikla(a, R.id.swc_konusma);
        assertEquals("0", tek("SELECT konusmaacik FROM ezan_tbl_konusma"));
        // with no shared context yet, the given one stores it
        StatiklerSinifi.statik_kntx = null;
        StatiklerSinifi.SQLHELPER = null;
        new YardimciSinifVt().SetKonusma(app, "1");
        assertEquals("1", tek("SELECT konusmaacik FROM ezan_tbl_konusma"));
        // A context is put back before the later taps, which run through the activity.
        StatiklerSinifi.statik_kntx = a;

        // sessiz mod: izin yokken geri alınır, izin sayfası açılır
        tikla(a, R.id.swc_sessiz);
        // Without notification policy access, the switch change is undone and sessizmod stays
        // false.
        assertFalse(app.getSharedPreferences("EZANVAKTI", 0).getBoolean("sessizmod", true));
        // The negative button of the dialog is the one that leads to the policy access settings
        // page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, sonraki(a));
        // Once access is granted, the same tap stores true.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        tikla(a, R.id.swc_sessiz);
        assertTrue(app.getSharedPreferences("EZANVAKTI", 0).getBoolean("sessizmod", false));

        // ağ yokken konum ekranı açılmaz
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tikla(a, R.id.buttonvakitler);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("İnternet"));
    }

    /** Opening with stored values sets the switches without firing their changes. */
    @Test
    public void acilistaDegisiklikCalismaz() {
        // Reading the value before writing false prepares the stored row. Clearing the static
        // field afterwards lets the screen start as it would after a restart.
        YardimciSinifVt vt = new YardimciSinifVt();
        vt.get_bildirimZorla();
        vt.Set_Bildirim_Zorla(false);
        StatiklerSinifi.BILDIRIMZORLA_STATK = null;

        Ayarlar a = ac();
        assertFalse(((CompoundButton) a.findViewById(R.id.swc_bildirimzorla)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.swc_bildirimsabiti)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.swc_konusma)).isChecked());
        // No alarm and no dialog show that restoring the switch states did not run their change
        // listeners.
        assertNull(shadowOf(alarm()).getNextScheduledAlarm());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    private boolean reklamKayitli() {
        return app.getSharedPreferences("EZANVAKTI", 0).getBoolean("reklam", false);
    }

    private List<Purchase> satinalmalar() {
        List<Purchase> l = new ArrayList<>();
        // The list is returned as soon as the query call ends, so the tests rely on the callback
        // having run by then.
        BillingClient.newBuilder(app).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (r, p) -> l.addAll(p));
        return l;
    }

    /** With the stand-in unpaid, buying and restoring record nothing, on every path. */
    @Test
    public void reklamKaldirmaOdenmez() {
        Ayarlar a = ac();
        Button satinal = a.findViewById(R.id.bt_satinal);
        // Both billing buttons are visible, and the buy button carries its price text.
        assertEquals(View.VISIBLE, satinal.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_geriyukle).getVisibility());
        assertEquals("Satın Al (₺9,99)", satinal.getText().toString());
        tikla(a, R.id.bt_satinal);
        // An unpaid purchase ends with the cancel toast, and a restore ends with the not-found
        // toast.
        assertEquals("Satın alma iptal edildi.", ShadowToast.getTextOfLatestToast());
        tikla(a, R.id.bt_geriyukle);
        assertEquals("Eski satın alma bilgisi bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertTrue(satinalmalar().isEmpty());
        assertFalse(reklamKayitli());
        assertFalse(StatiklerSinifi.reklamGosterme);
        // A second, freshly opened screen checks that nothing was kept; the ad removal panel is
        // still shown.
        Ayarlar b = ac();
        assertEquals(View.VISIBLE, b.findViewById(R.id.lyt_reklamkaldir).getVisibility());
    }

    /** Closing the screen ends its billing connection. */
    @Test
    public void kapanincaOdemeBaglantisiBiter() {
        // The controller is kept so that destroy can be called on the same activity; billingClient
        // is read from the activity's field by reflection.
        ActivityController<Ayarlar> c = Robolectric.buildActivity(Ayarlar.class).setup();
        BillingClient b = ReflectionHelpers.getField(c.get(), "billingClient");
        assertTrue(b.isReady());
        c.destroy();
        assertFalse(b.isReady());
    }

    /** Paid (set by the test only): the purchase is acknowledged and recorded, ads go away. */
    @Test
    public void odenmisSatinalmaReklamiKaldirir() {
        // The flag is set before the screen opens so that the buy flow sees a paid answer.
        BillingClient.answerPaid = true;
        Ayarlar a = ac();
        tikla(a, R.id.bt_satinal);
        assertTrue(satinalmalar().get(0).isAcknowledged());
        assertTrue(reklamKayitli());
        // A newly opened Ayarlar hides the ad removal panel once the purchase is recorded.
        assertEquals(View.GONE, ac().findViewById(R.id.lyt_reklamkaldir).getVisibility());
        StatiklerSinifi.reklamGosterme = false;
        // SahteSunucu is started and SUNUCU_SECILDI is set so that MainActivity can start. The
        // flag is cleared in finally so that a failure here does not affect later tests.
        SahteSunucu.baslat();
        APIUrl.SUNUCU_SECILDI = true;
        try {
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(View.GONE, m.findViewById(R.id.adView).getVisibility());
        } finally {
            APIUrl.SUNUCU_SECILDI = false;
        }
    }
}
