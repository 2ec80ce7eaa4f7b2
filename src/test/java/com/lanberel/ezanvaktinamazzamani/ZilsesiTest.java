/*
 * Robolectric tests of Zilsesi, which previews ezan sounds with ezan_mp. It copies the last
 * previewed sound into the Ringtones folder and registers it with MediaStore as the default
 * ringtone, notification or alarm. One test follows the normal path. One blocks the copy with a
 * file where the folder goes. One starts without the "modify system settings" grant and follows
 * the settings page round trip. ac and tikla idle the main looper after each step, so work the
 * screen posts has run before any assert.
 */
package com.lanberel.ezanvaktinamazzamani;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ZilsesiTest {
    Application app;

    @Before
    public void hazirla() {
        app = RuntimeEnvironment.getApplication();
        // Static flags keep their values across tests in one JVM, so they are set to the same
        // start each time.
        Zilsesi.yazmaizni = false;
        StatiklerSinifi.reklamGosterme = false;
        // ShadowMediaPlayer needs media info for every data source in order to prepare. Here each
        // one lasts 1000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private Zilsesi ac() {
        Zilsesi z = Robolectric.buildActivity(Zilsesi.class).setup().get();
        ShadowLooper.idleMainLooper();
        return z;
    }

    private void tikla(Zilsesi z, int id) {
        z.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The raw resource bytes serve as the reference the written copy must match.
     */
    private byte[] ham(int id) throws Exception {
        try (InputStream in = app.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    /** Preview, stop, and each button makes the last previewed sound a system default. */
    @Test
    public void ezanSesiZilSesiOlur() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        Zilsesi z = ac();
        // With both grants given, opening the screen shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        tikla(z, R.id.button_ezn1);
        assertEquals(R.raw.ses13, shadowOf(z.ezan_mp).getSourceResId());
        assertTrue(z.ezan_mp.isPlaying());
        tikla(z, R.id.button_ezn2);
        // The second button swaps the source to ses14, which becomes the "last previewed" sound
        // that the saves below must copy.
        assertEquals(R.raw.ses14, shadowOf(z.ezan_mp).getSourceResId());
        tikla(z, R.id.imageView_seskes);
        // Stopping releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(z.ezan_mp).getState());

        int[][] dugmeler = {{R.id.button_zil, RingtoneManager.TYPE_RINGTONE}, {R.id.button_bildirim, RingtoneManager.TYPE_NOTIFICATION},
                {R.id.button_alarm, RingtoneManager.TYPE_ALARM}};
        String[] bayraklar = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};
        for (int i = 0; i < 3; i++) {
            tikla(z, dugmeler[i][0]);
            Uri varsayilan = RingtoneManager.getActualDefaultRingtoneUri(app, dugmeler[i][1]);
            // The system default for each type must resolve to a MediaStore row. Its DATA file
            // must hold exactly ses14's bytes inside the Ringtones folder, and the flag column for
            // that type must be 1.
            try (Cursor c = app.getContentResolver().query(varsayilan, new String[]{MediaStore.MediaColumns.DATA, bayraklar[i]}, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertArrayEquals(ham(R.raw.ses14), Files.readAllBytes(new File(c.getString(0)).toPath()));
                assertTrue(c.getString(0).contains("/" + Environment.DIRECTORY_RINGTONES + "/"));
                assertEquals(1, c.getInt(1));
            }
        }
        // The alarm save ran last, so its message is the latest toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm sesi ayarlandı."));
        // a second save of the same kind replaces its row
        tikla(z, R.id.button_zil);
        // EzanZil.mp3 is the title of the ringtone copy, so counting rows with it shows whether
        // the save added a duplicate.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.TITLE + "=?", new String[]{"EzanZil.mp3"}, null)) {
            assertEquals(1, c.getCount());
        }
    }

    /** A sound that can't be written is not reported as set. */
    @Test
    public void yazilamayanSesAyarlandiDenmez() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        File klasor = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_RINGTONES);
        klasor.getParentFile().mkdirs();
        // A plain file at the folder's path stops the folder from being created, so writing the
        // copy fails.
        assertTrue(klasor.createNewFile());            // a file where the Ringtones folder goes
        Zilsesi z = ac();
        tikla(z, R.id.button_zil);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // No default is set and no toast of any kind is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Without the settings grant nothing is set; the page it asks for, once granted, lets it set. */
    @Test
    public void izinSorulurVeVerilinceAyarlanir() {
        // the system's setting: "modify system settings" follows the WRITE_SETTINGS grant
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Zilsesi z = ac();
        tikla(z, R.id.button_zil);
        // The toast explains the missing grant, and nothing is set as a default.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cihazınızda Zil Sesi"));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // The dialog's negative button is the one that leads to the settings page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The page is started for a result, so a later result can be delivered to this activity.
        Intent istek = shadowOf(z).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, istek.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // The grant comes first, then the result as if returning from settings. The following tap
        // must now succeed without asking again.
        shadowOf(z).receiveResult(istek, Activity.RESULT_OK, null);
        tikla(z, R.id.button_zil);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }
}
