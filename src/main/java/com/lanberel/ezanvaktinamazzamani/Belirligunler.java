/*
 * Lists the stored special days and rebuilds the list in onResume each time the screen comes to
 * the front, including on return from Belirligunlerekle. The sync button fetches days through
 * YardimciSinifNet. On the result "tamam" it deletes the non-manual entries, stores each fetched
 * day from StatiklerSinifi.stk_belirligunbilgileriSnf and rebuilds the list. Banner and
 * interstitial ads load only when StatiklerSinifi.reklamGosterme is false.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Belirligunler extends AppCompatActivity {
    LinearLayout lytliste;
    ScrollView scrl;
    LinearLayout gunlericinGelecekOlanLyt;
    BelirligunSnf belirliSnf = new BelirligunSnf();
    ProgressDialog progresim;
    InterstitialAd gecisreklamim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belirligunler);

        lytliste = findViewById(R.id.belirliLyt);
        scrl = findViewById(R.id.belirliScrl);

        // Sets the static context that StatiklerSinifi.statik_kntx users open the database with;
        // onResume sets it again before each rebuild.
        StatiklerSinifi.statik_kntx = getBaseContext();

        progresim = new ProgressDialog(this);
        progresim.setCancelable(false);
        progresim.setMessage("Günler listeleniyor...");
        progresim.setTitle("Lütfen Bekleyin!");

        LinearLayout btnEkle = (LinearLayout) findViewById(R.id.lnr_belirligunekle);
        btnEkle.setOnClickListener(view -> {
            Intent i = new Intent(Belirligunler.this, Belirligunlerekle.class);
            startActivity(i);

            // The add screen starts first, and the interstitial shows only if one finished
            // loading; otherwise the click just opens the screen.
            if (gecisreklamim != null) gecisreklamim.show(Belirligunler.this);

        });

        Button btnSunucuIleEslestir = (Button) findViewById(R.id.btn_sunucuguncelle);
        btnSunucuIleEslestir.setOnClickListener( (view) -> {
                Log.i("belirligun","alım başladı.");
                YardimciSinifNet yrdnet =new YardimciSinifNet();
                YardimciSinifGenel yrdgnl = new YardimciSinifGenel();
                YardimciSinifVt yrdvt =new YardimciSinifVt();
                String sonuc = yrdnet.belirliGunleriAl();
                // Only the exact string "tamam" counts as success; on any other result the
                // database is left unchanged.
                if (sonuc.equals("tamam")){
                    yrdvt.set_SilBelirliGunlerManuelOlmayan();
                    for (int i=0;i<StatiklerSinifi.stk_belirligunbilgileriSnf.length;i++){
                        // Each fetched tarih string becomes milliseconds before it is stored.
                        // These entries pass an empty string as the fourth argument, where the add
                        // screen passes "1".
                        long milis=yrdgnl.tarihiLongaCevir(StatiklerSinifi.stk_belirligunbilgileriSnf[i].tarih);
                        yrdvt.setBelirliGun(StatiklerSinifi.stk_belirligunbilgileriSnf[i].gunadi,milis,"","","1");
                    }
                    gunlerBaslat();
                    Toast.makeText(Belirligunler.this,"Sunucu ile eşleştirme tamamlandı!",Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(Belirligunler.this,"HATA! Gün bilgileri sunucudan alınamadı!",Toast.LENGTH_LONG).show();
                }
        });


        if (!StatiklerSinifi.reklamGosterme) {
            bannerGoster();
            admobreklami_yukle();
        }

        LinearLayout btnGeri = (LinearLayout) findViewById(R.id.lyt_geri_git);
        btnGeri.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatiklerSinifi.statik_kntx=getBaseContext();
        // Rebuilding on every resume is what makes a day saved in Belirligunlerekle appear after
        // going back.
        gunlerBaslat();
    }

    private void bannerGoster() {
        YardimciSinifGenel ygnl = new YardimciSinifGenel();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(ygnl.admob_reklam_request());
    }

    public void admobreklami_yukle() {
        if (StatiklerSinifi.reklamGosterme) return;
        YardimciSinifGenel ygnl = new YardimciSinifGenel();
        AdRequest adRequest = ygnl.admob_reklam_request();
        InterstitialAd.load(this, getResources().getString(R.string.gecis_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The gecisreklamim reference stays null until
                        // an ad is loaded.
                        gecisreklamim = interstitialAd;
                        Log.i("gecisreklami", "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("gecisreklami", loadAdError.getMessage());
                        gecisreklamim = null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

    private void gunlerBaslat() {
        new gunlerTask().execute();
    }

    public void gunlerHazirla() {
        gunlericinGelecekOlanLyt = belirliSnf.listedoldur(getBaseContext(), lytliste);
    }

    private void tasksizHazirla(){
        lytliste.removeAllViews();
        gunlericinGelecekOlanLyt = belirliSnf.listedoldur(this, lytliste);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        gunlericinGelecekOlanLyt.setOrientation(LinearLayout.VERTICAL);
        lytliste.addView(gunlericinGelecekOlanLyt, params);
    }


    /**
     * doInBackground does nothing; the task only orders the steps, showing the progress dialog in
     * onPreExecute before the list is built on the UI thread in onPostExecute.
     */
    class gunlerTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progresim.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clearing first stops repeated resumes or syncs from stacking a second copy of the
            // list.
            lytliste.removeAllViews();
            gunlericinGelecekOlanLyt = belirliSnf.listedoldur(Belirligunler.this, lytliste);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            gunlericinGelecekOlanLyt.setOrientation(LinearLayout.VERTICAL);
            lytliste.addView(gunlericinGelecekOlanLyt, params);

            progresim.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // cancelled here.
        if (progresim != null) {
            if (progresim.isShowing()) {
                progresim.cancel();
            }
        }
    }

}
