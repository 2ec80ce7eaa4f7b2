/*
 * Robolectric tests for choosing the place from a location fix. Geciskonum1's switch turns GPS use
 * on, the fake server resolves the fix to a district, and the place and its times are stored and
 * then shown by MainActivity. A move to another district is picked up when MainActivity resumes.
 * With no fix the user gets an alert and an error, and turning the switch off goes back to the
 * list screen. Each test starts the fake server, resets the static state, grants both location
 * permissions and enables both providers. konum feeds a fix, and the bekle calls take suppliers
 * that return null until their condition holds.
 */
package com.lanberel.ezanvaktinamazzamani;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.lanberel.ezanvaktinamazzamani.Bekle.bekle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import sunucu.SahteSunucu;

@RunWith(RobolectricTestRunner.class)
public class KonumTest {

    private Application app;

    @Before
    public void hazirla() {
        SahteSunucu.baslat();
        // Static fields keep their values across tests, so the shared helper, place, read time and
        // counter are reset here.
        StatiklerSinifi.SQLHELPER = null;
        StatiklerSinifi.yerBilgileri = null;
        // 0 marks coordinates as never read; the second test shifts this value back to fake
        // elapsed time.
        StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI = 0;
        MainActivity.VERIYOKSAYACI = 0;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        // Both providers are enabled so either one can deliver the fix that konum simulates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** A fix in FATİH, the GPS switch turned on, "kendin seç" tapped; the place and its times are stored and shown. */
    @Test
    public void konumdanBulunanIlceninVakitleriKaydedilir() throws Exception {
        konum(41.0186, 28.9497);
        Geciskonum1 g = Robolectric.buildActivity(Geciskonum1.class).setup().get();
        g.findViewById(R.id.sw_otomatikvakit).performClick();
        TextView gpssehri = g.findViewById(R.id.tv_gpssehri);
        // Waits until the fix has been resolved to the full place name.
        bekle(() -> gpssehri.getText().toString().equals("TÜRKİYE-İSTANBUL-FATİH") ? true : null);
        g.findViewById(R.id.tv_kendinsec).performClick();
        // The intent recorded for the main screen; it is used below to build MainActivity.
        Intent ana = bekle(() -> shadowOf(g).getNextStartedActivity());
        YardimciSinifVt vt = new YardimciSinifVt();
        // Field 5 of the quick record is the district code, in the order country, city, district,
        // then the three codes (see the array checked below).
        bekle(() -> "3401".equals(vt.GethizliBilgiler(app)[5]) ? true : null);

        MainActivity m = Robolectric.buildActivity(MainActivity.class, ana).setup().get();
        // The six shown times must equal what the fake server returns for 3401 today.
        assertArrayEquals(SahteSunucu.vakitler("3401", LocalDate.now()), gosterilen(m));
        assertEquals("FATİH", ((TextView) m.findViewById(R.id.tv_simdikisehir)).getText().toString());
        assertArrayEquals(new String[]{"TÜRKİYE", "İSTANBUL", "FATİH", "1", "34", "3401"}, vt.GethizliBilgiler(m));
        assertEquals(true, StatiklerSinifi.gpskonumunukullan);
    }

    /** With GPS on, a fix moved to ÜSKÜDAR and MainActivity resumed a minute later: ÜSKÜDAR's times are stored and shown. */
    @Test
    public void yeniIlceyeGecinceVakitlerYenilenir() throws Exception {
        konum(41.0186, 28.9497);
        StatiklerSinifi.statik_kntx = app;
        YardimciSinifVt vt = new YardimciSinifVt();
        vt.SetGpsKullanimi(app, "1");
        // This static record holds the three codes first and the three names after them, unlike
        // the quick record.
        StatiklerSinifi.yerBilgileri = new String[]{"1", "34", "3401", "TÜRKİYE", "İSTANBUL", "FATİH"};
        // Fetches times through the GPS path directly, without going through Geciskonum1.
        new YardimciSinifNet().GpsVakitleriAl(app);
        bekle(() -> "3401".equals(vt.GethizliBilgiler(app)[5]) ? true : null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        TextView sehir = m.findViewById(R.id.tv_simdikisehir);
        assertEquals("FATİH", sehir.getText().toString());

        // A fix that the fake server places in ÜSKÜDAR, district code 3402.
        konum(41.0260, 29.0150);
        StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI -= 61000; // a minute later: the app reads the real clock
        // Resuming is what prompts the app to read the location again.
        c.pause().resume();
        bekle(() -> sehir.getText().toString().equals("ÜSKÜDAR") ? true : null);
        assertArrayEquals(SahteSunucu.vakitler("3402", LocalDate.now()), gosterilen(m));
        assertArrayEquals(new String[]{"TÜRKİYE", "İSTANBUL", "ÜSKÜDAR", "1", "34", "3402"}, vt.GethizliBilgiler(m));
    }

    /** No fix: the settings alert, no place, "kendin seç" shows the error; switched off, the list screen is used again. */
    @Test
    public void konumYoksaYerKaydedilmez() {
        // konum is not called, so no fix exists.
        Geciskonum1 g = Robolectric.buildActivity(Geciskonum1.class).setup().get();
        g.findViewById(R.id.sw_otomatikvakit).performClick();
        assertEquals("GPS/HÜCRESEL AĞ KULLANILAMIYOR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(StatiklerSinifi.yerBilgileri);
        g.findViewById(R.id.tv_kendinsec).performClick();
        AlertDialog hata = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("HATA", shadowOf(hata).getTitle());
        // No screen is started and the district code stays empty.
        assertNull(shadowOf(g).getNextStartedActivity());
        assertEquals("", new YardimciSinifVt().default_oku_ilcekodu(g));

        // A second tap turns the switch off and clears the GPS flag.
        g.findViewById(R.id.sw_otomatikvakit).performClick();
        assertEquals(false, StatiklerSinifi.gpskonumunukullan);
        g.findViewById(R.id.tv_kendinsec).performClick();
        assertEquals(Xvakitler.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Simulates the same fix on both providers, stamped with the current time so it counts as
     * recent.
     */
    private void konum(double enlem, double boylam) {
        LocationManager lm = app.getSystemService(LocationManager.class);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(enlem);
            l.setLongitude(boylam);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * Reads the six time fields in the order imsak to yatsı, the same order as
     * SahteSunucu.vakitler.
     */
    private static String[] gosterilen(MainActivity m) {
        int[] idler = {R.id.tv_imsak, R.id.tv_gunes, R.id.tv_ogle, R.id.tv_ikindi, R.id.tv_aksam, R.id.tv_yatsi};
        String[] s = new String[6];
        for (int i = 0; i < 6; i++) s[i] = ((TextView) m.findViewById(idler[i])).getText().toString();
        return s;
    }
}
