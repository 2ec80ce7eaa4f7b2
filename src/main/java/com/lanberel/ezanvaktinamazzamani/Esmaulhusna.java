/*
 * Pages through 99 names, each shown as a drawable named isim1 to isim99 with its text from the
 * esmaulhusna string array. The counter starts at 0, so nothing changes until the first arrow
 * press. Back from 1 wraps to 99 and forward from 99 wraps to 1. The share button sends the
 * displayed text through a chooser.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Esmaulhusna extends AppCompatActivity {
    ImageView isimresmi;
    TextView isimaciklama;
    String[] anlamlar;
    /**
     * Starts at 0: a first forward press gives 1, and a first back press gives -1, which wraps to
     * 99.
     */
    int sayac=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esmaulhusna_lyt);
        StatiklerSinifi.statik_kntx=getBaseContext();
        anlamlar=getResources().getStringArray(R.array.esmaulhusna);
        isimresmi=findViewById(R.id.iv_esmaulhusna);
        isimaciklama=findViewById(R.id.tv_isimaciklamasi);
        ImageButton ig_geri=findViewById(R.id.ig_esma_geri);
        ig_geri.setOnClickListener(v->{
            sayac--;
            if (sayac<1)sayac=99;
            isim_degistir();
        });
        ImageButton ig_ileri=findViewById(R.id.ig_esma_ileri);
        ig_ileri.setOnClickListener(v->{
            sayac++;
            if (sayac>99)sayac=1;
            isim_degistir();
        });
        TextView esma_paylas=findViewById(R.id.esma_paylas);
        esma_paylas.setOnClickListener(v->{
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Shares whatever the text view currently shows, which is the layout's own text until
            // the first arrow press.
            intent.putExtra(Intent.EXTRA_TEXT,isimaciklama.getText().toString());
            startActivity(Intent.createChooser(intent, "Paylaş.."));
        });
        LinearLayout lyt_geri_git=findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(V->finish());
    }
    private void isim_degistir(){
        // Finds the drawable by the built name, for example isim7 when sayac is 7; getIdentifier
        // returns 0 if no such drawable exists.
        int resId=getResources().getIdentifier("isim"+sayac,"drawable",getPackageName());
        isimresmi.setImageResource(resId);
        // sayac runs from 1 to 99, so the array must hold at least 99 entries, with index sayac-1
        // for the current name.
        isimaciklama.setText(anlamlar[sayac-1]);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left,R.anim.right);
    }
}
