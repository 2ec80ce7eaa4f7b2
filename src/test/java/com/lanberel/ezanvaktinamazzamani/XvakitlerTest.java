/*
 * Robolectric tests of Xvakitler, the screen that lists countries, cities and districts from the
 * fake server, and of YardimciSinifVt, which stores the prayer-time feed it fetches. The first
 * test walks the whole path: Geciskonum1 starts Xvakitler, three taps pick a district, and
 * MainActivity is built from the intent Xvakitler starts. It then reads the stored times, names
 * and codes back. The second test feeds kendiSitemizdenVakitleriEkle directly and checks the rows
 * and the rejection counter. The third points APIUrl.BASE_URL at a closed port. Static fields
 * shared by all tests are reset in hazirla, except BASE_URL, which each test restores itself.
 */
package com.lanberel.ezanvaktinamazzamani;

import static com.lanberel.ezanvaktinamazzamani.Bekle.bekle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import sunucu.SahteSunucu;

@RunWith(RobolectricTestRunner.class)
public class XvakitlerTest {

    @Before
    public void hazirla() {
        // Static fields outlive a test in the same JVM, so the database helper and the rejection
        // counter are cleared here. The code under test sets SQLHELPER again, since
        // vakitAkisiKurallari reads it after a store.
        SahteSunucu.baslat();
        StatiklerSinifi.SQLHELPER = null;
        MainActivity.VERIYOKSAYACI = 0;
    }

    /** Country, city and district tapped in the lists; the times are stored; the main screen shows them. */
    @Test
    public void listedenSecilenIlceninVakitleriKaydedilir() throws Exception {
        Geciskonum1 g = Robolectric.buildActivity(Geciskonum1.class).setup().get();
        g.findViewById(R.id.tv_kendinsec).performClick();
        // Xvakitler is built from the intent Geciskonum1 started, so whatever that intent carries
        // reaches it.
        Xvakitler x = Robolectric.buildActivity(Xvakitler.class, shadowOf(g).getNextStartedActivity()).setup().get();
        ViewGroup liste = x.findViewById(R.id.lnr_liste);
        // Each row exists only after the previous tap's list has come back from the fake server,
        // so satir is wrapped in bekle and the order country, city, district matters.
        for (String ad : new String[]{"TÜRKİYE", "İSTANBUL", "FATİH"}) bekle(() -> satir(liste, ad)).performClick();
        Intent ana = bekle(() -> shadowOf(x).getNextStartedActivity());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, ana).setup().get();
        String[] gosterilen = new String[6];
        int[] idler = {R.id.tv_imsak, R.id.tv_gunes, R.id.tv_ogle, R.id.tv_ikindi, R.id.tv_aksam, R.id.tv_yatsi};
        for (int i = 0; i < 6; i++) gosterilen[i] = ((TextView) m.findViewById(idler[i])).getText().toString();
        // The fake server's own times for district code 3401 on today's date are the expected
        // values, in the order imsak to yatsı.
        assertArrayEquals(SahteSunucu.vakitler("3401", LocalDate.now()), gosterilen);
        assertEquals("FATİH", ((TextView) m.findViewById(R.id.tv_simdikisehir)).getText().toString());
        YardimciSinifVt vt = new YardimciSinifVt();
        // The six fields are country, city and district names, then their codes: "1", "34" and
        // "3401".
        assertArrayEquals(new String[]{"TÜRKİYE", "İSTANBUL", "FATİH", "1", "34", "3401"}, vt.GethizliBilgiler(m));
        assertEquals("3401", vt.default_oku_ilcekodu(m));
    }

    /** A feed without today is rejected: old rows deleted, VERIYOKSAYACI counts; an accepted one stores the day before as row 0.
     *  An earlier version's database whose table already has tarih_h opens. */
    @Test
    public void vakitAkisiKurallari() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        StatiklerSinifi.statik_kntx = ctx;
        YardimciSinifVt vt = new YardimciSinifVt();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        String bugun = LocalDate.now().format(f);
        // The feed is read raw, so later steps can edit its text before handing it to the store.
        String akis = oku("getv/1/6/601");
        SqliteHelper eski = new SqliteHelper(ctx);
        // The first open creates the current table, tarih_h included. Setting the user version to
        // 3 makes the next open treat the file as version 3 and take the helper's upgrade path.
        eski.getWritableDatabase().setVersion(3);
        eski.close();

        vt.kendiSitemizdenVakitleriEkle(akis, "ANKARA", "ÇANKAYA");
        Cursor c = StatiklerSinifi.SQLHELPER.getReadableDatabase().rawQuery("SELECT tarih, imsak, yatsi, tarih_h FROM ezan_tbl ORDER BY rowid", null);
        assertEquals(31, c.getCount());
        c.moveToFirst();
        String[] v = SahteSunucu.vakitler("601", LocalDate.now());
        // Row 0 carries yesterday's date with today's imsak and yatsı and "....." as tarih_h. For
        // example, on 15.06 it reads 14.06 with the 15.06 times.
        assertArrayEquals(new String[]{LocalDate.now().minusDays(1).format(f), v[0], v[5], "....."},
                new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
        c.moveToNext();
        assertEquals(bugun, c.getString(0));
        c.close();

        // Renaming today's date to 01.01.2000 leaves the feed without today, so it is rejected and
        // the counter goes from 0 to 1.
        vt.kendiSitemizdenVakitleriEkle(akis.replace("\"tarih\":\"" + bugun + "\"", "\"tarih\":\"01.01.2000\""), "ANKARA", "ÇANKAYA");
        assertEquals(1, MainActivity.VERIYOKSAYACI);
        vt.vtdenVakitleriAl();
        // The rejection deleted the stored rows, so reading the database back finds nothing.
        assertEquals(false, StatiklerSinifi.vtdeverivar);
        vt.kendiSitemizdenVakitleriEkle(oku("getv/1/6/9999"), "ANKARA", "ÇANKAYA");
        assertEquals(2, MainActivity.VERIYOKSAYACI);
        vt.kendiSitemizdenVakitleriEkle(akis, "ANKARA", "ÇANKAYA");
        // An accepted feed sets the counter back to 0 rather than lowering it by one.
        assertEquals(0, MainActivity.VERIYOKSAYACI);
    }

    /** A failed request (a closed port) for a list or for the times shows the error dialog; its button goes to the main screen. */
    @Test
    public void basarisizIstekHataDiyaloguGosterir() throws Exception {
        String adres = APIUrl.BASE_URL;
        APIUrl.BASE_URL = kapaliAdres();
        // Setup alone triggers the first list request, which fails on the closed port.
        Robolectric.buildActivity(Xvakitler.class).setup();
        bekle(XvakitlerTest::hataDiyalogu);
        // Clearing the recorded dialogs stops the next hataDiyalogu lookup from finding this one.
        ShadowAlertDialog.reset();

        APIUrl.BASE_URL = adres;
        Xvakitler x = Robolectric.buildActivity(Xvakitler.class).setup().get();
        ViewGroup liste = x.findViewById(R.id.lnr_liste);
        for (String ad : new String[]{"TÜRKİYE", "İSTANBUL"}) bekle(() -> satir(liste, ad)).performClick();
        View fatih = bekle(() -> satir(liste, "FATİH"));
        // The address is broken only after the district row is shown, so only the times request
        // fails.
        APIUrl.BASE_URL = kapaliAdres();
        fatih.performClick();
        bekle(XvakitlerTest::hataDiyalogu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), bekle(() -> shadowOf(x).getNextStartedActivity()).getComponent().getClassName());
        APIUrl.BASE_URL = adres;
    }

    private static AlertDialog hataDiyalogu() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Yields null until a showing dialog has this exact title, so it can be polled through
        // bekle.
        return d != null && d.isShowing() && "VERİLER ALINAMIYOR".equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
    }

    private static String kapaliAdres() throws Exception {
        // Port 0 gives a free port, and closing the socket on return leaves nothing listening
        // there.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    private static String oku(String yol) throws Exception {
        return new String(new URL(APIUrl.BASE_URL + yol).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Each row is a ViewGroup whose first child is the name's TextView. That TextView is returned
     * so the click lands on it, and null means the list has not loaded yet.
     */
    private static View satir(ViewGroup liste, String ad) {
        for (int i = 0; i < liste.getChildCount(); i++) {
            TextView t = (TextView) ((ViewGroup) liste.getChildAt(i)).getChildAt(0);
            if (t.getText().toString().equals(ad)) return t;
        }
        return null;
    }
}
