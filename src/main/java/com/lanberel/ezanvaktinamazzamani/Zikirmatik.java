/*
 * A tap counter screen. Each tap on the lower frame adds one to the count, plays a tick if sound
 * is on, and either vibrates or turns the count red once the target is reached. The two text
 * fields, the target, the count and both switches are loaded through YardimciSinifVt in onCreate
 * and written back in onPause and on back press, so a count survives leaving the screen.
 * hedefKontrol runs before every increment, so the target is a digit string of at most 4444
 * whenever it is parsed.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

public class Zikirmatik extends AppCompatActivity {

    TextView tv_sayacGostergesi;

    EditText et_hedef;
    EditText et_zikiradi;
    EditText et_zikirdetay;

    SwitchCompat sw_ses;
    SwitchCompat sw_titresim;

    FrameLayout alt_frm;

    Vibrator v;

    YardimciSinifVt yrdVt;

    /**
     * Running count; the reset icon sets it to 0, and on create it is loaded from stored slot 3.
     */
    int sayac = 0;

    int ses_tik;
    SoundPool soundPool;
    String[] zikirbilgileri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zikirmatik_lyt);

        StatiklerSinifi.statik_kntx = this.getBaseContext();

        yrdVt = new YardimciSinifVt();

        //titreşim için vibrator etkinleştirdik
        v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        tv_sayacGostergesi = (TextView) findViewById(R.id.tv_sayacgostergesi);

        et_hedef = (EditText) findViewById(R.id.et_hedef);
        et_zikiradi = (EditText) findViewById(R.id.et_zikiradi);
        et_zikirdetay = (EditText) findViewById(R.id.et_zikirdetay);

        sw_ses = (SwitchCompat) findViewById(R.id.sw_ses);
        sw_titresim = (SwitchCompat) findViewById(R.id.sw_titresim);

        alt_frm = (FrameLayout) findViewById(R.id.alt_frm_lyt);

        alt_frm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayacTiklandi();
            }
        });

        ImageView iv_sifirla = (ImageView) findViewById(R.id.iv_sifirla);

        iv_sifirla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_sayacGostergesi.setTextColor(Color.WHITE);
                titresimGonder(600);
                sayac = 0;
                tv_sayacGostergesi.setText(String.valueOf(sayac));
            }
        });


        // Up to five tick sounds can play at once.
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .build();

        // SoundPool loads asynchronously, so taps made before loading finishes may play no sound.
        ses_tik = soundPool.load(this, R.raw.tik5, 1);

        getvtBilgileri();

        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);

        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Expects six strings: the two text fields, the target, the count, then the sound and
     * vibration flags, where "1" means on. Slot 3 must hold an integer string, or Integer.valueOf
     * throws.
     */
    private void getvtBilgileri() {

        zikirbilgileri = yrdVt.GetZikirmatik(this.getBaseContext());

        et_zikiradi.setText(zikirbilgileri[0]);
        et_zikirdetay.setText(zikirbilgileri[1]);
        et_hedef.setText(zikirbilgileri[2]);
        tv_sayacGostergesi.setText(zikirbilgileri[3]);
        sayac = Integer.valueOf(zikirbilgileri[3]);

        sw_ses.setChecked(zikirbilgileri[4].equals("1") ? true : false);
        sw_titresim.setChecked(zikirbilgileri[5].equals("1") ? true : false);
    }

    /**
     * Saves the displayed count text, which each tap and reset sets from sayac, together with the
     * switch states as "1" or "0".
     */
    private void setVtBilgileri(){

        String swses = sw_ses.isChecked() ? "1" : "0";
        String swTitresim = sw_titresim.isChecked() ? "1" : "0";

        //Veritabanında acı acı çıkmasın diye bilgilerin içindeki ' karakterini değiştir.
        et_zikiradi.setText(et_zikiradi.getText().toString().replace("'","’"));
        et_zikirdetay.setText(et_zikirdetay.getText().toString().replace("'","’"));

        yrdVt.SetZikirmatik(this, et_zikiradi.getText().toString(), et_zikirdetay.getText().toString(),
                et_hedef.getText().toString(), tv_sayacGostergesi.getText().toString(), swses, swTitresim);
    }

    /**
     * Example with target 33 and vibration on: taps 1 to 32 buzz for 60 ms, and tap 33 and later
     * buzz for 700 ms. With vibration off, the count turns red from the target on and stays red
     * until reset.
     */
    private void sayacTiklandi() {

        hedefKontrol();

        sayac += 1;
        sesCal();

        if (sw_titresim.isChecked()) {
            if (sayac < Integer.valueOf(et_hedef.getText().toString()))
                titresimGonder(60);
            else
                titresimGonder(700);
        } else {
            if (sayac >= Integer.valueOf(et_hedef.getText().toString()))//hedefine geldi
                tv_sayacGostergesi.setTextColor(Color.RED);
        }

        tv_sayacGostergesi.setText(String.valueOf(sayac));
    }

    /**
     * Normalises the target before it is parsed: "" and "12a" become "33", "5000" gives a 200 ms
     * buzz and becomes "33", and "0040" passes and parses as 40. The 4444 cap keeps the later
     * Integer.valueOf within int range.
     */
    private void hedefKontrol() {
        klavyegizle(this);
        // Spaces around the target are dropped, so the text checked below is the text parsed.
        et_hedef.setText(et_hedef.getText().toString().trim());

        if (et_hedef.getText().toString().equals("")) {
            et_hedef.setText("33");
        } else if (!et_hedef.getText().toString().trim().matches("^[0-9]*$")){ //eğer rakam vs harf vs içeriyorsa
            et_hedef.setText("33");
        }

        // A target above 4444 gives a 200 ms buzz and resets to 33; read as a double, a digit
        // string of any length compares.
        if(Double.valueOf(et_hedef.getText().toString())>4444){
            titresimGonder(200);
            et_hedef.setText("33");
        }
    }

    /**
     * API 26 and later use a one-shot VibrationEffect at default strength; older versions use the
     * duration-only call.
     */
    private void titresimGonder(int milisaniye) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(milisaniye, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(milisaniye);
        }
    }

    private void sesCal() {

        if(!sw_ses.isChecked())
            return;


        soundPool.play(ses_tik,1,1,0,0,1.0f);

    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public static void klavyegizle(Activity activity){
        View view = activity.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * super finishes the activity before the values are saved; onPause follows and saves the same
     * values again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setVtBilgileri();
        this.overridePendingTransition(R.anim.left, R.anim.right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setVtBilgileri();
    }

    /**
     * Frees the sound pool; no tick can be played after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }
}
