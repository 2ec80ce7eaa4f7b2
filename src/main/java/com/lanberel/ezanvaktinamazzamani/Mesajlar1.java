/*
 * Offers three message kinds. Tapping one starts Mesajlar2 with the int extra "mesajkodu" set to
 * 1, 2 or 3, using a left/right slide transition.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hazır mesaj türlerini sunar; seçilen tür Mesajlar2'ye mesajkodu ile gider (1 cuma, 2 kandil, 3 gece).
 */
public class Mesajlar1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesajlar1);
        StatiklerSinifi.statik_kntx = getBaseContext();

        turBagla(R.id.tv_mesaj_cuma, 1);
        turBagla(R.id.tv_mesaj_kandil, 2);
        turBagla(R.id.tv_mesaj_gece, 3);

        LinearLayout geri_git = findViewById(R.id.lyt_geri_git);
        geri_git.setOnClickListener(v -> finish());
    }

    /**
     * Each listener captures its own mesajkodu, so one helper serves every row.
     * overridePendingTransition runs right after startActivity so the animations apply to that
     * transition.
     */
    private void turBagla(int id, int mesajkodu) {
        TextView tv = findViewById(id);
        tv.setOnClickListener(v -> {
            Intent intent = new Intent(this, Mesajlar2.class);
            intent.putExtra("mesajkodu", mesajkodu);
            startActivity(intent);
            overridePendingTransition(R.anim.left, R.anim.right);
        });
    }
}
