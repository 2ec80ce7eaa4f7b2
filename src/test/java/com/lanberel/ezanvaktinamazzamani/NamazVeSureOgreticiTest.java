/*
 * Drives the prayer-teaching and surah-teaching screens under Robolectric. Each screen is opened
 * from the Intent the previous screen launched, and each check reads which raw sound resource the
 * screen's MediaPlayer holds. Before every test, all data sources get media info, so players
 * prepare as on a device. Tests then fire completion callbacks themselves and advance the main
 * looper past any delay a screen schedules before its next sound. Timings matter: prayer parts
 * follow at once, while surah sections wait the screen's pause, 3 s at first, so those tests idle
 * 3100 ms or more.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The prayer teacher and the surah teacher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamazVeSureOgreticiTest.Oynatici.class)
public class NamazVeSureOgreticiTest {

    /** The host's player: Robolectric's native getPlaybackParams gives null, a device gives params. */
    @Implements(MediaPlayer.class)
    public static class Oynatici extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() { return new PlaybackParams(); }
    }

    /**
     * The provider is static, but this runs before each test, so a test that swaps it in only
     * affects itself; MediaInfo(600000, 0) gives a 600000 ms duration and no preparation delay.
     */
    @Before
    public void sesBilgisi() {
        // Every raw sound has media info, as on a device; completion is driven by the test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /**
     * setup() runs the activity through create, start and resume, so views exist and listeners are
     * attached before a test clicks anything.
     */
    private static <T extends Activity> T ac(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Takes the Intent off Robolectric's started-activity queue, so a second call returns the next
     * one or null.
     */
    private static Intent sonraki(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case, and
     * only the first match is clicked; with no match, get(0) throws and fails the test.
     */
    private static void dokun(Activity a, String yazi) {
        ArrayList<View> v = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(v, yazi, View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
    }

    /**
     * Returns the entry name of the resource the player was loaded with, such as a1 or sure001_02,
     * the same form the screens keep in their sequence arrays.
     */
    private static String calan(Activity a, MediaPlayer mp) {
        return a.getResources().getResourceEntryName(shadowOf(mp).getSourceResId());
    }

    /**
     * The completion listener stands in for the sound ending; idling the looper for ms then runs
     * whatever the screen posted to start the next sound within that time.
     */
    private static void bitir(MediaPlayer mp, long ms) {
        shadowOf(mp).invokeCompletionListener();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Namazsecim → Namazbilgi → Namazzammisure → Namazsimulator, then the whole prayer plays. */
    @Test
    public void namazHocasiBastanSonaOynar() {
        // Each screen is built from the Intent the previous one launched, so extras chosen on one
        // screen reach the next exactly as the app passes them.
        Namazsecim secim = ac(Namazsecim.class, new Intent());
        dokun(secim, "Sabah Namazı Farzı");
        Namazbilgi bilgi = ac(Namazbilgi.class, sonraki(secim));
        assertTrue(((TextView) bilgi.findViewById(R.id.textView_namaz_hakkında_bilgi)).getText()
                .toString().endsWith(bilgi.getString(R.string.aciklama2)));
        dokun(bilgi, "Zammı Sure Seç");
        Namazzammisure zammi = ac(Namazzammisure.class, sonraki(bilgi));
        // Sabah farzı leaves the third zammi row hidden, the same rows-per-prayer rule
        // namazaGoreSiralar checks for all prayers.
        assertEquals(View.GONE, zammi.findViewById(R.id.textView_zammi3).getVisibility());
        // Selection only starts after this tap; zammiSureSiraKontrolu shows that taps made earlier
        // are ignored.
        zammi.findViewById(R.id.textView_aciklamayeri).performClick();
        zammi.sureler_lv.performItemClick(null, 7, 7);   // İhlas: suresira9
        zammi.sureler_lv.performItemClick(null, 8, 8);   // Felak: suresira10
        dokun(zammi, "Simülatörü Başlat");
        Namazsimulator sim = ac(Namazsimulator.class, sonraki(zammi));
        assertEquals("Sabah Namazı Farzı", ((TextView) sim.findViewById(R.id.textViewSureAdis)).getText());

        // Progress is 1-based: while the n-th entry of namaztumsureler plays, the bar shows n.
        sim.findViewById(R.id.buttonbaslas).performClick();
        List<String> calinan = new ArrayList<>();
        for (int n = 1; n <= sim.namaztumsureler.length; n++) {
            String ad = calan(sim, sim.mp);
            calinan.add(ad);
            assertEquals(n, sim.prgrs.getProgress());
            // A part named a plus digits must show the drawable with the same number, so a4 must
            // show resim4.
            if (ad.matches("a\\d+")) {
                int resim = sim.getResources().getIdentifier("resim" + ad.substring(1), "drawable", sim.getPackageName());
                assertEquals(ad, resim, shadowOf(sim.ortaresim.getDrawable()).getCreatedFromResId());
            }
            // 100 ms is enough here because prayer parts follow one another without a wait.
            bitir(sim.mp, 100);
        }
        assertEquals(Arrays.asList(sim.namaztumsureler), calinan);
        List<String> sureler = new ArrayList<>();
        // The pattern keeps only sounds sure000 through sure011, which covers the opening sound,
        // the sure001 sections and the chosen sure009 and sure010, in the order they are read.
        for (String s : calinan) if (s.matches("sure0(0\\d|1[01])_\\d+")) sureler.add(s);
        assertEquals(Arrays.asList("sure000_01", "sure001_01", "sure001_02", "sure001_03",
                "sure009_01", "sure009_02", "sure009_03", "sure001_01", "sure001_02", "sure001_03",
                "sure010_01", "sure010_02"), sureler);
        assertEquals("sure028_02", calinan.get(calinan.size() - 1));
    }

    /** A part whose sound can't be played is passed over, in the prayer and in a surah; the rest plays. */
    @Test
    public void calinamayanSesAtlanir() {
        // The android.resource URIs are built exactly as the player stores its source, so equal
        // DataSource values identify the two sounds that must fail.
        String kaynak = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        List<DataSource> bozuk = Arrays.asList(DataSource.toDataSource(kaynak + R.raw.a2),
                DataSource.toDataSource(kaynak + R.raw.sure001_02));
        int[] deneme = {0};
        // Returning null gives the player no media info for that sound. The counter fails the test
        // after 20 lookups, which catches a screen that retries the same sound forever.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            if (!bozuk.contains(ds)) return new ShadowMediaPlayer.MediaInfo(600000, 0);
            if (++deneme[0] > 20) throw new AssertionError("the same sound is tried again and again");
            return null;
        });
        Namazsimulator sim = ac(Namazsimulator.class, new Intent().putExtra("namazno", 1));
        sim.findViewById(R.id.buttonbaslas).performClick();
        bitir(sim.mp, 100);                            // niyet1, then a2 can't be played
        bitir(sim.mp, 300);
        // After niyet1 ends, a2 cannot play, so the next completion must already have moved past
        // a2 to aatekbir.
        assertEquals("aatekbir", calan(sim, sim.mp));

        Sureler2 s = ac(Sureler2.class, new Intent().putExtra("sureno", 1));
        s.basladugmesi.performClick();
        // 3100 ms covers the default 3 s wait between surah sections.
        bitir(s.mp, 3100);
        bitir(s.mp, 10000);                            // sure001_02 can't be played
        assertEquals("sure001_03", calan(s, s.mp));
    }

    /** Namazzammisure: taps fill the rakats in order; an earlier or one-skipping surah warns and the warning resets. */
    @Test
    public void zammiSureSiraKontrolu() {
        // namazno 3 selects a prayer whose first selectable row maps list position 0 to surah 2.
        Namazzammisure z = ac(Namazzammisure.class, new Intent().putExtra("namazno", 3));
        ListView lv = z.sureler_lv;
        lv.performItemClick(null, 5, 5);               // before the reset taps do nothing
        // Before the reset tap, zammisurem1 keeps its initial value of 2.
        assertEquals(2, z.zammisurem1);
        z.aciklamatv.performClick();
        lv.performItemClick(null, 0, 0);               // 2, then 3, 4: in order, no warning
        lv.performItemClick(null, 1, 1);
        lv.performItemClick(null, 2, 2);
        lv.performItemClick(null, 3, 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Positions 0, 1, 2 and 3 give 2, 3, 4 and 5, so each stored surah number is its position
        // plus 2.
        assertEquals(Arrays.asList(2, 3, 4, 5), Arrays.asList(z.zammisurem1, z.zammisurem2, z.zammisurem3, z.zammisurem4));

        z.aciklamatv.performClick();
        // Position 4 gives 6 as the first choice; the next tap, position 3, gives 5, which is
        // earlier and must warn.
        lv.performItemClick(null, 4, 4);
        lv.performItemClick(null, 3, 3);               // earlier than the first
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // Confirming the warning clears the selection: zammisurem1 drops to 0 and the first row
        // label loses its surah name.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, z.zammisurem1);
        assertEquals("2. Rekat : ", z.z2.getText().toString());

        // Clears the recorded dialog, so the next check sees only a warning raised by the third
        // round.
        ShadowAlertDialog.reset();
        z.aciklamatv.performClick();
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 1, 1);
        lv.performItemClick(null, 2, 2);
        lv.performItemClick(null, 4, 4);               // fourth skips one after the third
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Namazsimulator builds its sequence while it is set up, so the list is read without pressing
     * start. Choices 8 to 11 appear in the sequence as sure008 to sure011.
     */
    private List<String> sira(int namazno) {
        Intent i = new Intent().putExtra("namazno", namazno).putExtra("zammi1", 8)
                .putExtra("zammi2", 9).putExtra("zammi3", 10).putExtra("zammi4", 11);
        return Arrays.asList(ac(Namazsimulator.class, i).namaztumsureler);
    }

    /** Sünnet has no kamet; farz opens with the kamet and reads zammi only in two rakats; vitir adds kunut;
     *  every prayer reads as many chosen surahs as Namazzammisure shows rows for. */
    @Test
    public void namazaGoreSiralar() {
        List<String> sunnet = sira(1), farz = sira(4), vitir = sira(13);
        assertEquals(Arrays.asList("a1", "niyet1", "a2", "aatekbir", "a3"), sunnet.subList(0, 5));
        assertEquals(Arrays.asList("a1", "sure043_01", "sure043_02", "sure043_03", "a1", "niyet4"), farz.subList(0, 6));
        assertEquals(2, Collections.frequency(sunnet, "a4"));
        assertEquals(4, Collections.frequency(farz, "a4"));
        assertEquals(4, Collections.frequency(farz, "sure001_01"));
        assertFalse(farz.contains("sure024_01") || sunnet.contains("sure024_01"));

        assertEquals(3, Collections.frequency(vitir, "a4"));
        int kunut = vitir.indexOf("sure024_01");
        // Kunut begins right after the third chosen surah's last section, sure010_02, followed by
        // a2, aatekbir and a3.
        assertEquals(Arrays.asList("sure010_02", "a2", "aatekbir", "a3"), vitir.subList(kunut - 4, kunut));
        assertEquals(Arrays.asList("sure024_02", "sure025_01", "sure025_02", "a4"), vitir.subList(kunut + 1, kunut + 5));

        // Entry n-1 holds how many zammi rows Namazzammisure shows for prayer n, which also
        // requires the array to have at least 20 entries.
        int[] satir = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.zammi_sure_sayilari);
        for (int n = 1; n <= 20; n++) {
            List<String> l = sira(n);
            int okunan = 0;
            // Each chosen surah is counted once, by whether its first section appears at all,
            // however often it is repeated.
            for (int k = 8; k <= 11; k++) if (l.contains("sure0" + String.format("%02d", k) + "_01")) okunan++;
            assertEquals("namazno " + n, satir[n - 1], okunan);
        }
    }

    /** Sureler1 → Sureler2 plays a surah section by section with the row marked; help opens the store. */
    @Test
    public void sureOgreticiBolumBolumOkur() {
        Sureler1 s1 = ac(Sureler1.class, new Intent());
        // The help screen's link must launch an ACTION_VIEW Intent.
        s1.findViewById(R.id.textView_yardimet).performClick();
        Sureyardim y = ac(Sureyardim.class, sonraki(s1));
        y.findViewById(R.id.tv_marketicinlink).performClick();
        assertEquals(Intent.ACTION_VIEW, sonraki(y).getAction());

        dokun(s1, "İhlas Suresi");
        Sureler2 s = ac(Sureler2.class, sonraki(s1));
        assertEquals("İhlas Suresi", ((TextView) s.findViewById(R.id.textViewSureAdi)).getText());
        s.basladugmesi.performClick();
        String[] sira = s.suresirasi;                  // tekrar 2, bekleme 3 s at first
        // With repeat 2, each section plays twice in a row. During every play only its own row is
        // red and all other rows are black, and 3100 ms passes the 3 s wait.
        for (int b = 0; b < sira.length; b++) {
            for (int t = 0; t < 2; t++) {
                assertEquals(sira[b], calan(s, s.mp));
                for (int r = 0; r < s.cumleler_a.length; r++)
                    assertEquals(r == b ? Color.RED : Color.BLACK, s.cumleler_a[r].getCurrentTextColor());
                bitir(s.mp, 3100);
            }
        }
        // After the last section's last repeat, the button is back to its start label.
        assertEquals("BAŞLA", s.basladugmesi.getText().toString());

        s.cumleler_a[1].performClick();                // a row plays its section
        assertEquals(sira[1], calan(s, s.mp));
        // Pressing while a section plays pauses it and shows DEVAM; pressing again resumes the
        // same section.
        s.basladugmesi.performClick();
        assertEquals("DEVAM", s.basladugmesi.getText().toString());
        s.basladugmesi.performClick();
        assertEquals(sira[1], calan(s, s.mp));
        assertTrue(s.mp.isPlaying());
    }

    /** Sureler1 shows a loaded interstitial once: the next surah opens without it. */
    @Test
    public void gecisReklamiBirKezGosterilir() {
        Sureler1 s1 = ac(Sureler1.class, new Intent());
        int[] gosterilen = {0};
        // The field is replaced after setup, so any ad loaded during setup is never shown; only
        // calls to this show are counted.
        s1.gecisreklamim = new InterstitialAd() {
            @Override
            public void show(Activity activity) { gosterilen[0]++; }
        };
        dokun(s1, "İhlas Suresi");
        dokun(s1, "Felak Suresi");
        // Two surah taps but one show: after the first show, the second tap opens its surah
        // without an ad.
        assertEquals(1, gosterilen[0]);
    }

    /** Sureler2: a pause in the wait between plays holds, and the screen's back control ends playback. */
    @Test
    public void sureDuruncaVeyaCikincaSusar() {
        Sureler2 s = ac(Sureler2.class, new Intent().putExtra("sureno", 1));
        s.basladugmesi.performClick();
        shadowOf(s.mp).invokeCompletionListener();     // the next play waits 3 s
        // The tap falls inside the 3 s wait; idling 10 s would start the next play if the pause
        // did not hold.
        s.basladugmesi.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("DEVAM", s.basladugmesi.getText().toString());
        assertFalse(s.mp.isPlaying());

        s.basladugmesi.performClick();
        shadowOf(s.mp).invokeCompletionListener();
        // Leaving during the wait must release the player, which Robolectric reports as END, and
        // the delayed play posted earlier must not revive it.
        s.findViewById(R.id.lyt_geri_git).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(s.mp).getState());
    }

    /** Sureler2 keeps repeat, wait and size in surelerVT: what is set is read back on the next start. */
    @Test
    public void sureAyarlariSaklanir() {
        Intent i = new Intent().putExtra("sureno", 1);
        Sureler2 s = ac(Sureler2.class, i);
        // Repeat goes from 2 to 3, the wait from 3 to 2 s, and the text size rises to 61.
        s.findViewById(R.id.button_tekrarartir).performClick();
        s.findViewById(R.id.button_beklemeazalt).performClick();
        s.findViewById(R.id.buttonyazib).performClick();
        s.findViewById(R.id.lyt_geri_git).performClick();

        // A new activity built from the same Intent must read the stored values back from
        // surelerVT.
        Sureler2 yeni = ac(Sureler2.class, i);
        assertEquals("TEKRAR\n3", yeni.tekrarview.getText().toString());
        assertEquals(2, yeni.beklemesuresi);
        assertEquals(61f, yeni.yaziboyutu, 0f);
        // Text size is reported in pixels, so the stored 61 appears as 91.5 on the first row.
        assertEquals(91.5f, yeni.cumleler_a[0].getTextSize(), 0f);
    }
}
