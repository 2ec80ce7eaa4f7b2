/*
 * Lets the user listen to one of two bundled ezan sounds and install the chosen one as the device
 * ringtone, notification sound or alarm sound. The play buttons set ezanno and play through the
 * shared ezan_mp player. The three set buttons pass a RingtoneManager type to zil_sesi_ayarla,
 * which reads the raw sound picked by ezanno, stores it as a media file and makes it the default
 * for that type. Those buttons act only while the static yazmaizni is true, which the permission
 * check and the two result callbacks set once the write-settings permission is seen. Leaving the
 * screen stops and releases the player.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Zilsesi extends AppCompatActivity {

        String sesinadi = "BesVakit";
        int ezanno=1;    // hangi ezan sesi kullanılıyor bilgisi
    /**
     * Request code passed to requestPermissions when the storage permission is asked for in
     * showAlertSDicinizin.
     */
    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 99;
        int manifestIzniResimKayit=0;   // checkSelfPermission sonucu: 0 izin var, -1 izin yok

        /**
         * Shared by the play, stop, pause and back handlers. It is null until the first play and
         * still holds the released object after a stop, so every stop and release call sits in a
         * try/catch that ignores the failure.
         */
        MediaPlayer ezan_mp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zilsesi_lyt);

        // Puts the base context into a static field of StatiklerSinifi so other code can reach it.
        StatiklerSinifi.statik_kntx=getBaseContext();





        Button ezn1bt = (Button) findViewById(R.id.button_ezn1);
        ezn1bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses which raw sound zil_sesi_ayarla will copy later; if no play button is
                // pressed, the default 1 (ses13) is used.
                ezanno=1;
                ezaniseslendir(R.raw.ses13);
            }
        });

        Button ezn2bt = (Button) findViewById(R.id.button_ezn2);
        ezn2bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ezanno=2;
                ezaniseslendir(R.raw.ses14);
            }
        });

       // Stop icon: any exception, such as ezan_mp still being null because nothing has played
       // yet, is swallowed.
       ImageView ses_kes_im = (ImageView) findViewById(R.id.imageView_seskes);
       ses_kes_im.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               try {
                   ezan_mp.stop();
                   ezan_mp.release();
               } catch(Exception e){

               }
           }
       });


       // yazmaizni is read at click time, so a permission granted later on the settings screen
       // works without reopening this screen.
       Button btn_zilsesi = (Button) findViewById(R.id.button_zil);
        btn_zilsesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yazmaizni) {
                    // The codes 1, 2 and 4 equal RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION
                    // and TYPE_ALARM and are passed on unchanged. Success is told only when it was set.
                    if (zil_sesi_ayarla(RingtoneManager.TYPE_RINGTONE))
                        ziltamam_de();
                } else {
                    // sistem sesini değiştirme izni vermemişler.
                    Toast.makeText(Zilsesi.this,"Cihazınızda Zil Sesi Ayarlanmasına izin verilmediği için işlem tamamlanamıyor.",  Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern as the ringtone button: success is shown only when zil_sesi_ayarla returns
        // true for the notification type.
        Button btn_bildirimsesi = (Button) findViewById(R.id.button_bildirim);
        btn_bildirimsesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yazmaizni) {
                    if (zil_sesi_ayarla(RingtoneManager.TYPE_NOTIFICATION))  //2=bildirim sesi
                        bildirimtamam();
                } else {
                    // sistem sesini değiştirme izni vermemişler.
                    Toast.makeText(Zilsesi.this,"Cihazınızda Zil Sesi Ayarlanmasına izin verilmediği için işlem tamamlanamıyor.",  Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern again, for the alarm sound.
        Button btn_alarmsesi = (Button) findViewById(R.id.button_alarm);
        btn_alarmsesi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yazmaizni) {
                    if (zil_sesi_ayarla(RingtoneManager.TYPE_ALARM))   // 4 = alarm
                        alarmtamam_de();
                } else {
                    // sistem sesini değiştirme izni vermemişler.
                    Toast.makeText(Zilsesi.this,"Cihazınızda Zil Sesi Ayarlanmasına izin verilmediği için işlem tamamlanamıyor.",  Toast.LENGTH_LONG).show();

                }
            }
        });


        // ========  reklam  =======
        if (!StatiklerSinifi.reklamGosterme) {
            // The banner is loaded only while StatiklerSinifi.reklamGosterme is false.
            banner_yukle();
        }

        // ========== manifest izinleri ==================
        manifestizinleriKontrolEtSD();
        // If the app may not yet change system settings, this shows the dialog that leads to the
        // settings screen; otherwise it sets yazmaizni at once.
        yazmaizniKontrol(this);

        // =============== geri dön  ==================
        LinearLayout layout_geri_git = (LinearLayout) this.findViewById(R.id.lyt_geri_git);
        // Tapping the back area only finishes the activity; the player is stopped by onPause.
        layout_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        // =============== geri dön  ==================

    }








    //   ========= sesi seslendir ======
    private void ezaniseslendir(int kaynak) {
        // The previous player is stopped and freed first so an earlier sound does not keep
        // playing; the catch covers the first call, when ezan_mp is still null.
        try {
            ezan_mp.stop();
            ezan_mp.release();
        } catch(Exception e){}

            // A new player is built for the raw resource given by kaynak each time a play button
            // is pressed.
            ezan_mp = MediaPlayer.create(getApplicationContext(), kaynak);
            try {
                ezan_mp.prepare();
            } catch (Exception e) {

            }
            ezan_mp.start();
        
    }



    /**
     * Copies the raw sound chosen by ezanno into a media file and makes it the default for
     * ayartype, returning false when reading or writing fails. Below Android 10 it writes the
     * bytes to a file under the external ringtones folder, asks for a media scan, replaces the
     * MediaStore row holding that path and points RingtoneManager at the new row. From Android 10
     * on it deletes rows with the same title, inserts a new row in the Ringtones folder and writes
     * the bytes through that row's URI.
     */
    public boolean zil_sesi_ayarla(int ayartype) {
        //  ayartype 1: zil sesi, 2: bildirim sesi,  4:Alarm sesi

        InputStream in;

        if (ezanno==1) {
            in = getBaseContext().getResources().openRawResource(R.raw.ses13);
        } else {
            in = getBaseContext().getResources().openRawResource(R.raw.ses14);
        }

        // The buffer is sized from available() and filled with a single read, then serves both
        // storage paths below.
        byte[] buffer;
        try {
            buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
        } catch (IOException e) { return false;  }

        // Writing here needs WRITE_EXTERNAL_STORAGE, which is requested in
        // manifestizinleriKontrolEtSD (before Android 10; see below).
        String PATH = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";    //       /sdcard/media/audio/ringtones/

        // Each type gets its own file name and title, so the three defaults do not overwrite one
        // another; for example TYPE_ALARM (4) gives EzanAlarm.mp3. Any other value falls through
        // to EzanZilSesi.mp3.
        String SONG_TYPE = "";
        if (RingtoneManager.TYPE_RINGTONE == ayartype) {
            SONG_TYPE = "EzanZil.mp3";  // eğer zil sesi olarak ayarlanmak istenirse
        } else  if (RingtoneManager.TYPE_NOTIFICATION == ayartype) {
            SONG_TYPE = "EzanBildirim.mp3";  // eğer bildirim sesi olarak ayarlanmak istenirse
        } else  if (RingtoneManager.TYPE_ALARM == ayartype) {
            SONG_TYPE = "EzanAlarm.mp3";  // eğer ALARM sesi olarak ayarlanmak istenirse
        } else {
            SONG_TYPE = "EzanZilSesi.mp3";
        }



        // Writing by path runs only below Android 10; later versions write the bytes through
        // MediaStore further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if(!new File(PATH).exists())
        {
            new File(PATH).mkdirs(); // Gerekli dizin daha önce oluşturulmamış ise: oluştur
        }

        try
        {
            FileOutputStream output = new FileOutputStream(PATH + SONG_TYPE);
            output.write(buffer);
            output.flush();
            output.close();
        }
        catch(FileNotFoundException e) {  return false;}
        catch(IOException x) {  return false; } // buraya sebebi mesaj gönderebiliriz


        // Asks the media scanner to index the new file so MediaStore knows about it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + PATH + SONG_TYPE)));
        }


        // k is built on every version, but its path goes only into the _data column, which is
        // removed again from Android 10 on.
        File k = new File(PATH, SONG_TYPE);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, SONG_TYPE);

        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        // Marks the row for the chosen role so system sound pickers list it under that type; the
        // fallback type sets no flag.
        if (RingtoneManager.TYPE_RINGTONE == ayartype) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);  // eğer zil sesi olarak ayarlanmak istenirse
        } else  if (RingtoneManager.TYPE_NOTIFICATION == ayartype) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);  // eğer bildirim sesi olarak ayarlanmak istenirse
        } else  if (RingtoneManager.TYPE_ALARM == ayartype) {
            values.put(MediaStore.Audio.Media.IS_ALARM, true);  // eğer ALARM sesi olarak ayarlanmak istenirse
        }

        // From Android 10 on (scoped storage) the app can neither write to that folder by path nor
        // enter a file in MediaStore by its _data: MediaStore makes the file in the Ringtones
        // folder and the sound is written through it. As below, the earlier row of the same name goes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Deleting earlier rows with the same title stops repeated presses from piling up
            // copies of the same sound.
            try (Cursor eski = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.TITLE + "=?", new String[]{SONG_TYPE}, null)) {
                while (eski != null && eski.moveToNext())
                    getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, eski.getLong(0)), null, null);
            }
            values.remove(MediaStore.MediaColumns.DATA);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, SONG_TYPE);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
            Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream output = getContentResolver().openOutputStream(newUri)) {
                output.write(buffer);
            } catch (IOException x) {  return false; }
            // Points the default sound of this type at the row that was just written.
            RingtoneManager.setActualDefaultRingtoneUri(this, ayartype, newUri);
            return true;
        }

        // Before inserting, any row whose _data equals the file path is deleted, so the same file
        // is not listed twice; the path is put in quotes inside the selection.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
        Uri newUri = getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(this, ayartype, newUri);  //  ayartype (RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM)
        getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);

       return true;
    }
    //   ========= zil sesi değiştir ======






        // === izinleri kontrol et ===

    static boolean yazmaizni=false;  // sistem sesini program değiştirmeye izni var mı, yok mu bilgisi
    /**
     * Request code for the write-settings screen; onActivityResult checks for it, and the case in
     * onRequestPermissionsResult uses the same number 10979.
     */
    private static int CODE_WRITE_SETTINGS_PERMISSION = 10979;  // alandan istiyoruz.


    /**
     * Explains why the permission is needed. On TAMAM it opens the system screen where this
     * package can be allowed to change settings, and the answer comes back through
     * onActivityResult.
     */
    public void showAlertEzanZilsesiizin(){  // ========= izin kontrol ==========
        AlertDialog.Builder adb = new AlertDialog.Builder(Zilsesi.this);
        adb.setTitle("LÜTFEN DİKKAT !!");
        adb.setMessage(getResources().getString(R.string.izinverme) );

        adb.setNegativeButton("TAMAM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName())); // kullanıcıyı ilgili izin ekranına yönlendirir.
                startActivityForResult(intent, CODE_WRITE_SETTINGS_PERMISSION);
                dialog.cancel();
            }
        });
        AlertDialog adi=adb.create();
        adi.show();
    }

    /**
     * Sets yazmaizni at once if the app can already write system settings; otherwise it only shows
     * the dialog and leaves yazmaizni as it was.
     */
    public void yazmaizniKontrol(Activity caller) {
        // bu kod izin iste ekranı gösteriyor
        if (!Settings.System.canWrite(caller)) {  //  cihazın ayarlarını değiştirmeye izni var mı kontrolü
            showAlertEzanZilsesiizin();
            /*
            Kullanıcıyı sistem ayarlarına gönderiyoruz.
            izin verilip verilmediğini görmek için activityonresult
             */
        } else {
            // eğer izin verilmiş ise
            yazmaizni=true;
        }
    }



    /**
     * Explains that the sound files are kept on external storage and, on TAMAM, asks for
     * WRITE_EXTERNAL_STORAGE with request code 99.
     */
    public void showAlertSDicinizin(){  // ========= izin kontrol ==========
        AlertDialog.Builder adb = new AlertDialog.Builder(Zilsesi.this);
        adb.setTitle("LÜTFEN DİKKAT !!");
        adb.setMessage("Ses dosyaları SD kartınızda saklanmaktadır. Bu nedenle sorulunca medya, dosya erişim iznini onaylamalısınız. Bunu cihazınızın Uygulama Ayarları bölümünden değiştirebilirsiniz." );

        adb.setNegativeButton("TAMAM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                dialog.cancel();
            }
        });
        AlertDialog adi=adb.create();
        adi.show();
    }


    /**
     * Shows the storage dialog whenever the permission is missing, whether or not a rationale is
     * due, because both branches call the same method.
     */
    private void manifestizinleriKontrolEtSD() {
        manifestIzniResimKayit=checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                showAlertSDicinizin();
            } else{ // Kullanciya bir uyari mesaji veriyor.
                showAlertSDicinizin();

            }
        }
    }














    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read; canWrite is checked again to learn whether the user turned
        // the switch on.
        if(requestCode == CODE_WRITE_SETTINGS_PERMISSION){
            if(Settings.System.canWrite(this)){
                Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
                yazmaizni=true;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            //======================= CODE_WRITE_SETTINGS_PERMISSION ======
            case 10979: // burada sistem ses dosyalarını değiştirebilmek için izin veriyoruz.
                // yazmaizni is set only when the first entry of grantResults is
                // PERMISSION_GRANTED.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    yazmaizni=true;
                }
                break;

        }
    }








    /**
     * Returns true only when external storage is mounted read-write; a read-only mount or any
     * other state gives false, and only the writeable flag is returned.
     */
    public boolean sdVarmiKontrol(){   // sdkart var mı
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false, mExternalStorageWriteable = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // gerekli /izin var
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            //okuma izni var. yazma iznimiz yok
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // okuma yazma izni yok. maalesef
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return mExternalStorageWriteable;
    }



    // ==== tamam mesajları =========================
    private void ziltamam_de(){
        // These success messages appear only after zil_sesi_ayarla returns true for the matching
        // type.
        Toast.makeText(this, "Zil sesi ayarlandı. Ayarlar > Ses bölümünden değişiklik yapabilirisiniz.", Toast.LENGTH_LONG).show();
    }
    private void bildirimtamam(){
        Toast.makeText(this, "Bildirim sesi ayarlandı. Ayarlar > Ses bölümünden değişiklik yapabilirisiniz.", Toast.LENGTH_LONG).show();
    }
    private void alarmtamam_de(){
        Toast.makeText(this, "Alarm sesi ayarlandı. Alarm > Ses Ayarları bölümünden değişiklik yapabilirisiniz.", Toast.LENGTH_LONG).show();
    }


    /**
     * Loads a banner into adView with the request built by YardimciSinifGenel; onCreate calls it
     * only when ads are not turned off.
     */
    private void banner_yukle(){
        YardimciSinifGenel ysg = new YardimciSinifGenel();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(ysg.admob_reklam_request());
    }



    @Override
    protected void onPause() {
        // Stops and releases the player when the screen loses focus so the sound does not go on in
        // the background; the catch covers a null or already released player.
        try {
            ezan_mp.stop();
            ezan_mp.release();
        } catch(Exception e){}
        super.onPause();
    }




    @Override
    public void onBackPressed (){ // ekrandan çıkılırken
        super.onBackPressed();



        // Runs after super.onBackPressed has started finishing the activity; the transition call
        // then replaces the default exit animation with R.anim.left and R.anim.right.
        try {
            ezan_mp.stop();
            ezan_mp.release();
        } catch(Exception e){

        }

        overridePendingTransition(R.anim.left,R.anim.right);  // eski ekran kaybolma, yeni ekran gelme animasyonları
    }



}
