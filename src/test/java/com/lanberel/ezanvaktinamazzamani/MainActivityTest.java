package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** J1: with no times for today, the app sends the user to the location screen. */
    @Test
    public void bosVeritabanindaKonumEkraninaGider() {
        StatiklerSinifi.SQLHELPER = null;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity a = c.get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Geciskonum1.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
