/*
 * Runs screens that call the backend against a local HTTP server started by SahteSunucu.baslat;
 * one test instead runs its own HttpServer to send chosen replies. Setup before every test clears
 * the shared database helper, points the static context at this test's application, and makes
 * Retrofit deliver replies on the main looper. Each test then polls through bekle until background
 * work has reached the views or the database. After that it checks shown text, stored records and
 * the activities that were launched.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanberel.ezanvaktinamazzamani.api.APIUrl;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import sunucu.SahteSunucu;

/** Daha's weather, VideoOynat and WebBrowserYardimcisi against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SunuculuEkranlarTest {

    Application app;

    @Before
    public void hazirla() throws Exception {
        // Clearing the helper makes the next use open a database for this test's application
        // instead of one left over from an earlier test.
        StatiklerSinifi.SQLHELPER = null;
        app = RuntimeEnvironment.getApplication();
        StatiklerSinifi.statik_kntx = app;
        // On Android, Retrofit (which looks at java.vm.name) hands its replies to the main thread.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Loading the class now makes Retrofit choose its platform while the property reads
        // Dalvik; restoring the property afterwards keeps that choice for the rest of the run.
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        System.setProperty("java.vm.name", vm);
        SahteSunucu.baslat();
        // Android creates the manifest's providers when the app starts; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Adapts a boolean condition to Bekle.bekle's form, giving null while the condition is false.
     */
    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        Bekle.bekle(() -> kosul.getAsBoolean() ? true : null);
    }

    static String yazi(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Daha fetches the district's weather, shows and stores it; a fresh record is shown as stored. */
    @Test
    public void dahaHavaDurumunuGosterir() throws Exception {
        YardimciSinifVt vt = new YardimciSinifVt();
        // District 3401 is the code whose weather the server must return and which the stored
        // record must carry.
        vt.default_yaz_ilcekodu(app, "3401");
        Daha d = Robolectric.buildActivity(Daha.class).setup().get();
        TextView derece = d.findViewById(R.id.tv_hava_derece);
        bekle(() -> derece.length() > 0);
        assertEquals("18 °C", yazi(derece));
        assertEquals(" Parçalı Bulutlu", yazi(d.findViewById(R.id.tv_hava_mtn)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.lyt_hava_dis).getVisibility());
        // The -1 limit keeps trailing empty fields, so the record always splits into 9 parts.
        String[] kayit = vt.default_oku_havadurumubilgileri(app).split(";", -1);
        assertEquals(9, kayit.length);
        assertEquals("3401", kayit[1]);

        // The temperature field is changed and stored. The second Daha only idles the looper
        // without waiting on the network, so 7 °C can only come from the stored record.
        kayit[4] = "7";
        vt.default_yaz_havadurumubilgileri(app, String.join(";", kayit));
        Daha d2 = Robolectric.buildActivity(Daha.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("7 °C", yazi(d2.findViewById(R.id.tv_hava_derece)));
    }

    static String yuklenen(WebView w) {
        // Returns the HTML of the last loadDataWithBaseURL call, which holds the embed page for
        // the clicked link.
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /** The stand-in's codes replace the defaults; each link loads the embed page for its code. */
    @Test
    public void canliYayinKodlariSunucudan() throws Exception {
        VideoOynat v = Robolectric.buildActivity(VideoOynat.class).setup().get();
        // Clicks are made only once the server's codes have replaced the defaults.
        bekle(() -> v.mekke_videokodu.equals("mekkeCanli1"));
        WebView w = v.findViewById(R.id.webView);
        v.findViewById(R.id.tv_mekke_izle).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(yuklenen(w).contains("src='https://www.youtube.com/embed/mekkeCanli1?"));
        v.findViewById(R.id.tv_medine_izle).performClick();
        assertTrue(yuklenen(w).contains("src='https://www.youtube.com/embed/medineCanli1?"));
    }

    /** VideoOynat keeps its default codes on any reply that is not two codes. */
    @Test
    public void ikiKodDegilseVarsayilanKalir() throws Exception {
        // The one-element array lets each case change the reply the handler sends, and sayi counts
        // replies fully sent.
        String[] cevap = new String[1];
        AtomicInteger sayi = new AtomicInteger();
        // Port 0 lets the system pick a free port; the chosen port is read back for BASE_URL
        // below.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            byte[] b = cevap[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
            sayi.incrementAndGet();
        });
        s.start();
        APIUrl.BASE_URL = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        try {
            // Each case gives a reply body and the two codes expected afterwards: "m;d" replaces
            // both defaults, while three codes, one code, "0" or an empty string all keep them.
            String[][] durumlar = {{"\"m;d\"", "m", "d"}, {"\"a;b;c\"", "HU65fWdHiMI", "PQOB4MvQBdQ"},
                    {"\"tek\"", "HU65fWdHiMI", "PQOB4MvQBdQ"}, {"\"0\"", "HU65fWdHiMI", "PQOB4MvQBdQ"},
                    {"\"\"", "HU65fWdHiMI", "PQOB4MvQBdQ"}};
            for (String[] d : durumlar) {
                cevap[0] = d[0];
                int once = sayi.get();
                VideoOynat v = Robolectric.buildActivity(VideoOynat.class).setup().get();
                bekle(() -> sayi.get() > once);
                // The reply is handled after it is sent, through a callback on the main looper, so
                // this sleeps and idles a few times to let that callback run before clicking.
                for (int i = 0; i < 8; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
                WebView w = v.findViewById(R.id.webView);
                v.findViewById(R.id.tv_mekke_izle).performClick();
                ShadowLooper.idleMainLooper();
                assertTrue(d[0], yuklenen(w).contains("/embed/" + d[1] + "?"));
                v.findViewById(R.id.tv_medine_izle).performClick();
                assertTrue(d[0], yuklenen(w).contains("/embed/" + d[2] + "?"));
            }
        } finally {
            s.stop(0);
            // Stops this server and restarts the shared one, so later tests find it running.
            SahteSunucu.baslat();
        }
    }

    /** Two rejected feeds open the helper page; its element goes to the stand-in, times come again, TAMAM returns. */
    @Test
    public void yardimciSayfaVakitleriGonderir() throws Exception {
        YardimciSinifVt vt = new YardimciSinifVt();
        vt.default_yaz_ilcekodu(app, "3401");
        vt.SethizliVtKaydi(app, "TÜRKİYE", "İSTANBUL", "FATİH", "1", "34", "3401");
        MainActivity.VERIYOKSAYACI = 0;
        // The first empty feed only counts and launches nothing; the second one opens the helper
        // page.
        vt.kendiSitemizdenVakitleriEkle("[]", "İSTANBUL", "FATİH");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        vt.kendiSitemizdenVakitleriEkle("[]", "İSTANBUL", "FATİH");
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserYardimcisi.class.getName(), i.getComponent().getClassName());

        WebBrowserYardimcisi w = Robolectric.buildActivity(WebBrowserYardimcisi.class, i).setup().get();
        WebView wv = w.findViewById(R.id.wv_vakitgonderimi);
        ShadowWebView sw = shadowOf(wv);
        bekle(() -> sw.getLastLoadedUrl() != null);
        String adres = sw.getLastLoadedUrl();
        assertEquals(APIUrl.BASE_URL + "sayfa/3401", adres);

        // Finishing the page makes the screen load a javascript: URL that passes one element's
        // HTML to the HTMLOUT interface.
        sw.getWebViewClient().onPageFinished(wv, adres);
        String js = sw.getLastLoadedUrl();
        assertTrue(js.startsWith("javascript:window.HTMLOUT.processHTML(document.getElementById('"));
        String eleman = js.substring(js.indexOf("('") + 2, js.indexOf("')"));
        String sayfa;
        try (InputStream in = new URL(adres).openStream()) {
            sayfa = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The element's inner HTML runs from the end of its opening tag up to the page's last
        // closing div.
        int bas = sayfa.indexOf('>', sayfa.indexOf("id=\"" + eleman + "\"")) + 1;
        String html = sayfa.substring(bas, sayfa.lastIndexOf("</div>"));
        Object arayuz = sw.getJavascriptInterface("HTMLOUT");
        // Calls the registered bridge object directly, as the page's script would, since no
        // JavaScript runs under Robolectric.
        arayuz.getClass().getMethod("processHTML", String.class).invoke(arayuz, html);

        TextView tamam = w.findViewById(R.id.tv_wb_tamamlandi);
        bekle(() -> yazi(tamam).equals("TAMAM"));
        // Waits until the times sent through the helper have been stored, 31 rows in ezan_tbl,
        // before TAMAM is pressed.
        bekle(() -> {
            try (Cursor c = StatiklerSinifi.SQLHELPER.getReadableDatabase().rawQuery("SELECT count(*) FROM ezan_tbl", null)) {
                return c.moveToFirst() && c.getInt(0) == 31;
            }
        });
        tamam.performClick();
        // TAMAM must lead back to MainActivity.
        Intent ana = shadowOf(w).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), ana.getComponent().getClassName());
    }
}
