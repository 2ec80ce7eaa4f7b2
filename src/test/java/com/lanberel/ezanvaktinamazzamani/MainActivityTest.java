/*
 * Robolectric tests for MainActivity driven by the fake server. An empty database sends the user
 * to the location screen. They cover the times with the current period marked, the countdown and
 * its reset at zero, the kerahat line and the saying with its share. They also cover special days,
 * speaking the time left, the whistle sounds, weather fetching and its cache rules, the refetch
 * when the row id passes 25, the monthly list, the qibla screen, ads and the review prompt, and
 * the server probe. Most tests first store the times for 1/34/3401 with vakitleriKaydet or ana.
 * sonraki advances the main looper and then briefly sleeps so background threads can post their
 * results.
 */
package com.lanberel.ezanvaktinamazzamani;

import static com.lanberel.ezanvaktinamazzamani.Bekle.bekle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import sunucu.SahteSunucu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * SAATLER and VAKITLER are parallel; VAKITLER holds the strings hangiVakitteyiz returns, so
     * indexOf maps the current period to its field.
     */
    static final int[] SAATLER = {R.id.tv_imsak, R.id.tv_gunes, R.id.tv_ogle, R.id.tv_ikindi, R.id.tv_aksam, R.id.tv_yatsi};
    static final String[] VAKITLER = {"imsak", "güneş", "öğle", "ikindi", "akşam", "yatsı"};
    Context ctx;

    @Before
    public void hazirla() {
        SahteSunucu.baslat();
        ctx = RuntimeEnvironment.getApplication();
        StatiklerSinifi.SQLHELPER = null;
        StatiklerSinifi.statik_kntx = ctx;
        StatiklerSinifi.otomatikguncellendimi = false;
        StatiklerSinifi.reklamGosterme = false;
        // The chained assignment sets both coordinates to 0.
        StatiklerSinifi.enlemApi = StatiklerSinifi.boylamApi = 0;
        // Android creates the manifest's providers when the app starts; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** With no times for today, the app sends the user to the location screen. */
    @Test
    public void bosVeritabanindaKonumEkraninaGider() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Geciskonum1.class.getName(), next.getComponent().getClassName());
        // Besides starting Geciskonum1, the main screen finishes itself.
        assertTrue(a.isFinishing());
    }

    /** Times, current period, countdown and next time, place, dates, saying and its share. */
    @Test
    public void anaEkranVakitleriVeSayaci() throws Exception {
        MainActivity m = ana();
        // laid out at a phone's size, the times area has room (the banner takes none)
        View d = m.getWindow().getDecorView();
        // Measures the window at exactly 1080×1920 so layout heights are real numbers instead of
        // 0.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        assertTrue(((View) m.findViewById(R.id.lyt_imsak).getParent().getParent()).getHeight() > 0);
        YardimciSinifGenel g = new YardimciSinifGenel();
        // -1 when the period string is not in VAKITLER, in which case no row is expected to be
        // highlighted.
        int simdiki = Arrays.asList(VAKITLER).indexOf(g.hangiVakitteyiz());
        String[] v = SahteSunucu.vakitler("3401", LocalDate.now());
        for (int i = 0; i < 6; i++) {
            TextView t = m.findViewById(SAATLER[i]);
            assertEquals(v[i], t.getText().toString());
            // The current row has white text and the yesil1 background; every other row has
            // #095218 text and yesil0.
            assertEquals(i == simdiki ? Color.WHITE : Color.parseColor("#095218"), t.getCurrentTextColor());
            int arka = shadowOf(((View) t.getParent()).getBackground()).getCreatedFromResId();
            assertEquals(i == simdiki ? R.drawable.buttonshape_yesil1 : R.drawable.buttonshape_yesil0, arka);
        }
        String[] ikili = g.widgetikiliVakit();
        // The label is the next period's text cut before " (", followed by " Vaktine Kalan Süre".
        assertEquals(ikili[1].substring(0, ikili[1].indexOf(" (")) + " Vaktine Kalan Süre", metin(m, R.id.tv_sonrakivakite));
        TextView kalan = m.findViewById(R.id.tv_KalanSaat);
        // Cleared first, so a HH:MM:SS value after the tick shows the countdown rewrote it.
        kalan.setText("");
        sonraki(1000);
        assertTrue(kalan.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        g.sonrakiVakteKalanSureSabiticin(ikili[0]);
        String[] k = kalan.getText().toString().split(":");
        // Hours×60 plus minutes must match the computed minutes within 1, because seconds are
        // dropped; for example "01:05:30" gives 65.
        assertEquals(StatiklerSinifi.sonrakivaktekalansure_dk, Long.parseLong(k[0]) * 60 + Long.parseLong(k[1]), 1);
        // at zero the periods are worked out again
        m.sonraki_vakit_saati = new Date();
        // With the next time set to now, one tick reaches zero and the recomputed next time lies
        // in the future.
        sonraki(1000);
        assertTrue(m.sonraki_vakit_saati.after(new Date()));

        assertEquals("FATİH", metin(m, R.id.tv_simdikisehir));
        Date bugun = new Date();
        assertEquals(" - " + new SimpleDateFormat("dd MMMM").format(bugun).toUpperCase() + " "
                + new SimpleDateFormat("EEEE").format(bugun).toUpperCase(), metin(m, R.id.tv_simdikigunay));
        assertEquals(SahteSunucu.hicriTarih(LocalDate.now()), metin(m, R.id.tv_hicri));

        // the kerahat line: the last 45 minutes of ikindi, the first 45 of güneş
        StatiklerSinifi.hangivakitteyiz = "ikindi";
        // akşam 30 minutes (1,800,000 ms) from now puts the clock inside the last 45 minutes of
        // ikindi.
        StatiklerSinifi.vktSnf.aksam = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + 1_800_000));
        sonraki(1000);
        assertEquals("KERAHET", metin(m, R.id.tv_krht));
        StatiklerSinifi.hangivakitteyiz = "güneş";
        // güneş at the current minute puts the clock inside its first 45 minutes; the line is
        // cleared first so the check sees a fresh write.
        StatiklerSinifi.vktSnf.gunes = new SimpleDateFormat("HH:mm").format(bugun);
        ((TextView) m.findViewById(R.id.tv_krht)).setText("");
        sonraki(1000);
        assertEquals(m.getString(R.string.str_kerahat), metin(m, R.id.tv_krht));

        String soz = metin(m, R.id.tv_hadis);
        assertTrue(Arrays.asList(m.getResources().getStringArray(R.array.gununsozu)).contains(soz));
        m.findViewById(R.id.tv_hadispaylas).performClick();
        Intent secici = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        // The chooser wraps an ACTION_SEND whose text is the saying shown.
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        assertEquals(soz, gonder.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An empty special-days table is filled from the server; the coming three run on the main screen. */
    @Test
    public void yaklasanGunlerSunucudanAlinir() throws Exception {
        MainActivity m = ana();
        // Reads the special days straight from the fake server to build the expected text.
        JSONArray gunler = new JSONArray(new String(new URL(APIUrl.BASE_URL + "getbelirligunler/123").openStream()
                .readAllBytes(), StandardCharsets.UTF_8));
        StringBuilder beklenen = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            JSONObject o = gunler.getJSONObject(i);
            long n = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(o.getString("tarih"), DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            String ad = o.getString("gun");
            // Each of the first three entries is prefixed with 15 spaces: 0 days gives "Bugün X",
            // 1 gives "Yarın X", and otherwise "X n gün sonra.", for example "X 4 gün sonra.".
            beklenen.append("               ").append(n == 0 ? "Bugün " + ad : n == 1 ? "Yarın " + ad : ad + " " + n + " gün sonra.");
        }
        assertEquals(beklenen.toString(), metin(m, R.id.tv_yaklasangun));
        new YardimciSinifVt().getBelirliGun();
        // getBelirliGun fills the static name array with as many days as the server sent.
        assertEquals(gunler.length(), StatiklerSinifi.gunlerinadi_statik.length);
        m.findViewById(R.id.iv_belirligunlerinhepsi).performClick();
        acilan(m, Belirligunler.class);
    }

    /** With speech on and the engine ready, a tap speaks the time left; speech off hides the button. */
    @Test
    public void kalanSureKonusulur() throws Exception {
        // Making the default locale available lets the speech engine accept the app's language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        MainActivity m = ana();
        // Robolectric does not call onInit by itself, so the test reports a successful init
        // directly.
        shadowOf(m.TTS).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View konus = m.findViewById(R.id.lyt_konus);
        assertEquals(View.VISIBLE, konus.getVisibility());
        String sonraki = metin(m, R.id.tv_sonrakivakite) + "; ";
        sonraki(1000);
        konus.performClick();
        assertTrue(shadowOf(m.TTS).getLastSpokenText().startsWith(sonraki));
        // Each case maps a countdown to its spoken tail: seconds are dropped, zero minutes are
        // left out, and under a minute becomes " 1 dakikadan daha az.".
        String[][] durumlar = {{"01:05:30", " 1 saat;  5 dakika."}, {"02:00:10", " 2 saat; "}, {"00:00:40", " 1 dakikadan daha az."}};
        for (String[] d : durumlar) {
            ((TextView) m.findViewById(R.id.tv_KalanSaat)).setText(d[0]);
            konus.performClick();
            assertEquals(sonraki + d[1], shadowOf(m.TTS).getLastSpokenText());
        }

        // Speech setting "0" leaves the button invisible once the engine is ready.
        new YardimciSinifVt().SetKonusma(ctx, "0");
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(b.TTS).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.INVISIBLE, b.findViewById(R.id.lyt_konus).getVisibility());
    }

    /** With the whistle on, taps on the kerahat line play the five whistles in turn. */
    @Test
    public void dudukSesleriSirayla() throws Exception {
        new YardimciSinifGenel().default_duduk_yaz(ctx, true);
        MainActivity m = ana();
        assertEquals(View.VISIBLE, m.findViewById(R.id.iv_duduk).getVisibility());
        // The activity's private sound pool, read by reflection so its playbacks can be counted.
        ShadowSoundPool havuz = shadowOf((SoundPool) ReflectionHelpers.getField(m, "msoundPool"));
        int[] sesler = {R.raw.duduk_ses_1, R.raw.duduk_ses_2, R.raw.duduk_ses_3, R.raw.duduk_ses_4, R.raw.duduk_ses_5};
        for (int i = 0; i < 6; i++) {
            m.findViewById(R.id.tv_krht).performClick();
            // Taps 1 to 5 each play the next sound once; the sixth tap wraps to sound 1, whose
            // count becomes 2.
            assertEquals(i < 5 ? 1 : 2, havuz.getResourcePlaybacks(sesler[i % 5]).size());
        }

        new YardimciSinifGenel().default_duduk_yaz(ctx, false);
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.iv_duduk).getVisibility());
        b.findViewById(R.id.tv_krht).performClick();
        // With the whistle off, the icon is gone and a tap plays nothing.
        assertFalse(shadowOf((SoundPool) ReflectionHelpers.getField(b, "msoundPool")).wasResourcePlayed(sesler[0]));
    }

    /** With weather on, the district's weather is fetched, shown and stored; off hides the panel. */
    @Test
    public void havaDurumuGosterilir() throws Exception {
        MainActivity kapali = ana();
        // Weather is off by default, so the panel is gone.
        assertEquals(View.GONE, kapali.findViewById(R.id.lyt_havadurumu_endis).getVisibility());
        YardimciSinifVt vt = new YardimciSinifVt();
        vt.default_yaz_havadurumuGoster(ctx, true);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, m.findViewById(R.id.lyt_havadurumu_endis).getVisibility());
        SahteSunucu.Yer fatih = SahteSunucu.bul("ilce", "3401");
        bekle(() -> metin(m, R.id.tv_hava_derece).isEmpty() ? null : true);
        assertEquals(fatih.drc + " " + m.getString(R.string.derecesantigrad), metin(m, R.id.tv_hava_derece));
        assertEquals(" " + fatih.mtn, metin(m, R.id.tv_hava_mtn));
        // The -1 limit keeps the trailing empty fields, so all nine fields exist.
        String[] kayit = vt.default_oku_havadurumubilgileri(ctx).split(";", -1);
        // Fields 1 to 8 hold the code, city, district, degree, text, icon URL and two empty
        // fields.
        assertArrayEquals(new String[]{"3401", "İSTANBUL", "FATİH", fatih.drc, fatih.mtn, APIUrl.BASE_URL + "ikon.png", "", ""},
                Arrays.copyOfRange(kayit, 1, 9));
        // Field 0 is the time the record was saved, in milliseconds; it must be within the last
        // minute.
        assertTrue(System.currentTimeMillis() - Long.parseLong(kayit[0]) < 60_000);
        assertNotNull(bekle(() -> ((android.widget.ImageView) m.findViewById(R.id.iv_hava_resim)).getDrawable()));
    }

    /** The stored weather is shown without a fetch only when under 30 minutes old and for the same district. */
    @Test
    public void havaKaydiKurallari() throws Exception {
        vakitleriKaydet();
        YardimciSinifVt vt = new YardimciSinifVt();
        vt.default_yaz_havadurumuGoster(ctx, true);
        String sunucudan = SahteSunucu.bul("ilce", "3401").drc + " °C";
        long simdi = System.currentTimeMillis();
        // 1,700,000 ms (about 28 minutes) with the same district shows the stored "-99 °C";
        // 1,900,000 ms (about 32 minutes) or another district fetches from the server.
        Object[][] durumlar = {{simdi - 1_700_000, "3401", "-99 °C"}, {simdi - 1_900_000, "3401", sunucudan}, {simdi, "601", sunucudan}};
        for (Object[] d : durumlar) {
            vt.default_yaz_havadurumubilgileri(ctx, d[0] + ";" + d[1] + ";İSTANBUL;FATİH;-99;Bulutlu;;;");
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Polls up to 20 steps of 100 ms until the expected text appears.
            for (int i = 0; i < 20 && !metin(m, R.id.tv_hava_derece).equals(d[2]); i++) sonraki(100);
            assertEquals(d[2], metin(m, R.id.tv_hava_derece));
        }
    }

    /** With no stored district, a place record still without its district code falls back to the saved place. */
    @Test
    public void havaKodsuzYerBilgisindeKayitliYeriKullanir() throws Exception {
        vakitleriKaydet();
        YardimciSinifVt vt = new YardimciSinifVt();
        vt.default_yaz_havadurumuGoster(ctx, true);
        vt.default_yaz_ilcekodu(ctx, "");
        // A place record with an empty code and no other fields, as in DahaMenusuTest.
        StatiklerSinifi.yerBilgileri = new String[]{"", null, null, null, null, null};
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared right after setup so later tests do not inherit it.
        StatiklerSinifi.yerBilgileri = null;
        bekle(() -> metin(m, R.id.tv_hava_derece).isEmpty() ? null : true);
        assertEquals(SahteSunucu.bul("ilce", "3401").drc + " °C", metin(m, R.id.tv_hava_derece));
        assertEquals("3401", vt.default_oku_ilcekodu(ctx));
    }

    /** When today's row id passes 25 the times are fetched again, once per process. */
    @Test
    public void kimlikNo25iGecinceVakitlerYenilenir() throws Exception {
        vakitleriKaydet();
        // 25 leaves the row alone; 26 triggers a refetch that rewrites the id to 1; a second 26 in
        // the same process is left as is.
        assertEquals("25", kimlikSonra("25"));
        assertEquals("1", kimlikSonra("26"));
        assertEquals("26", kimlikSonra("26"));
    }

    /** The monthly list shows every stored day with its hijri date and times, today marked. */
    @Test
    public void aylikListe() throws Exception {
        MainActivity m = ana();
        m.findViewById(R.id.Buttonimsakiye).performClick();
        Aylikliste a = Robolectric.buildActivity(Aylikliste.class, acilan(m, Aylikliste.class)).setup().get();
        ViewGroup liste = a.findViewById(R.id.lnr_imsakiye_liste);
        ViewGroup satirlar = (ViewGroup) bekle(() -> liste.getChildAt(0));
        // The fake server's month has 31 stored days.
        assertEquals(31, satirlar.getChildCount());
        String bugun = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        String[] v = SahteSunucu.vakitler("3401", LocalDate.now());
        int[] alanlar = {R.id.tv_imsk_1_imsak, R.id.tv_imsk_2_gunes, R.id.tv_imsk_3_ogle, R.id.tv_imsk_4_iknd, R.id.tv_imsk_5_aksam, R.id.tv_imsk_6_yasti};
        int isaretli = 0;
        for (int i = 0; i < 31; i++) {
            View satir = satirlar.getChildAt(i);
            // The blue ColorDrawable marks a row as today.
            boolean mavi = satir.getBackground() instanceof ColorDrawable && ((ColorDrawable) satir.getBackground()).getColor() == Color.BLUE;
            // A row is blue exactly when its date text starts with today's date and a space.
            assertEquals(metin(satir, R.id.TextView_imsk_trh).startsWith(bugun + " "), mavi);
            if (!mavi) continue;
            isaretli++;
            assertEquals(SahteSunucu.hicriTarih(LocalDate.now()), metin(satir, R.id.TextView_imsk_trh_hicri));
            for (int k = 0; k < 6; k++) assertEquals(v[k], metin(satir, alanlar[k]));
        }
        // Exactly one row is marked as today.
        assertEquals(1, isaretli);
    }

    /** The qibla button opens the map screen with the direction for the device's location. */
    @Test
    public void kibleYonu() throws Exception {
        MainActivity m = ana();
        // The permission, the enabled provider and the fix must exist before the button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location konum = new Location(LocationManager.GPS_PROVIDER);
        konum.setLatitude(41.0186);
        konum.setLongitude(28.9497);
        shadowOf(lm).simulateLocation(konum);
        m.findViewById(R.id.ButtonKible).performClick();
        MapsActivity k = Robolectric.buildActivity(MapsActivity.class, acilan(m, MapsActivity.class)).setup().get();
        double yon = KibleYonuHesapla.getQiblaDirectionFromNorth(41.0186, 28.9497);
        // The direction from these coordinates is about 146.6 degrees from north.
        assertEquals(146.6, yon, 0.5);
        assertEquals(String.format("Kıble yönü: kuzeyden %.1f°", yon), metin(k, R.id.tv_kible));
    }

    /** Banner and interstitial through the stand-ins; no interstitial, so the review prompt; a purchase hides every banner. */
    @Test
    public void reklamlarVeDegerlendirme() throws Exception {
        MainActivity m = ana();
        AdView banner = m.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // istek holds the ad request the banner was loaded with.
        assertNotNull(banner.istek);
        assertNull(m.gecisreklamim);
        m.findViewById(R.id.Buttondaha).performClick();
        acilan(m, Daha.class);
        sonraki(500);
        // With no interstitial loaded, the review request appears in the PlayCore log after 500
        // ms.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview")));

        // Records the purchase that turns ads off.
        new YardimciSinifGenel().default_reklam_yaz(ctx);
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.adView).getVisibility());
        assertNull(((AdView) b.findViewById(R.id.adView)).istek);
        // The extras are there for the screens below that read them; the same intent is retargeted
        // at each class in turn.
        Intent i = new Intent().putExtra("namazno", 1).putExtra("vakitkodu", 0);
        for (Class<? extends Activity> c : Arrays.asList(Aylikliste.class, Belirligunler.class, Belirligunlerekle.class, Bildirim.class,
                Bildirim_once.class, Daha.class, Dakikalar.class, Namazbilgi.class, Namazzammisure.class, Sesler.class, Sureler1.class, Zilsesi.class)) {
            Activity e = Robolectric.buildActivity(c, i.setClass(ctx, c)).setup().get();
            // The class name is the failure message, so a failing screen is named.
            assertNull(c.getName(), ((AdView) e.findViewById(R.id.adView)).istek);
        }
    }

    /** The probes reach neither named server, so the address the launcher set stays. */
    @Test
    public void sunucuYoklamasiAdresiBirakir() throws Exception {
        String adres = APIUrl.BASE_URL;
        // The redirect default is JVM-wide; it is set to true here so the probe's switch to false
        // can be seen.
        HttpURLConnection.setFollowRedirects(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The flag turning false shows that probing has begun.
        bekle(() -> HttpURLConnection.getFollowRedirects() ? null : true);
        // Waits until no thread's stack contains AnaSunucuBulmaGorevlisi, meaning the probe has
        // finished.
        bekle(() -> Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.toString(s).contains("AnaSunucuBulmaGorevlisi")) ? null : true);
        assertEquals(adres, APIUrl.BASE_URL);
        assertFalse(APIUrl.SUNUCU_SECILDI);
        // Restores the global default for the tests that run after this one.
        HttpURLConnection.setFollowRedirects(true);
    }

    /** Stores the times of 1/34/3401 through the app's GPS path. */
    static void vakitleriKaydet() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Passes the codes and names of FATİH, which the fake server knows as 3401.
        new YardimciSinifNet().vakitleri_alGPSicin(c, "1", "34", "3401", "TÜRKİYE", "İSTANBUL", "FATİH");
        // Done once field 5 of the quick record, the district code, reads 3401.
        bekle(() -> "3401".equals(new YardimciSinifVt().GethizliBilgiler(c)[5]) ? true : null);
    }

    /** The main screen on stored times, once its background work (hijri date, saying, special days) is done. */
    static MainActivity ana() throws Exception {
        vakitleriKaydet();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The special-days line is filled by background work, so an empty text means that work has
        // not finished.
        bekle(() -> metin(m, R.id.tv_yaklasangun).isEmpty() ? null : true);
        return m;
    }

    private static String kimlikSonra(String no) throws Exception {
        String bugun = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        // Changes the id only on today's row.
        StatiklerSinifi.SQLHELPER.getWritableDatabase().execSQL("UPDATE ezan_tbl SET kimlikno=? WHERE tarih=?", new Object[]{no, bugun});
        Robolectric.buildActivity(MainActivity.class).setup();
        String k = no;
        // Polls up to 20 steps of 100 ms and stops at the first read that differs from no.
        for (int i = 0; i < 20 && k.equals(no); i++) {
            sonraki(100);
            try (Cursor c = StatiklerSinifi.SQLHELPER.getReadableDatabase().rawQuery("SELECT kimlikno FROM ezan_tbl WHERE tarih=?", new String[]{bugun})) {
                if (c.moveToFirst()) k = c.getString(0);
            }
        }
        // Returns the last id read, which equals no if it never changed within the polls.
        return k;
    }

    static Intent acilan(Activity a, Class<?> sinif) {
        // The intent is consumed and returned so the caller can build the started activity from
        // it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(sinif.getName(), i.getComponent().getClassName());
        return i;
    }

    static void sonraki(long ms) throws InterruptedException {
        // Runs main-looper tasks due within ms of fake time; the 50 ms real sleep lets worker
        // threads post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(50);
    }

    static String metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String metin(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
