/*
 * Shows a menu of links to other screens plus a weather panel for the saved district. After
 * layout, havadurumuAdim_1 settles the district code and reads the cached weather record. It
 * either draws that record through havaDurumunuGetirVtDekiKayit or starts HavaDurumunuOkuAsync.
 * The task's text goes to havadurumuJsonisle, which draws the result and writes a new cache
 * record. The static aktif flag, kept by onStart and onStop, is checked before any weather result
 * touches the views.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Daha extends AppCompatActivity implements View.OnClickListener{
    ConstraintLayout lyt_hava_const;
    ImageView iv_hava_resim;
    TextView tv_hava_derece,tv_hava_metni;
    LinearLayout lyt_havabesgunluk;
    YardimciSinifGenel yrdgnl;
    YardimciSinifVt yrdvt;
    /**
     * Static, so one value is shared by every instance of this screen. It is true between onStart
     * and onStop, and both weather paths return early when it is false, so a late network result
     * leaves a stopped screen unchanged.
     */
    static boolean aktif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daha_lyt);

        StatiklerSinifi.statik_kntx=this;
        yrdvt=new YardimciSinifVt();

        yrdgnl=new YardimciSinifGenel();
        lyt_hava_const=findViewById(R.id.lyt_hava_dis);
        iv_hava_resim=findViewById(R.id.iv_hava_resim);
        tv_hava_derece=findViewById(R.id.tv_hava_derece);
        tv_hava_metni=findViewById(R.id.tv_hava_mtn);
        lyt_havabesgunluk=findViewById(R.id.lyt_havabesgunluk);

        // The banner is loaded only when the shared reklamGosterme flag is false; otherwise the ad
        // view is left without a request.
        if (!StatiklerSinifi.reklamGosterme){
            bannerGoster();
        }

        LinearLayout lyt_geri_git=findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(v->finish());
        // Posting to the panel's queue runs the weather lookup later on the main thread, so
        // onCreate finishes before any weather work starts.
        lyt_hava_const.post(this::havadurumuAdim_1);
    }
    @Override
    protected void onStart() {
        super.onStart();
        aktif=true;
    }
    @Override
    protected void onStop() {
        super.onStop();
        aktif=false;
    }
    private void bannerGoster(){
        YardimciSinifGenel genel=new YardimciSinifGenel();
        AdView adView = findViewById(R.id.adView);
        //reklamlar için gerekli işlemler buradan yapılacak
        AdRequest adRequest = genel.admob_reklam_request();
        adView.loadAd(adRequest);
    }
    @Override
    public void onClick(View view) {
        // Each pair of ids opens the same screen with the same slide animation; a click from any
        // id not listed here does nothing.
        switch (view.getId()){
            case R.id.namazhocasi1:
            case R.id.namazhocasi2:
                startActivity(new Intent(this, Namazsecim.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.zil1:
            case R.id.zil2:
                startActivity(new Intent(this, Zilsesi.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.esma1:
            case R.id.esma2:
                startActivity(new Intent(this, Esmaulhusna.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.zikirmatik:
            case R.id.zikirmatik2:
                startActivity(new Intent(this, Zikirmatik.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.mesajlar1:
            case R.id.mesajlar2:
                startActivity(new Intent(this, Mesajlar1.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.lyt_daha_canliyayin:
                startActivity(new Intent(this,VideoOynat.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.sureogretici1:
            case R.id.sureogretici2:
                startActivity(new Intent(this,Sureler1.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
            case R.id.lyt_hadisler_daha:
                startActivity(new Intent(this,Hadis2.class));
                overridePendingTransition(R.anim.left,R.anim.right);
                break;
        }
    }
    private void havadurumuAdim_1(){
        Log.i("havanereden","ilkkkkk");
        String ilcekodu="";
        // An empty string means no default district is saved yet.
        ilcekodu=yrdvt.default_oku_ilcekodu(this);
        if (ilcekodu.equals("")){
            //il ilçe seçili değilse yapılacaklar.
            //default ilçe yok
            if (StatiklerSinifi.yerBilgileri!=null&&StatiklerSinifi.yerBilgileri.length>2&&StatiklerSinifi.yerBilgileri[2]!=null){
                //yer bilgileri okundu,
                //buradaki işlem sadece bir kere yapılacak.
                ilcekodu=StatiklerSinifi.yerBilgileri[2];
                yrdvt.default_yaz_ilcekodu(this,ilcekodu);
            }else {
                //yer bilgileri o halde vt'den alınmalı.
                String[] bilgi=yrdvt.GethizliBilgiler(this);
                // Index 5 of the stored quick-info array is used as the district code. It is saved
                // even if it is empty, in which case the check below sends control to the
                // no-district branch.
                ilcekodu=bilgi[5];
                yrdvt.default_yaz_ilcekodu(this,ilcekodu);
            }
        }
        //üsteki işlemler havadurumu alınacak ilçe belirmek için yapıldı.
        if (!ilcekodu.equals("")){
            //default ilçe kodu var çalışmaya devam edilecek
            String gelenhavabilgileri=yrdvt.default_oku_havadurumubilgileri(this);
            // The cache record is "time;district;bolge;semt;drc;mtn;ikon;linkson;linkbes", which
            // has 9 fields. Only exactly 9 fields count as a record; the limit -1 keeps trailing
            // empty fields, so a record ending in empty links still counts.
            String[] havabilgileri=gelenhavabilgileri.split(";",-1);
            // A malformed or missing record keeps these defaults, so the time difference becomes
            // the whole current epoch time and the district cannot match, which forces a fetch.
            long havakayitzamani=0;
            String kayitliIlceKodu="";
            if (havabilgileri.length==9){
                havakayitzamani=Long.parseLong(havabilgileri[0]);
                kayitliIlceKodu=havabilgileri[1];
            }
            // 1800000 ms is 30 minutes. For example, a record saved 10 minutes ago (600000 ms) for
            // the same district is drawn from the cache, while one saved 31 minutes ago or for
            // another district is refetched.
            long fark=System.currentTimeMillis()-havakayitzamani;
            if (fark>1800000||!kayitliIlceKodu.equals(ilcekodu) ){
                //30 dakikadan fazla gecmis ya da ilçe değişmiş, sunucuya bakılacak
                if (yrdgnl.internetvarmi(this)){
                    //internet var işlemlere devam.
                    HavaDurumunuOkuAsync havaDurumunuOkuAsync=new HavaDurumunuOkuAsync();
                    // The path is appended to APIUrl.BASE_URL inside the task and combines the
                    // district code with the server code constant from StatiklerSinifi.
                    String adres="gethava_mgm/"+ilcekodu+"/"+ StatiklerSinifi.GUVENLIK_KODU_SUNUCU;
                    havaDurumunuOkuAsync.adreseki=adres;
                    // With no network, nothing is drawn and the panel keeps whatever visibility
                    // the layout gave it.
                    havaDurumunuOkuAsync.execute();
                    Log.i("havanereden","sunucu");
                }else {
                    //internet yok.
                    Log.i("havanereden","sunucuya bakılamadı, internet yok.");
                }
            }else {
                //vt daki bilgiyi direk yaz
                if (!aktif){
                    Log.i("aktif_daha","aktif değil. 273");
                    return;//burada duruyor
                }
                // Only a record that split into exactly 9 fields reaches here, because a shorter
                // record forces the fetch branch through its zero timestamp.
                havaDurumunuGetirVtDekiKayit(havabilgileri);
                Log.i("havanereden","vt");
            }

        }else {
            //hiç il ilçe bilgisi bulunamadı.
            //hava durumunu alamıyoruz.
            Log.i("havanereden","il içe yok.");
        }
    }

    /**
     * The fetched text travels in the gelenBilgi field, not through the return value.
     * doInBackground returns null, so onPostExecute ignores its parameter and reads the field.
     */
    private class HavaDurumunuOkuAsync extends AsyncTask<String, Void, String> {
        String gelenBilgi="";
        String adreseki;
        @Override
        protected String doInBackground(String... params) {
            InputStream is = null;
            HttpURLConnection urlConnection = null;
            try {
                // adreseki must be set before execute, since it is read here on the background
                // thread.
                URL url = new URL(APIUrl.BASE_URL+adreseki);
                urlConnection = (HttpURLConnection) url.openConnection();
                is = urlConnection.getInputStream();
                // Only the first line of the body is kept, so the whole JSON is expected on one
                // line. A non-OK status or any exception leaves gelenBilgi empty.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String cumle =reader.readLine();
                    if (cumle!=null)gelenBilgi=cumle;
                }
            } catch (Exception e) {
                Log.i("Verihatası",e.getMessage());
            } finally {
                if(urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(String gelenjson) {
            // Runs on the main thread after doInBackground, so the views can be changed from here.
            Log.i("gelenbilgi",gelenBilgi);
            if (!aktif){
                Log.i("aktif_daha","aktif değil. 345");
                return;//burada duruyor
            }
            havadurumuJsonisle(gelenBilgi);
            Log.i("aktif_daha","aktif ve çalıştı. 342");
        }
    }

    private void havadurumuJsonisle(String json){
        // Text shorter than 10 characters, including the empty result of a failed fetch, is
        // ignored and the panel is left as it was.
        if (json==null||json.length()<10)return;
        try {
            JSONObject jsonObject= null;

            jsonObject = new JSONObject(json);
            JSONArray jsonarray = jsonObject.getJSONArray("GetHava_mgmResult");
            HavaDurumuBilgileriSnf hvdbilgiler=null;
            // Only the first element of GetHava_mgmResult is read. An empty array leaves
            // hvdbilgiler null, which ends in the branch that hides the panel.
            if(jsonarray.length()>0) {
                JSONObject obje = jsonarray.getJSONObject(0);
                JsonElement element = new JsonParser().parse(String.valueOf(obje));
                hvdbilgiler =
                        new Gson().fromJson(element, HavaDurumuBilgileriSnf.class);
            }
            if (!aktif){
                Log.i("aktif_daha","aktif değil. 404");
                return;//burada duruyor
            }

            // A non-empty linkson selects image mode. The degree and text views are cleared, and
            // the main image is stretched to the full width and the hava_mgm height.
            if (hvdbilgiler!=null&&!hvdbilgiler.getLinkson().equals("")){
                //mgm kullanacağız
                if (lyt_hava_const!=null)lyt_hava_const.setVisibility(View.VISIBLE);
                String dercec="";
                String mttn="";
                tv_hava_derece.setText(dercec);
                tv_hava_metni.setText(mttn);
                Log.i("ikonresmi","ikonmgm "+hvdbilgiler.getLinkson());
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                (int)getResources().getDimension(R.dimen.hava_mgm));
                iv_hava_resim.setLayoutParams(layoutParams);
                iv_hava_resim.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.get().load(hvdbilgiler.getLinkson()).into(iv_hava_resim);
                // The five-day image and the cache write both sit inside this check, so in image
                // mode a record is saved only when both links are present.
                if (!hvdbilgiler.getLinkbes().equals("")){
                    lyt_havabesgunluk.removeAllViews();
                    ImageView imageView=new ImageView(this);
                    // The colour substring is swapped only for this load. The cache record stores
                    // the link unchanged, so a later draw from the cache loads the unswapped link.
                    Picasso.get().load(hvdbilgiler.getLinkbes().replace("258CFF","095218")).into(imageView);
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int)getResources().getDimension(R.dimen.hava_mgm));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    lyt_havabesgunluk.addView(imageView,params);
                    //ilceKodu, bolge, semt, drc, mtn,ikon,sonlinkresim,besgunluklinkresim
                    String havadurumunukaydetstr=System.currentTimeMillis()+";"+yrdvt.default_oku_ilcekodu(this)+";"+hvdbilgiler.getBolge()+";"
                            +hvdbilgiler.getSemt()+";"+hvdbilgiler.getDrc()+";"+hvdbilgiler.getMtn()+";"+hvdbilgiler.getIkon()+";"
                            +hvdbilgiler.getLinkson()+";"+hvdbilgiler.getLinkbes();
                    yrdvt.default_yaz_havadurumubilgileri(this,havadurumunukaydetstr);
                }

            }else {
                // Without a link, a non-empty semt selects text mode, which shows degrees,
                // condition text and the icon, then caches the record.
                if (hvdbilgiler!=null&&!hvdbilgiler.getSemt().equals("")){
                    //eski havadurumunu bilgiler okunmuş.
                    if (lyt_hava_const!=null)lyt_hava_const.setVisibility(View.VISIBLE);
                    String dercec=hvdbilgiler.getDrc()+" "+getString(R.string.derecesantigrad);
                    String mttn=" "+hvdbilgiler.getMtn();
                    tv_hava_derece.setText(dercec);
                    tv_hava_metni.setText(mttn);
                    Log.i("ikonresmi","ikon "+hvdbilgiler.getIkon());
                    Picasso.get().load(hvdbilgiler.getIkon()).into(iv_hava_resim);
                    //ilceKodu, bolge, semt, drc, mtn,ikon,sonlinkresim,besgunluklinkresim
                    String havadurumunukaydetstr=System.currentTimeMillis()+";"+yrdvt.default_oku_ilcekodu(this)+";"+hvdbilgiler.getBolge()+";"
                            +hvdbilgiler.getSemt()+";"+hvdbilgiler.getDrc()+";"+hvdbilgiler.getMtn()+";"+hvdbilgiler.getIkon()+";"
                            +hvdbilgiler.getLinkson()+";"+hvdbilgiler.getLinkbes();
                    yrdvt.default_yaz_havadurumubilgileri(this,havadurumunukaydetstr);
                }else {
                    // Neither a link nor a semt value, or no parsed element at all, hides the
                    // panel.
                    if (lyt_hava_const!=null)lyt_hava_const.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body or a missing GetHava_mgmResult key also hides the panel.
            if (lyt_hava_const!=null)lyt_hava_const.setVisibility(View.GONE);
        }


    }
    /**
     * Draws the cached record in the same two modes, chosen by field 7 (linkson). It loads the
     * five-day link as stored, loads the icon only when it is longer than 10 characters, and
     * writes nothing back to the cache.
     */
    private void havaDurumunuGetirVtDekiKayit(String[] havabilgileri){
        // The panel is shown before the branch, so text mode shows it too.
        if (lyt_hava_const!=null)lyt_hava_const.setVisibility(View.VISIBLE);
        //ilceKodu, bolge, semt, drc, mtn,ikon,sonlinkresim,besgunluklinkresim
        if (!havabilgileri[7].equals("")){
            if (lyt_hava_const!=null)lyt_hava_const.setVisibility(View.VISIBLE);
            String dercec="";
            String mttn="";
            tv_hava_derece.setText(dercec);
            tv_hava_metni.setText(mttn);

            iv_hava_resim.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)getResources().getDimension(R.dimen.hava_mgm));
            iv_hava_resim.setLayoutParams(layoutParams);
            Picasso.get().load(havabilgileri[7]).into(iv_hava_resim);
            if (!havabilgileri[8].equals("")){
                lyt_havabesgunluk.removeAllViews();
                ImageView imageView=new ImageView(this);
                imageView.setAdjustViewBounds(true);
                Picasso.get().load(havabilgileri[8]).into(imageView);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int)getResources().getDimension(R.dimen.hava_mgm));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                lyt_havabesgunluk.addView(imageView,params);
            }
        }else {
            //eski havadurumunu bilgiler okunmuş.
            String dercec=havabilgileri[4]+" "+getString(R.string.derecesantigrad);
            String mttn=" "+havabilgileri[5];
            tv_hava_derece.setText(dercec);
            tv_hava_metni.setText(mttn);
            Log.i("ikonresmi","ikon "+havabilgileri[6]);
            // The length test skips empty or very short icon values instead of handing them to
            // Picasso.
            if (havabilgileri[6].length()>10)Picasso.get().load(havabilgileri[6]).into(iv_hava_resim);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left,R.anim.right);
        // After this screen finishes, MainActivity is started with CLEAR_TOP. An existing instance
        // in the task is brought forward and the activities above it are removed.
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
