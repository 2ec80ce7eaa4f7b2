/*
 * Shows one chosen text as rows of sections, each with a line in the bundled font and optional
 * second and third lines toggled by cb_ltn and cb_meal, and plays one raw audio resource per
 * section, repeating it and waiting between plays. The section arrays are looked up by names built
 * from the "sureno" extra. Tapping a row or the start button calls sureyi_okumaya_basla; its
 * player's completion calls siradakibolumuoku, which posts SureRunnable after the wait, and the
 * runnable advances the counters and starts the next play. The 1-based okunanbolumno, the play
 * counter kackereokundu, the current MediaPlayer and the baslaDurdur flag are shared by all these
 * steps. Repeat count, wait and text size are kept in a one-row private SQLite table, read on
 * create and rewritten on exit.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class Sureler2 extends Activity implements View.OnClickListener
{

    LinearLayout lyt;
    SQLiteDatabase vt;
    ScrollView scrl;
    Button basladugmesi;
    TextView tekrarview,beklemeview;
    /**
     * True while a section's audio is playing; the start button reads it to choose between pausing
     * and starting.
     */
    Boolean baslaDurdur =false;
    /**
     * Playback speed factor for each newly created player, set by hizDegistir to 1, 1.5, 2 or 2.5.
     */
    float spd = 1;
    int sureno;
    Boolean susma = false;
    /**
     * Row views per section; the second and third arrays are filled only while cb_ltn or cb_meal
     * is checked, so every access to them is guarded by the same check.
     */
    TextView[] cumleler_a,cumleler_l,cumleler_m;//Arapça-Latince-Meal
    CheckBox ototekrar,cb_meal,cb_ltn,cb_kaydir;
    RadioButton hz1,hz2,hz3,hz4;
    LinearLayout hizLyt;
    Typeface fontumuz;
    String[] sure_a,sure_l,sure_m,suresirasi;//Arapça,Latince,Meal,ses dosyası sırası
    String sure_isimleri[];
    Handler SureHandler = new Handler();
    /**
     * Replaced with a new player for every section; sureyi_okumaya_basla releases the previous one
     * first.
     */
    MediaPlayer mp = new MediaPlayer();
    /**
     * Base text size in pixels; first-line rows are drawn at 1.5 times this value.
     */
    float yaziboyutu = 60;
    /**
     * Plays per section, kept at least 1 by the minus button, and seconds of wait between plays,
     * kept at least 0.
     */
    int tekrarsayisi = 2,beklemesuresi = 3;
    /**
     * kackereokundu counts plays of the current section from 1; okunanbolumno is the 1-based
     * section number, and a value past the last section marks the end of the text.
     */
    int kackereokundu = 1,okunanbolumno = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sureler2);
        // Stores the context in a shared static field, which VT_belirligunler uses to build its
        // database helper.
        StatiklerSinifi.statik_kntx = getBaseContext();
        fontumuz = Typeface.createFromAsset(getAssets(), "fonts/arabi8.ttf");
        // Settings live in a separate private database; every column is text, so values are parsed
        // when read back.
        vt = openOrCreateDatabase("surelerVT",MODE_PRIVATE,null);//Sureler ayarları VT si
        vt.execSQL("CREATE TABLE IF NOT EXISTS sureler_tbl(kimlikno VARCHAR,tekrar VARCHAR,bekleme VARCHAR,yaziboyutu VARCHAR);");

        //hız
        hizLyt = findViewById(R.id.hizLyt);
        hz1 = findViewById(R.id.Rdhz1);
        hz2 = findViewById(R.id.Rdhz2);
        hz3 = findViewById(R.id.Rdhz3);
        hz4 = findViewById(R.id.Rdhz4);
        // The chosen speed applies from the next section started, since it is only set when a
        // player is created.
        hz1.setOnClickListener(view -> hizDegistir(1));
        hz2.setOnClickListener(view -> hizDegistir(2));
        hz3.setOnClickListener(view -> hizDegistir(3));
        hz4.setOnClickListener(view -> hizDegistir(4));

        Button tekrarartir = findViewById(R.id.button_tekrarartir);
        Button tekrarazalt = findViewById(R.id.button_tekrarazalt);
        Button beklemeartir = findViewById(R.id.button_beklemeartir);
        Button beklemeazalt = findViewById(R.id.button_beklemeazalt);
        basladugmesi = findViewById(R.id.buttonbasla);
        Button ydugmesi  =findViewById(R.id.buttonyazib);
        Button ykdugmesi  =findViewById(R.id.buttonyazik);
        tekrarview = findViewById(R.id.textViewtekrar);
        beklemeview = findViewById(R.id.textViewbekleme);
        lyt = findViewById(R.id.LinearLayoutMerkez);
        scrl = findViewById(R.id.scrollView1);
        TextView sureadi = findViewById(R.id.textViewSureAdi);
        CheckBox acikkal = findViewById(R.id.cb_acikkal);
        // susma decides in onStop whether playback is stopped when the activity leaves the screen.
        acikkal.setOnClickListener(view -> {
            if(((CheckBox)view).isChecked()){
                susma = true;
            }else{susma = false;}

            acikkal_soyle();
        });

        cb_ltn = findViewById(R.id.checkBox_ltn);
        cb_meal = findViewById(R.id.CheckBox_meal);
        // Toggling either line type rebuilds all rows so the extra lines appear or disappear.
        cb_ltn.setOnClickListener(view -> metinduzenidegisti());
        cb_meal.setOnClickListener(view -> metinduzenidegisti());

        ydugmesi.setOnClickListener(view -> {
            yaziboyutu++;
            metinboyutudegisti();
        });
        ykdugmesi.setOnClickListener(view -> {
            // Going below 3 px is clamped to 3.
            yaziboyutu--;
            if(yaziboyutu<3){yaziboyutu= 3;}
            metinboyutudegisti();
        });
        tekrarartir.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tekrarsayisi++;
                String t = "TEKRAR\n" + tekrarsayisi;
                tekrarview.setText(t);
            }
        });
        tekrarazalt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tekrarsayisi--;
                if(tekrarsayisi<1){tekrarsayisi = 1;}
                String t = "TEKRAR\n" + tekrarsayisi;
                tekrarview.setText(t);
            }
        });
        beklemeartir.setOnClickListener(view -> {
            beklemesuresi++;
            String t = "BEKLE (Sn)\n" + beklemesuresi;
            beklemeview.setText(t);
        });
        beklemeazalt.setOnClickListener(view -> {
            beklemesuresi--;
            if(beklemesuresi<0){beklemesuresi = 0;}
            String t = "BEKLE (Sn)\n" + beklemesuresi;
            beklemeview.setText(t);
        });
        basladugmesi.setOnClickListener(view -> {

            // While playing, this button pauses. stop() fires no completion callback, so no next
            // play is scheduled from it, and one already scheduled in the wait is cancelled.
            if(baslaDurdur)
            {
                basladugmesi.setText("DEVAM");
                baslaDurdur = false;
                SureHandler.removeCallbacks(SureRunnable);
                mp.stop();
            }
            else
            {
                // Starting again, or resuming after DEVAM, plays the current section from its
                // beginning with a new player; kackereokundu is not reset, so plays already made
                // for that section still count.
                baslaDurdur = false;
                sureyi_okumaya_basla(okunanbolumno);
            }


        });
        ototekrar = findViewById(R.id.cb_tekrar);
        cb_kaydir = findViewById(R.id.cb_kaydir);

        // Requires an extras bundle; a missing "sureno" key gives 0, the default of getInt.
        sureno = getIntent().getExtras().getInt("sureno");
        // Order matters: the arrays must exist before cumleleri_yaz sizes the row arrays from
        // them, and saved settings must be read before metinboyutudegisti applies the text size.
        resourclari_ayarla();
        cumleleri_yaz();
        sureadi.setText(sure_isimleri[sureno]);
        ilkacilis_ayarlari();
        metinboyutudegisti();
        tekrarview.setText("TEKRAR\n"+tekrarsayisi);
        beklemeview.setText("BEKLEME (Sn)\n"+beklemesuresi);

        // With no entries in the third array its checkbox is disabled, so those rows are never
        // built.
        if(sure_m.length<1){cb_meal.setEnabled(false);cb_meal.setText("Meal Yok");}

        //Geri dön
        LinearLayout geridon = findViewById(R.id.lyt_geri_git);
        geridon.setOnClickListener(view -> {
            // Both exit paths, here and onBackPressed, save the settings and end playback.
            ayarlari_kaydet();
            SureHandler.removeCallbacks(SureRunnable);
            mp.release();
            finish();
        });


    }

    @Override
    protected void onResume(){
        super.onResume();

        // Restores the shared static context whenever this activity comes back to the front.
        StatiklerSinifi.statik_kntx = getBaseContext();
    }
    /**
     * Clears all four buttons before checking the chosen one; choice 3 checks hz3 and sets spd to
     * 2, so the next section plays at double speed.
     */
    private void hizDegistir(int secilenHiz){
        hz1.setChecked(false);
        hz2.setChecked(false);
        hz3.setChecked(false);
        hz4.setChecked(false);
        switch (secilenHiz){
            case 1: {hz1.setChecked(true);spd = 1;} break;
            case 2: {hz2.setChecked(true);spd = 1.5f;} break;
            case 3: {hz3.setChecked(true);spd = 2;} break;
            case 4: {hz4.setChecked(true);spd = 2.5f;} break;
        }
    }
    /**
     * Rebuilds every row and restores the highlight of the current section, since the new views
     * start black.
     */
    private void metinduzenidegisti(){
        if(lyt.getChildCount()>0){lyt.removeAllViews();}
        cumleleri_yaz();
        // Past the end, the last section keeps its highlight: with 7 sections and okunanbolumno 8,
        // index 8 - 2 = 6 is the last row.
        if(okunanbolumno > cumleler_a.length){
            cumleler_a[okunanbolumno - 2].setTextColor(Color.RED);
            if(cb_ltn.isChecked()){cumleler_l[okunanbolumno - 2].setTextColor(Color.BLUE);}
            if(cb_meal.isChecked()){
                cumleler_m[okunanbolumno - 2].setTextColor(Color.parseColor("#786611"));
            }
        }else{
            cumleler_a[okunanbolumno - 1].setTextColor(Color.RED);
            if(cb_ltn.isChecked()){cumleler_l[okunanbolumno - 1].setTextColor(Color.BLUE);}
            if(cb_meal.isChecked()){cumleler_m[okunanbolumno - 1].setTextColor(Color.parseColor("#786611"));}
        }

        // New views start at the default size, so the chosen size is applied again.
        metinboyutudegisti();
    }

    private void acikkal_soyle(){
        if(susma){
            Toast.makeText(Sureler2.this,"Ekranı kapatsanız da ses devam edecek.",Toast.LENGTH_LONG).show();
        }else{Toast.makeText(Sureler2.this,"Ekranı kapatırsanız ses duracak.",Toast.LENGTH_LONG).show();}
    }
    //Resource icinden dizileri alsın
    public void resourclari_ayarla(){
        // Builds four resource names from sureno, e.g. sureno 5 gives "surea5", "surel5",
        // "suresira5" and "surem5"; getIdentifier returns 0 for a missing name, and getStringArray
        // then throws Resources.NotFoundException. suresirasi holds raw audio resource names, one
        // per section in order.
        Resources res = this.getResources();
        sure_isimleri = res.getStringArray(R.array.sureadlari);int arapcaId,latinceId,siraId,mealId;
        arapcaId = this.getResources().getIdentifier("surea"+sureno, "array", getPackageName());
        latinceId = this.getResources().getIdentifier("surel"+sureno, "array", getPackageName());
        siraId = this.getResources().getIdentifier("suresira"+sureno, "array", getPackageName());
        mealId = this.getResources().getIdentifier("surem"+sureno, "array", getPackageName());
        sure_a = res.getStringArray(arapcaId);
        sure_l = res.getStringArray(latinceId);
        sure_m = res.getStringArray(mealId);
        suresirasi = res.getStringArray(siraId);

    }
    //Metinleri yazacak
    public void cumleleri_yaz(){
        // For each section adds the first line, the optional second and third lines, then a blank
        // spacer. All lines of a section get its 0-based index as view id, so onClick maps any of
        // them back to the same section.
        cumleler_a = new TextView[sure_a.length];
        cumleler_l = new TextView[sure_l.length];
        cumleler_m = new TextView[sure_m.length];
        for(int i=0;i<sure_a.length;i++){
            TextView satir = new TextView(this);
            satir.setBackgroundColor(Color.TRANSPARENT);
            satir.setGravity(Gravity.CENTER);
            satir.setId(i);
            satir.setText(sure_a[i]);
            satir.setTextColor(Color.BLACK);
            satir.setOnClickListener(this);
            satir.setTypeface(fontumuz);
            cumleler_a[i] = satir;
            lyt.addView(satir);

            if(cb_ltn.isChecked()) {
                TextView satir2 = new TextView(this);
                satir2.setBackgroundColor(Color.TRANSPARENT);
                satir2.setGravity(Gravity.CENTER);
                satir2.setId(i);
                satir2.setText(sure_l[i]);
                satir2.setTextColor(Color.BLACK);
                satir2.setOnClickListener(this);
                cumleler_l[i] = satir2;
                lyt.addView(satir2);
            }
            if(cb_meal.isChecked()) {
                TextView satir3 = new TextView(this);
                satir3.setBackgroundColor(Color.TRANSPARENT);
                satir3.setGravity(Gravity.CENTER);
                satir3.setId(i);
                satir3.setText(sure_m[i]);
                satir3.setTextColor(Color.BLACK);
                satir3.setOnClickListener(this);
                cumleler_m[i] = satir3;
                lyt.addView(satir3);
            }
            TextView bos = new TextView(this);
            bos.setBackgroundColor(Color.TRANSPARENT);
            lyt.addView(bos);
        }
        // Blank rows after the last section, then the note when third lines are shown, then two
        // more blank rows.
        for(int i=0;i<3;i++) {
            TextView bos = new TextView(this);
            bos.setBackgroundColor(Color.TRANSPARENT);
            lyt.addView(bos);
        }
        if(cb_meal.isChecked()) {
            TextView notSatiri = new TextView(this);
            notSatiri.setBackgroundColor(Color.TRANSPARENT);
            notSatiri.setText("(*) Daha iyi anlamak için lütfen tefsirlere bakınız.");
            lyt.addView(notSatiri);
        }

        for(int i=0;i<2;i++) {
            TextView bos = new TextView(this);
            bos.setBackgroundColor(Color.TRANSPARENT);
            lyt.addView(bos);
        }
    }

    //Seçilen bölüm okunmaya başlasın
    public void sureyi_okumaya_basla(int bolumno){
        // Drops a pending SureRunnable so a tap or restart during the wait does not also advance
        // the chain.
        try{
            SureHandler.removeCallbacks(SureRunnable);
        }catch(Exception e){}

        int raw;
        try
        {
            // The old player may already be released, where reset() throws IllegalStateException;
            // the catch lets a new player be created anyway.
            mp.reset();
            mp.release();
        }catch(Exception e){}

        // Blackens every row first so only the current section ends up coloured.
        metinrenklerini_ayarla();
        // Past the last section nothing is played; the check below either restarts from section 1
        // or stops.
        if(okunanbolumno > suresirasi.length){

        }else{
            // Scrolls so one row height stays visible above the current row: a row at top 900 with
            // height 120 scrolls to 780.
            if(cb_kaydir.isChecked()){scrl.smoothScrollTo(0,cumleler_a[okunanbolumno - 1].getTop() - cumleler_a[okunanbolumno - 1].getHeight());}
            cumleler_a[okunanbolumno - 1].setTextColor(Color.RED);
            if(cb_ltn.isChecked()){cumleler_l[okunanbolumno - 1].setTextColor(Color.BLUE);}
            if(cb_meal.isChecked()){
                cumleler_m[okunanbolumno - 1].setTextColor(Color.parseColor("#786611"));
            }
            // Every caller passes the current okunanbolumno, or 1 right after setting it to 1, so
            // the audio and the highlight refer to the same section.
            String suresirasibolumno = suresirasi[bolumno - 1];
            raw = this.getResources().getIdentifier(suresirasibolumno, "raw", getPackageName());
            mp = MediaPlayer.create(this, raw);
            // A section whose sound can't be played is passed over after the waiting time.
            if(mp == null){mp = new MediaPlayer(); siradakibolumuoku(); return;}
            // setPlaybackParams needs API level 23 or later.
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(spd));
            mp.start();
            baslaDurdur = true;
            basladugmesi.setText("DURDUR");
        }

        // At the end, with auto-repeat the counters reset and playback starts again at section 1;
        // without it the counters reset and the button reads BAŞLA, so the next start begins at
        // section 1.
        if(ototekrar.isChecked() && okunanbolumno > suresirasi.length)
        {
            kackereokundu = 1;
            okunanbolumno = 1;
            sureyi_okumaya_basla(1);
        }else if(ototekrar.isChecked() == false && okunanbolumno > suresirasi.length){baslaDurdur = false;kackereokundu = 1; okunanbolumno = 1; basladugmesi.setText("BAŞLA");}
        // Completion hands control to siradakibolumuoku, keeping the chain going; after a restart
        // the recursive call has already set this on the new player, and it is simply set again.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer player)
            {
                siradakibolumuoku();
            }
        });
    }
    public void siradakibolumuoku(){
            long gecikme;
            // The wait in seconds becomes milliseconds plus 100: a wait of 3 gives 3100 ms, a wait
            // of 0 gives 100 ms.
            gecikme = beklemesuresi * 1000L + 100L;
            SureHandler.postDelayed(SureRunnable,gecikme);//bekleme süresine 100 milisn ekstra

    }

    /**
     * With tekrarsayisi 2 a section plays with count 1, then count 2, and the next run moves to
     * the following section with count 1; the >= test means lowering the repeat count mid-section
     * still advances.
     */
    private final Runnable SureRunnable = () -> {

        if(kackereokundu >= tekrarsayisi){okunanbolumno++;kackereokundu = 1;}
        else{kackereokundu++;}
        sureyi_okumaya_basla(okunanbolumno);
    };

    //Bütün metinlerin renklerini ayarlasin
    public void metinrenklerini_ayarla(){


            // Covers every TextView child, including spacers and the note.
            for(int i=0; i<lyt.getChildCount(); i++)
            {
                if(lyt.getChildAt(i) instanceof TextView){
                    ((TextView)lyt.getChildAt(i)).setTextColor(Color.BLACK);
                }

            }

    }

    //Text Boyutu Değiştir
    public void metinboyutudegisti(){

        // A base of 60 gives 90 px for first lines and 60 px for the others; sizes are raw pixels,
        // not scaled for screen density.
        for(int i=0; i<cumleler_a.length; i++)
        {
            cumleler_a[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,yaziboyutu + (yaziboyutu/2));
            if(cb_ltn.isChecked()) {cumleler_l[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,yaziboyutu);}
            if(cb_meal.isChecked()) {cumleler_m[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,yaziboyutu);}
        }

    }

    //Açık kal seçili değilse ses dursun
    @Override
    public void onStop(){
        // With susma set, playback continues after the activity stops; otherwise the player is
        // stopped, and the catch absorbs the IllegalStateException that stop() throws on an
        // already released player.
        super.onStop();
        if(susma){

        }else{
            try
            {
                mp.stop();
            }catch(Exception e){}
        }
    }
    @Override
    public void onBackPressed(){
        // Same cleanup as the back area in onCreate, plus stop() before release().
        SureHandler.removeCallbacks(SureRunnable);
        ayarlari_kaydet();
        try
        {
            mp.stop();
            mp.release();
        }catch(Exception e){}

        super.onBackPressed();

    }
    //Metinlere tiklayınca ilgili bolum başlasın
    @Override
    public void onClick(View v)
    {
        // Tapping any line of a section starts it from its first play; view id 4 starts section 5.
        SureHandler.removeCallbacks(SureRunnable);
        okunanbolumno = v.getId() + 1;//id 0'dan, bölüm no 1'den başlar
        kackereokundu = 1;
        sureyi_okumaya_basla(okunanbolumno);
    }
    /**
     * Reads the single settings row by column position: 1 repeat count, 2 wait, 3 text size. With
     * no row, defaults are inserted and a welcome toast is shown, while the fields keep their
     * initial values for this run.
     */
    public void ilkacilis_ayarlari() {

        Cursor sorgu = vt.rawQuery("SELECT * FROM sureler_tbl WHERE kimlikno='1'",null);
        if(sorgu.moveToFirst()) {
            tekrarsayisi = Integer.parseInt(sorgu.getString(1));
            beklemesuresi = Integer.parseInt(sorgu.getString(2));
            yaziboyutu = Float.parseFloat(sorgu.getString(3));

        }else{
            vt.execSQL("INSERT INTO sureler_tbl VALUES('1','2','3','15');");
            Toast.makeText(Sureler2.this,"En hayırlınız Kur’an’ı öğrenen ve öğretendir. Peygamberimiz (SAV)",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Deleting all rows before inserting keeps the table to one row; the text size is written as a
     * float string such as "60.0", which parseFloat reads back.
     */
    public void ayarlari_kaydet(){
        vt.execSQL("DELETE FROM sureler_tbl");
        vt.execSQL("INSERT INTO sureler_tbl VALUES('1','"+tekrarsayisi+"','"+beklemesuresi+"','"+yaziboyutu+"');");
    }
}
