package com.lanberel.ezanvaktinamazzamani;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;
import com.lanberel.ezanvaktinamazzamani.api.HavaDurumuBilgileriSnf;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * True from onCreate, onStart and onResume until onStop or onDestroy. The ticker, the
     * background text thread, posted runnables and the weather callbacks return early when it is
     * false, so work started while visible does not write to views after the screen has gone.
     * Being static, it is shared by every instance of this activity.
     */
    static boolean aktif;
    TextView tv_simdikigunay;
    TextView tv_simdikisehir;
    TextView tv_simdikivakit;
    TextView tv_sonrakivakite;
    TextView tv_kalansaat;
    TextView tv_hadis;
    TextView tv_yaklasangun;
    LinearLayout gps_lyt;
    TextView tv_imsak;
    TextView tv_gunes;
    TextView tv_ogle;
    TextView tv_ikindi;
    TextView lbl_imsak;
    TextView lbl_gunes;
    TextView lbl_ogle;
    TextView lbl_ikindi;
    TextView tv_aksam;
    TextView lbl_aksam;
    TextView tv_yatsi;
    TextView lbl_yatsi;
    /**
     * Null until onAdLoaded stores a loaded interstitial, and set back to null when loading fails;
     * the bottom buttons show it when present and otherwise fall back to the Play rating prompt.
     */
    InterstitialAd gecisreklamim;     //geçiş reklamı
    //Uygulama ile metin okutulacaksa tanımlanır.
    TextToSpeech TTS; //Deklerasyon metin okutma için eklendi.
    LinearLayout lyt_konusma;
    ImageView iv_hava_resim;
    LinearLayout lyt_hava_endis;
    LinearLayout lyt_havabesgunluk;
    ConstraintLayout lyt_hava_const;
    TextView tv_hava_derece;
    TextView tv_hava_metni;
    private ConsentInformation consentInformation;
    /**
     * Keeps tamZamanindaBildirimAyari from stacking dialogs, since alarm_kur runs on every resume
     * and after every ilkacilis; both dialog buttons reset it.
     */
    boolean diyalogAcik=false;
    /**
     * Request code passed with the USE_EXACT_ALARM permission request in alarmIzniSor.
     */
    static int REQUEST_EXACT_ALARM_PERMISSION_CODE = 2024;
    //değişken tanımları
    String[] yaklasangunler = new String[3]; //ana sınıf içerisinde yaklaşan özel günlerin yazıldığı diziyi tanımlıyoruz. Çünkü iki afarklı işlemde onu kullanıyoruz.
    /**
     * Number of upcoming days placed so far by yaklasanGunHesabi; it is reset to 0 on each run and
     * used minus one as the slot index into yaklasangunler, so it stops at three.
     */
    int yaklasangunsayac=0;
    YardimciSinifVt yrdvt = new YardimciSinifVt();
    YardimciSinifGenel yrdgnl = new YardimciSinifGenel();
    YardimciSinifNet yrdnet = new YardimciSinifNet();
    /**
     * Created during activity construction on the main thread, so posted runnables run on the UI
     * thread; every path that starts the ticker removes pending callbacks first, which keeps a
     * single once-a-second chain.
     */
    private final Handler handlerim = new Handler();
    String sonrakivakitadi = "";
    /**
     * Set by sonrakiVaktinSaatiniAl; while null, the ticker returns without reposting itself, so
     * the countdown stays stopped until the next ilkacilis.
     */
    Date sonraki_vakit_saati = null;
    /**
     * Guards MobileAds.initialize, which can be reached both from the consent form callback and
     * from the direct check in gpdrFormuGoster.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private static final String TAG = "gpdrMsj";
    public static int VERIYOKSAYACI = 0;
    TextView tv_hadispaylas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the context and tables are prepared before any helper reads them,
        // ads and consent are set up, and nesneleriTaimla binds the views before the speech setup
        // and the onResume tasks use them.
        super.onCreate(savedInstanceState);
        //application network kullanma sorunu nedeniyle bunu yaptık.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Relaxes every thread-policy check for the main thread, so disk or network work done by
        // helpers called from UI callbacks is not reported or penalised.
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_main);
        // Stored before tum_tablo_olusumu, which opens SqliteHelper with this static context.
        StatiklerSinifi.statik_kntx = MainActivity.this;
        aktif=true;
        yrdgnl.uygunSunucuyuBulmaGoreviniBaslat();

        // When this flag is true the banner is hidden and no interstitial is loaded; when false
        // both are requested.
        StatiklerSinifi.reklamGosterme = yrdgnl.default_reklam_oku(MainActivity.this);
        zorunluSinif();
        tum_tablo_olusumu();
        gpdrFormuGoster();
        yrdgnl.admob_reklam_reqConfigTestCihazlariicin();
        nesneleriTaimla();

        // Called on the UI thread, runOnUiThread runs the action at once, so speech setup starts
        // here right after the views exist.
        runOnUiThread(() -> konusmahazirliklariniYap());

        if (!StatiklerSinifi.reklamGosterme){
            bannerGoster();
            admobreklami_yukle();
        }else {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(AdView.GONE);
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // prompt.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bildirimIzniSor();
        }
        alarmIzniSor();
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


    //OnResume Yani Aktive çalıştığında bu çalışacak duruma olanlar için
    @Override
    protected void onResume() {
        // The runOnUiThread calls below run immediately and in order because onResume is on the UI
        // thread: speech button state, location check, a full reload that restarts the ticker and
        // alarm, the alarm again, the bottom texts, the background refresh check and the whistle
        // setup.
        super.onResume();
        StatiklerSinifi.statik_kntx = MainActivity.this;
        aktif=true;
        //konum servise başlat.
        new LocationHelper().buildFusedLocationClient(this);

        // Stops a playing alarm sound as soon as the user opens the screen.
        sesi_kapat();//eğer alarm çalıyorsa sesi kapat.

        yrdvt.GetGpsKullanimi(MainActivity.this);

        runOnUiThread(this::lyt_konusmaGorunurlukKontrolu);
        runOnUiThread(this::ilkKonumKontrolBeklemeli);
        runOnUiThread(this::sifirdan_acilis);
        runOnUiThread(this::alarm_kur);
        runOnUiThread(this::altCumleleriYaz);
        runOnUiThread(this::azkaldiKontrol);
        runOnUiThread(this::dudukHazirligi);

        if (StatiklerSinifi.reklamGosterme){ //ayarlardan sadece buradan kontrol etsek yeter. çünkü reklam gizleme bilgisi buradan alınıyor.
            AdView ad1 = (AdView) findViewById(R.id.adView);
            if (ad1 != null)
                ad1.setVisibility(AdView.GONE);
        }

        // The weather row is shown and filled only when the stored setting is on; otherwise the
        // whole outer layout is hidden and no request is made.
        boolean havadurumugoster = yrdvt.default_oku_havadurumuGoster(MainActivity.this);
        if(havadurumugoster){
            lyt_hava_endis.setVisibility(View.VISIBLE);
            havadurumuAdim_1();
        }else {
            lyt_hava_endis.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume on the UI thread, so the nested runOnUiThread runs ilkKonumKontrol
     * immediately.
     */
    private void ilkKonumKontrolBeklemeli() {
        runOnUiThread(this::ilkKonumKontrol);
    }

    /**
     * In GPS mode the manual location button is made invisible, so it keeps its space, and a new
     * location pass runs only when koordinatOkunsunmu allows it. The time is stored before the
     * call so the next check measures from now. In manual mode the button is shown.
     */
    private void ilkKonumKontrol() {
        if (StatiklerSinifi.gpskonumunukullan){
            gps_lyt.setVisibility(View.INVISIBLE);
            boolean son_okuma_zamanini_asti = yrdgnl.koordinatOkunsunmu();
            if (son_okuma_zamanini_asti){
                StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI = System.currentTimeMillis(); //koordinat okuma zamanını ayarlıyoruz.
                gpsKullaniliyor();
            }
        }else {
            gps_lyt.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Asks the helper for the current location, schedules a reload, then compares the live place
     * data with the stored quick info: index 2 of yerBilgileri against index 5 of the stored
     * record, and index 5 of yerBilgileri against the city on screen. When either differs the
     * times are fetched again with GpsVakitleriAl and the screen is rebuilt with ilkacilis. When
     * the place data or the live code is absent it returns after only the delayed reload.
     */
    private void gpsKullaniliyor(){
        StatiklerSinifi.statik_kntx = MainActivity.this;

        yrdgnl.gpsTiklandi(MainActivity.this);

        if (lbl_yatsi!=null)
            lbl_yatsi.postDelayed(this::sifirdan_acilis, 1000);

        if (StatiklerSinifi.yerBilgileri==null){
            Log.i("yerbilgileri","boş geldi.");
            return;  //burada metotdan çıkıyoruz.
        }

        // hizliBilgiler is read by index: 5 holds the stored district code and 2 the stored city,
        // matching the uses below.
        String[] hizliBilgiler = yrdvt.GethizliBilgiler(MainActivity.this);

        if (StatiklerSinifi.yerBilgileri[2]==null) //eğer ilçe kodu okunmamışsa
            return; //burada fonksiyondan çıkıyoruz.

        if (hizliBilgiler[5] == null){
            //kayıtlı ilçe kodu yok. vakitleri tekrar al.
            yrdnet.GpsVakitleriAl(MainActivity.this);
            ilkacilis();
            return; //fonksiyondan çıkıyoruz.
        }

        //önce bulunduğu şehir değişti mi ona bakılmalı.
        if (!StatiklerSinifi.yerBilgileri[5].toUpperCase().equals(StatiklerSinifi.mevcutsehir+"")){
            //bu durumda konum komple değişmiş demektir. buna göre işlem yapıyoruz.
            Log.i("gpsSEHIRLER1",StatiklerSinifi.yerBilgileri[5].toUpperCase() + " - " + StatiklerSinifi.mevcutsehir);
            // The city shown on screen differs from the live upper-cased city name, so the whole
            // location is treated as changed and the user is told before new times are fetched.
            runOnUiThread(() -> Toast.makeText(MainActivity.this,"Konum Güncelleniyor.",Toast.LENGTH_LONG).show());
            yrdnet.GpsVakitleriAl(MainActivity.this);
            ilkacilis();
            return;
        }

        //şehir aynı. ama ilçe kodu değişti mi buna göre kontrol ediyoruz.
        if (!hizliBilgiler[5].equals(StatiklerSinifi.yerBilgileri[2])){
            //bu durumda kod değişmiş demektir. bunun sebebi konum değişimidir.
            yrdnet.GpsVakitleriAl(MainActivity.this);
            ilkacilis();
        }

        //kayıtlı şehir ekrandakinden farklıysa yeniden açılış yapıyoruz.
        if (!hizliBilgiler[2].equals(StatiklerSinifi.mevcutsehir)){
            // Both checks above can fire in one call, so ilkacilis may run twice; each run removes
            // the pending ticker before posting a new one, which keeps only one countdown chain.
            ilkacilis();
        }
    }

    /**
     * Runs at the start of every ticker tick, but only in GPS mode with place data and both
     * district codes present. A changed code triggers a new fetch and rebuild, and a changed city
     * a rebuild. Any exception is swallowed so one bad comparison cannot stop the tick.
     */
    private void konumYenilendimiKontrol(){
        if (!StatiklerSinifi.gpskonumunukullan) return;
        if(StatiklerSinifi.yerBilgileri==null) return;
        String[] hizliBilgiler = yrdvt.GethizliBilgiler(MainActivity.this);

        if (hizliBilgiler[5] == null) return;
        if (StatiklerSinifi.yerBilgileri[2] == null) return;

        try {
            if (!hizliBilgiler[5].equals(StatiklerSinifi.yerBilgileri[2])){
                //bu durumda kod değişmiş demektir. bunun sebebi konum değişimidir.
                yrdnet.GpsVakitleriAl(MainActivity.this);
                ilkacilis();
            }

            //şehrin değişip değişmediğini de kontrol ediyoruz.
            if (!hizliBilgiler[2].toUpperCase().equals(StatiklerSinifi.mevcutsehir)){
                //burada şehir değişmiş demektir. işlem yapabiliriz.
                ilkacilis();
            }
        }catch (Exception gpsexp){
            //bir hata olursa burada işlem yok.
        }
    }

    //alarm kuruyoruz.
    public void alarm_kur(){
        // The broadcast is always set for two seconds from now; AlarmBroadcast is the receiver
        // that takes over from there.
        long tetikZamani = System.currentTimeMillis() + 2000; // 2 seconds from now

        AlarmManager alarmManager = (AlarmManager) getBaseContext().getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(getBaseContext(), AlarmBroadcast.class);
        // The fixed request code 772 with FLAG_UPDATE_CURRENT makes every call replace the same
        // pending broadcast instead of adding another, so repeated calls re-arm a single alarm;
        // FLAG_IMMUTABLE is required for PendingIntents from API 31.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 772, alarmIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(tetikZamani, pendingIntent);
        Log.i("tamzamanindaalarm","kontrol ediliyor.");
        // From API 31 exact alarms need the user's special access; without it the method asks
        // through a dialog and schedules nothing, and the next call checks again.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                Log.i("tamzamanindaalarm","izin yok, talep ediyoruz.");
                tamZamanindaBildirimAyari();
                return;
            }
        }
        Log.i("tamzamanindaalarm","izin varmış. Devam ediyoruz.");
        // With the forced-notification setting on, setAlarmClock is used, which the system treats
        // as a user-visible alarm clock; otherwise setExactAndAllowWhileIdle fires at the same
        // time even while the device is idle.
        boolean zorla = yrdvt.get_bildirimZorla();
        if (zorla){
            // Use setAlarmClock for exact alarm
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
        }else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, tetikZamani, pendingIntent);
        }
    }

    //bildirim alarm izin ekranını açmak için kullanılıyor
    private void tamZamanindaBildirimAyari() {
        // Only reached from the API 31 branch of alarm_kur, so the version check in the positive
        // button always passes.
        if (diyalogAcik) return;
        diyalogAcik=true;

        //tam zamanında alarm için izin verilmesi gerek. o nedenle izin ekranına yönlendiriyoruz.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Bilgi");
        builder.setMessage("Tam zamanında vakit bildirimi almak için açılan ekrandan uygulamamızı seçerek izin vermelisiniz.");
        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // kullanıcıyı yönlendir
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    tamZamanindaAyarEkranininiAc();
                    dialog.cancel();
                    diyalogAcik=false;
                }
            }
        });
        builder.setNegativeButton("Kapat", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                diyalogAcik = false;
            }
        });
        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    //tam zamanında bildirim alma izni ayar ekranını açıyoruz.
    private void tamZamanindaAyarEkranininiAc() {
        // bu satır ilgili sayfaya yönlendiriyor.
        startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
    }

    //sıfırdan açılışta çalışacak metot
    private void sifirdan_acilis() {
        try {
            // removeCallbacks does nothing when no ticker is pending; ilkacilis removes it again
            // before posting.
            handlerim.removeCallbacks(ZamanSayaciCalistirici);
        }catch (Exception hatam){}//çalışanı iptal ediyoruz.
        ilkacilis();
    }

    //ilk açılışta kullanılacak metot
    public void ilkacilis(){
        // Steps run in a fixed order: stop the ticker, load today's times, decide the current
        // period, derive the next time and its name, draw the screen, then restart the ticker one
        // second later and re-arm the alarm. Each step reads what the previous one stored.
        handlerim.removeCallbacks(ZamanSayaciCalistirici);  //çalışanı iptal ediyoruz.
        StatiklerSinifi.statik_kntx = MainActivity.this;
        // Later steps read StatiklerSinifi.vktSnf, so the database load has to come first.
        yrdvt.vtdenVakitleriAl();

        StatiklerSinifi.hangivakitteyiz = yrdgnl.hangiVakitteyiz();

        //şuanki vakti ve sonraki vaktin saatini alıyoruz.
        sonrakiVaktinSaatiniAl();

        //vakitleri ekranda gösteriyoruz.
        vakitleriGoster();

        //Sayacımızı çalıştırıyoruz.
        handlerim.postDelayed(ZamanSayaciCalistirici, 1000);
        // Re-armed on every reload, so each countdown end or location change schedules the
        // broadcast again.
        alarm_kur();
    }

    //kalan sürenin sayıldığı ve ekrana yazıldığı sayaç.
    private final Runnable ZamanSayaciCalistirici = new Runnable() {
        // The location check runs before the aktif test, so it also runs once when the screen is
        // not visible. Returning without posting ends the chain: when inactive, when vktSnf or its
        // city is absent or empty, or when no next time is known, and only ilkacilis starts it
        // again. An exception while reading the city instead retries after two seconds.
        public void run() {
            konumYenilendimiKontrol();

            if (!aktif){
                Log.i("aktif_daha", "aktif değil. 273");
                return;
            }
            if(StatiklerSinifi.vktSnf==null) return;
            try {
                if (StatiklerSinifi.vktSnf.sehir==null) return;
                if (StatiklerSinifi.vktSnf.sehir.equals("")) return;
            }catch (Exception msjim){
                handlerim.removeCallbacks(ZamanSayaciCalistirici);
                handlerim.postDelayed(ZamanSayaciCalistirici, 2000);  //iki saniye sonra tekrar çalıştırıyoruz.
                return;
            }

            Date simdiki_zaman = new Date();
            //sonraki vakit belirlenmemişse işlem yapmıyoruz.
            if(sonraki_vakit_saati == null) return;

            // Index 0, 1 and 2 of the result are used as the hours, minutes and seconds left until
            // the next prayer time.
            long[] kalan_dakikalar = yrdgnl.kalan_sureler(simdiki_zaman, sonraki_vakit_saati);
            //Zaman saatlik görünüme göre düzenlendi.
            String saat = String.format("%02d", kalan_dakikalar[0]) + ":";   //tek basamaklı değerleri iki basamaklı yazıyoruz.
            String dakika = String.format("%02d", kalan_dakikalar[1]) + ":";   //tek basamaklı değerleri iki basamaklı yazıyoruz.
            String saniye = "" + String.format("%02d", kalan_dakikalar[2]); //tek basamaklı değerleri iki basamaklı yazıyoruz.
            String kalan_zaman = (saat + dakika + saniye);
            // The span offsets assume the text is exactly HH:MM:SS; for 01:05:09, characters 0 to
            // 2 ("01") are green, 3 to 5 ("05") blue and 6 to 8 ("09") red.
            SpannableString wordtoSpan = new SpannableString(kalan_zaman);
            int colorBright = getResources().getColor(R.color.yesilimiz);
            wordtoSpan.setSpan(new ForegroundColorSpan(colorBright), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // for colour

            colorBright = getResources().getColor(R.color.mavimiz);
            wordtoSpan.setSpan(new ForegroundColorSpan(colorBright), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // for colour

            colorBright = getResources().getColor(R.color.kirmizimiz);
            wordtoSpan.setSpan(new ForegroundColorSpan(colorBright), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // for colour
            tv_kalansaat.setText(wordtoSpan);

            // The three parts add up to less than one at 00:00:00, when the next time has been
            // reached and a full reload picks the new period.
            if ((kalan_dakikalar[0] + kalan_dakikalar[1] + kalan_dakikalar[2]) < 1) {
                //süre dolduysa baştan açılış yapıyoruz.
                sifirdan_acilis();
                // ilkacilis has already posted the next tick, so this run must not post another.
                return;
            }

            //sıra kerahat kontrolünde.
            if (StatiklerSinifi.hangivakitteyiz.equals("güneş") || StatiklerSinifi.hangivakitteyiz.equals("ikindi")) {
                // Only the güneş and ikindi periods have windows to check, and the check repeats
                // on every tick.
                kerahat_kontrol();
            }

            //sonunda sayacımızı tekrar çalıştırıyoruz.
            handlerim.postDelayed(ZamanSayaciCalistirici,1000);
        }


    };

    //bu metot ikindi ve güneş vakitlerinde kerahat kontrolünü yapar.
    private void kerahat_kontrol() {
        // For ikindi the label is set once the time passes akşam minus 45 minutes: with akşam at
        // 18:30 it appears from 17:45. For güneş it is set before güneş plus 45 minutes or after
        // öğle minus 45 minutes: with güneş at 06:10 and öğle at 12:40, before 06:55 or after
        // 11:55. As used here, false stands for 45 minutes before and true for 45 minutes after.
        // The label is not cleared here; sonrakiVaktinSaatiniAl clears it on each reload.
        switch (StatiklerSinifi.hangivakitteyiz) {
            case "ikindi":
                //akşam vaktine 45 dk kala kerahat yazdırmam lazım
                Date simdi_ik = new Date();
                String bugunun_tarixhi_ik = new SimpleDateFormat("dd.MM.yyyy").format(simdi_ik);

                if (simdi_ik.after(yrdgnl.dakika_once_sonra(yrdgnl.tarihecevirelim(bugunun_tarixhi_ik + " " + StatiklerSinifi.vktSnf.aksam), 45, false))) {
                    //akşam
                    tv_kerahat.setText("KERAHET");
                }
                break;
            case "güneş":
                Date simdi_gn = new Date();
                String bugunun_tarixhi_gn = new SimpleDateFormat("dd.MM.yyyy").format(simdi_gn);

                //güneş doğduktan sonraki 45 dakikada ya da öğleye 45 dakika kala kerahat yazdırıyoruz.
                if (simdi_gn.before(yrdgnl.dakika_once_sonra(yrdgnl.tarihecevirelim(bugunun_tarixhi_gn + " " + StatiklerSinifi.vktSnf.gunes), 45, true))) {
                    //güneş
                    tv_kerahat.setText(R.string.str_kerahat);
                } else if (simdi_gn.after(yrdgnl.dakika_once_sonra(yrdgnl.tarihecevirelim(bugunun_tarixhi_gn + " " + StatiklerSinifi.vktSnf.ogle), 45, false))) {
                    //öğleden
                    tv_kerahat.setText(R.string.str_kerahat);
                }
                break;
            default:
                tv_kerahat.setText("");
                break;
        }
    }

    //sıradaki vaktin saatini alıyoruz.
    private void sonrakiVaktinSaatiniAl() {
        // Without a yatsı time the day's data is treated as absent: the location setup screen is
        // opened and this activity finishes, leaving sonraki_vakit_saati as it was.
        if (StatiklerSinifi.vktSnf==null || StatiklerSinifi.vktSnf.yatsi==null || StatiklerSinifi.vktSnf.yatsi.equals("")){
            startActivity(new Intent(MainActivity.this, Geciskonum1.class));
            finish();
            return;
        }
        Date simdiki_zaman = new Date();
        String bugun = new SimpleDateFormat("dd.MM.yyyy").format(simdiki_zaman);
        // The kerahat label is cleared on each reload; the ticker sets it again when a window
        // applies.
        tv_kerahat.setText("");
        // Each period maps to the following time of the same day, built as today's date, a space
        // and the stored time text for tarihecevirelim, together with the name shown in the
        // countdown title.
        switch (StatiklerSinifi.hangivakitteyiz) {
            case "imsak":
                sonraki_vakit_saati = yrdgnl.tarihecevirelim(bugun + " " + StatiklerSinifi.vktSnf.gunes);
                sonrakivakitadi = "Güneş";
                break;
            case "güneş":
                sonraki_vakit_saati = yrdgnl.tarihecevirelim(bugun + " " + StatiklerSinifi.vktSnf.ogle);
                sonrakivakitadi = "Öğle";
                //kerahat kontrolünü zaman sayacımızda yapıyoruz.
                break;
            case "öğle":
                sonraki_vakit_saati = yrdgnl.tarihecevirelim(bugun + " " + StatiklerSinifi.vktSnf.ikindi);
                sonrakivakitadi = "İkindi";
                break;
            case "ikindi":
                sonraki_vakit_saati = yrdgnl.tarihecevirelim(bugun + " " + StatiklerSinifi.vktSnf.aksam);
                sonrakivakitadi = "Akşam";
                //kerahat kontrolünü zaman sayacımızda yapıyoruz.
                break;
            case "akşam":
                sonraki_vakit_saati = yrdgnl.tarihecevirelim(bugun + " " + StatiklerSinifi.vktSnf.yatsi);
                sonrakivakitadi = "Yatsı";
                break;
            case "yatsı":
                //önce saate bakalım gecenin hangi saatindeyiz. 00-12 arasındaysa bugünün sabahını belirle. yoksa yarının sabahını belirle.
                int saatlik = Integer.parseInt(new SimpleDateFormat("HH").format(simdiki_zaman));
                // After yatsı the next imsak is tomorrow's when the hour is 13 to 23 and today's
                // when it is 0 to 12: at 22:30 the hour 22 selects tomorrow, at 01:15 the hour 1
                // selects today. The imsak time text comes from today's record in both cases.
                if (saatlik > 12 && saatlik < 24) {
                    sonraki_vakit_saati = yrdgnl.tarihecevirelim(yrdgnl.yarinin_tarihi_String() + " " + StatiklerSinifi.vktSnf.imsak);
                } else {
                    sonraki_vakit_saati = yrdgnl.tarihecevirelim(bugun + " " + StatiklerSinifi.vktSnf.imsak);
                }
                sonrakivakitadi = "İmsak";
                break;
            default:
                break;
        }
    }

    //alarm sesi çalıyorsa durduruyoruz.
    private void sesi_kapat() {
        try {
            // statik_mp may be null or already released; either way the exception is ignored, as
            // it is when no alarm is playing.
            StatiklerSinifi.statik_mp.stop();
            StatiklerSinifi.statik_mp.release();
        } catch (Exception hatam) {}
    }

    //tabloların oluşması için veritabanına bir sorgu gönderiyoruz.
    public void tum_tablo_olusumu() {
        // The query result is discarded; opening SqliteHelper and running one query is what makes
        // the tables exist. A null cursor only raises an exception that is caught.
        Cursor cursor = new SqliteHelper(StatiklerSinifi.statik_kntx).Getir_vakitler("12:12:2012");
        try {
            cursor.close();
        } catch (Exception hatam) {}
    }

    //ekrandaki nesneleri tanımlıyoruz.
    private void nesneleriTaimla() {
        tv_simdikigunay = (TextView) findViewById(R.id.tv_simdikigunay);
        tv_simdikisehir = (TextView) findViewById(R.id.tv_simdikisehir);
        tv_simdikivakit = (TextView) findViewById(R.id.tv_simdiki_vakit);
        // The whistle icon starts hidden; dudukHazirligi shows it on resume when the whistle
        // setting is on.
        iv_duduk = (ImageView) findViewById(R.id.iv_duduk);
        iv_duduk.setVisibility(View.GONE);
        tv_kerahat = (TextView) findViewById(R.id.tv_krht);
        tv_kerahat.setText("");
        // Tapping the kerahat label plays the next whistle sound, which does nothing while the
        // setting is off.
        tv_kerahat.setOnClickListener(view -> dudukCalsin());
        tv_sonrakivakite = (TextView) findViewById(R.id.tv_sonrakivakite);
        tv_kalansaat = (TextView) findViewById(R.id.tv_KalanSaat);
        // Auto-size shrinks the countdown from the dimension size down to 16 in steps of 1; API 26
        // and later have it on TextView, and older devices use TextViewCompat.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tv_kalansaat.setAutoSizeTextTypeUniformWithConfiguration(16,
                    (int) getResources().getDimension(R.dimen.vakit_harf_boyutu), 1, TypedValue.COMPLEX_UNIT_DIP);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_kalansaat, 16,
                    (int) getResources().getDimension(R.dimen.vakit_harf_boyutu), 1, TypedValue.COMPLEX_UNIT_DIP);
        }
        tv_imsak = (TextView) findViewById(R.id.tv_imsak);
        tv_gunes = (TextView) findViewById(R.id.tv_gunes);
        tv_ogle = (TextView) findViewById(R.id.tv_ogle);
        tv_ikindi = (TextView) findViewById(R.id.tv_ikindi);
        tv_aksam = (TextView) findViewById(R.id.tv_aksam);
        tv_yatsi = (TextView) findViewById(R.id.tv_yatsi);
        lbl_imsak = (TextView) findViewById(R.id.lbl_imsak);
        lbl_gunes = (TextView) findViewById(R.id.lbl_gunes);
        lbl_ogle = (TextView) findViewById(R.id.lbl_ogle);
        lbl_ikindi = (TextView) findViewById(R.id.lbl_ikindi);
        lbl_aksam = (TextView) findViewById(R.id.lbl_aksam);
        lbl_yatsi = (TextView) findViewById(R.id.lbl_yatsi);
        tv_hadis = (TextView) findViewById(R.id.tv_hadis);
        tv_yaklasangun = (TextView) findViewById(R.id.tv_yaklasangun);
        // Single-line with marquee ellipsize is what lets the text scroll; the view still has to
        // be selected, which yaklasangunleriGoster does.
        tv_yaklasangun.setSingleLine(true);
        tv_yaklasangun.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        lyt_konusma = (LinearLayout) findViewById(R.id.lyt_konus);
        lyt_hava_const = (ConstraintLayout) findViewById(R.id.lyt_hava_dis);
        iv_hava_resim = (ImageView) findViewById(R.id.iv_hava_resim);
        tv_hava_derece = (TextView) findViewById(R.id.tv_hava_derece);
        tv_hava_metni = (TextView) findViewById(R.id.tv_hava_mtn);
        lyt_havabesgunluk = (LinearLayout) findViewById(R.id.lyt_havabesgunluk);
        lyt_hava_endis = (LinearLayout) findViewById(R.id.lyt_havadurumu_endis);
        altDugmeleriTanimla();
    }

    //alttaki düğmeleri ve tıklama olaylarını tanımlıyoruz.
    private void altDugmeleriTanimla() {
        Button btn_imsakiye = (Button) findViewById(R.id.Buttonimsakiye);
        Button btn_kible = (Button) findViewById(R.id.ButtonKible);
        Button btn_ayarlar = (Button) findViewById(R.id.Buttonayarlar);
        Button btn_daha = (Button) findViewById(R.id.Buttondaha);
        // The next screen is started first and the interstitial, when loaded, is shown over it;
        // without a loaded ad the Play rating prompt is asked instead. Kıble and Daha follow the
        // same pattern, while Ayarlar opens with neither.
        btn_imsakiye.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, Aylikliste.class));
            if (gecisreklamim != null) {
                gecisreklamim.show(MainActivity.this);
            } else {
                marketOylamaSor();
            }
        });
        btn_kible.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, MapsActivity.class));
            if (gecisreklamim != null) {
                gecisreklamim.show(MainActivity.this);
            } else {
                marketOylamaSor();
            }
        });
        btn_ayarlar.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, Ayarlar.class)));
        btn_daha.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, Daha.class));
            if (gecisreklamim != null) {
                gecisreklamim.show(MainActivity.this);
            } else {
                marketOylamaSor();
            }
        });
        tv_hadispaylas = (TextView) findViewById(R.id.tv_hadispaylas);
        tv_hadispaylas.setOnClickListener(view -> paylas(tv_hadis.getText().toString()));
        gps_lyt = (LinearLayout) findViewById(R.id.lyt_gpskonumu1);
        gps_lyt.setOnClickListener(view -> {
            if (yrdgnl.koordinatOkunsunmu()) {
                // Unlike ilkKonumKontrol, which records the current time, a tap records the
                // reading time as 57,000 ms before now.
                StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI = System.currentTimeMillis() - 57000;
                gpsKullaniliyor();
            }
        });
        ImageView iv_belirligunler = (ImageView) findViewById(R.id.iv_belirligunlerinhepsi);
        // This shortcut shows the interstitial when loaded but has no rating fallback.
        iv_belirligunler.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, Belirligunler.class));
            if (gecisreklamim != null) {
                gecisreklamim.show(MainActivity.this);
            }
        });
    }

    //şimdiki vaktin gösterildiği metot
    private void vakitleriGoster(){
        // Returns without drawing when not visible or when no data was found in the database;
        // otherwise it writes the six times, the current period title, the date line, the city and
        // the next-time title, then highlights the current row.
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        //eğer veritabanında veri varsa gösteriyoruz.
        if (!StatiklerSinifi.vtdeverivar) return;   //burada metodu bitiriyoruz. çünkü veri yok.

        tv_imsak.setText(StatiklerSinifi.vktSnf.imsak);
        tv_gunes.setText(StatiklerSinifi.vktSnf.gunes);
        tv_ogle.setText(StatiklerSinifi.vktSnf.ogle);
        tv_ikindi.setText(StatiklerSinifi.vktSnf.ikindi);
        tv_aksam.setText(StatiklerSinifi.vktSnf.aksam);
        tv_yatsi.setText(StatiklerSinifi.vktSnf.yatsi);

        String hangivakittayiz = StatiklerSinifi.hangivakitteyiz + " Vakti";
        hangivakittayiz = hangivakittayiz.toUpperCase();
        tv_simdikivakit.setText(hangivakittayiz);

        // The stored date plus " 00:01" is parsed only to format the weekday and the "dd MMMM" day
        // and month, both with the default locale's names.
        Date tarihi_long = yrdgnl.tarihecevirelim(StatiklerSinifi.vktSnf.tarih + " 00:01");
        SimpleDateFormat sdfGun = new SimpleDateFormat("EEEE");
        String gununadi = sdfGun.format(tarihi_long);

        SimpleDateFormat sdfAydakiGun = new SimpleDateFormat("dd MMMM");
        String aydakigun = sdfAydakiGun.format(tarihi_long);

        Log.i("sehiradi","sehir adı yazıyoruz." + StatiklerSinifi.vktSnf.sehir);
        // mevcutsehir is taken from the text just shown, so the later city comparisons in
        // gpsKullaniliyor and konumYenilendimiKontrol compare against exactly what is on screen.
        tv_simdikisehir.setText(StatiklerSinifi.vktSnf.sehir);
        //mevcut şehri statik değişkene atıyoruz.
        StatiklerSinifi.mevcutsehir = tv_simdikisehir.getText().toString();

        // The line reads " - ", then the upper-cased day and month, then the upper-cased weekday.
        String ayveGun = " - " + aydakigun.toUpperCase() + " "  + gununadi.toUpperCase();
        tv_simdikigunay.setText(ayveGun);

        String hangivakit = sonrakivakitadi + " Vaktine Kalan Süre";
        tv_sonrakivakite.setText(hangivakit);
        //şuanki vakti de renklendiriyoruz.
        vakitRenklendir();
    }

    //Hangi vakitteysek onu yeşile boyuyoruz.
    private void vakitRenklendir(){
        // Every row is first reset to the plain background and dark green text, then the one
        // matching hangivakitteyiz gets the filled background and white text; a value outside the
        // six lower-case Turkish names leaves no row highlighted.
        LinearLayout lyt_imsak=(LinearLayout)findViewById(R.id.lyt_imsak);
        LinearLayout lyt_gunes=(LinearLayout)findViewById(R.id.lyt_gunes);
        LinearLayout lyt_ogle=(LinearLayout)findViewById(R.id.lyt_ogle);
        LinearLayout lyt_ikindi=(LinearLayout)findViewById(R.id.lyt_ikindi);
        LinearLayout lyt_aksam=(LinearLayout)findViewById(R.id.lyt_aksam);
        LinearLayout lyt_yatsi=(LinearLayout)findViewById(R.id.lyt_yatsi);

        lyt_imsak.setBackgroundResource(R.drawable.buttonshape_yesil0);
        lyt_gunes.setBackgroundResource(R.drawable.buttonshape_yesil0);
        lyt_ogle.setBackgroundResource(R.drawable.buttonshape_yesil0);
        lyt_ikindi.setBackgroundResource(R.drawable.buttonshape_yesil0);
        lyt_aksam.setBackgroundResource(R.drawable.buttonshape_yesil0);
        lyt_yatsi.setBackgroundResource(R.drawable.buttonshape_yesil0);

        tv_imsak.setTextColor(Color.parseColor("#095218"));
        tv_gunes.setTextColor(Color.parseColor("#095218"));
        tv_ogle.setTextColor(Color.parseColor("#095218"));
        tv_ikindi.setTextColor(Color.parseColor("#095218"));
        tv_aksam.setTextColor(Color.parseColor("#095218"));
        tv_yatsi.setTextColor(Color.parseColor("#095218"));

        switch (StatiklerSinifi.hangivakitteyiz) {
            case "imsak": {
                lyt_imsak.setBackgroundResource(R.drawable.buttonshape_yesil1);
                tv_imsak.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case "güneş": {
                lyt_gunes.setBackgroundResource(R.drawable.buttonshape_yesil1);
                tv_gunes.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case "öğle": {
                lyt_ogle.setBackgroundResource(R.drawable.buttonshape_yesil1);
                tv_ogle.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case "ikindi": {
                lyt_ikindi.setBackgroundResource(R.drawable.buttonshape_yesil1);
                tv_ikindi.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case "akşam": {
                lyt_aksam.setBackgroundResource(R.drawable.buttonshape_yesil1);
                tv_aksam.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case "yatsı": {
                lyt_yatsi.setBackgroundResource(R.drawable.buttonshape_yesil1);
                tv_yatsi.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the system chooser for a plain-text send of the given text; the tv_hadispaylas tap
     * passes the saying shown.
     */
    private void paylas(String aktarilacakmetin){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, aktarilacakmetin);
        String baslik = "Paylaş!";
        Intent chooser = Intent.createChooser(share, baslik);
        startActivity(chooser);
    }

    //alttaki hicri tarihi, günün sözünü ve yaklaşan günleri yeni bir thread içinde yazan metot
    private void altCumleleriYaz(){
        // Runs in a new thread so that loading the special days, which can call out through
        // yrdnet, does not block the UI; each view update inside is handed back to the UI thread
        // through post or runOnUiThread. The aktif check repeats at thread start because the
        // activity can stop before the thread runs.
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        new Thread(() -> {
            if (!aktif){
                Log.i("aktif_daha", "aktif değil. 273");
                return;
            }
            hicriTarihiGoster();

            // The array must hold at least one saying, because nextInt(0) throws.
            String[] getirgunserzi = getResources().getStringArray(R.array.gununsozu);
            //metni seçiyoruz.
            Random rand = new Random();
            //nesneyi UI thread te ayarlamak gerek.
            String finalRandomText = getirgunserzi[rand.nextInt(getirgunserzi.length)];
            runOnUiThread(() -> tv_hadis.setText(finalRandomText));

            //yaklaşan günleri ayarlıyoruz.
            yaklasanGunHesabi();
            yaklasangunleriGoster();
        }).start();
    }

    //yaklaşan günleri kayan yazı olarak gösterdiğimiz yer.
    private void yaklasangunleriGoster(){
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        if (yaklasangunler ==null || yaklasangunler.length < 3 ) return;
        if (tv_yaklasangun != null){
            tv_yaklasangun.post(() -> {
                try {
                    // Fifteen spaces before each entry keep the three days apart while the marquee
                    // scrolls; empty entries still add their spacing.
                    String metinkaydirma = "               " + yaklasangunler[0] + "               " + yaklasangunler[1] + "               " + yaklasangunler[2];
                    tv_yaklasangun.setText(metinkaydirma);
                    // Start the marquee
                    tv_yaklasangun.setSelected(true);
                } catch (Exception hatam) {
                    //hata olursa boş geçiyoruz.
                }
            });
        }
    }

    /**
     * Scans the special days in stored array order and fills the three slots with the first ones
     * flagged "1" that are not in the past, so the slots follow array order rather than nearness.
     * Both dates use 00:01, so index 3 of kalan_sureler is read as whole days: 0 gives "Bugün
     * name", 1 "Yarın name", 12 "name 12 gün sonra.". The name, date and flag arrays share one
     * index, and a null flag ends the scan at once, leaving later slots empty.
     */
    private void yaklasanGunHesabi(){
        yaklasangunsayac = 0;

        //özel günlerin yaklaşanlarını bulup burada yazdırıyoruz.
        yaklasangunler = new String[3];
        // Slots start as empty strings so yaklasangunleriGoster can join them without null checks
        // when fewer than three days are found.
        yaklasangunler[0] = "";
        yaklasangunler[1] = "";
        yaklasangunler[2] = "";

        // Must run first: it fills the static name, date and flag arrays the loop reads.
        belirliGunislemleriKontrol(); //belirli gün verilerini yükleyen metodu çalıştırıyoruz.

        Date simdi = new Date();

        String bugun = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(simdi);
        //sayaç en fazla 3 oluncaya kadar ve günler kadar dönüyoruz.
        for (int gsay = 0; gsay < StatiklerSinifi.gunlerinadi_statik.length; gsay++) {
            if (StatiklerSinifi.gunleringosterimi_statik == null) return;
            if (StatiklerSinifi.gunleringosterimi_statik[gsay] == null) return;

            if(StatiklerSinifi.gunleringosterimi_statik[gsay].equals("1")) {
                Date date1 = yrdgnl.tarihecevirelim(bugun + " 00:01");
                Date date2 = yrdgnl.tarihecevirelim(StatiklerSinifi.gunlerintarihi_statik[gsay] + " 00:01");
                long[] kalan_gunler = yrdgnl.kalan_sureler(date1, date2);
                String sonunu_alacak = (kalan_gunler[3]) + "";

                //eğer geçmişse bir sonrakine bakıyoruz.
                if (Integer.parseInt(sonunu_alacak) < 0)
                    continue;

                yaklasangunsayac++;

                if (yaklasangunsayac > 3) break;
                if (yaklasangunsayac > StatiklerSinifi.gunlerinadi_statik.length) break;

                //bugünse bugün, yarınsa yarın, değilse kaç gün sonra olduğunu yazıyoruz.
                if (Integer.parseInt(sonunu_alacak) == 0) {
                    yaklasangunler[yaklasangunsayac - 1] = "Bugün " + StatiklerSinifi.gunlerinadi_statik[gsay];
                } else if (Integer.parseInt(sonunu_alacak) == 1) {
                    yaklasangunler[yaklasangunsayac - 1] = "Yarın " + StatiklerSinifi.gunlerinadi_statik[gsay];
                } else {
                    yaklasangunler[yaklasangunsayac - 1] = StatiklerSinifi.gunlerinadi_statik[gsay] + " " + sonunu_alacak + " gün sonra.";
                }
            }
        }
    }

    /**
     * Reloads the special days from the database. When none are stored it asks yrdnet for them
     * and, only on the "tamam" answer, deletes the non-manual rows, stores each received day with
     * its date as a long and "1" as the last argument, and reads the table again so the static
     * arrays hold the new rows. Any other answer leaves the arrays as loaded, with no entries.
     */
    void belirliGunislemleriKontrol(){
        yrdvt.getBelirliGun();
        if (StatiklerSinifi.gunlerinadi_statik.length < 1){
            //veritabanında gün yoksa sunucudan alıyoruz.
            Log.i("gunler","Sunucudna günler alınıyor.");
            String dnsl = yrdnet.belirliGunleriAl();
            if (dnsl.equals("tamam")){
                //manuel olmayan günleri silip sunucudan gelenleri kaydediyoruz.
                yrdvt.set_SilBelirliGunlerManuelOlmayan();

                for (int gsay=0; gsay < StatiklerSinifi.stk_belirligunbilgileriSnf.length; gsay++){
                    long tarihi_long = yrdgnl.tarihiLongaCevir(StatiklerSinifi.stk_belirligunbilgileriSnf[gsay].tarih);
                    yrdvt.setBelirliGun(StatiklerSinifi.stk_belirligunbilgileriSnf[gsay].gunadi, tarihi_long, "", "", "1");
                }
                yrdvt.getBelirliGun();
            }
        }
    }

    /**
     * After one refresh the static flag stops further runs. The refresh starts only when the
     * record id is above 25, so "26" starts it and "25" does not; a non-numeric id throws
     * NumberFormatException.
     */
    private void azkaldiKontrol(){
        if (StatiklerSinifi.otomatikguncellendimi) return;

        //kayıt kimlik numarası 25'i geçtiyse vakitleri arka planda yeniden alıyoruz.
        if(StatiklerSinifi.vktSnf != null && StatiklerSinifi.vktSnf.kimlikno != null && !StatiklerSinifi.vktSnf.kimlikno.equals("")){
            int vt_kimlikinno = Integer.parseInt(StatiklerSinifi.vktSnf.kimlikno);
            if (vt_kimlikinno > 25){
                Xvakitler xvktcs = new Xvakitler();
                xvktcs.hizliVakitleri_al(MainActivity.this);
                StatiklerSinifi.otomatikguncellendimi = true;
            }
        }
    }

    //banner reklamı yükleyen admob metodu
    private void bannerGoster(){
        // Builds the banner request through the helper and loads it into the adView from the
        // layout; onCreate only calls this when ads are enabled.
        yrdgnl = new YardimciSinifGenel();
        AdRequest adRequest = yrdgnl.admob_reklam_request();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }

    //Geçiş Reklamını yükleyen metot.
    public void admobreklami_yukle(){
        // Loading is asynchronous: gecisreklamim stays as it was until one of the callbacks below
        // runs on the main thread.
        if (StatiklerSinifi.reklamGosterme) return; //reklam gösterilmeyecekse yükleme.

        AdRequest adRequest1 = new YardimciSinifGenel().admob_reklam_request();
        InterstitialAd.load(this, getResources().getString(R.string.gecis_ad_unit_id), adRequest1,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Geçiş reklamımız yüklendiyse onu global değişkenimize atıyoruz.
                    gecisreklamim = interstitialAd;
                    Log.i("gecisreklami", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // İstenilen reklam yüklenemedi.
                    Log.i("gecisreklami", loadAdError.getMessage());
                    gecisreklamim = null;
                }
            });
    }

    //Aktivite duraklatılınca sayacı ve konuşmayı durduruyoruz.
    @Override
    protected void onPause() {
        // Stops the countdown and any speech; onResume restarts the ticker through
        // sifirdan_acilis.
        try{
            handlerim.removeCallbacks(ZamanSayaciCalistirici);
        }catch (Exception hatam){}
        if (TTS != null){
            try {
                TTS.stop();
            }catch (Exception hatam) {}
        }
        super.onPause();
    }

    //aktivite kapanınca yapılacaklar.
    @Override
    protected void onDestroy() {
        // The static flag is cleared first so posted runnables and async callbacks that still
        // arrive return without touching views; TTS and SoundPool hold engine resources and are
        // released here.
        aktif = false;
        try{
            handlerim.removeCallbacks(ZamanSayaciCalistirici);
        }catch (Exception hatam){}  //çalışanı iptal ediyoruz.

        if (TTS != null){
            try {
                TTS.stop();
                TTS.shutdown();
            }catch (Exception iptalhata){}
        }
        if (msoundPool != null){
            msoundPool.release();
        }
        super.onDestroy();
    }

    //Uygulama başlarken metin okutmayı hazırlıyoruz.
    private void konusmahazirliklariniYap() {
        // Speech is marked unavailable and the button hidden until the TextToSpeech init callback
        // reports success with a usable default language; only then is the button shown through
        // lyt_konusmaGorunurlukKontrolu. The setup is posted to the layout's queue rather than run
        // inline.
        if (!aktif) {
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        StatiklerSinifi.konusmauygun = false; //TTS hazır olana kadar konuşma uygun değil.

        lyt_konusma.post(() -> {
            lyt_konusma.setVisibility(View.INVISIBLE);
            lyt_konusma.setEnabled(false);

            yrdvt.GetKonusma();

            //Metinden sese geçişi hazırlıyoruz.
            TTS=new TextToSpeech(MainActivity.this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    // LANG_MISSING_DATA or LANG_NOT_SUPPORTED leave konusmauygun false, so the
                    // button stays hidden.
                    int result = TTS.setLanguage(Locale.getDefault()); //telefonun açık olduğu dilde okutuyoruz.

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Dil tanımlamasında hata oldu.");
                    } else {
                        StatiklerSinifi.konusmauygun =true;
                        lyt_konusmaGorunurlukKontrolu();
                    }
                } else {
                    Log.e("TTS", "Konuşma TTS oluşturulamadı.");
                }
            });

            lyt_konusma.setOnClickListener(view -> vaktiKonus());
        });
    }

    /**
     * The button needs both the user setting and a ready engine; INVISIBLE rather than GONE keeps
     * the layout from shifting.
     */
    private void lyt_konusmaGorunurlukKontrolu(){
        Log.i("aktif_daha", "aktif mi 1520: " + aktif);
        if (!aktif) {
            Log.i("aktif_daha", "aktif değil. 1524");
            return;
        }

        if (StatiklerSinifi.konusmaayariacik && StatiklerSinifi.konusmauygun){
            lyt_konusma.setVisibility(View.VISIBLE); //konuşma ayarı açık ve TTS uygun, gösteriyoruz.
            lyt_konusma.setEnabled(true);
        }else {
            lyt_konusma.setVisibility(View.INVISIBLE); //konuşma ayarı kapalı ya da TTS uygun değil, gizliyoruz.
            lyt_konusma.setEnabled(false);
        }
    }

    //kalan süreyi sesli okuttuğumuz kısım.
    private void vaktiKonus() {
        // Builds the spoken text from the two labels on screen, so it needs the countdown text in
        // HH:MM:SS form, written by at least one tick. For 02:07:40 it says the title, then " 2
        // saat; " and " 7 dakika."; for 00:00:40 " 1 dakikadan daha az."; for 02:00:40 only the
        // hours. Integer.valueOf drops the leading zero.
        String konusmametin = "";
        String sonraki_vakisiniz = tv_sonrakivakite.getText().toString() + "; ";
        konusmametin = sonraki_vakisiniz;

        //kalan süreyi alıyorum.
        String kalan_dakika = tv_kalansaat.getText().toString();
        String[] dizi = kalan_dakika.split(":");
        if (dizi[0].equals("00") && dizi[1].equals("00")) {
            konusmametin += " 1 dakikadan daha az.";
        } else {
            //eğer saat 00 değilse saat bilgisi ekliyoruz.
            if (!dizi[0].equals("00")) {
                konusmametin += " " + Integer.valueOf(dizi[0]) + " saat; ";
            }
            //eğer dakika 00 değilse dakika bilgisi ekliyoruz.
            if (!dizi[1].equals("00")) {
                konusmametin += " " + Integer.valueOf(dizi[1]) + " dakika.";
            }
        }
        // A rate of 0.8 speaks a little slower than normal, and QUEUE_FLUSH drops anything still
        // being spoken.
        TTS.setSpeechRate((float) 0.8);
        TTS.speak(konusmametin, TextToSpeech.QUEUE_FLUSH, null); // burada metin sese dönüyor.
    }

    //Bu metot Hicri Tarihi Gösteriyor.
    private void hicriTarihiGoster(){
        // Posted to a view so the write happens on the UI thread even when called from the
        // background thread in altCumleleriYaz; without a hicri date the user is asked to update
        // the times.
        lbl_yatsi.post(() ->{
            if (!aktif){
                Log.i("aktif_daha", "aktif değil. 273");
                return;
            }

            TextView txt_hicri = (TextView) findViewById(R.id.tv_hicri);
            if (StatiklerSinifi.vktSnf!=null && StatiklerSinifi.vktSnf.tarih_h!=null)
                txt_hicri.setText(StatiklerSinifi.vktSnf.tarih_h);
            else
                txt_hicri.setText("Vakitleri Güncelleyin!");
        });

    }

    //yükleme yönlendiricisi bilgisini alıyoruz.
    private void zorunluSinif(){
        InstallReferrerClient referrerClient;

        // Connects to the Play install referrer service and reads the referrer string once on
        // success; every result code ends the connection afterwards.
        referrerClient = InstallReferrerClient.newBuilder(MainActivity.this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
                // The referrer is read once, so the service connection is ended here.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Asks Play for the rating flow info and launches it on success; Play decides whether anything
     * is shown, and the outcome is ignored either way.
     */
    void marketOylamaSor(){
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        //market sayfasından oy isteyecek kod.
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(MainActivity.this, reviewInfo).addOnCompleteListener(task2 -> {
                    //akış bitti, sonucu kullanmıyoruz.
                });
            }
        });
    }

    //bildirimleri uygulamanın alabilmesi için bu metotla izin sorduruyoruz.
    private void bildirimIzniSor(){
        // registerForActivityResult has to be called before the activity is started; that holds
        // because only onCreate calls this method.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            Log.i("bildirimizin","var.");
        }else{
            ActivityResultLauncher<String> izincek = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                //burada kullanmadığımızdan dolayı birşey yazmıyoruz.
            });
            izincek.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private void alarmIzniSor(){
        // Checks USE_EXACT_ALARM and asks for it with the fixed request code when it is not
        // granted.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.USE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED) {
            // Alarm izni var
            Log.i("alarmizni","izin var");
        } else {
            // Alarm izni yok, izin iste
            Log.i("alarmizni","izin yok");
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.USE_EXACT_ALARM}, REQUEST_EXACT_ALARM_PERMISSION_CODE);
        }
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The district code comes from preferences; when empty it is taken from the live place data,
     * or else from the stored quick info, and saved back. The cached record is used only when it
     * has nine fields, is younger than 30 minutes (1,800,000 ms) and belongs to the same district.
     * Otherwise a server read starts when the device is online, and the current display stays as
     * it is when offline.
     */
    private void havadurumuAdim_1(){
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        Log.i("havanereden", "ilkkkkk");
        //bu ilçeye ait kayıt var mı diye bakıyoruz. yoksa ya da eskimişse sunucuya gidiyoruz.
        String ilcekodu = yrdvt.default_oku_ilcekodu(MainActivity.this);
        if (ilcekodu.isEmpty()){
            if (StatiklerSinifi.yerBilgileri != null && StatiklerSinifi.yerBilgileri[2] != null){
                ilcekodu = StatiklerSinifi.yerBilgileri[2];
                yrdvt.default_yaz_ilcekodu(MainActivity.this,ilcekodu);
            }
            else{
                String[] hizliBilgiler = yrdvt.GethizliBilgiler(MainActivity.this);
                ilcekodu = hizliBilgiler[5];
                yrdvt.default_yaz_ilcekodu(MainActivity.this,ilcekodu);
            }
        }

        if (!ilcekodu.isEmpty()){
            String havabilgileri_vt = yrdvt.default_oku_havadurumubilgileri(MainActivity.this);
            // The -1 limit keeps trailing empty fields, so a record ending in empty links, such as
            // "t;c;b;s;d;m;i;;", still splits into nine.
            String[] havabilgilerisirala = havabilgileri_vt.split(";", -1);
            long lng_sonkayitzamanim = 0;
            String str_kayitliilcekodu = "";

            // The record written by havadurumuJsonisle has nine ';'-separated fields: time, ilçe
            // code, bolge, semt, drc, mtn, ikon, linkson, linkbes. Any other count leaves the
            // saved time at 0, so the 30-minute check below always goes to the server.
            if (havabilgilerisirala.length == 9){
                lng_sonkayitzamanim = Long.parseLong(havabilgilerisirala[0]);
                str_kayitliilcekodu = havabilgilerisirala[1];
            }

            if (!aktif) {
                Log.i("aktif_daha", "aktif değil. 273");
                return;
            }

            //önce zamanına bakılıyor. kayıt yarım saatten eskiyse sunucudan alıyoruz.
            if ((System.currentTimeMillis()-lng_sonkayitzamanim) > 1800000){
                // The request path is gethava_mgm, the district code and the server code from
                // StatiklerSinifi, joined by slashes; HavaDurumunuOkuAsync appends it to
                // APIUrl.BASE_URL.
                if (yrdgnl.internetvarmi(MainActivity.this)){
                    HavaDurumunuOkuAsync havadurumunuoku = new HavaDurumunuOkuAsync();
                    havadurumunuoku.adreseki = "gethava_mgm" +
                            "/" + ilcekodu +
                            "/" + StatiklerSinifi.GUVENLIK_KODU_SUNUCU;
                    havadurumunuoku.execute();
                    Log.i("havanereden", "sunucu");
                }else {
                    Log.i("havanereden", "sunucuya bakılamadı, internet yok.");
                }

                return;
            }

            //zamanında kayıt var ama ilçe farklıysa sunucudan alıyoruz.
            if (!str_kayitliilcekodu.equals(ilcekodu)){
                // A fresh record for another district is not reused; the same request is made for
                // the current code.
                if (yrdgnl.internetvarmi(MainActivity.this)){
                    HavaDurumunuOkuAsync havadurumunuoku = new HavaDurumunuOkuAsync();
                    havadurumunuoku.adreseki = "gethava_mgm" +
                            "/" + ilcekodu +
                            "/" + StatiklerSinifi.GUVENLIK_KODU_SUNUCU;
                    havadurumunuoku.execute();
                    Log.i("havanereden", "sunucu");
                }else {
                    Log.i("havanereden", "sunucuya bakılamadı, internet yok.");
                }

                return;
            }

            //vt den bilgileri yüklüyoruz.
            havaDurumunuGetirVtDekiKayit(havabilgilerisirala);
            Log.i("havanereden", "vt");
        }else {
            Log.i("havanereden", "il içe yok.");
        }
    }

    /**
     * Expects a JSON object whose GetHava_mgmResult array holds the weather record first; that
     * element goes through Gson into HavaDurumuBilgileriSnf. A non-empty linkson selects image
     * mode: today's image and, when linkbes is set, the five-day image, with the record cached
     * only then. Otherwise a non-empty semt selects text mode with degrees, description and icon,
     * always cached; otherwise, or on a JSON error, the weather layout is hidden. Input shorter
     * than ten characters, such as the empty string left by a failed read, is ignored.
     */
    private void havadurumuJsonisle(String jsonicerik){
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }
        if (jsonicerik==null) return;
        if (jsonicerik.length()<10) return;

        try {
            JSONObject json = new JSONObject(jsonicerik);
            JSONArray dizi = json.getJSONArray("GetHava_mgmResult");

            HavaDurumuBilgileriSnf hbsnf = null;
            if (dizi.length() > 0) {
                JSONObject kayit = dizi.getJSONObject(0);
                // The org.json object is turned back into text and parsed again so Gson can map
                // it.
                JsonParser parier = new JsonParser();
                JsonElement jsonelement = parier.parse(String.valueOf(kayit));

                Gson gson = new Gson();  //gson classı ile işlem yapıyoruz.
                hbsnf = gson.fromJson(jsonelement, HavaDurumuBilgileriSnf.class);  //gelen jsonu obje sınıfımıza atıyoruz.
            }

            if (!aktif){
                Log.i("aktif_daha", "aktif değil. 273");
                return;
            }

            if (hbsnf != null && !hbsnf.getLinkson().equals("")){
                //yani beş günlük çekiyoruz.
                if (lyt_hava_const !=null)
                    lyt_hava_const.setVisibility(View.VISIBLE); //hava durumu lytimizi gösteriyoruz.

                // Image mode empties the degree and description labels so only the images show.
                tv_hava_derece.setText("");
                tv_hava_metni.setText("");

                Log.i("ikonresmi", "ikonmgm " + hbsnf.getLinkson());

                //önce ilk günü işliyoruz.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , (int) getResources().getDimension(R.dimen.hava_mgm));
                iv_hava_resim.setLayoutParams(p);
                iv_hava_resim.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.get().load(hbsnf.getLinkson()).into(iv_hava_resim);

                //5 günlük işliyoruz burada.
                if (!hbsnf.getLinkbes().equals("")){
                    lyt_havabesgunluk.removeAllViews();
                    ImageView imgview = new ImageView(this);
                    // The five-day link is loaded with one fixed substring replaced; the link
                    // written to the cache below is the one received.
                    Picasso.get().load(hbsnf.getLinkbes().replace("258CFF","095218")).into(imgview);
                    imgview.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen.hava_mgm));
                    imgview.setScaleType(ImageView.ScaleType.FIT_XY);
                    lyt_havabesgunluk.addView(imgview, params);

                    // Written in the nine-field order havadurumuAdim_1 expects: time in ms,
                    // district code, bolge, semt, drc, mtn, ikon, linkson, linkbes. A ';' inside
                    // any value would change the field count and make the next read ignore the
                    // record.
                    String vt_bilgi = System.currentTimeMillis()
                            + ";" + yrdvt.default_oku_ilcekodu(MainActivity.this)
                            + ";" + hbsnf.getBolge()
                            + ";" + hbsnf.getSemt()
                            + ";" + hbsnf.getDrc()
                            + ";" + hbsnf.getMtn()
                            + ";" + hbsnf.getIkon()
                            + ";" + hbsnf.getLinkson()
                            + ";" + hbsnf.getLinkbes();
                    yrdvt.default_yaz_havadurumubilgileri(MainActivity.this, vt_bilgi);
                }
            }
            else if(hbsnf != null && !hbsnf.getSemt().equals(""))
            {
                if (lyt_hava_const != null)
                    lyt_hava_const.setVisibility(View.VISIBLE); //hava durumu lytimizi gösteriyoruz.
                String drc = hbsnf.getDrc() + " " + getString(R.string.derecesantigrad);
                String mtn = " " + hbsnf.getMtn();

                tv_hava_derece.setText(drc);
                tv_hava_metni.setText(mtn);

                Log.i("ikonresmi", "ikon " + hbsnf.getIkon());
                Picasso.get().load(hbsnf.getIkon()).into(iv_hava_resim);

                // Same layout as the image-mode record, so either mode can be restored from cache
                // by havaDurumunuGetirVtDekiKayit.
                String vt_bilgi = System.currentTimeMillis()
                        + ";" + yrdvt.default_oku_ilcekodu(MainActivity.this)
                        + ";" + hbsnf.getBolge()
                        + ";" + hbsnf.getSemt()
                        + ";" + hbsnf.getDrc()
                        + ";" + hbsnf.getMtn()
                        + ";" + hbsnf.getIkon()
                        + ";" + hbsnf.getLinkson()
                        + ";" + hbsnf.getLinkbes();
                yrdvt.default_yaz_havadurumubilgileri(MainActivity.this, vt_bilgi);
            }
            else {
                //gösterilecek bilgi yok, hava durumu lytimizi gizliyoruz.
                if (lyt_hava_const != null)
                    lyt_hava_const.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (lyt_hava_const != null)
                lyt_hava_const.setVisibility(View.GONE); //hava durumu lytimizi gizliyoruz.
        }
    }

    /**
     * adreseki must be set before execute. doInBackground keeps only the first line of a 200
     * response in gelenbilgi and returns null; onPostExecute runs on the main thread and passes
     * gelenbilgi to havadurumuJsonisle. A failed or non-200 request leaves it as the empty string,
     * which the JSON step ignores.
     */
    private class HavaDurumunuOkuAsync extends AsyncTask<String,Void,String> {
        String adreseki;
        String gelenbilgi = "";
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            URL url_user;
            HttpURLConnection httpURLConnection = null;
            try {
                url_user = new URL(APIUrl.BASE_URL + adreseki);
                httpURLConnection = (HttpURLConnection) url_user.openConnection();

                InputStream inputStream = httpURLConnection.getInputStream();
                int status = httpURLConnection.getResponseCode();

                if (status == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    String satir1 = bufferedReader.readLine();
                    if (satir1 != null) {
                        gelenbilgi = satir1;
                    }
                }

            } catch (Exception veriHatas) {
                Log.i("Verihatası",veriHatas.getMessage());
            } finally {
                if (httpURLConnection != null) {
                    // Disconnecting in finally releases the connection whether the read succeeded
                    // or failed.
                    httpURLConnection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!aktif){
                Log.i("aktif_daha", "aktif değil. 273");
                return;
            }

            Log.i("gelenbilgi",gelenbilgi);
            havadurumuJsonisle(gelenbilgi);
        }
    }

    /**
     * Takes the nine fields of the cached record, mirroring havadurumuJsonisle: index 7 is today's
     * image link and 8 the five-day image link for image mode, otherwise 4 degrees, 5 description
     * and 6 icon link for text mode. The icon is loaded only when its link is longer than ten
     * characters, so an empty field leaves the previous image.
     */
    private void havaDurumunuGetirVtDekiKayit(String[] bilgiler){
        if (!aktif){
            Log.i("aktif_daha", "aktif değil. 273");
            return;
        }

        if (lyt_hava_const != null)
            lyt_hava_const.setVisibility(View.VISIBLE); //hava durumu lytimizi gösteriyoruz.

        //linkson var mı kontrolü. varsa beş günlük gösteriyoruz.
        if (!bilgiler[7].equals("")) {
            //yani beş günlük çekiyoruz.
            if (lyt_hava_const != null)
                lyt_hava_const.setVisibility(View.VISIBLE); //hava durumu lytimizi gösteriyoruz.

            tv_hava_derece.setText("");
            tv_hava_metni.setText("");

            iv_hava_resim.setScaleType(ImageView.ScaleType.FIT_XY);  //resmi verilen alana oturtuyoruz.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , (int) getResources().getDimension(R.dimen.hava_mgm));
            iv_hava_resim.setLayoutParams(p);

            Picasso.get().load(bilgiler[7]).into(iv_hava_resim);

            //5 günlük işliyoruz burada.
            if (!bilgiler[8].equals("")){
                lyt_havabesgunluk.removeAllViews();
                ImageView imgview = new ImageView(this);
                imgview.setAdjustViewBounds(true);
                Picasso.get().load(bilgiler[8]).into(imgview);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) getResources().getDimension(R.dimen.hava_mgm));
                imgview.setScaleType(ImageView.ScaleType.FIT_XY);
                lyt_havabesgunluk.addView(imgview, params);
            }
        }  else {
            //derece, metin ve ikonu gösteriyoruz.
            String mavilink = bilgiler[6];

            String drc = bilgiler[4] + " " + getString(R.string.derecesantigrad);
            String mtn = " " + bilgiler[5];

            tv_hava_derece.setText(drc);
            tv_hava_metni.setText(mtn);

            Log.i("ikonresmi", "ikon " + mavilink);
            if (mavilink.length() > 10)
                Picasso.get().load(mavilink).into(iv_hava_resim);
        }
    }

    /**
     * Posted to the label so it runs on the UI thread after the current work; it reads the whistle
     * setting on each resume, shows or hides the icon, and builds the SoundPool only once.
     */
    private void dudukHazirligi(){
        tv_kerahat.post(new Runnable() {
            @Override
            public void run() {
                if (!aktif){
                    return;
                }
                dudukAktif = yrdgnl.default_duduk_oku(MainActivity.this);
                if (dudukAktif){
                    iv_duduk.setVisibility(View.VISIBLE);
                }else {
                    iv_duduk.setVisibility(View.GONE);
                }

                if (msoundPool == null){
                    soundPoolHazirla();
                }
            }
        });
    }

    private ImageView iv_duduk;
    private boolean dudukAktif = false;
    private SoundPool msoundPool;
    private int duduk_ses_1;
    private int duduk_ses_2;
    private int duduk_ses_3;
    private int duduk_ses_4;
    private int duduk_ses_5;
    /**
     * Cycles 1 to 5 to pick the next whistle sound; it is 0 before the first tap.
     */
    private int dudukSesKodu =0;
    TextView tv_kerahat;
    /**
     * Stream id returned by the last play, used to stop that sound before the next one starts.
     */
    private int calanSesId;

    /**
     * SoundPool loads the five clips in the background, so a tap before a clip has loaded plays
     * nothing for that tap. The ids stored here are sound ids, distinct from the stream ids play
     * returns.
     */
    private void soundPoolHazirla() {
        msoundPool = new SoundPool.Builder()
                .setMaxStreams(16)
                .build();

        duduk_ses_1 = msoundPool.load(this, R.raw.duduk_ses_1, 1);
        duduk_ses_2 = msoundPool.load(this, R.raw.duduk_ses_2, 1);
        duduk_ses_3 = msoundPool.load(this, R.raw.duduk_ses_3, 1);
        duduk_ses_4 = msoundPool.load(this, R.raw.duduk_ses_4, 1);
        duduk_ses_5 = msoundPool.load(this, R.raw.duduk_ses_5, 1);
    }

    /**
     * Each tap moves to the next of the five sounds and wraps: after 5 the counter becomes 6,
     * which resets it to 1. The previous stream is stopped first so sounds do not overlap; both
     * volumes are full, there is no loop and the rate is normal.
     */
    private void dudukCalsin(){
        if (!dudukAktif)
            return;    //metottan çıkıyoruz. bundan sonra işlem yapmıyoruz.
        dudukSesKodu++;
        if (dudukSesKodu >= 6){
            dudukSesKodu = 1;  //beş tane ses kodu var, fazla olursa başa alıyoruz.
        }

        if (msoundPool!=null){
            try {
                msoundPool.stop(calanSesId);
            } catch (Exception eski_ses_problem) {}

            switch (dudukSesKodu) {
                case 1:
                    calanSesId = msoundPool.play(duduk_ses_1, 1, 1, 0, 0, 1);
                    break;
                case 2:
                    calanSesId = msoundPool.play(duduk_ses_2, 1, 1, 0, 0, 1);
                    break;
                case 3:
                    calanSesId = msoundPool.play(duduk_ses_3, 1, 1, 0, 0, 1);
                    break;
                case 4:
                    calanSesId = msoundPool.play(duduk_ses_4, 1, 1, 0, 0, 1);  //burada sesimizi çalıyoruz.
                    break;
                case 5:
                    calanSesId = msoundPool.play(duduk_ses_5, 1, 1, 0, 0, 1);
                    break;
                default:
                    break;
            }
        }
    }

    private void gpdrFormuGoster() {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Consent info is refreshed first; on success the form is loaded and shown only if the
        // platform says it is needed, and ads are initialised once consent allows requests.
        // Failures are only logged.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            MainActivity.this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s", loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }


    }


    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value and sets true in one step, so only the first caller
        // goes on to initialise.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
    }

    private void vaktiRenklendir() {}

}
