/*
 * Robolectric tests for the Daha menu and the screens it opens. They check that each menu entry
 * starts its screen and that back returns to MainActivity with CLEAR_TOP. They check the weather
 * district-code fallback, Esmaulhusna paging and sharing, message-list selection and sharing in
 * Mesajlar1/Mesajlar2, and that NotificationMessage shows its extra. The static helpers paylasilan
 * and acilan read the intent the shadowed activity recorded as started, and HadisTest imports
 * paylasilan too. Every test starts from a cleared static database helper.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Daha's entries, Esmaulhusna, Mesajlar1/Mesajlar2, NotificationMessage. */
@RunWith(RobolectricTestRunner.class)
public class DahaMenusuTest {

    @Before
    public void temiz() {
        // Static fields keep their values between tests in the same sandbox, so the helper left by
        // an earlier test is dropped here.
        StatiklerSinifi.SQLHELPER = null;
    }

    /**
     * Returns the text handed to the share sheet: the next started intent must be a chooser, and
     * the text is read from the intent it wraps under EXTRA_INTENT.
     */
    static String paylasilan(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in click order.
        Intent secici = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        return ((Intent) secici.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Consumes the next started intent and gives its target class name; if nothing was started the
     * call fails on a null intent.
     */
    static String acilan(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Every entry opens its screen; back returns to MainActivity (no network: no weather read). */
    @Test
    public void dahaGirisleriEkranlariniAcar() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Daha d = Robolectric.buildActivity(Daha.class).setup().get();
        // Runs the tasks posted during setup so the clicks below act on a settled screen.
        ShadowLooper.idleMainLooper();
        // idler and ekranlar are parallel arrays: the click on idler[i] must start ekranlar[i].
        int[] idler = {R.id.namazhocasi1, R.id.zil2, R.id.esma1, R.id.zikirmatik2, R.id.mesajlar1,
                R.id.lyt_daha_canliyayin, R.id.sureogretici2, R.id.lyt_hadisler_daha};
        Class<?>[] ekranlar = {Namazsecim.class, Zilsesi.class, Esmaulhusna.class, Zikirmatik.class,
                Mesajlar1.class, VideoOynat.class, Sureler1.class, Hadis2.class};
        for (int i = 0; i < idler.length; i++) {
            d.findViewById(idler[i]).performClick();
            assertEquals(ekranlar[i].getName(), acilan(d));
        }
        d.onBackPressed();
        Intent geri = shadowOf(d).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), geri.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, geri.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** With no stored district, a place record without its district code falls back to the saved place. */
    @Test
    public void havaIlcesiKayitliYerdenAlinir() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        YardimciSinifVt vt = new YardimciSinifVt();
        // Stores FATİH with codes 1, 34 and 3401 as the saved place the fallback should read.
        vt.SethizliVtKaydi(c, "TÜRKİYE", "İSTANBUL", "FATİH", "1", "34", "3401");
        // The two records both lack a district code: one has only two fields, the other has an
        // empty first field and nulls after it.
        for (String[] yer : new String[][]{{"1", "34"}, {"", null, null, null, null, null}}) {
            // Clearing the stored code before each round means the assertion passes only if Daha
            // writes 3401 again.
            vt.default_yaz_ilcekodu(c, "");
            StatiklerSinifi.yerBilgileri = yer;
            Robolectric.buildActivity(Daha.class).setup();
            ShadowLooper.idleMainLooper();
            assertEquals("3401", vt.default_oku_ilcekodu(c));
        }
        // Reset so later tests do not see this place record.
        StatiklerSinifi.yerBilgileri = null;
    }

    /** The arrows page 1..99 with wrap, each with isimN and its text; esma_paylas shares it. */
    @Test
    public void esmaulhusnaSayfalarVePaylasir() {
        Esmaulhusna e = Robolectric.buildActivity(Esmaulhusna.class).setup().get();
        String[] esma = e.getResources().getStringArray(R.array.esmaulhusna);
        ImageView resim = e.findViewById(R.id.iv_esmaulhusna);
        TextView metin = e.findViewById(R.id.tv_isimaciklamasi);
        // One forward click shows item 0 (isim1); back from 0 wraps to item 98 (isim99); forward
        // from 98 wraps to 0 again.
        e.findViewById(R.id.ig_esma_ileri).performClick();
        assertEquals(esma[0], metin.getText().toString());
        // getCreatedFromResId tells which drawable resource the image was set from.
        assertEquals(R.drawable.isim1, shadowOf(resim.getDrawable()).getCreatedFromResId());
        e.findViewById(R.id.ig_esma_geri).performClick();
        assertEquals(esma[98], metin.getText().toString());
        assertEquals(R.drawable.isim99, shadowOf(resim.getDrawable()).getCreatedFromResId());
        e.findViewById(R.id.ig_esma_ileri).performClick();
        assertEquals(esma[0], metin.getText().toString());
        e.findViewById(R.id.esma_paylas).performClick();
        assertEquals(esma[0], paylasilan(e));
    }

    /** Mesajlar1 opens Mesajlar2 with its kind; a row's icon shares that row's message. */
    @Test
    public void mesajTuruSecilirVePaylasilir() {
        Mesajlar1 m1 = Robolectric.buildActivity(Mesajlar1.class).setup().get();
        m1.findViewById(R.id.tv_mesaj_kandil).performClick();
        Intent i = shadowOf(m1).getNextStartedActivity();
        // Building Mesajlar2 with the recorded intent carries over the message kind that Mesajlar1
        // put in it.
        Mesajlar2 m2 = Robolectric.buildActivity(Mesajlar2.class, i).setup().get();
        String[] kandil = m2.getResources().getStringArray(R.array.mesaj_kandil);
        // Takes the third row of the message list; inside it, the view with id 2 is the one tapped
        // to share.
        ViewGroup satir = (ViewGroup) ((LinearLayout) m2.findViewById(R.id.msj_lyt)).getChildAt(2);
        satir.findViewById(2).performClick();
        assertEquals(kandil[2], paylasilan(m2));
    }

    /** Mesajlar2 picks its array by mesajkodu: 1 cuma, 2 kandil, others gece. */
    @Test
    public void mesajkoduDiziyiSecer() {
        // Each pair is a mesajkodu value and the array expected for it; 3 and 0 both expect
        // mesaj_gece.
        int[][] kodDizi = {{1, R.array.mesaj_cuma}, {2, R.array.mesaj_kandil}, {3, R.array.mesaj_gece}, {0, R.array.mesaj_gece}};
        for (int[] kd : kodDizi) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), Mesajlar2.class).putExtra("mesajkodu", kd[0]);
            Mesajlar2 m = Robolectric.buildActivity(Mesajlar2.class, i).setup().get();
            String[] beklenen = m.getResources().getStringArray(kd[1]);
            LinearLayout liste = m.findViewById(R.id.msj_lyt);
            // One row per array item, in array order.
            assertEquals(beklenen.length, liste.getChildCount());
            for (int k = 0; k < beklenen.length; k++)
                assertEquals(beklenen[k], ((TextView) liste.getChildAt(k).findViewById(R.id.tv_mesaj_satiri)).getText().toString());
        }
    }

    /** The "message" extra is shown in tv_message. */
    @Test
    public void bildirimMesajiniGosterir() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotificationMessage.class).putExtra("message", "Selam");
        NotificationMessage n = Robolectric.buildActivity(NotificationMessage.class, i).setup().get();
        assertEquals("Selam", ((TextView) n.findViewById(R.id.tv_message)).getText().toString());
    }
}
