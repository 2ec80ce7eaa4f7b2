/*
 * Shows the Qibla bearing for the user's position. It takes the coordinates from StatiklerSinifi's
 * API fields and falls back to a GPSTracker reading when either one is zero. A usable pair goes to
 * KibleYonuHesapla, and the result is written into tv_kible. A back row closes the screen.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Kıble ekranı: bulunulan konum için Kıble yönünü kuzeyden derece olarak gösterir.
 */
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_lyt);
        StatiklerSinifi.statik_kntx = getBaseContext();

        double enlem = StatiklerSinifi.enlemApi;
        double boylam = StatiklerSinifi.boylamApi;
        // A coordinate of exactly zero counts as missing, so the API pair is used only when both
        // values are non-zero.
        if (enlem == 0 || boylam == 0) {//api konumu yoksa cihazdan okuyoruz
            GPSTracker gps = new GPSTracker(this, true);
            // If the tracker built with true reports tracking disabled, a second tracker built
            // with false is used, and its reading is taken instead.
            if (!gps.getIsGPSTrackingEnabled()) gps = new GPSTracker(this, false);
            enlem = gps.getLatitude();
            boylam = gps.getLongitude();
            // The tracker is stopped as soon as the two values are read, because nothing later
            // needs it.
            gps.stopUsingGPS();
        }

        TextView tv_kible = findViewById(R.id.tv_kible);
        if (enlem != 0 && boylam != 0) {
            double yon = KibleYonuHesapla.getQiblaDirectionFromNorth(enlem, boylam);
            // String.format uses the default locale, so a bearing of 152.34 prints as "152.3" or,
            // in a Turkish locale, as "152,3".
            tv_kible.setText(String.format("Kıble yönü: kuzeyden %.1f°", yon));
        } else {
            tv_kible.setText("Konum bulunamadı. Kıble yönü için konumunuzu açın.");
        }

        LinearLayout geri_git = findViewById(R.id.lyt_geri_git);
        geri_git.setOnClickListener(v -> finish());
    }
}
