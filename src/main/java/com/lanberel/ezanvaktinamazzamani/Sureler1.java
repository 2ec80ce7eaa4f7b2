/*
 * Screen of numbered buttons. A click opens Sureler2 with the chosen number in the int extra
 * sureno, and shows a full-screen ad on top if one is ready. Unless StatiklerSinifi.reklamGosterme
 * is true, onCreate loads a banner and starts loading an interstitial; the load callback stores it
 * in gecisreklamim, and onClick uses it and starts the next load. Two more views open Sureyardim
 * or close the screen. Opening Sureler2 or Sureyardim and pressing the back key all use the same
 * left and right slide animations.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Sureler1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the ready interstitial, or null when none is ready. It is set only by the load
     * callback, and cleared in onClick after a show or in the callback after a failed load.
     */
    InterstitialAd gecisreklamim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sureler1);
        // Sets the shared context that SqliteHelper.Getir_vakitler uses to create the static
        // helper. It stores the base context, not the activity itself.
        StatiklerSinifi.statik_kntx = getBaseContext();

        // With ads turned off, no banner or interstitial is requested, and admobreklami_yukle also
        // returns early, so gecisreklamim stays null.
        if(!StatiklerSinifi.reklamGosterme){
            YardimciSinifGenel cDakilenDegiskenler = new YardimciSinifGenel();
            AdRequest adRequest = cDakilenDegiskenler.admob_reklam_request();
            // Load an ad into the AdMob banner view.
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);
            admobreklami_yukle();
        }

        TextView txtv_yardimet = (TextView)findViewById(R.id.textView_yardimet);
        // Opens Sureyardim with the same slide animation that the numbered buttons use.
        txtv_yardimet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sureler1.this,Sureyardim.class);
                startActivity(intent);  //Sureler1.java class ından Sureyardim.java class ına gecildi
                overridePendingTransition(R.anim.left, R.anim.right);
            }
        });
        final LinearLayout lyt_geri_git     = findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without calling overridePendingTransition, so the system's
                // default exit animation applies.
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The default of 0 also covers any id not matched below, so such a click opens Sureler2
        // with sureno 0, the same as button0.
        int secilensure = 0;//secilensure degiskeni tiklanan butona gore acilacak surenin numarasini tutuyor

        // For the buttonN ids, the number sent is the one in the id's name, not the button's
        // position. The ids jump from 11 to 18, from 25 to 37 and from 37 to 72; for example,
        // button72 sends sureno 72.
        int id = v.getId();
        if (id == R.id.button0) {
            secilensure = 0;
        } else if (id == R.id.buttonyazik) {
            secilensure = 1;
        } else if (id == R.id.buttonyazib) {
            secilensure = 2;
        } else if (id == R.id.button3) {
            secilensure = 3;
        } else if (id == R.id.button4) {
            secilensure = 4;
        } else if (id == R.id.button5) {
            secilensure = 5;
        } else if (id == R.id.button6) {
            secilensure = 6;
        } else if (id == R.id.button7) {
            secilensure = 7;
        } else if (id == R.id.button8) {
            secilensure = 8;
        } else if (id == R.id.button9) {
            secilensure = 9;
        } else if (id == R.id.button10) {
            secilensure = 10;
        } else if (id == R.id.button11) {
            secilensure = 11;
        } else if (id == R.id.button18) {
            secilensure = 18;
        } else if (id == R.id.button19) {
            secilensure = 19;
        } else if (id == R.id.button20) {
            secilensure = 20;
        } else if (id == R.id.button21) {
            secilensure = 21;
        } else if (id == R.id.button22) {
            secilensure = 22;
        } else if (id == R.id.button23) {
            secilensure = 23;
        } else if (id == R.id.button24) {
            secilensure = 24;
        } else if (id == R.id.button25) {
            secilensure = 25;
        } else if (id == R.id.button37) {
            secilensure = 37;
        } else if (id == R.id.button72) {
            secilensure = 72;
        } else if (id == R.id.button73) {
            secilensure = 73;
        } else if (id == R.id.button74) {
            secilensure = 74;
        } else if (id == R.id.button75) {
            secilensure = 75;
        }
        Intent intent = new Intent(Sureler1.this, Sureler2.class);
        intent.putExtra("sureno", secilensure);
        startActivity(intent);  //Sureler1.java class ından Sureler2.java class ına gecildi
        //kaydırma animasyonu

        overridePendingTransition(R.anim.left, R.anim.right);
        // The ad is shown on top of Sureler2 after it starts. An ad shows once, so the shown one is
        // dropped and the next is loaded. When none has loaded yet, this click shows nothing and
        // starts a new load, so a later click can show one.
        if (gecisreklamim != null) {
            gecisreklamim.show(this);
            gecisreklamim = null;
            admobreklami_yukle();
        }else {
            admobreklami_yukle();
        }
    }

    /**
     * Starts an asynchronous interstitial load for the ad unit in R.string.gecis_ad_unit_id and
     * returns at once; gecisreklamim is filled only when the callback fires. It returns without
     * loading when ads are turned off.
     */
    public void admobreklami_yukle(){
        if(StatiklerSinifi.reklamGosterme){return;}
        YardimciSinifGenel cDakilenDegiskenler = new YardimciSinifGenel();
        AdRequest adRequest2 = cDakilenDegiskenler.admob_reklam_request();
        InterstitialAd.load(this,getResources().getString(R.string.gecis_ad_unit_id), adRequest2,
                new InterstitialAdLoadCallback() {
                    //reklam yüklenince gecisreklamim dolduruluyor, yüklenemezse null kaliyor
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        Sureler1.this.gecisreklamim = interstitialAd;
                        Log.i("gecisreklami", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("gecisreklami", loadAdError.getMessage());
                        gecisreklamim = null;
                    }
                });
    }
    /**
     * The back key gets the same slide animation used when moving forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }
}
