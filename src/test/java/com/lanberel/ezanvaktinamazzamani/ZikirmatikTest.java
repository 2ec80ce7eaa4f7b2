/*
 * Robolectric tests of Zikirmatik, the tap counter. Each tap on alt_frm_lyt raises the count,
 * plays tik5 through soundPool and vibrates, and the target field et_hedef is checked on every
 * tap. The first test follows a count past its target, a reset and a restart that must restore all
 * fields and switches. The second feeds target texts one by one. The static helpers find views and
 * tap them.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

/** Zikirmatik. */
@RunWith(RobolectricTestRunner.class)
public class ZikirmatikTest {

    /**
     * getMilliseconds gives the length of the most recent vibration only, so each assert checks
     * the last buzz.
     */
    ShadowVibrator titresim;

    @Before
    public void hazirla() {
        // Cleared because the static field would otherwise carry over from an earlier test in the
        // same JVM.
        StatiklerSinifi.SQLHELPER = null;
        titresim = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    static EditText kutu(Zikirmatik z, int id) {
        return z.findViewById(id);
    }

    static String sayi(Zikirmatik z) {
        return ((TextView) z.findViewById(R.id.tv_sayacgostergesi)).getText().toString();
    }

    static void dokun(Zikirmatik z, int kez) {
        for (int i = 0; i < kez; i++) z.findViewById(R.id.alt_frm_lyt).performClick();
    }

    /** Taps count with tick and vibration, the target buzzes long or turns red, reset, kept on pause. */
    @Test
    public void sayarHedefeVarirVeSaklanir() {
        ActivityController<Zikirmatik> c = Robolectric.buildActivity(Zikirmatik.class).setup();
        Zikirmatik z = c.get();
        // A fresh screen starts with 33 as its target.
        assertEquals("33", kutu(z, R.id.et_hedef).getText().toString());
        kutu(z, R.id.et_hedef).setText("3");
        dokun(z, 2);
        assertEquals("2", sayi(z));
        // An ordinary tap buzzes 60 ms.
        assertEquals(60, titresim.getMilliseconds());
        assertTrue(shadowOf(z.soundPool).wasResourcePlayed(R.raw.tik5));
        dokun(z, 1);
        // The third tap meets the target of 3, so the buzz becomes 700 ms.
        assertEquals(700, titresim.getMilliseconds());

        ((SwitchCompat) z.findViewById(R.id.sw_titresim)).setChecked(false);
        dokun(z, 1);
        assertEquals("4", sayi(z));
        // With vibration off, the fourth tap passes the target of 3 and the count turns red.
        assertEquals(Color.RED, ((TextView) z.findViewById(R.id.tv_sayacgostergesi)).getCurrentTextColor());
        z.findViewById(R.id.iv_sifirla).performClick();
        assertEquals("0", sayi(z));
        assertEquals(Color.WHITE, ((TextView) z.findViewById(R.id.tv_sayacgostergesi)).getCurrentTextColor());

        ((SwitchCompat) z.findViewById(R.id.sw_ses)).setChecked(false);
        kutu(z, R.id.et_zikiradi).setText("Tesbih");
        kutu(z, R.id.et_zikirdetay).setText("Sabah");
        dokun(z, 2);
        // The two taps after the reset leave the count at 2. Closing the activity must store that
        // count together with the names, the target and both switches.
        c.pause().stop().destroy();

        Zikirmatik y = Robolectric.buildActivity(Zikirmatik.class).setup().get();
        assertEquals("Tesbih", kutu(y, R.id.et_zikiradi).getText().toString());
        assertEquals("Sabah", kutu(y, R.id.et_zikirdetay).getText().toString());
        assertEquals("3", kutu(y, R.id.et_hedef).getText().toString());
        assertEquals("2", sayi(y));
        assertFalse(((SwitchCompat) y.findViewById(R.id.sw_ses)).isChecked());
        assertFalse(((SwitchCompat) y.findViewById(R.id.sw_titresim)).isChecked());
        dokun(y, 1);
        assertEquals("3", sayi(y));
        // One more tap after the restore reaches the stored target of 3, so the red colour is
        // worked out again from the restored values.
        assertEquals(Color.RED, ((TextView) y.findViewById(R.id.tv_sayacgostergesi)).getCurrentTextColor());
    }

    /** The target: empty, non-numeric or above 4444 becomes 33 (the last with a 200 ms buzz); 4444 stays,
     *  spaces around it are dropped. */
    @Test
    public void hedefKurali() {
        Zikirmatik z = Robolectric.buildActivity(Zikirmatik.class).setup().get();
        ((SwitchCompat) z.findViewById(R.id.sw_titresim)).setChecked(false);
        String[][] durumlar = {{"", "33"}, {"1a", "33"}, {"4445", "33"}, {"4444", "4444"},
                {" 12 ", "12"}, {"  ", "33"}, {"99999999999999999999", "33"}};
        for (String[] d : durumlar) {
            kutu(z, R.id.et_hedef).setText(d[0]);
            dokun(z, 1);
            // The input is passed as the message, so a failure names the case.
            assertEquals(d[0], d[1], kutu(z, R.id.et_hedef).getText().toString());
            if (d[0].equals("4445")) assertEquals(200, titresim.getMilliseconds());
        }
    }
}
