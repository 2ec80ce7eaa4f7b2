/*
 * Help screen with two touch targets: a text that opens the fixed address in linkim through the
 * system, and a back area that closes the screen.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Sureyardim extends AppCompatActivity {
    String linkim = "https://play.google.com/store/apps/developer?id=Ornek+Gelistirici";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_yardim_lyt);
        // Updates the shared static context that other classes read.
        StatiklerSinifi.statik_kntx = getBaseContext();
        TextView marketicinlink = findViewById(R.id.tv_marketicinlink);
        marketicinlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(linkim);
                // ACTION_VIEW lets the system pick an app for the address; if none can handle it,
                // startActivity throws ActivityNotFoundException.
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(launchBrowser);
            }
        });

        LinearLayout geridon = findViewById(R.id.lyt_geri_git);
        geridon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
