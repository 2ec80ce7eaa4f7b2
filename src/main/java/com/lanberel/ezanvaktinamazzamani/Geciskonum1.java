/*
 * Screen where the user turns GPS-based prayer times on or off, then goes on to fetch times or to
 * a manual place list. The switch listener stores the choice with SetGpsKullanimi. gpsKontrol then
 * brings the switch, the stored choice and the labels in line with the location permission. When
 * GPS is on, gpsKonumunuYaz resolves the place and starts rnblShrHt, which redraws the place label
 * every 2 s. The static aktif flag is set on create, start and resume and cleared on pause, stop
 * and back; polling, hataYaz and both alerts check it before touching the screen.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

public class Geciskonum1 extends AppCompatActivity

{
    /**
     * Static, so it is shared by all instances; runnables and dialogs check it so they don't touch
     * a screen that is no longer in front.
     */
    private static boolean aktif = false;
    // Anahtar koddan değiştirilirken dinleyicinin çalışmasını engeller.
    private boolean sw_tetikle = true;

    SwitchCompat sw_gps;
    TextView tvgpsaltsatir;
    TextView kendinsec;

    YardimciSinifVt yrdvt = new YardimciSinifVt();
    YardimciSinifGenel yrdgnl = new YardimciSinifGenel();

    TextView tv_gpssehri;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geciskonum1);

        // Stores this activity as the shared context for other helpers; onResume sets it again.
        StatiklerSinifi.statik_kntx = this;

        aktif = true;

        yrdgnl.uygunSunucuyuBulmaGoreviniBaslat();

        LocationHelper locationHelper = new LocationHelper();
        locationHelper.buildFusedLocationClient(this);

        sw_gps = findViewById(R.id.sw_otomatikvakit);
        kendinsec = findViewById(R.id.tv_kendinsec);
        tvgpsaltsatir = findViewById(R.id.tv_gpsaltsatir);


        kendinsec.setOnClickListener(view -> kendinsecTiklandi());

        ImageView itk_konumumuseciyoruz = findViewById(R.id.iv_kendinsec);
        itk_konumumuseciyoruz.setOnClickListener(view -> kendinsecTiklandi());

        tv_gpssehri = findViewById(R.id.tv_gpssehri);

        // Runs both for user taps and for setChecked calls from gpsKontrol; sw_tetikle mutes it
        // only when gpsKontrol turns the switch on.
        sw_gps.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!sw_tetikle)
            {
                return;
            }

            if(isChecked)
            {
                // Either fine or coarse permission is enough to save GPS use as on.
                if(ActivityCompat.checkSelfPermission(Geciskonum1.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(Geciskonum1.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    yrdvt.SetGpsKullanimi(Geciskonum1.this,"1");
                }
                else
                {
                // Without permission, the request and the explanation are shown, and gpsKontrol
                // forces the switch back off. The return skips the final gpsKontrol call.
                new YardimciSinifGenel().GPSizinkontrol(Geciskonum1.this);

                showAlert("Cihazınızın Konum Bilgilerine Erişim İzni vermeden GPS kullanılamaz. Cihaz ayarlarınızdan uygulamamıza Konum Bilgilerine Erişim İzni veriniz. \n\n(Sonrasında GPS anahtarına tekrar dokunun.)");
                   gpsKontrol();

                    return;
                }
            }
            else
            {
                kendinsec.setText("Listeden Seçin");

                yrdvt.SetGpsKullanimi(Geciskonum1.this, "0");

                tvgpsaltsatir.setText("GPS Konumunu elle ayarlamak için Ana Ekranın sol üst köşesindeki GPS simgesine dokunabilirsiniz.");
            }

            gpsKontrol();
        });

        gpsKontrol();

        LinearLayout btn_geri = findViewById(R.id.lyt_geri_git);
        btn_geri.setOnClickListener(v -> {
            aktif = false;
            finish();
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        StatiklerSinifi.statik_kntx = this;

        aktif = true;

        // Restarts the 2 s polling that onPause stopped by clearing aktif, but only when GPS is on
        // and index 3 of the place info is already known.
        if(StatiklerSinifi.gpskonumunukullan && StatiklerSinifi.yerBilgileri != null && StatiklerSinifi.yerBilgileri[3] != null)
        {
            handlerim.postDelayed(rnblShrHt,2000);
        }

        Log.i("soruyoruz", "soramadık. nul diyor.");
        // When the counter is 1 to 3, the user is asked before the monthly times are fetched again
        // from the other server.
        if(MainActivity.VERIYOKSAYACI == 1 || MainActivity.VERIYOKSAYACI == 2 || MainActivity.VERIYOKSAYACI == 3)
        {
            if (StatiklerSinifi.yerBilgileri != null)
            {

                Log.i("soruyoruz", "soramadık. nul değil.");

                otomatikDevamEtmeOnaySorusu(Geciskonum1.this, "Vakitler Alınıyor", StatiklerSinifi.yerBilgileri[5] + " için bir aylık vakit alınamadığı için alım işlemi diğer sunucumuzdan tekrar yapılacak. Otomatik tekrarlamak istemiyorsanız İptal seçin.\n\nDevam etmek için TAMAM dokunun.", false);
            }
        }
    }

    private void kendinsecTiklandi()
    {
        // This placeholder is the text hataYaz writes, so a tap here shows help about connection
        // problems instead of going on.
        if(tv_gpssehri.getText().equals("(Birkaç Saniye Bekleyin!)"))
        {
            showAlertHata("HATA", "Eğer İnternet bağlantınızdan kaynaklanan bir durum değilse geçici bir sistem hatası olmuş olabilir ve en kısa sürede düzeltilecektir.\nE-Psota adresimiz üzerinden bizimle iletişim kurabilirsiniz.\n\nOlası İnternet Sorunları: Çocuk koruması aktif olan bazı internet sağlayıcılarda verilerin alınmasında sorun yaşanabilmektedir. Yine bağlantı hızınız çok düşükse veri almakta sorun yaşanabilir.\n\nBir süre sonra tekrar deneyebilirsiniz.");
            return;
        }

        if(sw_gps.isChecked())
        {
            // Fetching runs off the UI thread. The navigation is posted through the switch view,
            // so it runs on the UI thread 2000 ms after GpsVakitleriAl returns.
            final Thread konuml = new Thread(() ->
            {


                if(StatiklerSinifi.yerBilgileri == null)
                {
                    gpsKonumunuYaz();
                }

                new YardimciSinifNet().GpsVakitleriAl(Geciskonum1.this);

                sw_gps.postDelayed(() -> {
                    Intent intent = new Intent(Geciskonum1.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }, 2000);
            });
            konuml.start();
        }
        else
        {
            // With GPS off, this opens the Xvakitler list screen instead.
            startActivity(new Intent(Geciskonum1.this, Xvakitler.class));
        }
    }

    /**
     * ONAYLA calls gpsVakitleriGenelAlimYap(false), so the retry happens only if the counter is
     * still 1 to 3 at the time of the tap.
     */
    public void otomatikDevamEtmeOnaySorusu(Context context, String baslik, String mesaj, boolean b)
    {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

        builder1.setTitle(baslik);
        builder1.setMessage(mesaj);

        builder1.setCancelable(false);

        builder1.setNegativeButton("İPTAL",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        // This later call overrides the earlier setCancelable(false), so the dialog can be
        // dismissed with back.
        builder1.setCancelable(true);
        builder1.setPositiveButton("ONAYLA",

                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {

                        gpsVakitleriGenelAlimYap(false);
                        dialog.cancel();
                    }
                });

        androidx.appcompat.app.AlertDialog alertDialog = builder1.create();
        alertDialog.show();
    }

    private void gpsVakitleriGenelAlimYap(boolean zorla)
    {
        // zorla forces a retry; otherwise the counter must be 1 to 3, and any other value is reset to
        // 0 below.
        if (zorla || MainActivity.VERIYOKSAYACI == 1 || MainActivity.VERIYOKSAYACI == 2 || MainActivity.VERIYOKSAYACI == 3)
        {
            // Reads indices 0 and 5, so yerBilgileri must be non-null here; onResume checks this
            // before asking.
            Log.i("tekrarlaniyor", "bilgi:" + StatiklerSinifi.yerBilgileri[0] + " " + StatiklerSinifi.yerBilgileri[5]);

            Toast.makeText(this, "İşlem Tekrarlanıyor.", Toast.LENGTH_LONG).show();

            new YardimciSinifNet().GpsVakitleriAl(Geciskonum1.this);

            // After 1000 ms, returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
            // this screen, unless WebBrowserYardimcisi.aktif is set, in which case this screen
            // stays open.
            sw_gps.postDelayed(() ->
            {
                if (!WebBrowserYardimcisi.aktif)
                {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);


                    aktif = false;

                    finish();
                }
            }, 1000);

        }
        else
        {
            MainActivity.VERIYOKSAYACI = 0;
        }
    }


    /**
     * With neither fine nor coarse permission, GPS use is forced off in memory, in storage and on
     * the switch; otherwise the stored choice decides.
     */
    private void gpsKontrol()
    {
        if(ActivityCompat.checkSelfPermission(Geciskonum1.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Geciskonum1.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            StatiklerSinifi.gpskonumunukullan = false;
            // If the switch was on, this fires the listener's off branch, which stores "0" and
            // calls gpsKontrol again. That second pass finds the switch already off, so setChecked
            // fires nothing and the recursion stops.
            sw_gps.setChecked(false);
            yrdvt.SetGpsKullanimi(Geciskonum1.this, "0");
            tv_gpssehri.setText("GPS Kullanımı Kapalı.");
            return;
        }

        // The branch below reads StatiklerSinifi.gpskonumunukullan as it stands after this call.
        yrdvt.GetGpsKullanimi(Geciskonum1.this);
        if(StatiklerSinifi.gpskonumunukullan)
        {
            LocationHelper locationHelper = new LocationHelper();
            locationHelper.buildFusedLocationClient(this);

            // The listener is muted while the switch is turned on, because its on branch would
            // call gpsKontrol again.
            sw_tetikle = false;
            sw_gps.setChecked(true);
            sw_tetikle = true;

            gpsKonumunuYaz();
        }
        else
        {
            tv_gpssehri.setText("GPS Kullanımı Kapalı");
        }
    }

    /**
     * Without internet, or when gpsTiklandi leaves yerBilgileri null, only the placeholder is
     * shown and polling is not started. kendinsecTiklandi runs this on a worker thread, so the
     * view work goes through runOnUiThread.
     */
    private void gpsKonumunuYaz()
    {
        if(!yrdgnl.internetvarmi(this))
        {
            runOnUiThread(() -> {
            Toast.makeText(this, "İnternet Bağlantısı Yok!", Toast.LENGTH_LONG).show();

            hataYaz();
            });
            return;
        }

        yrdgnl.gpsTiklandi(Geciskonum1.this);

        // The runnable reads index 3, so it is started only when yerBilgileri is non-null after
        // gpsTiklandi.
        if(StatiklerSinifi.yerBilgileri == null)
        {
            runOnUiThread(this::hataYaz);

            return;
        }

        // Starts the polling chain at once; each run reposts itself after 2000 ms.
        handlerim.postDelayed(rnblShrHt, 0);
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * worker in kendinsecTiklandi still run on the UI thread.
     */
    Handler handlerim = new Handler();
    /**
     * Each run shows indices 3, 4 and 5 joined with "-", or the placeholder when index 3 is null,
     * then reposts itself after 2 s. The chain ends when GPS use is off or aktif is false. Posters
     * check that yerBilgileri is non-null before the first run.
     */
    Runnable rnblShrHt = new Runnable() {


        public void run() {

            if(!StatiklerSinifi.gpskonumunukullan)
            {

                return;
            }
            if(!aktif)
            {
                Log.i("aktif_daha", "aktif değil. 434");
                return;
            }

            if (StatiklerSinifi.yerBilgileri[3] != null) {
                String loccc = StatiklerSinifi.yerBilgileri[3] + "-" + StatiklerSinifi.yerBilgileri[4] + "-" + StatiklerSinifi.yerBilgileri[5];
                tv_gpssehri.setText(loccc);

                kendinsec.setText("Devam Et");

                tvgpsaltsatir.setText("DİKKAT! Otomatik kontrol yapılacağı için Ana Ekranın sol üst köşesindeki GPS simgesi kaldırılacak.");
            }
            else
            {
                hataYaz();
            }

            handlerim.postDelayed(rnblShrHt, 2000);

        }
    };

    /**
     * Writes the placeholder that kendinsecTiklandi treats as the waiting state; it does nothing
     * when the screen is not in front.
     */
    private void hataYaz()
    {
        if(!aktif)
        {
            Log.i("aktif_daha", "aktif değil. 469");
            return;
        }

        tv_gpssehri.setText("(Birkaç Saniye Bekleyin!)");
        kendinsec.setText("Bilgi Ver");

    }
    /**
     * TAMAM re-runs gpsKontrol, so the switch reflects any permission given in the meantime. When
     * aktif is false, the dialog is built but never shown.
     */
    public void showAlert(String message)
    {

        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(Geciskonum1.this);
        alertDialog.setTitle("Bilgi");
        alertDialog.setMessage(message);

        alertDialog.setNegativeButton("TAMAM",
                (dialog, which) ->
                {
                    gpsKontrol();

                    dialog.cancel();
                });

        if(!aktif)
        {
            Log.i("aktif_daha", "aktif değil. 503");
            return;
        }

        alertDialog.show();
    }
    public void showAlertHata(String baslik, String message)
    {

        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(Geciskonum1.this);
        alertDialog.setTitle(baslik);
        alertDialog.setMessage(message);

        alertDialog.setNegativeButton("TAMAM",
                (dialog, which) -> dialog.cancel());

        // The same aktif check as in showAlert: the dialog is not shown once the screen is in the
        // background.
        if(!aktif)
        {
            Log.i("aktif_daha", "aktif değil. 531");
            return;
        }
        alertDialog.show();
    }

    /**
     * Returns to MainActivity with CLEAR_TOP and the left/right animation. Clearing aktif stops
     * any pending polling at its next run.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        aktif = false;

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.left, R.anim.right);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        aktif = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        aktif = false;
    }
    /**
     * Clearing aktif here ends the polling chain at its next run; onResume restarts it when a
     * place is known.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        aktif = false;
    }
}
