/*
 * Loads a prayer-times web page in a WebView, takes the inner HTML of one element through a
 * JavaScript bridge, and posts that HTML with the district code to the app's server. The steps are
 * chained by asynchronous callbacks: onCreate asks the server for the page URL and element id,
 * guncelverialma_Sonucu applies them and calls webviewAyarla, the page-finished hook calls
 * processHTML, which posts the HTML, and gonderim_Sonucu handles the reply. Only a successful post
 * sets the label to strTamam, and only then does a click on the label return to MainActivity.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanberel.ezanvaktinamazzamani.api.APIService;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebBrowserYardimcisi extends AppCompatActivity {

    /**
     * Serves as both the status text and the button that leaves the screen; a click compares its
     * text with strTamam.
     */
    TextView tv_tamam;

    String strTamam = "TAMAM";
    String URL_DIYANET = "https://namazvakitleri.diyanet.gov.tr/tr-TR/";
    String tag_elemanadi = "vakit-bottom-wrapper";
    String ilcekodu;
    /**
     * Public and static, so one value is shared by every instance; set in onCreate and onStart,
     * cleared in onPause, onStop and when leaving through the label.
     */
    public static boolean aktif;
    String guvenlik = "GUVENLIK_ANAHTARI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_browser_yardimcisi);

        aktif = true;

        tv_tamam = findViewById(R.id.tv_wb_tamamlandi);

        tv_tamam.setOnClickListener(v -> {
            // The text becomes strTamam only in gonderim_Sonucu after the server accepts the HTML;
            // before that, or after an error text such as "Hata: 0", a click only shows the wait
            // toast.
            if (tv_tamam.getText().toString().equals(strTamam)) {
                aktif = false;
                Intent myIntent = new Intent(WebBrowserYardimcisi.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are finished.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            } else {
                Toast.makeText(WebBrowserYardimcisi.this, "Biraz bekleyin!", Toast.LENGTH_SHORT).show();
            }

        });

        // The WebView loads nothing until this request answers, because the reply may replace the
        // page URL and element id.
        RETleSunucudanGuncelLinkveTagiAl();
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

    private void webviewAyarla() {

        final WebView browser = (WebView) findViewById(R.id.wv_vakitgonderimi);


        browser.getSettings().setJavaScriptEnabled(true);
        class MyJavaScriptInterface {

            /**
             * Page scripts reach this object as window.HTMLOUT through the addJavascriptInterface
             * call below. WebView calls processHTML on its own background thread, not the UI
             * thread.
             */
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void processHTML(String html) {
                // sayfadan alınan html sunucuya gönderiliyor
                Log.i("htmlhtml_ilce", ilcekodu);
                Log.i("htmlhtml_kaynak", "uzunluk: " + html.length() + " html:" + html);

                RETleVakitleriSunucuyaGonder(ilcekodu, html);
            }

        }

        browser.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

        browser.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page load. If no element has the id tag_elemanadi,
                // getElementById returns null, reading innerHTML throws in the script, and
                // processHTML is not called.
                browser.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementById('" + tag_elemanadi + "').innerHTML);");
            }
        });

        ilcekodu = new YardimciSinifVt().default_oku_ilcekodu(WebBrowserYardimcisi.this);

        // An empty stored code falls back to the fixed code 9146, so a page can still be loaded.
        if (ilcekodu.equals("")) {
            ilcekodu = "9146";
        }

        browser.loadUrl(URL_DIYANET + ilcekodu);

    }

    private void RETleSunucudanGuncelLinkveTagiAl() {

        HashMap<String, Object> hashmap = new HashMap<String, Object>();

        hashmap.put("guvenlik", guvenlik);

        // Lenient parsing lets the Gson converter turn a body that is not strict JSON, such as a
        // bare word, into the String result.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // kullanacamız APIServisindeki fonkisyonların yer aldığı interface
        APIService apiservice = retrofit.create(APIService.class);


        Call<String> call = apiservice.guncelurlvetag(hashmap);

        // sunucuya gönder
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Retrofit leaves body() null for a non-2xx status, so a server error takes the
                // toast branch, the same as an empty reply.
                if (response != null && response.body() != null) {
                    guncelverialma_Sonucu(response.body());
                    Log.i("html_body", "guncel url ve tag ne: " + response.body());
                } else {
                    Toast.makeText(WebBrowserYardimcisi.this, "Şu anda sunucuya ulaşılamıyor. İnternet bağlantınızı kontrol edin..", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(WebBrowserYardimcisi.this, "Şu anda sunucuya ulaşılamıyor.", Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * A reply of "0" or "" shows "Hata: 0" or "Hata: " and ends the chain. Any other reply is read
     * as link;tag. "X;Y" gives two parts and replaces both fields, while a reply with no ';' or
     * with more parts keeps the current values; webviewAyarla runs in either case. split drops
     * trailing empty strings, so "X;" yields one part and changes nothing.
     */
    private void guncelverialma_Sonucu(String sonuc) {
        if (sonuc.equals("0") || sonuc.equals("")) {
            sonuc = "Hata: " + sonuc;
            tv_tamam.setText(sonuc);
        } else {
            String[] linkVeTag = sonuc.split(";");

            if (linkVeTag.length == 2) {
                URL_DIYANET = linkVeTag[0];
                tag_elemanadi = linkVeTag[1];
            }
            webviewAyarla();
        }
    }

    private void RETleVakitleriSunucuyaGonder(String ilcekodu, String ham_veri) {

        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("ilcekodu", ilcekodu);
        hashmap.put("html", ham_veri);
        hashmap.put("guvenlik", guvenlik);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // kullanacamız APIServisindeki fonkisyonların yer aldığı interface
        APIService apiservice = retrofit.create(APIService.class);


        Call<String> call = apiservice.diyanet_kaynak(hashmap);

        // sunucuya gönder
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.body() != null) {
                    gonderim_Sonucu(response.body());
                    Log.i("html_body", "ne: " + response.body());
                } else {
                    Log.i("html_body", "hata null ");
                    Toast.makeText(WebBrowserYardimcisi.this, "Şu anda sunucuya ulaşılamıyor. İnternet bağlantınızı kontrol edin..", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("html_body", "ne hata fırlat: " + t.getMessage());
                Toast.makeText(WebBrowserYardimcisi.this, "Şu anda sunucuya ulaşılamıyor.", Toast.LENGTH_LONG).show();
            }

        });

    }

    private void gonderim_Sonucu(String sonuc) {
        // Any of these four replies shows, for example, "Hata: -1". The label then stays different
        // from strTamam, so it cannot be used to leave.
        if (sonuc.equals("0") || sonuc.equals("") || sonuc.equals("-999") || sonuc.equals("-1")) {
            sonuc = "Hata: " + sonuc;
            tv_tamam.setText(sonuc);
        } else {
            YardimciSinifNet yrd = new YardimciSinifNet();

            // Holds the saved quick location, with names at indexes 0 to 2 and codes at 3 to 5,
            // each for country, city and district.
            String[] yeradlari = new YardimciSinifVt().GethizliBilgiler(WebBrowserYardimcisi.this);

            String hizliUlkeAdi = yeradlari[0];
            String hizliSehirAdi = yeradlari[1];
            String hizliIlceAdi = yeradlari[2];
            String hizliUlkeKodu = yeradlari[3];
            String hizliSehirKodu = yeradlari[4];
            String hizliIlceKodu = yeradlari[5];

            yrd.vakitleri_alGPSicin(WebBrowserYardimcisi.this, hizliUlkeKodu, hizliSehirKodu, hizliIlceKodu, hizliUlkeAdi, hizliSehirAdi, hizliIlceAdi);
            tv_tamam.setText(strTamam);

            // Static counter on MainActivity, reset once the times have been requested.
            MainActivity.VERIYOKSAYACI = 0;
        }
    }

}
