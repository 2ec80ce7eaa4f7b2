/*
 * Gathers helper routines used across the app: locale persistence, server reachability probes, ad
 * request setup, time-of-day calculations, ringer control, location lookup, stored flags and
 * dialogs. Most time routines read the day's times as "HH:mm" strings from StatiklerSinifi.vktSnf,
 * join them with today's "dd.MM.yyyy" date and parse them through tarihecevirelim, so comparisons
 * work at minute resolution in the default time zone. hangiBildirimVaktindeyiz writes derived
 * times back into StatiklerSinifi arrays, and sonrakiVakteKalanSureSabiticin writes the remaining
 * minutes there, so callers share that static state. Methods that touch the network block the
 * calling thread, while uygunSunucuyuBulmaGoreviniBaslat hands its probes to new threads.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields, so every instance behaves the same and callers can create one wherever they
 * need it.
 */
public class YardimciSinifGenel {

    /**
     * Sets the process default Locale and the context's resource configuration to the given
     * language code, then stores the code under "My_Lang" in the "Settings" preferences so
     * loadLocale can restore it. Several formatters here use Locale.getDefault(), so this call
     * also changes how they format.
     */
    public void setLocale(Context context, String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

    /**
     * Reads the saved language, falling back to "tr" when none has been stored, and re-applies it
     * through setLocale, which writes the same value back.
     */
    public void loadLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "tr");
        setLocale(context, language);
    }

    /**
     * Reports only whether a connection could be opened within 3 seconds; the response status is
     * never read, so a server answering with an error still counts as available. Any IOException,
     * including a timeout or a MalformedURLException, yields false.
     */
    boolean isAvailable(String uri) {
        // setFollowRedirects is a static switch on HttpURLConnection, so turning redirects off
        // here applies to every connection created afterwards in the process, not only this one.
        HttpURLConnection.setFollowRedirects(false);
        HttpURLConnection con;
        try {
            con = (HttpURLConnection) new URL(uri).openConnection();
            con.setConnectTimeout(3000);
            con.connect();
            con.disconnect();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * If a server has already been chosen (APIUrl.SUNUCU_SECILDI), it only logs. Otherwise it
     * starts one AnaSunucuBulmaGorevlisi per candidate address, each on its own thread, and
     * returns at once without waiting, so any choice completes later on those threads.
     */
    public void uygunSunucuyuBulmaGoreviniBaslat(){
        if(APIUrl.SUNUCU_SECILDI){
            Log.i("urlkontrol", "tespit edilmiş. (Görevli)");
        }else {
            String ilkUrlAdresi = "https://sunucu1.example/service1.svc/";
            String ikinciUrlAdresi = "http://sunucu2.example/service1.svc/";

            Runnable anasunucuBulmaGorevlisi1 = new AnaSunucuBulmaGorevlisi(ilkUrlAdresi);
            Runnable anasunucuBulmaGorevlisi2 = new AnaSunucuBulmaGorevlisi(ikinciUrlAdresi);

            // The two probes run in parallel, so neither address has to wait out the other's
            // timeout.
            Thread thread1 = new Thread(anasunucuBulmaGorevlisi1);
            Thread thread2 = new Thread(anasunucuBulmaGorevlisi2);

            thread1.start();
            thread2.start();
        }
    }

    /**
     * Succeeds only when a network is active and the server replies with HTTP 200 within the 5
     * second connect timeout; any other status, such as a redirect or 404, or any I/O failure
     * returns false. It performs network I/O synchronously, so it has to be called off the Android
     * main thread.
     */
    boolean isURLReachable(Context context, String url) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Checking the active network first skips a connection attempt that would only wait out
        // the timeout while the device is offline.
        if (ni != null && ni.isConnected()) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL(url).openConnection());
                urlc.setConnectTimeout(5000);
                urlc.connect();

                // getResponseCode sends the request and reads the status line, so this is where
                // the server's answer is actually awaited.
                int durum = urlc.getResponseCode();
                urlc.disconnect();
                if (durum == HttpURLConnection.HTTP_OK) {
                    Log.i("urlkontrol","Success !");
                    return true;
                } else {
                    Log.i("urlkontrol","hata 200 değil ");
                    return false;
                }
            } catch (MalformedURLException e1) {
                String hata = e1.getMessage();
                Log.i("urlkontrol", "hata1 " + hata);
                return false;
            } catch (IOException e) {
                String hata = e.getMessage();
                Log.i("urlkontrol", "hata1 "+hata);
                return false;
            }
        }
        else{
            Log.i("urlkontrol","hata servis çalışmadı ");
            return false;
        }
    }



    /**
     * Builds a default ad request with no extras.
     */
    public AdRequest admob_reklam_request() {
        return new AdRequest.Builder().build();
    }

    /**
     * Registers the listed device IDs as test devices through MobileAds.setRequestConfiguration,
     * which sets the configuration process-wide for later ad requests, and also returns it to the
     * caller.
     */
    public RequestConfiguration admob_reklam_reqConfigTestCihazlariicin() {
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("C24C26527FFA9C82E98EEFDA301BCF15");
        testDeviceIds.add("F4F3243C0E893B896FCC38890267C6F7");
        testDeviceIds.add("FC5547A0560531A32E7AD7459DF01796");
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        return requestConfiguration;
    }


    /**
     * Returns a label for the current minute, checked in a fixed order: first an exact match with
     * one of the six stored times, then a match with a time moved earlier by its minute offset
     * from StatiklerSinifi.bildirimSnf (the label with "o" appended), and last, only while the
     * phone is silent and the stored "sessizmod" flag is on, a match with 30 minutes after one of
     * five times, giving "sesiac". Missing data or no match returns an empty string. Matching is
     * per "HH:mm", so a caller polling within that minute gets the same label repeatedly.
     */
    public String hangiBildirimVaktindeyiz() {
        if (StatiklerSinifi.vktSnf == null) return "";
        // An empty imsak string is taken to mean the times are not loaded, so nothing is compared.
        if (StatiklerSinifi.vktSnf.imsak.equals("")) return "";
        if (StatiklerSinifi.bildirimSnf == null) return "";

        Date date = new Date();

        // The current minute in the same "HH:mm" shape as the stored times, so plain string
        // equality decides each match.
        String simdi = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);

        // Exact matches come first, so when an offset is zero its "o" label is never returned,
        // because the exact label wins in the same minute.
        if (simdi.equals(StatiklerSinifi.vktSnf.imsak)) return "imsak";
        if (simdi.equals(StatiklerSinifi.vktSnf.ogle)) return "öğle";
        if (simdi.equals(StatiklerSinifi.vktSnf.ikindi)) return "ikindi";
        if (simdi.equals(StatiklerSinifi.vktSnf.aksam)) return "akşam";
        if (simdi.equals(StatiklerSinifi.vktSnf.yatsi)) return "yatsı";
        if (simdi.equals(StatiklerSinifi.vktSnf.gunes)) return "güneş";

        date = new Date();
        String euVakit = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date);

        //vakitten önceleri de hesaplayalim;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Example: imsak "05:30" with imsak_dk_o 15 becomes "dd.MM.yyyy 05:30", moves back 15
        // minutes and formats to "05:15". Only "HH:mm" is kept, so an offset reaching into the
        // previous day still yields a time of day to compare against.
        String imsakO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.imsak), StatiklerSinifi.bildirimSnf.imsak_dk_o, false));
        String ogleO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ogle), StatiklerSinifi.bildirimSnf.ogle_dk_o, false));
        String ikindiO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ikindi), StatiklerSinifi.bildirimSnf.ikindi_dk_o, false));
        String aksamO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.aksam), StatiklerSinifi.bildirimSnf.aksam_dk_o, false));
        String yatsiO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.yatsi), StatiklerSinifi.bildirimSnf.yatsi_dk_o, false));
        String gunesO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.gunes), StatiklerSinifi.bildirimSnf.gunes_dk_o, false));

        // Replaced with a new array on every call that gets this far; the index order is imsak,
        // güneş, öğle, ikindi, akşam, yatsı, which differs from the order of the checks below.
        StatiklerSinifi.vakitOncesiZamanlar = new String[6];
        StatiklerSinifi.vakitOncesiZamanlar[0] = imsakO;
        StatiklerSinifi.vakitOncesiZamanlar[1] = gunesO;
        StatiklerSinifi.vakitOncesiZamanlar[2] = ogleO;
        StatiklerSinifi.vakitOncesiZamanlar[3] = ikindiO;
        StatiklerSinifi.vakitOncesiZamanlar[4] = aksamO;
        StatiklerSinifi.vakitOncesiZamanlar[5] = yatsiO;

        // If two shifted times land on the same minute, the earlier check in this sequence decides
        // the label.
        if (simdi.equals(imsakO)) return "imsako";//vakit öncesi
        if (simdi.equals(ogleO)) return "öğleo";
        if (simdi.equals(ikindiO)) return "ikindio";
        if (simdi.equals(aksamO)) return "akşamo";
        if (simdi.equals(yatsiO)) return "yatsıo";
        if (simdi.equals(gunesO)) return "güneşo";

        //sessiz zamani mi
        if (telefonsessizdemi() && default_sessizmod_oku(StatiklerSinifi.statik_kntx)) {
            // Each restore time is 30 minutes after the stored time, e.g. öğle "13:00" gives
            // "13:30"; güneş has no restore time, so sesiacmaZamanlari has five entries in the
            // order imsak, öğle, ikindi, akşam, yatsı.
            String sesAc_imsakO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.imsak), 30, true));//ses vakitten 30 dk sonra açılsın.
            String sesAc_ogleO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ogle), 30, true));
            String sesAc_ikindiO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ikindi), 30, true));
            String sesAc_aksamO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.aksam), 30, true));
            String sesAc_yatsiO = simpleDateFormat.format(dakika_once_sonra(tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.yatsi), 30, true));
            StatiklerSinifi.sesiacmaZamanlari = new String[5];
            StatiklerSinifi.sesiacmaZamanlari[0] = sesAc_imsakO;
            StatiklerSinifi.sesiacmaZamanlari[1] = sesAc_ogleO;
            StatiklerSinifi.sesiacmaZamanlari[2] = sesAc_ikindiO;
            StatiklerSinifi.sesiacmaZamanlari[3] = sesAc_aksamO;
            StatiklerSinifi.sesiacmaZamanlari[4] = sesAc_yatsiO;

            if (simdi.equals(sesAc_imsakO) || simdi.equals(sesAc_ogleO)
                    || simdi.equals(sesAc_ikindiO) || simdi.equals(sesAc_aksamO)
                    || simdi.equals(sesAc_yatsiO)) {
                return "sesiac";
            }
        }
        return "";
    }

    /**
     * Finds the interval of today's schedule that holds the current instant by testing consecutive
     * pairs in order (imsak to güneş, güneş to öğle, öğle to ikindi, ikindi to akşam, akşam to
     * yatsı) and returning the start's label. Times after yatsı or before imsak of the same day
     * fall through to "yatsı". Expects StatiklerSinifi.vktSnf to be set.
     */
    public String hangiVakitteyiz() {
        if (StatiklerSinifi.vktSnf.imsak.equals("")) return "";

        Date date = new Date();
        // This formatter and the parser in tarihecevirelim both use the default locale, so the
        // date string round-trips.
        String euVakit = new SimpleDateFormat("dd.MM.yyyy").format(date);

        Date baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.imsak);
        Date bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.gunes);

        if (date.after(baslangic) && date.before(bitis)) return "imsak";

        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.gunes);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ogle);

        if (date.after(baslangic) && date.before(bitis)) return "güneş";


        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ogle);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ikindi);

        if (date.after(baslangic) && date.before(bitis)) return "öğle";


        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ikindi);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.aksam);

        if (date.after(baslangic) && date.before(bitis)) return "ikindi";


        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.aksam);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.yatsi);

        if (date.after(baslangic) && date.before(bitis)) return "akşam";


        return "yatsı";

    }

    /**
     * Applies the same interval tests as hangiVakitteyiz but returns two display strings: the
     * current period's label and the next one with its time in parentheses. Example: at 14:00 with
     * öğle "12:30" and ikindi "15:45" the result is {"Öğle", "İkindi (15:45)"}. After yatsı or
     * before imsak the result is {"Yatsı", "İmsak (...)"} with the stored imsak time. The first
     * element uses the same labels that sonrakiVakteKalanSureSabiticin switches on.
     */
    public String[] widgetikiliVakit() {
        Date date = new Date();
        String euVakit = new SimpleDateFormat("dd.MM.yyyy").format(date);

        String[] vakitler = new String[2];
        Date baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.imsak);
        Date bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.gunes);

        if (date.after(baslangic) && date.before(bitis)) {
            vakitler[0] = "İmsak";
            vakitler[1] = "Güneş (" + StatiklerSinifi.vktSnf.gunes + ")";
            return vakitler;
        }

        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.gunes);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ogle);

        if (date.after(baslangic) && date.before(bitis)) {
            vakitler[0] = "Güneş";
            vakitler[1] = "Öğle (" + StatiklerSinifi.vktSnf.ogle + ")";
            return vakitler;
        }


        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ogle);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ikindi);

        if (date.after(baslangic) && date.before(bitis)) {
            vakitler[0] = "Öğle";
            vakitler[1] = "İkindi (" + StatiklerSinifi.vktSnf.ikindi + ")";
            return vakitler;
        }


        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.ikindi);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.aksam);

        if (date.after(baslangic) && date.before(bitis)) {
            vakitler[0] = "İkindi";
            vakitler[1] = "Akşam (" + StatiklerSinifi.vktSnf.aksam + ")";
            return vakitler;
        }


        baslangic = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.aksam);
        bitis = tarihecevirelim(euVakit + " " + StatiklerSinifi.vktSnf.yatsi);

        if (date.after(baslangic) && date.before(bitis)) {
            vakitler[0] = "Akşam";
            vakitler[1] = "Yatsı (" + StatiklerSinifi.vktSnf.yatsi + ")";
            return vakitler;
        }


        vakitler[0] = "Yatsı";
        vakitler[1] = "İmsak (" + StatiklerSinifi.vktSnf.imsak + ")";
        return vakitler;
    }

    /**
     * Splits the span from ilkdeger to sondeger into whole days, hours, minutes and seconds by
     * successive division and remainder, stored as {hours, minutes, seconds, days}. Example:
     * 93,784,000 ms gives 1 day, 2 hours, 3 minutes, 4 seconds, i.e. {2, 3, 4, 1}. If sondeger is
     * earlier, Java's truncating division makes every part zero or negative. Milliseconds below a
     * second are dropped.
     */
    public long[] kalan_sureler(Date ilkdeger, Date sondeger) {//şu anki tarih, bitiş tarihi.
        //milliseconds
        long different = sondeger.getTime() - ilkdeger.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
        long[] kalan_zaman = new long[4];
        kalan_zaman[3] = elapsedDays;
        kalan_zaman[0] = elapsedHours;
        kalan_zaman[1] = elapsedMinutes;
        kalan_zaman[2] = elapsedSeconds;
        return kalan_zaman;
    }

    /**
     * Parses "dd.MM.yyyy HH:mm" in the default locale and time zone. When parsing fails, the stack
     * trace is printed and the pre-set current time is returned instead, so callers receive a Date
     * in every case.
     */
    public Date tarihecevirelim(String zamanstring) {
        Date date1 = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try {
            date1 = sdf1.parse(zamanstring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Calendar carries the added day across month and year ends, so the last day of a month yields
     * the first of the next.
     */
    public String yarinin_tarihi_String() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date date = calendar.getTime();
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Uses the same format as yarinin_tarihi_String but one day before the given date; the first
     * of a month becomes the last day of the previous month.
     */
    public String birGunOncesininTarihi(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Shifts the instant by once_dk minutes, forward when sonra is true and backward otherwise;
     * e.g. 05:30 with 10 gives 05:40 or 05:20. The 60000L literal makes the product a long, so
     * large offsets are not computed in int arithmetic.
     */
    public Date dakika_once_sonra(Date date, int once_dk, Boolean sonra) {
        long start = date.getTime();
        if (sonra) start += once_dk * 60000L;//sonra için artırıyoruz
        else start -= once_dk * 60000L;//önce için azaltıyoruz
        return new Date(start);
    }

    /**
     * Requests fine location permission when it is not granted. The answer arrives later in the
     * activity's onRequestPermissionsResult with request code 977, so this call returns before the
     * user decides. The context must be an Activity because it is cast for the request.
     */
    public void GPSizinkontrol(Context context) {
        int izinler_var = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        izinler_var = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (izinler_var != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 977);
        }
    }

    /**
     * Picks a coordinate in priority order: the stored StatiklerSinifi.enlemApi/boylamApi pair if
     * both are non-zero, otherwise the network-based GPSTracker result, otherwise the GPS-based
     * one; zero is treated as "not found". With a coordinate and an active connection it passes
     * both as strings to YardimciSinifNet.GetKoordinattanYerBul. Without a coordinate it shows
     * gps2's settings alert, which can only happen on the tracker path, since gps2 stays null
     * otherwise.
     */
    public void gpsTiklandi(Context context) {
        LocationHelper locationHelper = new LocationHelper();
        locationHelper.buildFusedLocationClient(context);
        double enlem = 0;
        double boylam = 0;
        GPSTracker gps2 = null;


        if (StatiklerSinifi.enlemApi != 0 && StatiklerSinifi.boylamApi != 0) {//gps event açık ise
            enlem = StatiklerSinifi.enlemApi;
            boylam = StatiklerSinifi.boylamApi;
        } else {
            //İLK ÖNCE NETWOR'TEN KONTROL EDELİM
            GPSizinkontrol(StatiklerSinifi.statik_kntx);
            gps2 = new GPSTracker(StatiklerSinifi.statik_kntx, true);//true internet
            double enlem2 = 0;
            double boylam2 = 0;

            if (gps2.getIsGPSTrackingEnabled()) {//gps buluyor mu diye bakıyoruz
                enlem2 = gps2.latitude;
                boylam2 = gps2.longitude;
            }

            GPSTracker gps1 = new GPSTracker(StatiklerSinifi.statik_kntx, false);//false gps
            double enlem1 = 0;
            double boylam1 = 0;

            if (gps1.getIsGPSTrackingEnabled()) {//gps buluyor mu diye bakıyoruz
                enlem1 = gps1.latitude;
                boylam1 = gps1.longitude;
            }

            // The network result wins whenever both of its values are non-zero; otherwise the GPS
            // values are used even if they are still zero.
            if (enlem2 != 0 && boylam2 != 0) {
                enlem = enlem2;
                boylam = boylam2;
            } else {
                enlem = enlem1;
                boylam = boylam1;
            }

            gps2.stopUsingGPS();

        }

        if (enlem != 0 && boylam != 0) {//gps tespit etmişsek....
            //gps koordinatından bulunan ile verilen ilçe sorgulanıyor, aranan veriler dönüyor.
            if (internetvarmi(StatiklerSinifi.statik_kntx)) {
                YardimciSinifNet yardimciSinifNet = new YardimciSinifNet();
                yardimciSinifNet.GetKoordinattanYerBul(StatiklerSinifi.statik_kntx, String.valueOf(enlem), String.valueOf(boylam));
            }

        } else {//gps bulamamış
            if (gps2 != null) gps2.showSettingsAlert();
        }
    }

    /**
     * Formats an epoch millisecond value with the given pattern, such as "HH:mm", in the default
     * locale and time zone.
     */
    public static String milisToTarih(long milis, String saatformati) {
        DateFormat simpleDateFormat = new SimpleDateFormat(saatformati, Locale.getDefault());
        Calendar infoDate = Calendar.getInstance();
        infoDate.setTimeInMillis(milis);
        return simpleDateFormat.format(infoDate.getTime());
    }

    /**
     * Returns the epoch milliseconds of local midnight at the start of the given "dd.MM.yyyy"
     * date, or 0 when the string does not parse.
     */
    public long tarihiLongaCevir(String tarih) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        try {
            Date mDate = sdf.parse(tarih);
            return mDate.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True only when an active network exists and reports connected; unlike isURLReachable it
     * contacts no server.
     */
    public boolean internetvarmi(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Maps a current-period label, such as widgetikiliVakit's first element, to the next time,
     * measures the gap from now with kalan_sureler and phrases it in Turkish, appending the city
     * from vktSnf.sehir. It also stores the gap in minutes in
     * StatiklerSinifi.sonrakivaktekalansure_dk. A label outside the switch leaves the target null
     * and yields the update prompt instead.
     */
    public String sonrakiVakteKalanSureSabiticin(String hangivakit) {
        Date date = new Date();
        String tarih = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date);
        Date kalanSureyeKadarOlanDegerId = null;

        String vakitAdi = "";
        switch (hangivakit) {
            case "Yatsı":
                // For hours 13 to 23 the next imsak is taken from tomorrow's date; from 00 to 12
                // today's imsak is used. Example: at 22:10 the target is tomorrow's imsak, at
                // 01:00 today's.
                int gecemiyiz = Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(date));
                if (gecemiyiz > 12 && gecemiyiz < 24) {
                    tarih = yarinin_tarihi_String();
                    kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.imsak);
                } else {
                    kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.imsak);
                }

                vakitAdi = "İmsak";
                break;
            case "İmsak":
                kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.gunes);
                vakitAdi = "Güneş";
                break;
            case "Güneş":
                kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.ogle);
                vakitAdi = "Öğle";
                break;
            case "Öğle":
                kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.ikindi);
                vakitAdi = "İkindi";
                break;
            case "İkindi":
                kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.aksam);
                vakitAdi = "Akşam";
                break;
            case "Akşam":
                kalanSureyeKadarOlanDegerId = tarihecevirelim(tarih + " " + StatiklerSinifi.vktSnf.yatsi);
                vakitAdi = "Yatsı";
                break;
        }

        String sonuc = "";
        if (kalanSureyeKadarOlanDegerId != null) {
            long[] kalan_zaman_degerleri = kalan_sureler(date, kalanSureyeKadarOlanDegerId);
            // %01d prints the number without padding, so 5 minutes shows as "5", not "05".
            String saat = "" + String.format(Locale.getDefault(), "%01d", kalan_zaman_degerleri[0]);
            String dakika = "" + String.format(Locale.getDefault(), "%01d", kalan_zaman_degerleri[1]);

            // Example: 0 h 25 min gives "... 25 dk. kaldı.", 2 h 0 min gives "... 2 saat kaldı.",
            // 0 h 0 min gives the seconds phrase, and 1 h 5 min gives both parts.
            if ((kalan_zaman_degerleri[0] < 1) && (kalan_zaman_degerleri[1] > 0)) {//dakika içinde
                sonuc = vakitAdi + " vaktine " + dakika + " dk. kaldı.";
            } else if ((kalan_zaman_degerleri[0] > 0) && (kalan_zaman_degerleri[1] < 1)) {//saatlik olduğunda
                sonuc = vakitAdi + " vaktine " + saat + " saat kaldı.";
            } else if (kalan_zaman_degerleri[0] < 1 && kalan_zaman_degerleri[1] < 1) {
                sonuc = vakitAdi + " vaktine saniyeler kaldı.";
            } else {
                sonuc = vakitAdi + " vaktine " + saat + " saat " + dakika + " dk. kaldı.";
            }

            // Only hours and minutes are counted here; the days element is not added and seconds
            // are dropped. Example: 1 h 5 min stores 65.
            StatiklerSinifi.sonrakivaktekalansure_dk = (kalan_zaman_degerleri[0] * 60) + kalan_zaman_degerleri[1];
        } else {
            sonuc = "Lütfen Vakitleri Güncelleyin!";
        }
        return sonuc + "  (" + StatiklerSinifi.vktSnf.sehir + ")";
    }

    /**
     * Sets the ringer mode from cagri: 1 normal, 2 vibrate, 3 silent, any other value normal.
     * Without notification policy access it returns without changing anything, since Android can
     * refuse ringer changes from apps lacking that access.
     */
    public void sessizeAl(int cagri) {

        NotificationManager notificationManager;
        notificationManager = (NotificationManager) StatiklerSinifi.statik_kntx.getSystemService(Context.NOTIFICATION_SERVICE);

        if (!notificationManager.isNotificationPolicyAccessGranted()) { return; }

        AudioManager audioManager = (AudioManager) StatiklerSinifi.statik_kntx.getSystemService(Context.AUDIO_SERVICE);

        switch (cagri) {
            case 1://sesi aç.
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
            case 2:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                Log.i("sessiz", "titresimde.");
                break;
            case 3:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
            default:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                break;
        }
    }

    /**
     * True only for RINGER_MODE_SILENT; vibrate and normal give false, and so does missing
     * notification policy access, in which case the restore path in hangiBildirimVaktindeyiz is
     * skipped.
     */
    private boolean telefonsessizdemi() {
        if(!((NotificationManager) StatiklerSinifi.statik_kntx.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) { return false; }

        AudioManager audio = (AudioManager) StatiklerSinifi.statik_kntx.getSystemService(Context.AUDIO_SERVICE);
        boolean sonuc = false;

        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                Log.i("MyApp", "Normal mode");
                break;
            case AudioManager.RINGER_MODE_SILENT:
                Log.i("MyApp", "Silent mode");
                sonuc = true;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.i("MyApp", "Vibrate mode");
                break;
        }
        return sonuc;
    }

    /**
     * Always stores true under "reklam" in the "EZANVAKTI" file; default_reklam_oku returns false
     * until this has run once.
     */
    public void default_reklam_yaz(Context cntx) {
        SharedPreferences.Editor editor = cntx.getSharedPreferences("EZANVAKTI", Context.MODE_PRIVATE).edit();
        editor.putBoolean("reklam", true);
        editor.apply();
    }

    public boolean default_reklam_oku(Context cntx) {
        SharedPreferences yardimci = cntx.getSharedPreferences("EZANVAKTI", Context.MODE_PRIVATE);
        return yardimci.getBoolean("reklam", false);
    }

    /**
     * Stores the "sessizmod" flag that hangiBildirimVaktindeyiz reads; it reads as false until
     * written.
     */
    public void default_sessizmod_yaz(Context cntx, boolean deger) {
        SharedPreferences.Editor editor = cntx.getSharedPreferences("EZANVAKTI", Context.MODE_PRIVATE).edit();
        editor.putBoolean("sessizmod", deger);
        editor.apply();
    }

    public boolean default_sessizmod_oku(Context cntx) {
        SharedPreferences yardimci = cntx.getSharedPreferences("EZANVAKTI", Context.MODE_PRIVATE);
        return yardimci.getBoolean("sessizmod", false);
    }

    /**
     * Walks the running-service list and matches on fully qualified class name, returning true at
     * the first match. On current Android releases getRunningServices reports only the caller's
     * own services, which covers checking one of this app's services.
     */
    public boolean servisimZatenCalisiyormu(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the "duduk" flag in the same "EZANVAKTI" file; default_duduk_oku reads false until it
     * is written.
     */
    public void default_duduk_yaz(Context cntx, boolean deger) {
        SharedPreferences.Editor editor = cntx.getSharedPreferences("EZANVAKTI", Context.MODE_PRIVATE).edit();
        editor.putBoolean("duduk", deger);
        editor.apply();
    }

    public boolean default_duduk_oku(Context cntx) {
        SharedPreferences yardimci = cntx.getSharedPreferences("EZANVAKTI", Context.MODE_PRIVATE);
        return yardimci.getBoolean("duduk", false);
    }

    /**
     * Shows a non-cancelable dialog with a single "TAMAM" button, so back presses and outside taps
     * do not dismiss it. When anaekrana_don is true the button also starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing MainActivity in the
     * task. A null context returns early, and any exception from show is caught, so the caller
     * continues either way.
     */
    public void MesajGoster(final Context context, String baslik, String mesaj, final Boolean anaekrana_don) {

        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(baslik);
        builder.setMessage(mesaj);
        builder.setCancelable(false);
        builder.setNegativeButton("TAMAM", (dialog, which) -> {
            dialog.cancel();
            if (anaekrana_don) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

        try {
            builder.show();
        } catch (Exception ex) {
        }
    }

    /**
     * True once more than 60 seconds have passed since StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI;
     * this method does not update that timestamp. Example: a last read 45,000 ms ago gives false,
     * 61,000 ms ago gives true.
     */
    public boolean koordinatOkunsunmu() {
        long anlik_zaman = System.currentTimeMillis();
        long sonkoordinatdenfarki = anlik_zaman - StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI;
        return (sonkoordinatdenfarki > 60000L);
    }

}
