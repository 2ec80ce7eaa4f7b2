/*
 * Plays live streams in a WebView by loading an embedded player for a video code. On start it asks
 * the server, through Retrofit, for fresh codes and swaps them into the two code fields if the
 * reply has the right shape; the two text views then load whichever code is current when tapped.
 * VideoOynatmaYardimcisiSnf handles the player's fullscreen mode.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoOynat extends AppCompatActivity {

    // Mekke, Medine youtube canlı yayınlarının url leri.
    String mekke_baglantisi = "https://www.youtube.com/watch?v=w4Ay4lHpR4o";
    String medine_baglantisi = "https://youtu.be/X2EWnA6cc-M";

    /**
     * Default code, used until the server reply replaces it.
     */
    String mekke_videokodu = "HU65fWdHiMI"; //bu kodlarla videoyu oynatacağız.
    String medine_videokodu = "PQOB4MvQBdQ";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_oynat);

        // The request runs in the background, so taps made before its reply arrives still use the
        // default codes.
        RETleSunucudanGuncelMekkeMedineKoduAl();
        webView = (WebView) findViewById(R.id.webView);
        // The embedded player needs JavaScript; the plain WebViewClient keeps page loads inside
        // this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        //Tam ekran video oynatmayı sağlar
        webView.setWebChromeClient(new VideoOynatmaYardimcisiSnf(this));

        TextView tv_mekke = (TextView) findViewById(R.id.tv_mekke_izle);
        TextView tv_medine = (TextView) findViewById(R.id.tv_medine_izle);

        tv_mekke.setOnClickListener(v -> {
            // Posting runs videoBaslat from the WebView's message queue; the medine handler calls
            // it directly, and both run on the main thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    videoBaslat(mekke_videokodu);
                }
            });

        });

        tv_medine.setOnClickListener(v -> { videoBaslat(medine_videokodu); });
    }

    private void videoBaslat(String kod) {
        // Uri.encode escapes the code, so a server value with quotes or spaces cannot break out of
        // the src attribute.
        String frameVideo = "<html><body style='margin:0;padding:0;'>" + "<iframe allow='fullscreen;' id='player' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/" + Uri.encode(kod) + "?enablejsapi=1' frameborder='0'></iframe>" + "</body></html>";
        // With a null base URL the page loads as about:blank.
        webView.loadDataWithBaseURL(null, frameVideo, "text/html", "UTF-8", null);
    }
    
    private void mekkeVideosuBaslat(){
    }

    private void RETleSunucudanGuncelMekkeMedineKoduAl() {
        HashMap<String, Object> guvenlikparametre = new HashMap<>();
        guvenlikparametre.put("guvenlik", StatiklerSinifi.GUVENLIK_KODU_SUNUCU);

        // Lenient parsing lets the converter read a reply that is not strict JSON into the String
        // result.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<String> call = api.mekke_medine_kaynak(guvenlikparametre);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit delivers this callback on the main thread, so the fields and the Toast
                // can be used here; body() is null for unsuccessful responses.
                if (response != null && response.body() != null) {
                    guncelverialma_Sonucu_mekkemedine(response.body());
                    Log.i("html_body","guncel url ve tag ne: " + response.body());
                } else
                    Toast.makeText(VideoOynat.this,"Zayıf bağlantı. Canlı yayın gösteriminde sorun yaşanabilir.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(VideoOynat.this, "Bağlantı zayıf. Bazı sorunlar yaşanabilir.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void guncelverialma_Sonucu_mekkemedine(String cevap) {
        // A reply of "0" or an empty reply keeps the current codes.
        if (cevap.equals("0") || cevap.equals("")) {
            return;
        }

        // Cevap "mekkekodu;medinekodu" biçimindedir
        String[] kodlar = cevap.split(";");
        // Example: "abc;def" splits into two parts and sets both codes. "abc", "a;b;c" and "abc;"
        // (split drops the trailing empty part) give other lengths and leave both codes unchanged.
        if(kodlar.length == 2) {
            mekke_videokodu = kodlar[0];
            medine_videokodu = kodlar[1];
        }

        mekkeVideosuBaslat();
    }
}
