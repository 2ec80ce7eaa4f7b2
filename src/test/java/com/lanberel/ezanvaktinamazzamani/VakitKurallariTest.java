package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import sunucu.SahteSunucu;

/** The rules the main screen rests on: the current period, the next time after yatsı, the time left. */
@RunWith(RobolectricTestRunner.class)
public class VakitKurallariTest {

    private static final TimeZone ASIL = TimeZone.getDefault();

    /** The code reads new Date(); a default time zone with the right offset puts the wall clock at hh:mm:ss. */
    static void saat(String hhmmss) {
        long gun = 86_400_000L;
        long fark = Math.floorMod(LocalTime.parse(hhmmss).toSecondOfDay() * 1000L - System.currentTimeMillis(), gun);
        TimeZone.setDefault(new SimpleTimeZone((int) (fark >= gun / 2 ? fark - gun : fark), "UTC"));
    }

    @After
    public void saatiGeriAl() {
        TimeZone.setDefault(ASIL);
    }

    /** Strict bounds: each period from its time to the next; before imsak and after yatsı it is yatsı. */
    @Test
    public void hangiVakitteyizSinirlarda() {
        String[] adlar = {"imsak", "güneş", "öğle", "ikindi", "akşam", "yatsı"};
        String[] saatler = {"05:00", "06:30", "12:00", "15:30", "18:00", "19:30"};
        VakitBilgisiSinif v = new VakitBilgisiSinif();
        v.imsak = saatler[0]; v.gunes = saatler[1]; v.ogle = saatler[2]; v.ikindi = saatler[3]; v.aksam = saatler[4]; v.yatsi = saatler[5];
        StatiklerSinifi.vktSnf = v;
        YardimciSinifGenel g = new YardimciSinifGenel();
        for (int i = 0; i < 6; i++) {
            saat(LocalTime.parse(saatler[i]).minusSeconds(20).toString());
            assertEquals(adlar[(i + 5) % 6], g.hangiVakitteyiz());
            saat(saatler[i] + ":20");
            assertEquals(adlar[i], g.hangiVakitteyiz());
        }
        saat("23:59:40");
        assertEquals("yatsı", g.hangiVakitteyiz());
        saat("00:00:20");
        assertEquals("yatsı", g.hangiVakitteyiz());
    }

    /** In yatsı the countdown runs to today's imsak before 13:00 and to tomorrow's after. */
    @Test
    public void yatsidanSonrakiImsak() throws Exception {
        SahteSunucu.baslat();
        StatiklerSinifi.SQLHELPER = null;
        StatiklerSinifi.statik_kntx = RuntimeEnvironment.getApplication();
        MainActivityTest.vakitleriKaydet();
        for (String s : new String[]{"01:29:30", "23:09:30"}) {
            saat(s);
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("İmsak Vaktine Kalan Süre", MainActivityTest.metin(m, R.id.tv_sonrakivakite));
            Duration d = Duration.between(LocalTime.parse(s), LocalTime.parse(StatiklerSinifi.vktSnf.imsak));
            if (d.isNegative()) d = d.plusDays(1);
            assertEquals(0, (m.sonraki_vakit_saati.getTime() - System.currentTimeMillis() - d.toMillis()) / 60_000);
        }
    }

    /** kalan_sureler gives {hours, minutes, seconds, days}, each truncated toward zero. */
    @Test
    public void kalanSurelerinAlanlari() {
        YardimciSinifGenel g = new YardimciSinifGenel();
        Date sifir = new Date(0);
        assertArrayEquals(new long[]{1, 1, 1, 1}, g.kalan_sureler(sifir, new Date(90_061_000L)));
        assertArrayEquals(new long[]{23, 59, 59, 0}, g.kalan_sureler(sifir, new Date(86_399_999L)));
        assertArrayEquals(new long[]{-1, -1, -1, -1}, g.kalan_sureler(new Date(90_061_000L), sifir));
    }
}
