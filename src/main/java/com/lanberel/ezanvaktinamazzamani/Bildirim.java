/*
 * Activity where the user turns notifications on or off for six prayer times and picks the sound
 * for each. Each time is handled by a switch, a sound label and a sound-options layout, and they
 * share one index order: 0 imsak, 1 gunes, 2 ogle, 3 ikindi, 4 aksam, 5 yatsi. On each resume,
 * stored preferences are loaded into StatiklerSinifi.bildirimSnf and copied onto the switches and
 * labels, and then a broadcast to AlarmBroadcast is scheduled. Toggling a switch writes the new
 * state back through the helper, and tapping a label opens Sesler for that time.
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

import com.google.android.gms.ads.AdView;

public class Bildirim extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Sound-name labels, one per prayer time; they also act as the click targets that open the
     * sound picker.
     */
    TextView b_tv_imsak, b_tv_gunes, b_tv_ogle, b_tv_ikindi, b_tv_aksam, b_tv_yatsi;
    /**
     * Sound-options rows, shown only while the matching switch is on.
     */
    LinearLayout imsak_ses_lyt, gunes_ses_lyt, ogle_ses_lyt, ikindi_ses_lyt, aksam_ses_lyt, yatsi_ses_lyt;
    Switch sw_imsak, sw_gunes, sw_ogle, sw_ikindi, sw_aksam, sw_yatsi;
    /**
     * The single helper used both to load the preferences in onResume and to write each switch
     * change in onCheckedChanged.
     */
    YardimciSinifVt yrdVT = new YardimciSinifVt();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bildirim);

        // The shared static context is set before any helper call can need it.
        StatiklerSinifi.statik_kntx = getBaseContext();

        imsak_ses_lyt = findViewById(R.id.imsak_ses_lyt);
        gunes_ses_lyt = findViewById(R.id.gunes_ses_lyt);
        ogle_ses_lyt = findViewById(R.id.ogle_ses_lyt);
        ikindi_ses_lyt = findViewById(R.id.ikindi_ses_lyt);
        aksam_ses_lyt = findViewById(R.id.aksam_ses_lyt);
        yatsi_ses_lyt = findViewById(R.id.yatsi_ses_lyt);
        // All six rows start hidden; onCheckedChanged shows a row once its switch becomes checked,
        // including when onResume checks it from stored preferences.
        imsak_ses_lyt.setVisibility(View.GONE);
        gunes_ses_lyt.setVisibility(View.GONE);
        ogle_ses_lyt.setVisibility(View.GONE);
        ikindi_ses_lyt.setVisibility(View.GONE);
        aksam_ses_lyt.setVisibility(View.GONE);
        yatsi_ses_lyt.setVisibility(View.GONE);

        b_tv_imsak  = findViewById(R.id.b_tv_imsak);
        b_tv_gunes  = findViewById(R.id.b_tv_gunes);
        b_tv_ogle   = findViewById(R.id.b_tv_ogle);
        b_tv_ikindi = findViewById(R.id.b_tv_ikindi);
        b_tv_aksam  = findViewById(R.id.b_tv_aksam);
        b_tv_yatsi  = findViewById(R.id.b_tv_yatsi);

        b_tv_imsak.setOnClickListener(this);
        b_tv_gunes.setOnClickListener(this);
        b_tv_ogle.setOnClickListener(this);
        b_tv_ikindi.setOnClickListener(this);
        b_tv_aksam.setOnClickListener(this);
        b_tv_yatsi.setOnClickListener(this);

        // Switchleri tanımlama
        sw_imsak  = findViewById(R.id.sw_imsak);
        sw_gunes  = findViewById(R.id.sw_gunes);
        sw_ogle   = findViewById(R.id.sw_ogle);
        sw_ikindi = findViewById(R.id.sw_ikindi);
        sw_aksam  = findViewById(R.id.sw_aksam);
        sw_yatsi  = findViewById(R.id.sw_yatsi);

        sw_imsak.setOnCheckedChangeListener(this);
        sw_gunes.setOnCheckedChangeListener(this);
        sw_ogle.setOnCheckedChangeListener(this);
        sw_ikindi.setOnCheckedChangeListener(this);
        sw_aksam.setOnCheckedChangeListener(this);
        sw_yatsi.setOnCheckedChangeListener(this);

        // The banner is loaded only when the static ad flag is false; otherwise the ad view is
        // left without a request.
        if(!StatiklerSinifi.reklamGosterme)
            bannerGoster();

        LinearLayout lyt_geri_git = findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static context is assigned again before the helper load, so it holds this screen's
        // context on every return to it.
        StatiklerSinifi.statik_kntx = getBaseContext();
        yrdVT.Get_Bildirim_tercihleri(); // bildirim tercihlerini yükle
        // Switches are set only after the load above has filled bildirimSnf. When setChecked
        // changes a switch's state, it fires onCheckedChanged, which also toggles the row and
        // writes that same state back.
        bildirim_tercihlerini_ayarla();  // bildirim tercihlerini SWitchlere ata
        ses_tercihlerini_ayarla();
        // Scheduling runs after preferences are applied, so the broadcast sees any changes made in
        // Sesler before returning here.
        alarm_kur(this);
    }

    /**
     * Schedules a one-shot broadcast to AlarmBroadcast about 100 ms from now. Because request code
     * 772 and the same intent are reused with FLAG_UPDATE_CURRENT, each call replaces the pending
     * alarm instead of adding another. ELAPSED_REALTIME does not wake a sleeping device.
     */
    public void alarm_kur(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), AlarmBroadcast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 772,  intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 100 , pendingIntent);
    }

    private void bildirim_tercihlerini_ayarla(){
        sw_imsak.setChecked(StatiklerSinifi.bildirimSnf.imsak_bildir);
        sw_gunes.setChecked(StatiklerSinifi.bildirimSnf.gunes_bildir);
        sw_ogle.setChecked(StatiklerSinifi.bildirimSnf.ogle_bildir);
        sw_ikindi.setChecked(StatiklerSinifi.bildirimSnf.ikindi_bildir);
        sw_aksam.setChecked(StatiklerSinifi.bildirimSnf.aksam_bildir);
        sw_yatsi.setChecked(StatiklerSinifi.bildirimSnf.yatsi_bildir);
    }

    /**
     * Each stored sound index is used as a position in the sesadlari resource array, so it must
     * lie within that array or the lookup throws. For example, index 2 shows the third name
     * followed by " >".
     */
    private void ses_tercihlerini_ayarla(){
        String[] sesadlari = getResources().getStringArray(R.array.sesadlari);

        String data = sesadlari[StatiklerSinifi.bildirimSnf.imsak_sesindeks] + " >";
        b_tv_imsak.setText(data);

        data = sesadlari[StatiklerSinifi.bildirimSnf.gunes_sesindeks] + " >";
        b_tv_gunes.setText(data);

        data = sesadlari[StatiklerSinifi.bildirimSnf.ogle_sesindeks] + " >";
        b_tv_ogle.setText(data);

        data = sesadlari[StatiklerSinifi.bildirimSnf.ikindi_sesindeks] + " >";
        b_tv_ikindi.setText(data);

        data = sesadlari[StatiklerSinifi.bildirimSnf.aksam_sesindeks] + " >";
        b_tv_aksam.setText(data);

        data = sesadlari[StatiklerSinifi.bildirimSnf.yatsi_sesindeks] + " >";
        b_tv_yatsi.setText(data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // The static context is filled from the application context if it is still empty, before
        // any write goes through the helper.
        if(StatiklerSinifi.statik_kntx==null)
            StatiklerSinifi.statik_kntx = getApplicationContext();

        // Each branch maps its switch to the prayer index (0 to 5) and passes 1 for on or 0 for
        // off, while showing or hiding the matching sound row.
        int Id=buttonView.getId();
        if (Id == R.id.sw_imsak){
            if(isChecked){
                imsak_ses_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa(0, 1);
            }
            else{
                imsak_ses_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa(0, 0);
            }
        }
        else if (Id == R.id.sw_gunes) {
            if(isChecked){
                gunes_ses_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa(1, 1);
            }
            else{
                gunes_ses_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa(1, 0);
            }
        }
        else if (Id == R.id.sw_ogle) {
            if(isChecked){
                ogle_ses_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa(2, 1);
            }
            else{
                ogle_ses_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa(2, 0);
            }
        }
        else if (Id == R.id.sw_ikindi) {
            if(isChecked){
                ikindi_ses_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa(3, 1);
            }
            else{
                ikindi_ses_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa(3, 0);
            }
        }
        else if (Id == R.id.sw_aksam) {
            if(isChecked){
                aksam_ses_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa(4, 1);
            }
            else{
                aksam_ses_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa(4, 0);
            }
        }
        else if (Id == R.id.sw_yatsi) {
            if(isChecked){
                yatsi_ses_lyt.setVisibility(View.VISIBLE);
                yrdVT.Set_Bildirim_ac_kapa(5, 1);
            }
            else{
                yatsi_ses_lyt.setVisibility(View.GONE);
                yrdVT.Set_Bildirim_ac_kapa(5, 0);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Label ids map to the same 0 to 5 prayer index used for the switches; an unknown id falls
        // back to 0, which opens the imsak sounds.
        int vakitkodu;
        int id = view.getId();

        if (id == R.id.b_tv_imsak){ vakitkodu=0; }
        else if (id == R.id.b_tv_gunes) { vakitkodu=1; }
        else if (id == R.id.b_tv_ogle) { vakitkodu=2; }
        else if (id == R.id.b_tv_ikindi) { vakitkodu=3; }
        else if (id == R.id.b_tv_aksam) { vakitkodu=4; }
        else if (id == R.id.b_tv_yatsi) { vakitkodu=5; }
        else {vakitkodu=0;}

        Intent sesler = new Intent(this, Sesler.class);
        sesler.putExtra("vakitkodu", vakitkodu);
        // oncemi is sent as false for every label opened from this screen.
        sesler.putExtra("oncemi", false);
        startActivity(sesler);
        // The same left/right animation pair is used here and on back navigation.
        overridePendingTransition(R.anim.left, R.anim.right);
    }
	
	/**
	 * Builds the ad request through the general helper and loads it into the layout's adView.
	 */
	private void bannerGoster() {
		YardimciSinifGenel yrdGnl = new YardimciSinifGenel();
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(yrdGnl.admob_reklam_request());
	}

    @Override
    public void onBackPressed() {
        // Back press closes the screen with the same slide animation used when the sound screen
        // opens. The lyt_geri_git button calls finish() without setting an animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }
}
