/*
 * Settings screen for six per-time notification entries (imsak, gunes, ogle, ikindi, aksam, yatsi,
 * coded 0 to 5), each with a switch, a sound label and a minute label. onCreate binds the views,
 * hides every sub-layout and routes all switches and labels to this activity's listeners. onResume
 * then fills the switches and labels from StatiklerSinifi.bildirimSnf and schedules an
 * AlarmBroadcast. Flipping a switch shows or hides that time's two layouts and saves the on/off
 * state through YardimciSinifVt, and tapping a label opens Sesler or Dakikalar for that time code.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Bildirim_once extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * A single helper instance both loads the stored preferences in onResume and saves each switch
     * change in handleToggleVisibility.
     */
    YardimciSinifVt yrdVT = new YardimciSinifVt();

    TextView b_tv_imsak;
    TextView b_tv_gunes;
    TextView b_tv_ogle;
    TextView b_tv_ikindi;
    TextView b_tv_aksam;
    TextView b_tv_yatsi;

    // Ses toggle edildiginde ac/kapa olacak layoutlar
    LinearLayout imsak_ses_lyt; // ses secim ekranı
    LinearLayout gunes_ses_lyt;
    LinearLayout ogle_ses_lyt;
    LinearLayout ikindi_ses_lyt;
    LinearLayout aksam_ses_lyt;
    LinearLayout yatsi_ses_lyt;

    /**
     * Minute labels; tapping one opens Dakikalar for that time code.
     */
    TextView b_dtv_imsak;
    TextView b_dtv_gunes;
    TextView b_dtv_ogle;
    TextView b_dtv_ikindi;
    TextView b_dtv_aksam;
    TextView b_dtv_yatsi;

    // Dakika toggle edildiginde ac/kapa olacak layoutlar
    LinearLayout imsak_dses_lyt; // dakika secim ekranı
    LinearLayout gunes_dses_lyt;
    LinearLayout ogle_dses_lyt;
    LinearLayout ikindi_dses_lyt;
    LinearLayout aksam_dses_lyt;
    LinearLayout yatsi_dses_lyt;

    /**
     * Each switch mirrors a stored on/off flag, and any change writes the flag back, whether the
     * user made it or setChecked in onResume did.
     */
    Switch sw_imsak;
    Switch sw_gunes;
    Switch sw_ogle;
    Switch sw_ikindi;
    Switch sw_aksam;
    Switch sw_yatsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bildirim_once);

        // Application context icin
        StatiklerSinifi.statik_kntx = getBaseContext();

        // Sesler sayfası icin
        imsak_ses_lyt = findViewById(R.id.imsak_ses_lyt);
        gunes_ses_lyt = findViewById(R.id.gunes_ses_lyt);
        ogle_ses_lyt = findViewById(R.id.ogle_ses_lyt);
        ikindi_ses_lyt = findViewById(R.id.ikindi_ses_lyt);
        aksam_ses_lyt = findViewById(R.id.aksam_ses_lyt);
        yatsi_ses_lyt = findViewById(R.id.yatsi_ses_lyt);

        // Baslangicta gizlenir
        imsak_ses_lyt.setVisibility(View.GONE);
        gunes_ses_lyt.setVisibility(View.GONE);
        ogle_ses_lyt.setVisibility(View.GONE);
        ikindi_ses_lyt.setVisibility(View.GONE);
        aksam_ses_lyt.setVisibility(View.GONE);
        yatsi_ses_lyt.setVisibility(View.GONE);

        // Ses adi secilecek butonlar
        b_tv_imsak = findViewById(R.id.b_tv_imsak);
        b_tv_gunes = findViewById(R.id.b_tv_gunes);
        b_tv_ogle = findViewById(R.id.b_tv_ogle);
        b_tv_ikindi = findViewById(R.id.b_tv_ikindi);
        b_tv_aksam = findViewById(R.id.b_tv_aksam);
        b_tv_yatsi = findViewById(R.id.b_tv_yatsi);

        b_tv_imsak.setOnClickListener(this);
        b_tv_gunes.setOnClickListener(this);
        b_tv_ogle.setOnClickListener(this);
        b_tv_ikindi.setOnClickListener(this);
        b_tv_aksam.setOnClickListener(this);
        b_tv_yatsi.setOnClickListener(this);

        // Dakikalar sayfası icin
        imsak_dses_lyt = findViewById(R.id.imsak_dses_lyt);
        gunes_dses_lyt = findViewById(R.id.gunes_dses_lyt);
        ogle_dses_lyt = findViewById(R.id.ogle_dses_lyt);
        ikindi_dses_lyt = findViewById(R.id.ikindi_dses_lyt);
        aksam_dses_lyt = findViewById(R.id.aksam_dses_lyt);
        yatsi_dses_lyt = findViewById(R.id.yatsi_dses_lyt);

        // Baslangicta gizlenir
        imsak_dses_lyt.setVisibility(View.GONE);
        gunes_dses_lyt.setVisibility(View.GONE);
        ogle_dses_lyt.setVisibility(View.GONE);
        ikindi_dses_lyt.setVisibility(View.GONE);
        aksam_dses_lyt.setVisibility(View.GONE);
        yatsi_dses_lyt.setVisibility(View.GONE);

        // Dakika secilecek butonlar
        b_dtv_imsak = findViewById(R.id.b_dtv_imsak);
        b_dtv_gunes = findViewById(R.id.b_dtv_gunes);
        b_dtv_ogle = findViewById(R.id.b_dtv_ogle);
        b_dtv_ikindi = findViewById(R.id.b_dtv_ikindi);
        b_dtv_aksam = findViewById(R.id.b_dtv_aksam);
        b_dtv_yatsi = findViewById(R.id.b_dtv_yatsi);

        b_dtv_imsak.setOnClickListener(this);
        b_dtv_gunes.setOnClickListener(this);
        b_dtv_ogle.setOnClickListener(this);
        b_dtv_ikindi.setOnClickListener(this);
        b_dtv_aksam.setOnClickListener(this);
        b_dtv_yatsi.setOnClickListener(this);

        // Bildirimleri aciyoruz veya kapatiyoruz
        sw_imsak = findViewById(R.id.sw_imsak);
        sw_gunes = findViewById(R.id.sw_gunes);
        sw_ogle = findViewById(R.id.sw_ogle);
        sw_ikindi = findViewById(R.id.sw_ikindi);
        sw_aksam = findViewById(R.id.sw_aksam);
        sw_yatsi = findViewById(R.id.sw_yatsi);

        // Listeners
        sw_imsak.setOnCheckedChangeListener(this);
        sw_gunes.setOnCheckedChangeListener(this);
        sw_ogle.setOnCheckedChangeListener(this);
        sw_ikindi.setOnCheckedChangeListener(this);
        sw_aksam.setOnCheckedChangeListener(this);
        sw_yatsi.setOnCheckedChangeListener(this);

        // Reklam gosterme Kaptiysa
        if (!StatiklerSinifi.reklamGosterme) {
            bannerGoster();
        }

        LinearLayout tg = findViewById(R.id.lyt_geri_git);
        // The back row closes the screen through finish() alone, without the slide animation that
        // onBackPressed adds.
        tg.setOnClickListener(view -> finish());

    }


    @Override
    protected void onResume() {

        // Application context icin
        StatiklerSinifi.statik_kntx = getBaseContext();

        // Switches are restored first, then the sound and minute labels, all from
        // StatiklerSinifi.bildirimSnf after Get_Bildirim_tercihleri_once has run. The alarm is
        // then scheduled on every resume, which includes coming back from Sesler or Dakikalar.
        bildirim_tercihlerini_ayarla();
        ses_tercihlerini_ayarla();
        dakika_tercihlerini_ayarla();

        alarm_kur(this);
        super.onResume();
    }

    /**
     * Schedules AlarmBroadcast 100 ms from now on the elapsed-realtime clock. Request code 772
     * with FLAG_UPDATE_CURRENT matches BootUpReceiver, so each call here or there replaces the
     * pending alarm instead of adding another. ELAPSED_REALTIME does not wake the device, so a
     * sleeping device gets the alarm only at its next wake.
     */
    public void alarm_kur(Context mContext)
    {
        AlarmManager alarmManager = (AlarmManager)mContext.getApplicationContext().getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext.getApplicationContext(), AlarmBroadcast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 772, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + 100, pendingIntent);

    }

    /**
     * Switches are set only after Get_Bildirim_tercihleri_once has run. A value that differs from
     * the current state fires onCheckedChanged, which reveals the layouts and writes the same
     * value back through Set_Bildirim_ac_kapa_once.
     */
    private void bildirim_tercihlerini_ayarla() {
        yrdVT.Get_Bildirim_tercihleri_once();
        sw_imsak.setChecked(StatiklerSinifi.bildirimSnf.imsak_bildir_o);
        sw_gunes.setChecked(StatiklerSinifi.bildirimSnf.gunes_bildir_o);
        sw_ogle.setChecked(StatiklerSinifi.bildirimSnf.ogle_bildir_o);
        sw_ikindi.setChecked(StatiklerSinifi.bildirimSnf.ikindi_bildir_o);
        sw_aksam.setChecked(StatiklerSinifi.bildirimSnf.aksam_bildir_o);
        sw_yatsi.setChecked(StatiklerSinifi.bildirimSnf.yatsi_bildir_o);
    }

    /**
     * Each *_ses_oindeks selects an entry of R.array.sesadlari and must lie in 0..length-1, or the
     * lookup throws ArrayIndexOutOfBoundsException. For example, index 2 shows sesAdlari[2]
     * followed by " >".
     */
    private void ses_tercihlerini_ayarla() {

        String[] sesAdlari = getResources().getStringArray(R.array.sesadlari);

        String imsak = sesAdlari[StatiklerSinifi.bildirimSnf.imsak_ses_oindeks] + " >";
        String gunes = sesAdlari[StatiklerSinifi.bildirimSnf.gunes_ses_oindeks] + " >";
        String ogle = sesAdlari[StatiklerSinifi.bildirimSnf.ogle_ses_oindeks] + " >";
        String ikindi = sesAdlari[StatiklerSinifi.bildirimSnf.ikindi_ses_oindeks] + " >";
        String aksam = sesAdlari[StatiklerSinifi.bildirimSnf.aksam_ses_oindeks] + " >";
        String yatsi = sesAdlari[StatiklerSinifi.bildirimSnf.yatsi_ses_oindeks] + " >";

        b_tv_imsak.setText(imsak);
        b_tv_gunes.setText(gunes);
        b_tv_ogle.setText(ogle);
        b_tv_ikindi.setText(ikindi);
        b_tv_aksam.setText(aksam);
        b_tv_yatsi.setText(yatsi);
    }

    /**
     * Shows each stored minute count as text with the same " >" suffix, so 15 becomes "15 >".
     */
    private void dakika_tercihlerini_ayarla() {

        String imsak = StatiklerSinifi.bildirimSnf.imsak_dk_o + " >";
        String gunes = StatiklerSinifi.bildirimSnf.gunes_dk_o + " >";
        String ogle = StatiklerSinifi.bildirimSnf.ogle_dk_o + " >";
        String ikindi = StatiklerSinifi.bildirimSnf.ikindi_dk_o + " >";
        String aksam = StatiklerSinifi.bildirimSnf.aksam_dk_o + " >";
        String yatsi = StatiklerSinifi.bildirimSnf.yatsi_dk_o + " >";

        b_dtv_imsak.setText(imsak);
        b_dtv_gunes.setText(gunes);
        b_dtv_ogle.setText(ogle);
        b_dtv_ikindi.setText(ikindi);
        b_dtv_aksam.setText(aksam);
        b_dtv_yatsi.setText(yatsi);
    }

    @Override
    public void onCheckedChanged(CompoundButton sw, boolean isChecked) {
        // Application context icin
        if (StatiklerSinifi.statik_kntx == null) {
            StatiklerSinifi.statik_kntx = getApplicationContext();
        }

        // Sesler Ac/Kapa
        handleToggleVisibility(sw.getId(), isChecked);
    }

    /**
     * Maps the switch id to its two layouts and a time code 0..5, in the same order onClick uses.
     * An id that matches none of the six leaves both layouts null, so nothing is shown, hidden or
     * saved. The flag is saved as 1 when on and 0 when off.
     */
    private void handleToggleVisibility(int id, boolean isChecked) {
        View ses_lyt = null;
        View dakika_lyt = null;
        int vakitkodu = -1;

        if (id == R.id.sw_imsak) {
            ses_lyt = imsak_ses_lyt;
            dakika_lyt = imsak_dses_lyt;
            vakitkodu = 0;
        } else if (id == R.id.sw_gunes) {
            ses_lyt = gunes_ses_lyt;
            dakika_lyt = gunes_dses_lyt;
            vakitkodu = 1;
        } else if (id == R.id.sw_ogle) {
            ses_lyt = ogle_ses_lyt;
            dakika_lyt = ogle_dses_lyt;
            vakitkodu = 2;
        } else if (id == R.id.sw_ikindi) {
            ses_lyt = ikindi_ses_lyt;
            dakika_lyt = ikindi_dses_lyt;
            vakitkodu = 3;
        } else if (id == R.id.sw_aksam) {
            ses_lyt = aksam_ses_lyt;
            dakika_lyt = aksam_dses_lyt;
            vakitkodu = 4;
        } else if (id == R.id.sw_yatsi) {
            ses_lyt = yatsi_ses_lyt;
            dakika_lyt = yatsi_dses_lyt;
            vakitkodu = 5;
        }

        if (ses_lyt != null && dakika_lyt != null) {
            if (isChecked) {
                ses_lyt.setVisibility(View.VISIBLE);
                dakika_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa_once(vakitkodu, 1); // bildirimleri acar
            } else {
                ses_lyt.setVisibility(View.GONE);
                dakika_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa_once(vakitkodu, 0); // bildirimleri kapar
            }
        }
    }


    /**
     * Only the twelve labels registered in onCreate reach this method; the back row uses its own
     * lambda. b_tv_* labels open Sesler with "oncemi" set to true. b_dtv_* labels set dakika and
     * open Dakikalar without that extra. Both pass the time code, so b_dtv_ikindi sends vakitkodu
     * 3 to Dakikalar.
     */
    @Override
    public void onClick(View view) {
        int vakitkodu = 0;
        boolean dakika = false;
        int id = view.getId();

        // Bildirim sesleri
        if (id == R.id.b_tv_imsak) {
            vakitkodu = 0;
        } else if (id == R.id.b_tv_gunes) {
            vakitkodu = 1;
        } else if (id == R.id.b_tv_ogle) {
            vakitkodu = 2;
        } else if (id == R.id.b_tv_ikindi) {
            vakitkodu = 3;
        } else if (id == R.id.b_tv_aksam) {
            vakitkodu = 4;
        } else if (id == R.id.b_tv_yatsi) {
            vakitkodu = 5;
        }

        // Bildirim dakikali
        else if (id == R.id.b_dtv_imsak) {
            vakitkodu = 0; dakika = true;
        } else if (id == R.id.b_dtv_gunes) {
            vakitkodu = 1; dakika = true;
        } else if (id == R.id.b_dtv_ogle) {
            vakitkodu = 2; dakika = true;
        } else if (id == R.id.b_dtv_ikindi) {
            vakitkodu = 3; dakika = true;
        } else if (id == R.id.b_dtv_aksam) {
            vakitkodu = 4; dakika = true;
        } else if (id == R.id.b_dtv_yatsi) {
            vakitkodu = 5; dakika = true;
        }

        Intent intent;

        if (dakika) {
            intent = new Intent(this, Dakikalar.class);
            intent.putExtra("vakitkodu", vakitkodu);
        } else {
            intent = new Intent(this, Sesler.class);
            intent.putExtra("vakitkodu", vakitkodu);
            intent.putExtra("oncemi", true);
        }
        startActivity(intent);
        // Uses the same left/right animation pair as onBackPressed.
        overridePendingTransition(R.anim.left, R.anim.right);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed() so that the closing transition uses these
        // animations.
        overridePendingTransition(R.anim.left, R.anim.right);
    }


    /**
     * Loads the AdView R.id.adView with a request built by YardimciSinifGenel; only onCreate calls
     * this.
     */
    private void bannerGoster() {
        YardimciSinifGenel yrdGen = new YardimciSinifGenel();
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = yrdGen.admob_reklam_request();
        adView.loadAd(adRequest);
    }

}
