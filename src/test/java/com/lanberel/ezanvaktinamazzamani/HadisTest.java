/*
 * Robolectric tests for the hadith reader Hadis2 and the card list Hadis3. They cover paging,
 * keyword search, counts, the share menu with optional source and narrator, and how a search
 * behaves when it misses, is empty or hits the page limits. yazi reads a TextView and ara types a
 * word and taps search, and both screens share the same ids for these. A resource shadow gives
 * arama_dizisi_array twenty null items, and the reflector interface lets that shadow call the real
 * getStringArray for every other id. Expected texts are indexes into the tum_hadisler, tum_kaynak
 * and tum_rivayet_eden arrays.
 */
package com.lanberel.ezanvaktinamazzamani;

import static com.lanberel.ezanvaktinamazzamani.DahaMenusuTest.paylasilan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Hadis2 and Hadis3. */
@RunWith(RobolectricTestRunner.class)
public class HadisTest {

    static String yazi(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void ara(Activity a, String kelime) {
        ((EditText) a.findViewById(R.id.editText_hadisara)).setText(kelime);
        a.findViewById(R.id.button_hadis_ara).performClick();
    }

    /** Page, search, share with the chosen parts, then the list screen's own share. */
    @Test
    public void hadisSayfalanirAranirPaylasilir() {
        Hadis2 h = Robolectric.buildActivity(Hadis2.class).setup().get();
        String[] hadis = h.getResources().getStringArray(R.array.tum_hadisler);
        String[] kaynak = h.getResources().getStringArray(R.array.tum_kaynak);
        String[] ravi = h.getResources().getStringArray(R.array.tum_rivayet_eden);
        // Hadis2 shows a hadith with a trailing newline; the counter is 1-based, so the second
        // item shows "2".
        assertEquals(hadis[0] + "\n", yazi(h, R.id.textView_hadis));
        h.findViewById(R.id.button_ileri).performClick();
        assertEquals(hadis[1] + "\n", yazi(h, R.id.textView_hadis));
        assertEquals("2", yazi(h, R.id.textView2sayac));

        // "NAMAZ" matches exactly one hadith, at index 7.
        ara(h, "NAMAZ");
        assertEquals("1 Adet Hadis Bulundu.", yazi(h, R.id.textView_bulunankayit));
        assertEquals(hadis[7] + "\n", yazi(h, R.id.textView_hadis));

        // Share opens a menu; ticking both boxes and applying builds hadith + "\n\n Kaynak: " +
        // source + " Rivayet Eden: " + narrator.
        h.findViewById(R.id.button_paylas).performClick();
        h.findViewById(R.id.cb_kaynak).performClick();
        h.findViewById(R.id.cb_ravi).performClick();
        h.findViewById(R.id.lyt_menu_uygula).performClick();
        assertEquals(hadis[7] + "\n\n Kaynak: " + kaynak[7] + " Rivayet Eden: " + ravi[7], paylasilan(h));
        // After applying, the menu layout is removed from the view hierarchy.
        assertNull(h.findViewById(R.id.lyt_const_dis));

        h.findViewById(R.id.btn_hadis_liste).performClick();
        Intent liste = shadowOf(h).getNextStartedActivity();
        // Hadis3 is built from the intent Hadis2 started and shows five cards before any search.
        Hadis3 h3 = Robolectric.buildActivity(Hadis3.class, liste).setup().get();
        LinearLayout kartlar = h3.findViewById(R.id.lyt_temel);
        assertEquals(5, kartlar.getChildCount());
        // "iman" matches two hadiths, and the list is rebuilt to just those two cards.
        ara(h3, "iman");
        assertEquals("2 Adet Hadis Bulundu.", yazi(h3, R.id.textView_bulunankayit));
        assertEquals(2, kartlar.getChildCount());
        ViewGroup kart = (ViewGroup) kartlar.getChildAt(1);
        // The second card's first child holds hadis[6] without a newline; its second child opens
        // the share menu.
        assertEquals(hadis[6], ((TextView) kart.getChildAt(0)).getText().toString());
        kart.getChildAt(1).performClick();
        h3.findViewById(R.id.lyt_menu_uygula).performClick();
        // Applying with no box ticked shares the hadith followed by "\n\n" only.
        assertEquals(hadis[6] + "\n\n", paylasilan(h3));
    }

    /** arama_dizisi_array, empty here, with more items than there are hadis. */
    @Implements(Resources.class)
    public static class DoluAramaDizisi extends ShadowResources {
        /**
         * The Resources instance this shadow stands over, needed to reach its real method.
         */
        @RealObject Resources gercek;

        @Implementation
        protected String[] getStringArray(int id) {
            // Twenty slots, all null.
            if (id == R.array.arama_dizisi_array) return new String[20];
            // The @Direct call runs the real getStringArray, so the call does not loop back into
            // this shadow.
            return reflector(Kaynaklar.class, gercek).getStringArray(id);
        }
    }

    @ForType(Resources.class)
    interface Kaynaklar {
        @Direct String[] getStringArray(int id);
    }

    /** However many items arama_dizisi_array has, a search shows and pages only its matches. */
    @Test
    @Config(shadows = DoluAramaDizisi.class)
    public void aramaSadeceBulunanlariGosterir() {
        Hadis2 h = Robolectric.buildActivity(Hadis2.class).setup().get();
        String[] hadis = h.getResources().getStringArray(R.array.tum_hadisler);
        ara(h, "NAMAZ");
        assertEquals("1 Adet Hadis Bulundu.", yazi(h, R.id.textView_bulunankayit));
        // With one match, a forward click wraps onto the same hadith.
        h.findViewById(R.id.button_ileri).performClick();
        assertEquals(hadis[7] + "\n", yazi(h, R.id.textView_hadis));

        // Built without an intent, Hadis3 still searches the whole set.
        Hadis3 h3 = Robolectric.buildActivity(Hadis3.class).setup().get();
        ara(h3, "iman");
        assertEquals("2 Adet Hadis Bulundu.", yazi(h3, R.id.textView_bulunankayit));
        assertEquals(2, ((LinearLayout) h3.findViewById(R.id.lyt_temel)).getChildCount());
    }

    /** Hadis2's search ignores case, a miss shows nothing and shares nothing; paging stops at the start and wraps at the end. */
    @Test
    public void aramaVeSayfaSinirlari() {
        Hadis2 h = Robolectric.buildActivity(Hadis2.class).setup().get();
        String[] hadis = h.getResources().getStringArray(R.array.tum_hadisler);
        // Mixed-case input still matches index 5.
        ara(h, "güzel SÖZ");
        assertEquals("1 Adet Hadis Bulundu.", yazi(h, R.id.textView_bulunankayit));
        assertEquals(hadis[5] + "\n", yazi(h, R.id.textView_hadis));

        ara(h, "yokboylesi");
        assertEquals("0 Adet Hadis Bulundu.", yazi(h, R.id.textView_bulunankayit));
        assertEquals("", yazi(h, R.id.textView_hadis));
        assertEquals("", yazi(h, R.id.textView_Konu));
        // After a miss, paging leaves the empty text as it is, and share opens no menu.
        h.findViewById(R.id.button_ileri).performClick();
        assertEquals("", yazi(h, R.id.textView_hadis));
        h.findViewById(R.id.button_paylas).performClick();    // nothing to share
        assertNull(h.findViewById(R.id.lyt_const_dis));

        // An empty search matches every hadith.
        ara(h, "");
        assertEquals(hadis.length + " Adet Hadis Bulundu.", yazi(h, R.id.textView_bulunankayit));
        // Back on the first item stays there instead of wrapping.
        h.findViewById(R.id.button_geri).performClick();
        assertEquals(hadis[0] + "\n", yazi(h, R.id.textView_hadis));
        // hadis.length forward clicks from index 0 make one full cycle back to index 0, so the
        // counter shows "1".
        for (int i = 0; i < hadis.length; i++) h.findViewById(R.id.button_ileri).performClick();
        assertEquals(hadis[0] + "\n", yazi(h, R.id.textView_hadis));
        assertEquals("1", yazi(h, R.id.textView2sayac));
    }
}
