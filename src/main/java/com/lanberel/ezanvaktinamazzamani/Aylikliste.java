/*
 * Shows a month of prayer times for the city in StatiklerSinifi.vktSnf. onCreate checks that times
 * are loaded, sets the title and starts imsakiyeTask. The task fills the list through aylikSnf in
 * doInBackground, then on the UI thread attaches the returned layout under lytliste and, when it
 * has more than one child, scrolls to aylikSnf.bugunkuview about a second later.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class Aylikliste extends AppCompatActivity {
    ScrollView scrl;
    LinearLayout lytliste;
    LinearLayout imsakiyeicinGelecekOlanLyt;
    AylikListeSnf aylikSnf = new AylikListeSnf();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aylikliste);
        scrl=(ScrollView)findViewById(R.id.aylikskrol);
        lytliste = findViewById(R.id.lnr_imsakiye_liste);

        if (!StatiklerSinifi.reklamGosterme) bannerGoster();

        // Either check stops setup when no times are loaded, and returning here also skips the
        // title, the list task and the back-button listener below.
        if (StatiklerSinifi.vktSnf == null)
            return;
        if (StatiklerSinifi.vktSnf.imsak.equals(""))
            return;

        TextView baslik = (TextView) findViewById(R.id.textView_vakitbaslik);
        baslik.setText(StatiklerSinifi.vktSnf.sehir + " İÇİN 1 AYLIK EZAN VAKİTLERİ");

        imsakiyeBaslat();

            LinearLayout btnGeri = (LinearLayout) findViewById(R.id.lyt_geri_git);
            btnGeri.setOnClickListener(view -> finish());
    }

    private void bannerGoster() {
        YardimciSinifGenel ygnl = new YardimciSinifGenel();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(ygnl.admob_reklam_request());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
        // CLEAR_TOP reuses a MainActivity already in the task and drops the activities above it,
        // instead of stacking a second copy.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void imsakiyeBaslat() {
        new imsakiyeTask().execute();
    }

    public void imsakiyeHazirla() {
        imsakiyeicinGelecekOlanLyt = aylikSnf.listedoldur(getBaseContext(), lytliste);
    }

    class imsakiyeTask extends AsyncTask<Void, Void, Void> {
        public String token;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This runs on the worker thread; the layout it stores in imsakiyeicinGelecekOlanLyt
            // is read only in onPostExecute, which AsyncTask calls after this returns.
            imsakiyeHazirla();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imsakiyeicinGelecekOlanLyt.setOrientation(LinearLayout.VERTICAL);
            lytliste.addView(imsakiyeicinGelecekOlanLyt, params);

            // The one-second timer gives the new rows time to be laid out before getTop and
            // getHeight are read; the ticks do nothing. The target is the view's top minus its own
            // height, so top 900 and height 60 scroll to 840, leaving one row-height above it.
            if (imsakiyeicinGelecekOlanLyt.getChildCount() > 1) {
                new CountDownTimer(1000, 20) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        scrl.smoothScrollTo(0, (aylikSnf.bugunkuview.getTop() - aylikSnf.bugunkuview.getHeight()));
                    }
                }.start();
            }
            super.onPostExecute(result);
        }
    }
}
