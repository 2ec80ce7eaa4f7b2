/*
 * Lets the user pick how many minutes of early notice to use for one time slot, chosen by the
 * vakitkodu extra. The starting value comes from the matching _dk_o field in
 * StatiklerSinifi.bildirimSnf. The arrows change it within 1 to 90. Confirming saves the shown
 * number through YardimciSinifVt and opens Bildirim_once with CLEAR_TOP.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Dakikalar extends AppCompatActivity {
    /**
     * 99 marks a missing slot code. 45 stays the value when the code is outside 0 to 5, since
     * kayitliDakikayiYaz then matches no case.
     */
    int vakitkodu=99,dkDegeri=45;
    TextView tv_dk;
    YardimciSinifVt yrdVT=new YardimciSinifVt();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dk_lyt);

        StatiklerSinifi.statik_kntx=getBaseContext();

        Bundle bundle=getIntent().getExtras();
        // getInt yields 0 for an absent key, so only an explicit 99 reaches the error branch
        // below.
        vakitkodu=bundle.getInt("vakitkodu");
        if (vakitkodu==99){
            Toast.makeText(this, "Bir hata meydana geldi. Lütfen işlemi tekrarlayın.", Toast.LENGTH_SHORT).show();
            onBackPressed();
            // Returning here skips view binding and listener setup for the screen that is being
            // left.
            return;
        }
        tv_dk=findViewById(R.id.tv_dk);
        kayitliDakikayiYaz();
        ImageView imazalt=findViewById(R.id.img_azalt);
        ImageView imartir=findViewById(R.id.img_artir);
        imazalt.setOnClickListener(arg->{
            dkDegeri=dkDegeri-1;
            // Clamped at 1, so pressing minus at 1 keeps 1; the plus button likewise stops at 90.
            if (dkDegeri<1)dkDegeri=1;
            tv_dk.setText(String.valueOf(dkDegeri));
        });
        imartir.setOnClickListener(arg->{
            dkDegeri=dkDegeri+1;
            if (dkDegeri>90)dkDegeri=90;
            tv_dk.setText(String.valueOf(dkDegeri));
        });
        Button button=findViewById(R.id.button_dk_tamam);
        button.setOnClickListener(arg->{
            // Saves the displayed text, which always mirrors dkDegeri after load or any arrow
            // press.
            yrdVT.Set_Once_dakika_Ayarla_once(vakitkodu,tv_dk.getText().toString());
            Intent intentdk=new Intent(this, Bildirim_once.class);
            intentdk.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentdk);
            overridePendingTransition(R.anim.left,R.anim.right);
        });
        if (!StatiklerSinifi.reklamGosterme){
            bannerGoster();
        }
        LinearLayout lyt_geri_git=findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(V->finish());
    }
    private void kayitliDakikayiYaz(){
        switch (vakitkodu){
            case 0:
                dkDegeri= StatiklerSinifi.bildirimSnf.imsak_dk_o;
                break;
            case 1:
                dkDegeri=StatiklerSinifi.bildirimSnf.gunes_dk_o;
                break;
            case 2:
                dkDegeri=StatiklerSinifi.bildirimSnf.ogle_dk_o;
                break;
            case 3:
                dkDegeri=StatiklerSinifi.bildirimSnf.ikindi_dk_o;
                break;
            case 4:
                dkDegeri=StatiklerSinifi.bildirimSnf.aksam_dk_o;
                break;
            case 5:
                dkDegeri=StatiklerSinifi.bildirimSnf.yatsi_dk_o;
                break;
        }
        tv_dk.setText(String.valueOf(dkDegeri));
    }
    private void bannerGoster(){
        YardimciSinifGenel genel=new YardimciSinifGenel();
        AdView adView = findViewById(R.id.adView);
        //reklamlar için gerekli işlemler buradan yapılacak
        AdRequest adRequest = genel.admob_reklam_request();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left,R.anim.right);
    }

}
