/*
 * Fetches place and prayer-time data over HTTP from the API base address and leaves the results in
 * the shared statics of StatiklerSinifi. A coordinate lookup runs on Get_taskk, and
 * uzaktanJsonGonder parses its reply into the six-slot yerBilgileri array. GpsVakitleriAl then
 * reads those slots, and vakitleri_alGPSicin fetches times on MyAsyncTask, whose callback saves
 * them through YardimciSinifVt. MyAsyncTask reads its address from the static HANGI_URL, which
 * must be set before the task is created. belirliGunleriAl instead downloads synchronously on the
 * calling thread and fills the shared array of special days.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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

public class YardimciSinifNet {

    /**
     * Address read by each MyAsyncTask when it is constructed; vakitleri_alGPSicin writes it just
     * before creating one.
     */
    static String HANGI_URL;

    /**
     * Joins all lines, read as UTF-8, with no separator, so line breaks in the reply are lost; a
     * null stream gives an empty string. Closes the stream it is given.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException{
        if (inputStream == null) return "";
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream, "UTF-8"));

        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    /**
     * Starts the coordinate lookup and returns an empty string at once; the place arrives later,
     * when Get_taskk's onPostExecute passes the reply to uzaktanJsonGonder. The context goes into
     * StatiklerSinifi.statik_kntx so those later toasts have one.
     */
    public String GetKoordinattanYerBul(Context kontx, String lat1, String lon1) {
        StatiklerSinifi.statik_kntx = kontx;
        // A fresh array gets an empty slot 0, which uzaktanJsonGonder reads as no place stored;
        // slots 1 to 5 stay null until a reply is parsed.
        if(StatiklerSinifi.yerBilgileri==null){
            StatiklerSinifi.yerBilgileri = new String[6];
            StatiklerSinifi.yerBilgileri[0] = "";
        }
        Log.i("koordinattan", "çalıştı. .net 212");
        String sonuc="";
        // Decimal points become commas in the path, so 41.0082 and 28.9784 give
        // .../getkoordinattanyerAl/41,0082/28,9784.
        lat1 = lat1.replace(".",",");
        lon1 = lon1.replace(".",",");

        String ossURL = APIUrl.BASE_URL+
                "getkoordinattanyerAl/" + lat1 + "/" + lon1;

        Get_taskk nett = new Get_taskk();
        try {
            // The second parameter selects the reply handling in Get_taskk.onPostExecute, where
            // only "yer" is acted on.
            nett.execute(ossURL.trim(),"yer");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sonuc;
    }

    /**
     * Callback through which MyAsyncTask hands back the reply, or null when none was read, on the
     * UI thread.
     */
    public interface AsyncResponse {
        void processFinish(String output);
    }


    public void uzaktanJsonGelen(String gelenler)
    {
        StatiklerSinifi.uzaktanGelenVakitler = gelenler;
    }

    /**
     * Parses a coordinate-lookup reply into yerBilgileri slots 0 to 5, from the values under
     * ulkekod, ilkod, ilcekod, ulkead, ilad and ilcead in that order. A reply whose ilcead is
     * "Fatih" returns "Fatih Eklendi"; any failure returns "Hata".
     */
    public String uzaktanJsonGonder(String gelenler)
    {
        String bilgi_str = "Hata";

        // Null or empty input, as when the request failed, returns "Hata" without touching the
        // slots.
        if(TextUtils.isEmpty(gelenler))
        {
           return "Hata";
        }
        else if(gelenler.length()>0 && gelenler.substring(0,1).equals("{")) {
            try {
                JSONObject json;
                json = new JSONObject(gelenler);
                Log.i("gps","gpsyerbulundu : "+gelenler);
                // A missing result object or any missing key throws JSONException; slots written
                // before the failing key keep their new values.
                JSONObject yerSonucu = json.getJSONObject("GetKoordinattanYerAlResult");

                StatiklerSinifi.yerBilgileri[0] = yerSonucu.getString("ulkekod");
                StatiklerSinifi.yerBilgileri[1] = yerSonucu.getString("ilkod");
                StatiklerSinifi.yerBilgileri[2] = yerSonucu.getString("ilcekod");
                StatiklerSinifi.yerBilgileri[3] = yerSonucu.getString("ulkead");
                StatiklerSinifi.yerBilgileri[4] = yerSonucu.getString("ilad");
                StatiklerSinifi.yerBilgileri[5] = yerSonucu.getString("ilcead");
            } catch (JSONException e) {
                e.printStackTrace();
                // Slot 0 may still hold an earlier place, so the failure is reported here.
                Toast.makeText(StatiklerSinifi.statik_kntx, "VAKİTLER ALINAMADI.",Toast.LENGTH_LONG).show();
                return "Hata";
            }

            // An empty slot 0 means no place was stored.
            if(StatiklerSinifi.yerBilgileri[0].equals("")){
                Toast.makeText(StatiklerSinifi.statik_kntx, "VAKİTLER ALINAMADI.",Toast.LENGTH_LONG).show();
                return "Hata";
            }
            else
                bilgi_str = StatiklerSinifi.yerBilgileri[5]+" Eklendi";
        }
        return bilgi_str;
    }

    /**
     * Starts the time fetch for the place held in yerBilgileri and returns "<slot 5> Eklendi" at
     * once, before the fetch completes. If no array exists yet, it logs and returns "HATA". A null
     * context falls back to the stored static one.
     */
    public String GpsVakitleriAl(Context kontx){

        if(kontx == null)
            kontx = StatiklerSinifi.statik_kntx;

        if(StatiklerSinifi.yerBilgileri!=null) {
            vakitleri_alGPSicin(kontx, StatiklerSinifi.yerBilgileri[0], StatiklerSinifi.yerBilgileri[1],
                    StatiklerSinifi.yerBilgileri[2], StatiklerSinifi.yerBilgileri[3],
                    StatiklerSinifi.yerBilgileri[4], StatiklerSinifi.yerBilgileri[5]);
            return StatiklerSinifi.yerBilgileri[5]+" Eklendi";
        }
        else {
            Log.e("HATA","yrdnet_200");
            return "HATA";
        }
    }

    /**
     * Builds BASE_URL + "getv/<ulkekodu>/<ilkodu>/<ilcekodu>", passes the district code to
     * default_yaz_ilcekodu, then fetches on MyAsyncTask.
     */
    public void vakitleri_alGPSicin(Context kntxt,String ulkekodu, String ilkodu, String ilcekodu, String ulkead, String ilad, String ilcead) {
        String newlink = APIUrl.BASE_URL+ "getv/";
            newlink = newlink + ulkekodu + "/" + ilkodu + "/" + ilcekodu;

            YardimciSinifVt yrd = new YardimciSinifVt();
            yrd.default_yaz_ilcekodu(kntxt, ilcekodu);
            // MyAsyncTask takes this static when it is created, so it must be set before; a later
            // call does not change the address of a task already created.
            HANGI_URL = newlink;

        // Final copies let the anonymous callback use the arguments after this method has
        // returned.
        final String ulkekd = ulkekodu, sehirkd = ilkodu, ilcekd = ilcekodu;
        final String ilcead2 = ilcead, ilad2 = ilad, ulkead2 = ulkead;
        final Context ctks = kntxt;
            MyAsyncTask nett = new MyAsyncTask(new AsyncResponse() {
                @Override
                public void processFinish(String output) {

                    // The callback runs on the UI thread. A null reply, from a non-200 status or
                    // an I/O failure, only shows a toast and stores nothing.
                    if (output != null) {
                        YardimciSinifVt sethizliVtKaydet = new YardimciSinifVt();
                        sethizliVtKaydet.kendiSitemizdenVakitleriEkle(output, ilad2, ilcead2);

                        //VAKİTLERİ ÇEKTİKTEN SONRA 6 BİLGİ EKLE
                        sethizliVtKaydet.SethizliVtKaydi(ctks, ulkead2, ilad2, ilcead2, ulkekd, sehirkd, ilcekd);
                    } else {
                        Toast.makeText(ctks, "Vakitler alınamadı! Lütfen tekrar deneyin veya GPS kapatarak Listeden Seçim yapın!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            nett.execute();
    }

    /**
     * Makes a single GET to the address captured from HANGI_URL at construction; the body, or
     * null, goes to the delegate on the UI thread.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, String> {

        public AsyncResponse delegate = null;//Call back interface

        public MyAsyncTask(AsyncResponse asyncResponse) {
            delegate = asyncResponse;//Assigning call back interfacethrough constructor
        }

        @Override
        protected void onPostExecute(String s) {
            delegate.processFinish(s);
        }

        String server_response;
        final String adres = HANGI_URL;
        @Override
        protected String doInBackground(Void... voids) {

            try {
                URL url = new URL(adres);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Any status other than 200 leaves server_response null, and that null is what the
                // delegate receives.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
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

    /**
     * strings[0] is the address and strings[1] the request name; a "yer" reply goes to
     * uzaktanJsonGonder on the UI thread.
     */
    public class Get_taskk extends AsyncTask<String, String, String> {
        String server_response;
        public String istekAdi;

        @Override
        protected String doInBackground(String... strings) {
            istekAdi = strings[1];
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // A non-200 status or an exception leaves server_response null. onPostExecute then
                // passes null on, and uzaktanJsonGonder returns "Hata" for it.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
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

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Log.e("Response", s+" "+server_response);
            if ("yer".equals(istekAdi)) uzaktanJsonGonder(s);
        }
    }

    /**
     * Blocking download that returns an empty string on I/O failure. That includes error status
     * codes, for which HttpURLConnection's getInputStream throws.
     */
    public String Get_SitedenAl(String adresss){
        String response = "";
        try {
            response = downloadContent(adresss);
        }catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Downloads and parses the special-day list synchronously on the calling thread. It fills
     * StatiklerSinifi.stk_belirligunbilgileriSnf with one entry per JSON object, read from the
     * keys gun, tarih and tur.
     */
    public String belirliGunleriAl (){
        String sonuc = "hata";
        // Cleared first, so that after any failure the shared array is null rather than an earlier
        // list.
        StatiklerSinifi.stk_belirligunbilgileriSnf = null;
        String adres = APIUrl.BASE_URL+ "getbelirligunler/123";

        String jsonVeri = Get_SitedenAl(adres);

        try {
            // The empty string from a failed download is not a valid array and lands in the catch.
            JSONArray gunlerDizisi = new JSONArray(jsonVeri);

            StatiklerSinifi.stk_belirligunbilgileriSnf = new BelirligunbilgileriSnf[gunlerDizisi.length()];

            for (int i = 0; i < gunlerDizisi.length(); i++) {
                JSONObject gunNesnesi = gunlerDizisi.getJSONObject(i);
                BelirligunbilgileriSnf dizielemani = new BelirligunbilgileriSnf();

                dizielemani.gunadi = gunNesnesi.getString("gun");
                dizielemani.tarih = gunNesnesi.getString("tarih");
                dizielemani.tur = gunNesnesi.getString("tur");

                StatiklerSinifi.stk_belirligunbilgileriSnf[i] = dizielemani;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            StatiklerSinifi.stk_belirligunbilgileriSnf = null;
            return sonuc;
        }

        // Returns "tamam" only when at least three days were parsed; a valid array of two entries
        // stays stored but still returns "hata".
        if(StatiklerSinifi.stk_belirligunbilgileriSnf != null) {
            if(StatiklerSinifi.stk_belirligunbilgileriSnf.length>=3)
                sonuc = "tamam";
        }
        return sonuc;
    }

    /**
     * Permits network access in the current thread's StrictMode policy, which stays in effect for
     * that thread afterwards, so this blocking GET can run on the main thread. Connecting and
     * reading each time out after 10 seconds, which surfaces as an IOException.
     */
    private String downloadContent(String myurl) throws IOException {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        InputStream is = null;

        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
// Starts the query
            conn.connect();
            is = conn.getInputStream();

// Convert the InputStream into a string
            return convertInputStreamToString(is);

// Makes sure that the InputStream is closed after the app is
// finished using it.
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }




    /**
     * Works like convertInputStreamToString but reads with the platform default charset and
     * catches read errors itself, returning whatever lines were joined so far.
     */
    private String readStream(InputStream is) {
        String convertedValues;
        StringBuffer convertedBuffer = new StringBuffer();
        BufferedReader convertReader = null;

            try {
                convertReader = new BufferedReader(new InputStreamReader(is));
                while((convertedValues = convertReader.readLine())!=null){
                    convertedBuffer.append(convertedValues);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(convertReader != null){
                    try {
                        convertReader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return convertedBuffer.toString();
    }

}
