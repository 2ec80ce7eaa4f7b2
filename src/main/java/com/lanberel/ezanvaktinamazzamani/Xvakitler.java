/*
 * Lets the user choose a country, then a city, then a district from lists fetched from the server,
 * then fetches prayer times for that place and returns to MainActivity. Each list comes from
 * getkodlarveadlar and is drawn as rows whose view id is the place code, so a click carries the
 * code. The flags u_seciliyor, s_seciliyor and i_seciliyor record which step the next click
 * belongs to. onClick calls ulkesecildi before it moves the flags on, so ulkesecildi acts on the
 * step just finished. All requests go through MyAsyncTaskX, which reads the shared HANGI_URL
 * field, so the URL is set just before each execute. hizliVakitleri_al reuses the same request to
 * refresh times for the saved quick location without showing anything.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//ülke listesini listele, ülke seçiliyor, şehir listesini listele, şehir seçiliyor, ilçe listesini listele, ilçe seçiliyor ilk ekrandaki gerekli olanlarla işlem yapılıyor.

public class Xvakitler extends AppCompatActivity implements View.OnClickListener {


    private LayoutInflater mInflater;
    /**
     * Display names of the chosen country, city and district; ulke, sehir and ilce hold their
     * codes as text.
     */
    String ulke_a, sehir_a, ilce_a;
    /**
     * MyAsyncTaskX reads this field when its background work starts, not when the task is created.
     */
    String HANGI_URL;
    String ulke, sehir, ilce;
    String[] yerkodlari;
    String[] yeradlari;
    LinearLayout lytliste;
    String uzakadres = "";
    Boolean ilcesivar = false;
    Boolean u_seciliyor = false;
    Boolean s_seciliyor = false;
    Boolean i_seciliyor = false;
    Boolean tamammi = false;
    ProgressDialog progresim;
    YardimciSinifNet yrd = new YardimciSinifNet();
    YardimciSinifVt yrdvt = new YardimciSinifVt();
    /**
     * Private and static, so one value is shared by all instances. It is true while the screen is
     * started and false after pause, stop, destroy or the back link, and it keeps dialogs, toasts
     * and navigation from running once the screen is hidden.
     */
    private static boolean aktif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xvakitler);
        StatiklerSinifi.statik_kntx = getBaseContext();

        aktif = true;

        // Selection always starts at the country step.
        u_seciliyor = true;
        s_seciliyor = i_seciliyor = false;

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        lytliste = (LinearLayout) findViewById(R.id.lnr_liste);

        listedoldur();

        LinearLayout btn_geri = (LinearLayout) findViewById(R.id.lyt_geri_git);

        btn_geri.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aktif = false;
                finish();
            }

        });

    }


    private void internet_yok() {
        Toast.makeText(this, "İnternet  Yok! Lütfen İnternet bağlantınızı kontrol ederek tekrar deneyiniz.", Toast.LENGTH_LONG).show();
    }


    private void listedoldur() {

        // Country lists use the parent code "0", so the request path ends in
        // getkodlarveadlar/ulke/0.
        getKodlarAdlar("ulke", "0");
    }

    private void listedoldur_2(String hangisi) {

        // Rows are drawn only for "TAMAM", which is set after the whole JSON array has been
        // parsed; "HATA" or any other value shows the error dialog.
        if (hangisi.equals("TAMAM")) {

            // getKodlarAdlar allocates both static arrays with the same length, so index i pairs a
            // name with its code.
            yeradlari = StatiklerSinifi.diziAdlar;
            yerkodlari = StatiklerSinifi.diziKodlar;

            for (int i = 0; i < yeradlari.length; i++) {
                View view = satiri_ekle(yeradlari[i], yerkodlari[i]);
                lytliste.addView(view);
            }
        } else {

            String mesaj = "Eğer İnternet bağlantınızdan kaynaklanan bir durum değilse geçici bir sistem hatası olmuş olabilir ve en kısa sürede düzeltilecektir.\n" +
                    "E-Psota adresimiz üzerinden bizimle iletişim kurabilirsiniz.\n\n" +
                    "Olası İnternet Sorunları: Çocuk koruması aktif olan bazı internet sağlayıcılarda verilerin alınmasında sorun yaşanabilmektedir. Yine bağlantı hızınız çok düşükse veri almakta sorun yaşanabilir.\n\n" +
                    "Bir süre sonra tekrar deneyebilirsiniz.";

            showAlertMetinKutusu(mesaj);
        }

    }

    private void listedoldurIler(String ulkeninKodu) {

        getKodlarAdlar("sehir", ulkeninKodu);

    }

    private void listedoldurIlceler(String sehirKodu) {

        getKodlarAdlar("ilce", sehirKodu);

    }

    private void getKodlarAdlar(final String TIPI, final String VERIKODU) {

        // A one-element array lets the anonymous callback change the result; a captured local
        // variable could not be reassigned.
        final String[] netice = {"HATA"};
        // Cleared before each request, so the list is built only from this reply. listedoldur_2
        // builds it only after a complete parse.
        StatiklerSinifi.diziAdlar = null;
        StatiklerSinifi.diziKodlar = null;

        // For example, the city list of country code 2 is requested from getkodlarveadlar/sehir/2.
        HANGI_URL = APIUrl.BASE_URL + "getkodlarveadlar/" + TIPI + "/" + VERIKODU;

        Xvakitler.MyAsyncTaskX async = new Xvakitler.MyAsyncTaskX(new Xvakitler.AsyncResponseX() {

            @Override
            public void processFinish(String output) {
                if (null != output) {
                    Log.i("outputlar_uzak", "uzak");
                    Log.i("outputlar_uzak", output);

                    // An empty body shows the error dialog, as no list can be made from it.
                    if (TextUtils.isEmpty(output)) {
                        listedoldur_2(netice[0]);
                        return;
                    }

                    // Only a body starting with '{' is parsed, as
                    // {"getKodlarveAdlarResult":[{"kod":..,"ad":..}]}. Anything else is an error.
                    if (output.length() > 0 && output.charAt(0) == '{') {
                        //json hali ise

                        try {

                            JSONObject json = new JSONObject(output);
                            JSONArray agirdizi = json.getJSONArray("getKodlarveAdlarResult");//verinin ayıklanacağı konum

                            // getString throws if an element lacks "kod" or "ad". The arrays may
                            // then be left partly filled, but netice stays "HATA", so they are
                            // never drawn.
                            StatiklerSinifi.diziKodlar = new String[agirdizi.length()];
                            StatiklerSinifi.diziAdlar = new String[agirdizi.length()];

                            for (int i = 0; i < agirdizi.length(); i++) {
                                JSONObject obj = agirdizi.getJSONObject(i);

                                String burasiulke = obj.getString("kod");
                                String burasiaciklama = obj.getString("ad");

                                StatiklerSinifi.diziKodlar[i] = burasiulke;
                                StatiklerSinifi.diziAdlar[i] = burasiaciklama;

                            }

                            netice[0] = "TAMAM";//verinin alınması sorunsuz

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }//end catch()
                    }//end if
                }
                // A failed request or a malformed body leaves "HATA", which shows the error dialog.
                listedoldur_2(netice[0]);
            }//end processfinish
        });

        async.execute();
        Log.i("liste", "başladı son");
    }

    /**
     * The place code becomes the TextView's id, so it must parse as an int, or parseInt throws
     * NumberFormatException. When the id is read back with getId, a code such as "07" comes back
     * as "7".
     */
    public View satiri_ekle(String hangi_yer, String yerkodu) {
        View view = mInflater.inflate(
                R.layout.listesatiri_lyt, null);
        TextView textview = (TextView) view.findViewById(R.id.TextView_listeyeradi);
        textview.setText(hangi_yer);
        textview.setId(Integer.parseInt(yerkodu));
        textview.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View tiklanan) {

        // Only list rows have this activity as their click listener, so the cast holds.
        TextView tv = (TextView) tiklanan;
        int tiklaninid = tiklanan.getId();

        //ilk ulke seçilecek
        if (u_seciliyor) {
            ilcesivar = true;//önce mevcut değerleri temizleyelim varsa sonraki seçimde sıkıntı olmasın
            ulke_a = sehir_a = ilce_a = "";

            ulke_a = tv.getText().toString();
            ulke = tiklanan.getId() + "";

            // u_seciliyor is still true here, so ulkesecildi loads the cities of this country;
            // only afterwards do the flags move to the city step.
            ulkesecildi(tiklaninid);
            u_seciliyor = false;
            s_seciliyor = true;


        } else if (s_seciliyor) {
            sehir_a = tv.getText().toString();
            sehir = tiklanan.getId() + "";
            if (!ilcesivar) {

                s_seciliyor = false;
                tamammi = true;

                ulkesecildi(tiklaninid);

            } else {
                // Still in the city step, so ulkesecildi loads the districts of this city;
                // i_seciliyor takes over afterwards.
                ulkesecildi(tiklaninid);
                s_seciliyor = false;
                i_seciliyor = true;
            }
        } else if (i_seciliyor) {
            ilce_a = tv.getText().toString();
            ilce = tiklanan.getId() + "";
            tamammi = true;

            // i_seciliyor is true and the other two flags are false, so ulkesecildi takes its last
            // branch and starts fetching the times.
            ulkesecildi(tiklaninid);
            i_seciliyor = false;
        }


    }


    private void ulkesecildi(int yerkodu) {

        if (u_seciliyor) {
            // The old rows are removed before the next request, so only the new list is shown.
            lytliste.removeAllViews();
            listedoldurIler(String.valueOf(yerkodu));

        } else if (s_seciliyor) {
            lytliste.removeAllViews();
            listedoldurIlceler(String.valueOf(yerkodu));

        } else {
            //seçim tamamlandı, vakitler alınıyor

            progresli_verileri_Al();

        }

    }

    public void progresli_verileri_Al() {

        // Non-cancelable progress dialog that the vakitleri_al callback dismisses on success and
        // on failure.
        progresim = ProgressDialog.show(this, "Lütfen Bekleyin ...", "Vakitler alınıyor...", true);
        progresim.setCancelable(false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                vakitleri_al(); //verileri al
            }

        }).start();

    }

    private void vakitleri_al() {

        /**************************************************************
         * vakitler sunucudan getv/ulkekodu/sehirkodu/ilcekodu adresinden alınıyor.
         **************************************************************/

        String en_son_url = APIUrl.BASE_URL + "getv/" + ulke + "/" + sehir + "/" + ilce;

        // Saves the district code that WebBrowserYardimcisi later reads back with
        // default_oku_ilcekodu.
        yrdvt.default_yaz_ilcekodu(this, ilce);

        // Codes are at indexes 0 to 2 and names at 3 to 5, the reverse of the layout
        // GethizliBilgiler returns.
        StatiklerSinifi.yerBilgileri = new String[6];
        StatiklerSinifi.yerBilgileri[0] = ulke;
        StatiklerSinifi.yerBilgileri[1] = sehir;
        StatiklerSinifi.yerBilgileri[2] = ilce;
        StatiklerSinifi.yerBilgileri[3] = ulke_a;
        StatiklerSinifi.yerBilgileri[4] = sehir_a;
        StatiklerSinifi.yerBilgileri[5] = ilce_a;


        HANGI_URL = en_son_url;

        Xvakitler.MyAsyncTaskX async = new Xvakitler.MyAsyncTaskX(new Xvakitler.AsyncResponseX() {

            @Override
            public void processFinish(String output) {
                // Dismissed before the output is checked, so the dialog closes on failure too.
                progresim.dismiss();
                if (null != output) {
                    Log.i("outputlar_uzak", "uzak");
                    Log.i("outputlar_uzak", output);

                    // Times and the quick record are stored before the aktif check, so they are
                    // saved even if the screen is already hidden.
                    yrdvt.kendiSitemizdenVakitleriEkle(output, sehir_a, ilce_a);
                    yrdvt.SethizliVtKaydi(Xvakitler.this, ulke_a, sehir_a, ilce_a, ulke, sehir, ilce);

                    if (!aktif)
                        return;
                    lytliste.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Xvakitler.this, "Vakitler işleniyor...", Toast.LENGTH_LONG).show();
                        }
                    });

                    // The return to MainActivity comes one second after the toast is posted.
                    lytliste.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ana_sayfaya_don();
                        }
                    }, 1000L);

                } else {
                    // A failed request or a non-200 status shows the error dialog.
                    listedoldur_2("HATA");
                }
            }//end processfinish
        });

        async.execute();
    }

    /**
     * Uses only the given context and touches no views, so on success the new times are stored and
     * nothing else happens.
     */
    public void hizliVakitleri_al(final Context context) {

        Log.i("HIZLIGUNCELLE", "CALISTI");
        /**************************************************************
         * eğer daha önce hızlı kayıt varsa veya en az bir kez vakitler alındı ise
         * yeni güne ait veri veya diğer bilgiler uzak sunucudan alınıyor.
         **************************************************************/

        yrdvt = new YardimciSinifVt();
        yrd = new YardimciSinifNet();

        // Same layout as in WebBrowserYardimcisi: names at indexes 1 and 2, codes at 3 to 5.
        String[] yeradlari = yrdvt.GethizliBilgiler(context);

        // A city code of "0" means no quick record exists, so nothing is fetched.
        if (yeradlari[4].equals("0")) {
            //veritbanında kayıt yok demektir.
        } else {
            //Vakitler alınıyor
            sehir_a = yeradlari[1];
            // The callback reads these fields when it runs, so they are set before the request
            // starts.
            ilce_a = yeradlari[2];

            String en_son_url = APIUrl.BASE_URL + "getv/" + yeradlari[3] + "/" + yeradlari[4] + "/" + yeradlari[5];


            HANGI_URL = en_son_url;

            Xvakitler.MyAsyncTaskX async = new Xvakitler.MyAsyncTaskX(new Xvakitler.AsyncResponseX() {

                @Override
                public void processFinish(String output) {
                    if (null != output) {
                        yrdvt.kendiSitemizdenVakitleriEkle(output, sehir_a, ilce_a);

                    }
                }//end processfinish
            });

            async.execute();

        }

    }

    //*************************************************************************************************************************************
    public void showAlertMetinKutusu(final String metin) {
        // Create the  Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set the Alert Dialog Message
        builder.setTitle("VERİLER ALINAMIYOR");
        builder.setMessage(metin);
        // Set the positive/yes button click listener
        builder.setPositiveButton("ANA EKRAN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //işlem
                ana_sayfaya_don();
            }
        });

        builder.setNegativeButton("İPTAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //işlem
                ana_sayfaya_don();
            }
        });

        // The builder is prepared even so, but the dialog is not shown once the screen is hidden.
        if (!aktif)
            return;
        // finally create and show the alert dialog
        AlertDialog dialog = builder.create();
        // show the alert dialog
        dialog.show();

    }

    //*****************************************************************************************************************************************
    private void ana_sayfaya_don() {
        Intent myIntent = new Intent(getApplicationContext(),
                MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and finishes this activity above it.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(myIntent);

        overridePendingTransition(R.anim.left, R.anim.right);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        aktif = false;
        if (progresim != null && progresim.isShowing()) {
            progresim.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started with CLEAR_TOP.
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
        Intent myIntent = new Intent(getApplicationContext(),
                MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);

    }

    /**
     * Lines are joined with no separator because readLine drops line ends. After an IOException,
     * the text read so far is returned. Closing the reader in finally also closes the stream.
     */
    private String readStream(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new InputStreamReader(is));

            String line;

            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (br != null) {
                try {
                    br.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer.toString();
    }


    //*****************************************************************************************************************************************
    public interface AsyncResponseX {
        void processFinish(String output);
    }

    /**
     * Inner class, so doInBackground can read the outer HANGI_URL field and call readStream.
     */
    public class MyAsyncTaskX extends AsyncTask<Void, Void, String> {
        public Xvakitler.AsyncResponseX delegate = null;
        String server_response;

        public MyAsyncTaskX(Xvakitler.AsyncResponseX delegate) {
            this.delegate = delegate;
        }

        @Override
        protected void onPostExecute(String output) {
            // onPostExecute runs on the UI thread, so the delegates can change views directly.
            delegate.processFinish(output);
        }

        @Override
        protected String doInBackground(Void... params) {

            String adres;

            adres = HANGI_URL;
            try {
                URL url = new URL(adres);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any status other than 200 leaves server_response null, so the delegate receives
                // null. The same happens when the URL is malformed or the connection fails.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //Connection Successfull
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);
                }
                urlConnection.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return server_response;
        }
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

    @Override
    protected void onPause() {
        super.onPause();
        aktif = false;
    }
}
