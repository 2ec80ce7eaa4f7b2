/*
 * Tests for the Belirligunler list screen and the Belirligunlerekle add screen. The state they
 * check is the ezan_tbl_belirligunler table, which kayitlar flattens into one string. Dates are
 * built relative to today, so results do not depend on the day the tests run. AsyncTask work runs
 * inline on the calling thread, so a click's database and network effects are visible right after
 * idling the looper.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import sunucu.SahteSunucu;

@RunWith(RobolectricTestRunner.class)
public class BelirligunlerTest {

    @Before
    public void sifirla() {
        StatiklerSinifi.SQLHELPER = null;
        StatiklerSinifi.statik_kntx = RuntimeEnvironment.getApplication();
        StatiklerSinifi.reklamGosterme = false;
        // Runnable::run makes each AsyncTask execute on the thread that starts it, instead of on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Shifts today by n days and formats the result as dd.MM.yyyy in the default locale.
     * Calendar.add carries over month and year ends, so n = 2 near a month end yields a date in
     * the next month.
     */
    static String gun(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, n);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(c.getTime());
    }

    static void ekle(String ad, int n) {
        // Stores a day under its name with the date converted to a long. Read back through
        // kayitlar, a row stored this way shows goster 1 and an empty manuel, as in "Gecmis:1:|".
        new YardimciSinifVt().setBelirliGun(ad, new YardimciSinifGenel().tarihiLongaCevir(gun(n)), "", "", "1");
    }

    /** Each stored day as "name:goster:manuel|", in date order. */
    static String kayitlar() {
        // Rows are ordered by tarih, so a past day comes first. An empty table gives the empty
        // string.
        Cursor c = new SqliteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT gunadi, goster, manuel FROM ezan_tbl_belirligunler ORDER BY tarih", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(c.getString(0)).append(':').append(c.getString(1)).append(':').append(c.getString(2)).append('|');
        c.close();
        return sb.toString();
    }

    static <T extends Activity> T ac(Class<T> k) {
        T a = Robolectric.buildActivity(k).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void tikla(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tamam() {
        tikla(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
    }

    static View satir(Belirligunler a, int i) {
        // A deleted row stays in the layout as a GONE child, so indices do not shift after a
        // delete.
        return a.gunlericinGelecekOlanLyt.getChildAt(i);
    }

    /** The list from today on; a row's switch and delete; the add button. */
    @Test
    public void belirliGunlerListesi() {
        ekle("Gecmis", -3);
        ekle("Kandil", 2);
        ekle("Bayram", 5);
        Belirligunler a = ac(Belirligunler.class);
        LinearLayout liste = a.gunlericinGelecekOlanLyt;
        // Three days are stored, but the day three days in the past is not listed, which leaves
        // two rows.
        assertEquals(2, liste.getChildCount());
        View r = satir(a, 0);
        assertEquals("Kandil", ((TextView) r.findViewById(R.id.tv_gunadi)).getText().toString());
        assertTrue(((TextView) r.findViewById(R.id.tv_guntarih)).getText().toString().startsWith(gun(2)));
        // A day two days ahead shows 2 as the remaining day count.
        assertEquals("2", ((TextView) r.findViewById(R.id.tv_kalangun)).getText().toString());

        tikla(r.findViewById(R.id.sw_anaekrandagoster));
        // The switch clears goster for Kandil only, and the other rows keep "1".
        assertEquals("Gecmis:1:|Kandil::|Bayram:1:|", kayitlar());
        tikla(satir(a, 1).findViewById(R.id.bt_sil));
        // The delete asks for confirmation; only the positive button removes the row.
        tamam();
        assertEquals("Gecmis:1:|Kandil::|", kayitlar());
        assertEquals(View.GONE, satir(a, 1).getVisibility());

        tikla(a.findViewById(R.id.lnr_belirligunekle));
        assertEquals(Belirligunlerekle.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** After a row is deleted, the rows after it still switch and delete their own day; an update changes its own day only. */
    @Test
    public void silindiktenSonraSonrakiSatirKendiGunu() {
        ekle("Gecmis", -3);
        ekle("A", 2);
        ekle("B", 5);
        ekle("C", 9);
        Belirligunler a = ac(Belirligunler.class);
        // Row 0 (A) is deleted but stays as a hidden child, so index 1 is still B and index 2 is
        // C. The switch then changes B, and the later delete removes C.
        tikla(satir(a, 0).findViewById(R.id.bt_sil));
        tamam();
        tikla(satir(a, 1).findViewById(R.id.sw_anaekrandagoster));
        assertEquals("Gecmis:1:|B::|C:1:|", kayitlar());
        tikla(satir(a, 2).findViewById(R.id.bt_sil));
        tamam();
        assertEquals("Gecmis:1:|B::|", kayitlar());
        // An update for B with goster "0" changes only B's row.
        new VT_belirligunler(a).Guncelle_belirligun("B", new YardimciSinifGenel().tarihiLongaCevir(gun(5)), "", "", "0");
        assertEquals("Gecmis:1:|B:0:|", kayitlar());
    }

    /** The refresh replaces the days not added by hand with the stand-in's; a failed one keeps them. */
    @Test
    public void sunucudanGuncelle() throws Exception {
        // baslat returns the base address that the screen's requests go to.
        String adres = SahteSunucu.baslat();
        ekle("Eski", 4);
        new YardimciSinifVt().setBelirliGun("Benim", new YardimciSinifGenel().tarihiLongaCevir(gun(3)), "", "1", "1");
        Belirligunler a = ac(Belirligunler.class);
        // The "yok/" path makes the refresh fail. The address is restored in finally, even if the
        // click throws.
        APIUrl.BASE_URL = adres + "yok/";
        try {
            tikla(a.findViewById(R.id.btn_sunucuguncelle));
        } finally {
            APIUrl.BASE_URL = adres;
        }
        assertEquals("HATA! Gün bilgileri sunucudan alınamadı!", ShadowToast.getTextOfLatestToast());
        // After the failed refresh, both the hand-added row and the earlier row are unchanged.
        assertEquals("Benim:1:1|Eski:1:|", kayitlar());

        tikla(a.findViewById(R.id.btn_sunucuguncelle));
        assertEquals("Sunucu ile eşleştirme tamamlandı!", ShadowToast.getTextOfLatestToast());
        // The same endpoint is read directly, so the stored rows can be compared with what the
        // screen received.
        JSONArray gelen = new JSONArray(new String(new URL(adres + "getbelirligunler/123").openStream().readAllBytes(), StandardCharsets.UTF_8));
        String k = kayitlar();
        assertTrue(k.contains("Benim:1:1|") && !k.contains("Eski"));
        assertTrue(gelen.length() >= 3);
        assertTrue(k.contains(gelen.getJSONObject(0).getString("gun") + ":1:|"));
        // The rows are the server's days plus the hand-added "Benim". split drops the trailing
        // empty piece, so 3 server days give "a|b|c|Benim|" and 4 pieces.
        assertEquals(gelen.length() + 1, k.split("\\|").length);
        assertEquals(gelen.length() + 1, a.gunlericinGelecekOlanLyt.getChildCount());
    }

    private static void tarihSec(Belirligunlerekle e, int n) {
        tikla(e.findViewById(R.id.bt_tarihsec));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, n);
        // Calendar.MONTH is zero-based, which is the form updateDate expects.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tikla(d.getButton(Dialog.BUTTON_POSITIVE));
    }

    /** A named future day from the picker is stored as hand-added and listed. */
    @Test
    public void belirliGunEkle() {
        Belirligunlerekle e = ac(Belirligunlerekle.class);
        ((EditText) e.findViewById(R.id.et_gunadi)).setText("Doğum günü");
        tarihSec(e, 10);
        assertEquals(gun(10), ((EditText) e.findViewById(R.id.et_tarih)).getText().toString());
        tikla(e.findViewById(R.id.bt_tamam));
        // A valid entry closes the add screen and is stored with manuel set to "1".
        assertTrue(e.isFinishing());
        assertEquals("Doğum günü:1:1|", kayitlar());
        Belirligunler a = ac(Belirligunler.class);
        assertEquals("Doğum günü", ((TextView) satir(a, 0).findViewById(R.id.tv_gunadi)).getText().toString());
    }

    /** Belirligunlerekle refuses an empty name, an empty date and today, each with its message. */
    @Test
    public void belirliGunEkleReddeder() {
        Belirligunlerekle e = ac(Belirligunlerekle.class);
        EditText ad = e.findViewById(R.id.et_gunadi);
        // Validation runs in order: name first, then date, then a date at least one day ahead.
        // Each failure shows its own toast.
        tikla(e.findViewById(R.id.bt_tamam));
        assertEquals("Gün adı girmeniz gerekiyor.", ShadowToast.getTextOfLatestToast());
        ad.setText("Gün");
        tikla(e.findViewById(R.id.bt_tamam));
        assertEquals("Tarih seçmeniz gerekiyor.", ShadowToast.getTextOfLatestToast());
        tarihSec(e, 0);
        tikla(e.findViewById(R.id.bt_tamam));
        assertEquals("En az 1 gün sonrası için kayıt oluşturabilirsiniz.", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        // None of the refused attempts closed the screen or stored a row.
        assertEquals("", kayitlar());
    }
}
