/*
 * Shows one of three string arrays of messages as a vertical list and lets the user share any of
 * them as plain text. onCreate picks the array from the "mesajkodu" extra, then listedoldur
 * inflates one row per string into lytliste. Each row's share icon gets the message's array index
 * as its view id, and onClick uses that id to read the message back. mesajlar must be set before
 * listedoldur runs, since both the rows and onClick index into it.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Mesajlar2 extends AppCompatActivity implements View.OnClickListener {

    String[] mesajlar;
    private LayoutInflater mInflater;
    LinearLayout lytliste;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesajlar2);

        StatiklerSinifi.statik_kntx = getBaseContext();
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        lytliste = findViewById(R.id.msj_lyt);

        Bundle gelenext = this.getIntent().getExtras();
        // getInt yields 0 when the key is absent, which falls through to the mesaj_gece array.
        int gelen = gelenext.getInt("mesajkodu");
        //1 cuma, 2 kandil, diğerleri gece.
        if (gelen == 1) {
            mesajlar = getResources().getStringArray(R.array.mesaj_cuma);
        } else if (gelen == 2) {
            mesajlar = getResources().getStringArray(R.array.mesaj_kandil);
        } else {
            mesajlar = getResources().getStringArray(R.array.mesaj_gece);
        }

        listedoldur();


        LinearLayout geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void listedoldur() {
        for (int i = 0; i < mesajlar.length; i++) {
            // The index is passed as text and parsed back to an int in satiri_ekle.
            lytliste.addView(satiri_ekle(mesajlar[i], i + ""));
        }
    }

    public View satiri_ekle(String ssimetni, String id) {
        View tekknv = mInflater.inflate(R.layout.mesaj_satiri_lyt, null);

        TextView sessatirtext = (TextView) tekknv.findViewById(R.id.tv_mesaj_satiri);
        ImageView paylas_imgv = (ImageView) tekknv.findViewById(R.id.iv_paylas_ikon);


        sessatirtext.setText(ssimetni);
        // The icon's id becomes the row index, replacing its layout id; for example, the third row
        // gets id 2.
        paylas_imgv.setId(Integer.parseInt(id));
        paylas_imgv.setOnClickListener(this);

        return tekknv;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Reads back the index stored by satiri_ekle, so the shared text is the tapped row's
        // message.
        sendIntent.putExtra(Intent.EXTRA_TEXT, mesajlar[v.getId()]);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Paylaş.."));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }
}
