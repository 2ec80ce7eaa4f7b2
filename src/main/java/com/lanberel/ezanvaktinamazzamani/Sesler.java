/*
 * Lets the user choose a notification sound for one prayer time. Each name from the sesadlari
 * array becomes a row whose text view id is its index. Tapping a row highlights it and plays the
 * raw resource "ses" plus that index. The OK button stops playback, saves the chosen index through
 * YardimciSinifVt and returns to Bildirim_once or Bildirim, depending on the "oncemi" extra.
 * sesler_mp is shared by these handlers and by onPause and onBackPressed, which all stop and
 * release it.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Sesler extends AppCompatActivity implements View.OnClickListener {
    String [] sesadlari;
    private LayoutInflater mInflater;
    LinearLayout lytliste;
    MediaPlayer sesler_mp;
    TextView[] sesmetinleri;
    ImageView[] sesimages;
    Boolean oncemi=false;
    /**
     * Index of the last played sound; if the user presses OK without tapping a row, 0 is saved.
     */
    int seskodu=0;
    int vakitkodu;
    YardimciSinifVt yrdVT = new YardimciSinifVt();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sesler_lyt);

        StatiklerSinifi.statik_kntx=getBaseContext();


        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lytliste = (LinearLayout)findViewById(R.id.lyt_ses_analyt);
        Bundle gelenext = this.getIntent().getExtras();

        vakitkodu = gelenext.getInt("vakitkodu");
        // getBoolean gives false when the key is absent, which selects Set_Ses_Ayarla and
        // Bildirim.
        oncemi = gelenext.getBoolean("oncemi");

        Button tamam_btn=(Button)findViewById(R.id.button_ses_tamam);
        tamam_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before any row is tapped sesler_mp is null, and after onPause it is already
                // released; the empty catch absorbs either exception.
                try {
                    sesler_mp.stop();
                    sesler_mp.release();
                } catch(Exception e){}

                if(oncemi) {
                    yrdVT.Set_Ses_Ayarla_once(vakitkodu, seskodu);
                    Intent gitBildirimSayfa = new Intent(Sesler.this, Bildirim_once.class);
                    // With CLEAR_TOP, if the settings screen is already in the task, the screens
                    // above it (this one included) are closed instead of a new copy being stacked.
                    gitBildirimSayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(gitBildirimSayfa);
                    overridePendingTransition(R.anim.left, R.anim.right);
                }else {
                    yrdVT.Set_Ses_Ayarla(vakitkodu, seskodu);
                    Intent gitBildirimSayfa = new Intent(Sesler.this, Bildirim.class);
                    gitBildirimSayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(gitBildirimSayfa);
                    overridePendingTransition(R.anim.left, R.anim.right);
                }
        }
        });

        listedoldur();
        if (!StatiklerSinifi.reklamGosterme) bannerGoster();


        LinearLayout geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void listedoldur() {
        sesadlari = getResources().getStringArray(R.array.sesadlari);
        // Both arrays are sized to the names so that a row's index addresses its text and its
        // image.
        sesmetinleri=new TextView[sesadlari.length];
        sesimages=new ImageView[sesadlari.length];

        for(int i=0;i<sesadlari.length;i++) {
                lytliste.addView(satiri_ekle(sesadlari[i], i + ""));
        }
    }

    public View satiri_ekle(String ssimetni,String id){
        View tekknv = mInflater.inflate(R.layout.ses_esatiri_lyt, null);

        TextView sessatirtext=(TextView) tekknv.findViewById(R.id.tv_ses_satir_ses_adi);
        ImageView sesimage=(ImageView)tekknv.findViewById(R.id.iv_ses_satir_image);

        sesimage.setVisibility(View.GONE);

        sessatirtext.setText(ssimetni);

        // The index becomes the view id that onClick uses both for the array lookup and for the
        // raw resource name.
        sessatirtext.setId(Integer.parseInt(id));
        sessatirtext.setOnClickListener(this);

        sesmetinleri[Integer.parseInt(id)]=sessatirtext;
        sesimages[Integer.parseInt(id)]=sesimage;

        return tekknv;
    }


    @Override
    public void onClick(View v) {

        seskodu=v.getId();

        // Clears the red text and the image from every row before marking the tapped one.
        ses_metin_isaretlerinikaldir();

        try {
            sesler_mp.stop();
            sesler_mp.release();
        } catch(Exception e){}

        // Tapping the third row gives seskodu 2 and the raw resource "ses2".
        int rawkodu = getResources().getIdentifier("ses"+seskodu,"raw", getPackageName());

        sesimages[v.getId()].setVisibility(View.VISIBLE);
        sesmetinleri[v.getId()].setTextColor(Color.RED);

        sesler_mp=MediaPlayer.create(getApplicationContext(), rawkodu);
        try {
            // MediaPlayer.create returns an already prepared player, so this second prepare throws
            // and the empty catch absorbs it.
            sesler_mp.prepare();
        }catch(Exception e){}
        sesler_mp.start();
    }

    private void ses_metin_isaretlerinikaldir() {
        for(int i=0;i<sesadlari.length;i++){
            sesmetinleri[i].setTextColor(Color.BLACK);
            sesimages[i].setVisibility(View.GONE);
        }
    }

    private void bannerGoster() {
        new YardimciSinifGenel();
        YardimciSinifGenel yardimciSinif = new YardimciSinifGenel();
        AdView mAdView; mAdView = findViewById(R.id.adView);
        AdRequest adRequest = yardimciSinif.admob_reklam_request();
        mAdView.loadAd(adRequest);

    }


    @Override
    protected void onPause()
    {
        // Stops the sound when the screen loses focus. sesler_mp still references the released
        // player, and every later stop on it is wrapped in a try.
        try {
            sesler_mp.stop();
            sesler_mp.release();
        } catch(Exception e){}
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Together with onPause this can stop the same player twice; the try block absorbs the
        // resulting error.
        try {
            sesler_mp.stop();
            sesler_mp.release();
        } catch(Exception e){}
        overridePendingTransition(R.anim.left, R.anim.right);
    }
}
