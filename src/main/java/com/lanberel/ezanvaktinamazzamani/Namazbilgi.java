/*
 * Shows the explanation text for the prayer selected by the "namazno" extra. Unless
 * StatiklerSinifi.reklamGosterme is true, it also loads a banner and an interstitial ad.
 * namazbilgisiver looks up a string resource named from namazno and prepends a fixed note. The
 * activity's onClick opens Namazzammisure with the same namazno; back shows the interstitial if
 * one has loaded, then closes the screen.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Namazbilgi extends Activity implements View.OnClickListener {
    TextView namazbilgisi;
    int namazno;
    InterstitialAd icgecisreklamim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namazbilgi);

        StatiklerSinifi.statik_kntx=getBaseContext();

        // When reklamGosterme is true neither ad is requested, so icgecisreklamim stays null and
        // back never shows an ad.
        if(!StatiklerSinifi.reklamGosterme) {
            icadmobreklami_yukle();

            YardimciSinifGenel yardimciSinif = new YardimciSinifGenel();

            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(yardimciSinif.admob_reklam_request());
        }

        namazbilgisi = (TextView) findViewById(R.id.textView_namaz_hakkında_bilgi);

        Bundle gelenext = this.getIntent().getExtras();
        // Must be set before namazbilgisiver, which builds the resource name from it; a missing
        // key gives 0.
        namazno = gelenext.getInt("namazno");
        namazbilgisiver();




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
        Intent gidilecek_intent = new Intent(this, Namazzammisure.class);
        gidilecek_intent.putExtra("namazno", namazno);
        startActivity(gidilecek_intent);
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    public void namazbilgisiver() {
        // For namazno 4 this looks up the string "aciklama4". getIdentifier returns 0 when no such
        // resource exists, and getString(0) then throws Resources.NotFoundException.
        int res_id = getResources().getIdentifier("aciklama" + namazno, "string", getPackageName());
        String aciklama = getResources().getString(res_id);
        namazbilgisi.setText("(Namazların kılınışları, mükemmel bir tarif yapılmamakla birlikte ana hatlarıyla verilmektedir. Simülator bölümünde bir namazın sure, dua ve tesbihatlarıyla birlikte benzetimi yapılmıştır. Görseller ana hatlarıyla namazın kılınışı göstermek için kullanılmıştır.)\n\n "+aciklama);
    }


    public void icadmobreklami_yukle(){

        // Repeats the ad check so the method skips loading even when it is called on its own.
        if(StatiklerSinifi.reklamGosterme){return;}

        AdRequest adRequest = new YardimciSinifGenel().admob_reklam_request();

        // Loading is asynchronous: the field is set only when a callback runs, so a back press
        // before then finds it null.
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
                        icgecisreklamim = null;
                    }
                });
    }



    @Override
    public void onBackPressed() {
        if (icgecisreklamim != null) {
            // Shown before super.onBackPressed finishes the activity.
            icgecisreklamim.show(this);
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }
}
