/*
 * Menu of twenty prayer buttons. onClick maps the tapped button to a number from 1 to 20 and opens
 * Namazbilgi with it as "namazno", then shows a loaded interstitial and requests the next one.
 * Unless StatiklerSinifi.reklamGosterme is true, onCreate starts the first load. icgecisreklamim
 * is shared between the load callbacks and onClick.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Namazsecim extends Activity implements View.OnClickListener {
    InterstitialAd icgecisreklamim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namazsecim);

        StatiklerSinifi.statik_kntx=getBaseContext();

        // With reklamGosterme true no ad ever loads, so the show branch in onClick never runs.
        if(!StatiklerSinifi.reklamGosterme){
            icadmobreklami_yukle();
        }

        LinearLayout geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        Intent gidilecek_intent = new Intent(this, Namazbilgi.class);
        // A view that is none of the twenty buttons leaves kodu at 0, and 0 is still sent as
        // namazno.
        int kodu=0;
        int btnid=v.getId();

        // Each button maps to the number in its id; for example, button_namaz7 gives 7, which
        // Namazbilgi turns into the resource name aciklama7.
        if (btnid == R.id.button_namaz1) {kodu=1;}
        else if (btnid == R.id.button_namaz2) {kodu=2;}
        else if (btnid == R.id.button_namaz3) {kodu=3;}
        else if (btnid == R.id.button_namaz4) {kodu=4;}
        else if (btnid == R.id.button_namaz5) {kodu=5;}
        else if (btnid == R.id.button_namaz6) {kodu=6;}
        else if (btnid == R.id.button_namaz7) {kodu=7;}
        else if (btnid == R.id.button_namaz8) {kodu=8;}
        else if (btnid == R.id.button_namaz9) {kodu=9;}
        else if (btnid == R.id.button_namaz10) {kodu=10;}
        else if (btnid == R.id.button_namaz11) {kodu=11;}
        else if (btnid == R.id.button_namaz12) {kodu=12;}
        else if (btnid == R.id.button_namaz13) {kodu=13;}
        else if (btnid == R.id.button_namaz14) {kodu=14;}
        else if (btnid == R.id.button_namaz15) {kodu=15;}
        else if (btnid == R.id.button_namaz16) {kodu=16;}
        else if (btnid == R.id.button_namaz17) {kodu=17;}
        else if (btnid == R.id.button_namaz18) {kodu=18;}
        else if (btnid == R.id.button_namaz19) {kodu=19;}
        else if (btnid == R.id.button_namaz20) {kodu=20;}


        // namazno is the only extra; Namazbilgi reads it with getInt.
        gidilecek_intent.putExtra("namazno", kodu);
        startActivity(gidilecek_intent);
        overridePendingTransition(R.anim.left, R.anim.right);

        // The ad, if one has loaded, is shown after the next screen has already been started; an
        // ad shows once, so the shown one is dropped and the next is loaded.
        if (icgecisreklamim != null) {
            icgecisreklamim.show(Namazsecim.this);
            // Because the field is cleared before the reload, a second tap before the new load
            // completes opens the next screen with no ad.
            icgecisreklamim = null;
            icadmobreklami_yukle();
        }
    }


    /**
     * Loads an interstitial, in onCreate and after each one shown; the callbacks set or clear
     * icgecisreklamim.
     */
    public void icadmobreklami_yukle(){

        // Repeats the onCreate check, so the reload from onClick also respects the flag.
        if(StatiklerSinifi.reklamGosterme){return;}

        AdRequest adRequest = new YardimciSinifGenel().admob_reklam_request();

        // The ad unit id comes from the gecis_ad_unit_id string resource, and the request is built
        // by YardimciSinifGenel.
        InterstitialAd.load(this, getResources().getString(R.string.gecis_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // icgecisreklamim stays null until an ad is loaded.
                        icgecisreklamim = interstitialAd;
                        Log.i("gecisreklami", "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("gecisreklami", loadAdError.getMessage());
                        // After a failed load there is no ad, so the next button tap just opens
                        // Namazbilgi without one.
                        icgecisreklamim = null;
                    }
                });
    }



    @Override
    public void onBackPressed() {
        // Unlike Namazbilgi, back here never shows the interstitial.
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }
}
