/*
 * Bridges the app's database helper classes and SharedPreferences with the shared static state in
 * StatiklerSinifi. Reader methods query one VT_ helper, use the first row of its cursor, and copy
 * the values into StatiklerSinifi fields or return them as arrays. When the table is empty they
 * insert a default row and use the same defaults, so later updates find a row; setter methods
 * often call the matching reader first for that reason, then write the new value and mirror it
 * into the static field. Most methods open their helper with StatiklerSinifi.statik_kntx, which
 * must be set before they run. kendiSitemizdenVakitleriEkle turns a downloaded JSON array of daily
 * times into rows that vtdenVakitleriAl later reads back by today's date.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields of its own; each call builds fresh helper objects, so instances are
 * interchangeable and all lasting state lives in StatiklerSinifi, the database tables and the
 * "VAKIT" preferences file.
 */
public class YardimciSinifVt {

    /**
     * Loads the row for today's date into StatiklerSinifi.vktSnf, creating that holder on first
     * use, and sets vtdeverivar to say whether a row was found. Callers should check vtdeverivar
     * rather than the time fields, which are emptied when nothing matches.
     */
    public void vtdenVakitleriAl(){
        if(StatiklerSinifi.vktSnf==null){
            StatiklerSinifi.vktSnf=new VakitBilgisiSinif();
        }

        Date date = new Date();
        // The date pattern must match the one used when rows are stored by
        // kendiSitemizdenVakitleriEkle, or no row is found.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy",Locale.getDefault());
        String dateString = dateFormat.format(date);
        String imsak="", gunes="", ogle="", ikindi="", aksam="", yatsi="", songuncelleme="", sehir="", ulke="", kimlikno="", tarih="", tarih_h="";
        // Opened with statik_kntx, so that context must be set before this method runs.
        VT_vakitler vt_vakitler = new VT_vakitler(StatiklerSinifi.statik_kntx);
        // Only the first row of the result is used; any further rows for the same date are
        // ignored.
        Cursor cursor = vt_vakitler.Getir_vakitler(dateString);
        if (cursor.moveToFirst()) {
            tarih=cursor.getString(cursor.getColumnIndexOrThrow("tarih"));
            ulke=cursor.getString(cursor.getColumnIndexOrThrow("ulke"));
            sehir=cursor.getString(cursor.getColumnIndexOrThrow("sehir"));
            imsak=cursor.getString(cursor.getColumnIndexOrThrow("imsak"));
            gunes=cursor.getString(cursor.getColumnIndexOrThrow("gunes"));
            ogle=cursor.getString(cursor.getColumnIndexOrThrow("ogle"));
            ikindi=cursor.getString(cursor.getColumnIndexOrThrow("ikindi"));
            aksam=cursor.getString(cursor.getColumnIndexOrThrow("aksam"));
            yatsi=cursor.getString(cursor.getColumnIndexOrThrow("yatsi"));
            songuncelleme=cursor.getString(cursor.getColumnIndexOrThrow("songuncelleme"));
            kimlikno=cursor.getString(cursor.getColumnIndexOrThrow("kimlikno"));
            // tarih_h is looked up with getColumnIndex, which returns -1 instead of throwing, so a
            // table without that column still loads and a fixed notice text is shown in its place.
            // Every other column uses getColumnIndexOrThrow, so a missing one aborts the load with
            // IllegalArgumentException.
            int indexh=cursor.getColumnIndex("tarih_h");
            if (indexh != -1) {
                tarih_h = cursor.getString(indexh);
            } else {
                tarih_h = "Sürüm güncel değil.";
            }
            StatiklerSinifi.vktSnf.tarih = tarih;
            StatiklerSinifi.vktSnf.ulke = ulke;
            StatiklerSinifi.vktSnf.sehir = sehir;
            StatiklerSinifi.vktSnf.imsak = imsak;
            StatiklerSinifi.vktSnf.gunes = gunes;
            StatiklerSinifi.vktSnf.ogle = ogle;
            StatiklerSinifi.vktSnf.ikindi = ikindi;
            StatiklerSinifi.vktSnf.aksam = aksam;
            StatiklerSinifi.vktSnf.yatsi = yatsi;
            StatiklerSinifi.vktSnf.songuncelleme = songuncelleme;
            StatiklerSinifi.vktSnf.kimlikno = kimlikno;
            StatiklerSinifi.vktSnf.tarih_h = tarih_h;
            // Set only after every field has been copied, so a true value means the holder
            // reflects a complete row.
            StatiklerSinifi.vtdeverivar = true;
        }else{
            StatiklerSinifi.vktSnf.tarih = "";
            StatiklerSinifi.vktSnf.ulke = "";
            StatiklerSinifi.vktSnf.sehir = "";
            StatiklerSinifi.vktSnf.imsak = "";
            StatiklerSinifi.vktSnf.gunes = "";
            StatiklerSinifi.vktSnf.ogle = "";
            StatiklerSinifi.vktSnf.ikindi = "";
            StatiklerSinifi.vktSnf.aksam = "";
            StatiklerSinifi.vktSnf.yatsi = "";
            // kimlikno becomes "0" rather than an empty string when today has no stored row.
            StatiklerSinifi.vktSnf.kimlikno ="0";
            StatiklerSinifi.vtdeverivar = false;
        }
        // Close errors are swallowed so a failing close never throws after the static state has
        // already been updated.
        try{cursor.close();}catch (Exception e){}
    }


    /**
     * Rebuilds StatiklerSinifi.bildirimSnf from the at-time notification table: per-prayer on/off
     * flags and sound choices. It always replaces the holder with a new object, which discards any
     * _o fields Get_Bildirim_tercihleri_once set earlier, so this method must run before the _once
     * loader, not after it.
     */
    public void Get_Bildirim_tercihleri(){
        // Both arrays use the same slot order throughout this class: 0 imsak, 1 gunes, 2 ogle, 3
        // ikindi, 4 aksam, 5 yatsi.
        String[] tercihbilgisi = new String[6];
        String[] tercihsesi = new String[6];

        StatiklerSinifi.bildirimSnf=new BildirimlerBilgiSnf();

        VT_bildirimler vt_bildirimler = new VT_bildirimler(StatiklerSinifi.statik_kntx);
        Cursor cursor = vt_bildirimler.Getir_bildirim();
        if (cursor.moveToFirst()) {
            tercihbilgisi[0]=cursor.getString(cursor.getColumnIndexOrThrow("imsak_b"));
            tercihbilgisi[1]=cursor.getString(cursor.getColumnIndexOrThrow("gunes_b"));
            tercihbilgisi[2]=cursor.getString(cursor.getColumnIndexOrThrow("ogle_b"));
            tercihbilgisi[3]=cursor.getString(cursor.getColumnIndexOrThrow("ikindi_b"));
            tercihbilgisi[4]=cursor.getString(cursor.getColumnIndexOrThrow("aksam_b"));
            tercihbilgisi[5]=cursor.getString(cursor.getColumnIndexOrThrow("yatsi_b"));

            tercihsesi[0]=cursor.getString(cursor.getColumnIndexOrThrow("imsak_s"));
            tercihsesi[1]=cursor.getString(cursor.getColumnIndexOrThrow("gunes_s"));
            tercihsesi[2]=cursor.getString(cursor.getColumnIndexOrThrow("ogle_s"));
            tercihsesi[3]=cursor.getString(cursor.getColumnIndexOrThrow("ikindi_s"));
            tercihsesi[4]=cursor.getString(cursor.getColumnIndexOrThrow("aksam_s"));
            tercihsesi[5]=cursor.getString(cursor.getColumnIndexOrThrow("yatsi_s"));
        }else{
            //ilk kurulumda bildirim tercihları eklenecek.
            BildirimlerBilgiSnfVt bildirimSnfvt= new BildirimlerBilgiSnfVt();
            // First run: the defaults are written to the table and then repeated in the arrays
            // below; the two lists must be changed together or the first session would behave
            // differently from later ones. Every prayer is enabled except gunes, which also gets
            // sound 3 instead of 1.
            bildirimSnfvt.imsak_bildir="1";
            bildirimSnfvt.gunes_bildir="0";
            bildirimSnfvt.ogle_bildir="1";
            bildirimSnfvt.ikindi_bildir="1";
            bildirimSnfvt.aksam_bildir="1";
            bildirimSnfvt.yatsi_bildir="1";
            bildirimSnfvt.imsak_sesindeks="1";
            bildirimSnfvt.gunes_sesindeks="3";
            bildirimSnfvt.ogle_sesindeks="1";
            bildirimSnfvt.ikindi_sesindeks="1";
            bildirimSnfvt.aksam_sesindeks="1";
            bildirimSnfvt.yatsi_sesindeks="1";
            vt_bildirimler.Ekle_bildirim(bildirimSnfvt);

            tercihbilgisi[0]="1";
            tercihbilgisi[1]="0";
            tercihbilgisi[2]="1";
            tercihbilgisi[3]="1";
            tercihbilgisi[4]="1";
            tercihbilgisi[5]="1";

            tercihsesi[0]="1";
            tercihsesi[1]="3";
            tercihsesi[2]="1";
            tercihsesi[3]="1";
            tercihsesi[4]="1";
            tercihsesi[5]="1";
        }
        try{cursor.close();}catch (Exception e){}

        // A flag is on only when the stored text is exactly "1"; any other text, such as "true",
        // counts as off, and a null value would throw NullPointerException here.
        StatiklerSinifi.bildirimSnf.imsak_bildir=tercihbilgisi[0].equals("1");
        StatiklerSinifi.bildirimSnf.gunes_bildir=tercihbilgisi[1].equals("1");
        StatiklerSinifi.bildirimSnf.ogle_bildir=tercihbilgisi[2].equals("1");
        StatiklerSinifi.bildirimSnf.ikindi_bildir=tercihbilgisi[3].equals("1");
        StatiklerSinifi.bildirimSnf.aksam_bildir=tercihbilgisi[4].equals("1");
        StatiklerSinifi.bildirimSnf.yatsi_bildir=tercihbilgisi[5].equals("1");
        // The sound number picks a raw resource by name: "3" looks up "ses3". getIdentifier
        // returns 0 when no resource has that name, so a bad stored index gives id 0 rather than
        // an exception.
        StatiklerSinifi.bildirimSnf.imsak_ses = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[0],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.gunes_ses = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[1],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.ogle_ses = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[2],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.ikindi_ses = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[3],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.aksam_ses = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[4],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.yatsi_ses = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[5],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        // The same strings are also kept as ints; Integer.parseInt throws NumberFormatException
        // for empty or non-numeric text, which would leave bildirimSnf only partly filled.
        StatiklerSinifi.bildirimSnf.imsak_sesindeks=Integer.parseInt(tercihsesi[0]);
        StatiklerSinifi.bildirimSnf.gunes_sesindeks=Integer.parseInt(tercihsesi[1]);
        StatiklerSinifi.bildirimSnf.ogle_sesindeks=Integer.parseInt(tercihsesi[2]);
        StatiklerSinifi.bildirimSnf.ikindi_sesindeks=Integer.parseInt(tercihsesi[3]);
        StatiklerSinifi.bildirimSnf.aksam_sesindeks=Integer.parseInt(tercihsesi[4]);
        StatiklerSinifi.bildirimSnf.yatsi_sesindeks=Integer.parseInt(tercihsesi[5]);
    }

    /**
     * Loads the advance-notice settings (on/off flag, sound and minutes before each prayer) into
     * the _o fields of StatiklerSinifi.bildirimSnf. Unlike Get_Bildirim_tercihleri it reuses an
     * existing holder, so the fields of both loaders survive when this one runs second.
     */
    public void Get_Bildirim_tercihleri_once(){
        String[] tercihbilgisi = new String[6];
        String[] tercihsesi = new String[6];
        String[] tercihdakikasi = new String[6];

        if(StatiklerSinifi.bildirimSnf==null){
            StatiklerSinifi.bildirimSnf=new BildirimlerBilgiSnf();
        }
        VT_bildirimler_once vt_bildirimler_once = new VT_bildirimler_once(StatiklerSinifi.statik_kntx);
        Cursor cursor = vt_bildirimler_once.Getir_bildirimo();
        if (cursor.moveToFirst()) {
            tercihbilgisi[0]=cursor.getString(cursor.getColumnIndexOrThrow("imsak_ob"));
            tercihbilgisi[1]=cursor.getString(cursor.getColumnIndexOrThrow("gunes_ob"));
            tercihbilgisi[2]=cursor.getString(cursor.getColumnIndexOrThrow("ogle_ob"));
            tercihbilgisi[3]=cursor.getString(cursor.getColumnIndexOrThrow("ikindi_ob"));
            tercihbilgisi[4]=cursor.getString(cursor.getColumnIndexOrThrow("aksam_ob"));
            tercihbilgisi[5]=cursor.getString(cursor.getColumnIndexOrThrow("yatsi_ob"));

            tercihsesi[0]=cursor.getString(cursor.getColumnIndexOrThrow("imsak_os"));
            tercihsesi[1]=cursor.getString(cursor.getColumnIndexOrThrow("gunes_os"));
            tercihsesi[2]=cursor.getString(cursor.getColumnIndexOrThrow("ogle_os"));
            tercihsesi[3]=cursor.getString(cursor.getColumnIndexOrThrow("ikindi_os"));
            tercihsesi[4]=cursor.getString(cursor.getColumnIndexOrThrow("aksam_os"));
            tercihsesi[5]=cursor.getString(cursor.getColumnIndexOrThrow("yatsi_os"));

            // Minutes are stored as text and converted with Integer.parseInt further down.
            tercihdakikasi[0]=cursor.getString(cursor.getColumnIndexOrThrow("imsak_od"));
            tercihdakikasi[1]=cursor.getString(cursor.getColumnIndexOrThrow("gunes_od"));
            tercihdakikasi[2]=cursor.getString(cursor.getColumnIndexOrThrow("ogle_od"));
            tercihdakikasi[3]=cursor.getString(cursor.getColumnIndexOrThrow("ikindi_od"));
            tercihdakikasi[4]=cursor.getString(cursor.getColumnIndexOrThrow("aksam_od"));
            tercihdakikasi[5]=cursor.getString(cursor.getColumnIndexOrThrow("yatsi_od"));


        }else{
            //ilk kurulumda varsayılan önceden bildirim tercihleri burada belirlenip eklenir.
            BildirimlerBilgiSnfVt bildirimSnfvt= new BildirimlerBilgiSnfVt();
            // First-run defaults: advance notice is off only for imsak, every sound index is 3,
            // and the lead time is 45 minutes except 60 for gunes. As with the at-time loader, the
            // inserted row and the arrays below must hold the same values.
            bildirimSnfvt.imsak_bildir_o ="0";
            bildirimSnfvt.gunes_bildir_o ="1";
            bildirimSnfvt.ogle_bildir_o ="1";
            bildirimSnfvt.ikindi_bildir_o ="1";
            bildirimSnfvt.aksam_bildir_o ="1";
            bildirimSnfvt.yatsi_bildir_o ="1";
            bildirimSnfvt.imsak_ses_oindeks="3";
            bildirimSnfvt.gunes_ses_oindeks ="3";
            bildirimSnfvt.ogle_ses_oindeks ="3";
            bildirimSnfvt.ikindi_ses_oindeks ="3";
            bildirimSnfvt.aksam_ses_oindeks ="3";
            bildirimSnfvt.yatsi_ses_oindeks ="3";
            bildirimSnfvt.imsak_dk_o ="45";
            bildirimSnfvt.gunes_dk_o ="60";
            bildirimSnfvt.ogle_dk_o ="45";
            bildirimSnfvt.ikindi_dk_o ="45";
            bildirimSnfvt.aksam_dk_o ="45";
            bildirimSnfvt.yatsi_dk_o ="45";
            vt_bildirimler_once.Ekle_bildirimo(bildirimSnfvt);

            tercihbilgisi[0]="0";
            tercihbilgisi[1]="1";
            tercihbilgisi[2]="1";
            tercihbilgisi[3]="1";
            tercihbilgisi[4]="1";
            tercihbilgisi[5]="1";

            tercihsesi[0]="3";
            tercihsesi[1]="3";
            tercihsesi[2]="3";
            tercihsesi[3]="3";
            tercihsesi[4]="3";
            tercihsesi[5]="3";

            tercihdakikasi[0]="45";
            tercihdakikasi[1]="60";
            tercihdakikasi[2]="45";
            tercihdakikasi[3]="45";
            tercihdakikasi[4]="45";
            tercihdakikasi[5]="45";
        }
        try{cursor.close();}catch (Exception e){}

        StatiklerSinifi.bildirimSnf.imsak_bildir_o=tercihbilgisi[0].equals("1");
        StatiklerSinifi.bildirimSnf.gunes_bildir_o=tercihbilgisi[1].equals("1");
        StatiklerSinifi.bildirimSnf.ogle_bildir_o=tercihbilgisi[2].equals("1");
        StatiklerSinifi.bildirimSnf.ikindi_bildir_o=tercihbilgisi[3].equals("1");
        StatiklerSinifi.bildirimSnf.aksam_bildir_o=tercihbilgisi[4].equals("1");
        StatiklerSinifi.bildirimSnf.yatsi_bildir_o=tercihbilgisi[5].equals("1");
        // Same resource lookup as the at-time sounds: with the default "3" every advance sound
        // resolves to "ses3".
        StatiklerSinifi.bildirimSnf.imsak_ses_o = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[0],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.gunes_ses_o = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[1],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.ogle_ses_o = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[2],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.ikindi_ses_o = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[3],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.aksam_ses_o = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[4],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.yatsi_ses_o = StatiklerSinifi.statik_kntx.getResources().getIdentifier("ses"+tercihsesi[5],"raw", StatiklerSinifi.statik_kntx.getPackageName());
        StatiklerSinifi.bildirimSnf.imsak_ses_oindeks = Integer.parseInt(tercihsesi[0]);
        StatiklerSinifi.bildirimSnf.gunes_ses_oindeks = Integer.parseInt(tercihsesi[1]);
        StatiklerSinifi.bildirimSnf.ogle_ses_oindeks = Integer.parseInt(tercihsesi[2]);
        StatiklerSinifi.bildirimSnf.ikindi_ses_oindeks = Integer.parseInt(tercihsesi[3]);
        StatiklerSinifi.bildirimSnf.aksam_ses_oindeks = Integer.parseInt(tercihsesi[4]);
        StatiklerSinifi.bildirimSnf.yatsi_ses_oindeks = Integer.parseInt(tercihsesi[5]);

        // Example: a stored "45" for ogle gives ogle_dk_o 45; empty or non-numeric text throws
        // NumberFormatException and stops filling the remaining fields.
        StatiklerSinifi.bildirimSnf.imsak_dk_o = Integer.parseInt(tercihdakikasi[0]);
        StatiklerSinifi.bildirimSnf.gunes_dk_o = Integer.parseInt(tercihdakikasi[1]);
        StatiklerSinifi.bildirimSnf.ogle_dk_o = Integer.parseInt(tercihdakikasi[2]);
        StatiklerSinifi.bildirimSnf.ikindi_dk_o = Integer.parseInt(tercihdakikasi[3]);
        StatiklerSinifi.bildirimSnf.aksam_dk_o = Integer.parseInt(tercihdakikasi[4]);
        StatiklerSinifi.bildirimSnf.yatsi_dk_o = Integer.parseInt(tercihdakikasi[5]);
    }

    /**
     * Stores zaman as the last-update value of the row whose date equals vktSnf.tarih and mirrors
     * it into memory. vtdenVakitleriAl must have run first: a null vktSnf throws, and after a miss
     * its tarih is an empty string.
     */
    public void sonBildirimZamaniniKaydet(String zaman) {
        VT_vakitler vtv= new VT_vakitler(StatiklerSinifi.statik_kntx);
        vtv.Guncelle_Vakit_Songuncelleme(StatiklerSinifi.vktSnf.tarih,zaman);
        StatiklerSinifi.vktSnf.songuncelleme=zaman;
    }

    /**
     * Writes straight to the at-time table; the in-memory bildirimSnf is not touched, so
     * Get_Bildirim_tercihleri has to run again before the change shows there.
     */
    public void Set_Bildirim_ac_kapa(int odeger, int degisim) {
        VT_bildirimler vtb= new VT_bildirimler(StatiklerSinifi.statik_kntx);
        vtb.Set_Bildirim_AcKapa(odeger,degisim);
    }

    public void Set_Ses_Ayarla(int odeger, int degisim) {
        VT_bildirimler vtb= new VT_bildirimler(StatiklerSinifi.statik_kntx);
        vtb.Set_SesAyarlar(odeger,degisim);
    }

    /**
     * Same pass-through pattern for the advance-notice table; Get_Bildirim_tercihleri_once reloads
     * the in-memory values.
     */
    public void Set_Bildirim_ac_kapa_once(int odeger, int degisim) {
        VT_bildirimler_once vtb= new VT_bildirimler_once(StatiklerSinifi.statik_kntx);
        vtb.Set_Bildirim_ac_kapa_once(odeger,degisim);
    }

    public void Set_Ses_Ayarla_once(int odeger, int degisim) {
        VT_bildirimler_once vtb= new VT_bildirimler_once(StatiklerSinifi.statik_kntx);
        vtb.Set_Ses_Ayarla_once(odeger,degisim);
    }

    /**
     * zaman is passed as text, matching the minute strings that Get_Bildirim_tercihleri_once later
     * converts with Integer.parseInt.
     */
    public void Set_Once_dakika_Ayarla_once(int odeger, String zaman) {
        VT_bildirimler_once vtb= new VT_bildirimler_once(StatiklerSinifi.statik_kntx);
        vtb.Set_Once_dakika_Ayarla_once(odeger,zaman);
    }

    /**
     * Sets the in-memory cache before writing the table, so get_bildirimZorla returns the new
     * value at once without reading the table for it again in this process.
     */
    public void Set_Bildirim_Zorla(boolean durum){
        if(durum){
            StatiklerSinifi.BILDIRIMZORLA_STATK = "1";
        }else{
            StatiklerSinifi.BILDIRIMZORLA_STATK = "0";
        }
        get_bildirimZorla();
        VT_zorlama vt_zorlama=new VT_zorlama(StatiklerSinifi.statik_kntx);
        vt_zorlama.Set_Bildirim_Zorla(durum);
    }

    /**
     * Returns the force-notification switch, defaulting to true. The value is cached in
     * BILDIRIMZORLA_STATK as "1" or "0", and once cached the table is no longer read. On first run
     * a row ("1","0","0") is inserted and true returned. If neither the cache nor statik_kntx is
     * available it returns true without caching, so a later call with a context still reads the
     * table.
     */
    public boolean get_bildirimZorla(){
        boolean durumdeger=true;
        if(StatiklerSinifi.BILDIRIMZORLA_STATK!=null){
            durumdeger=StatiklerSinifi.BILDIRIMZORLA_STATK.equals("1");
        }else{
            if(StatiklerSinifi.statik_kntx!=null){
                VT_zorlama vt_zorlama=new VT_zorlama(StatiklerSinifi.statik_kntx);
                Cursor cursor = vt_zorlama.Getir_zorla();
                if (cursor.moveToFirst()) {
                    String nesne=cursor.getString(cursor.getColumnIndexOrThrow("alan1"));
                    Log.i("vtzorla", "adim2: Değer: "+nesne);
                    // Only the exact text "0" turns the switch off; any other stored value keeps
                    // the default true.
                    if(nesne.equals("0")){//0 ise yani false.
                        durumdeger=false;
                    }
                }else{
                    vt_zorlama.Ekle_zorla("1","0","0");
                }
                try{cursor.close();}catch (Exception e){}
                if(durumdeger){
                    StatiklerSinifi.BILDIRIMZORLA_STATK = "1";
                }else{
                    StatiklerSinifi.BILDIRIMZORLA_STATK = "0";
                }
            }
        }
        return durumdeger;
    }

    /**
     * Replaces stored prayer times with the days in a downloaded JSON array, for the place given
     * by ulke and sehir. Element 0 of the array is never read as a day: the check and the copy
     * loop both start at index 1. The array is stored only if it has more than one element and one
     * of those has today's date in "dd.MM.yyyy"; otherwise the old rows are deleted anyway and a
     * failure counter advances.
     */
    public void kendiSitemizdenVakitleriEkle(String NamazvaktiString, String ulke, String sehir) {
        VT_vakitler vtv= new VT_vakitler(StatiklerSinifi.statik_kntx);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(NamazvaktiString);
            boolean bugunvakitlerivarmi=false;
            //eğer gelen veri boş değilse
            if(jsonArray.length()>1){
                //bugünün vakitleri var mı yok mu bunun için aşağıdaki kod bloğuyla basit bir kontrol yapılıyor.
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                String dateString = dateFormat.format(date);
                // Stops at the first match; only the presence of today matters, not its position
                // in the feed.
                for (int i = 1; i < jsonArray.length(); i++) {
                    JSONObject vakitNesnesi = jsonArray.getJSONObject(i);
                    if(vakitNesnesi.getString("tarih").equals(dateString)){
                        bugunvakitlerivarmi=true;break;
                    }
                }
            }
            if((jsonArray.length()>1)&&(bugunvakitlerivarmi==true)) {
                // Sized to the whole array: slot 0 is reserved for the added previous-day row and
                // slots 1 to length-1 hold feed elements 1 to length-1.
                VakitBilgisiSinif[] vakitListesi = new VakitBilgisiSinif[jsonArray.length()];
                // A usable feed resets the consecutive-failure counter that the else branch
                // checks.
                MainActivity.VERIYOKSAYACI = 0;
                // COZUMUYGULANDI makes the previous-day block run only for the first feed day.
                int COZUMUYGULANDI=0;
                // karsilastirmapozisyonu numbers rows for kimlikno. Trace with two feed days: at
                // i=1 the day first gets "0", the block hands "0" to the added row and renumbers
                // the day to "1", then the counter reaches 2; at i=2 the day gets "2". So kimlikno
                // equals the slot index, with 0 for the added row.
                int karsilastirmapozisyonu=0;
                for (int i = 1; i < jsonArray.length(); i++) {
                    JSONObject vakitNesnesi = jsonArray.getJSONObject(i);
                    String tarih = vakitNesnesi.getString("tarih");
                    String imsak = vakitNesnesi.getString("imsak");
                    String gunes = vakitNesnesi.getString("gunes");
                    String ogle = vakitNesnesi.getString("ogle");
                    String ikindi = vakitNesnesi.getString("ikindi");
                    String aksam = vakitNesnesi.getString("aksam");
                    String yatsi = vakitNesnesi.getString("yatsi");
                    String tarihh = vakitNesnesi.getString("tarih_h");
                    VakitBilgisiSinif vaktibilgisi = new VakitBilgisiSinif();
                    vaktibilgisi.kimlikno = karsilastirmapozisyonu + "";
                    vaktibilgisi.tarih = tarih;
                    vaktibilgisi.imsak = imsak;
                    vaktibilgisi.gunes = gunes;
                    vaktibilgisi.ogle = ogle;
                    vaktibilgisi.ikindi = ikindi;
                    vaktibilgisi.aksam = aksam;
                    vaktibilgisi.yatsi = yatsi;
                    vaktibilgisi.songuncelleme = "";
                    vaktibilgisi.sehir = sehir;
                    vaktibilgisi.ulke = ulke;
                    vaktibilgisi.tarih_h = tarihh;
                    //ilk kaydın vakitleriyle bir gün öncesinin bilgileri başa eklenir
                    if (COZUMUYGULANDI == 0) {
                        // The added row copies the first feed day's times under the date returned
                        // by birGunOncesininTarihi, with tarih_h set to ".....". If tarih fails to
                        // parse, slot 0 stays null and the counter is not advanced here, so
                        // kimlikno then runs one behind the slot index.
                        YardimciSinifGenel ysn = new YardimciSinifGenel();
                        SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy",Locale.getDefault());
                        try {
                            Date dt = fmt.parse(tarih);
                            karsilastirmapozisyonu++;
                            String dt_bir_gun_once = ysn.birGunOncesininTarihi(dt);
                            VakitBilgisiSinif vaktibilgisibirgun = new VakitBilgisiSinif();
                            vaktibilgisibirgun.kimlikno = vaktibilgisi.kimlikno;
                            vaktibilgisi.kimlikno = karsilastirmapozisyonu + "";
                            vaktibilgisibirgun.imsak = vaktibilgisi.imsak;
                            vaktibilgisibirgun.gunes = vaktibilgisi.gunes;
                            vaktibilgisibirgun.ogle = vaktibilgisi.ogle;
                            vaktibilgisibirgun.ikindi = vaktibilgisi.ikindi;
                            vaktibilgisibirgun.aksam = vaktibilgisi.aksam;
                            vaktibilgisibirgun.yatsi = vaktibilgisi.yatsi;
                            vaktibilgisibirgun.songuncelleme = "";
                            vaktibilgisibirgun.sehir = sehir;
                            vaktibilgisibirgun.ulke = ulke;
                            vaktibilgisibirgun.tarih = dt_bir_gun_once;
                            vaktibilgisibirgun.tarih_h = ".....";
                            vakitListesi[0] = vaktibilgisibirgun;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        COZUMUYGULANDI = 1;
                    }
                    //her kayıttan sonra kimlik numarası artırılır
                    karsilastirmapozisyonu++;
                    // Slot i matches feed index i; because the loop starts at 1, slot 0 is filled
                    // only by the block above.
                    vakitListesi[i] = vaktibilgisi;
                }
                // The old rows go only once every feed day has been read.
                vtv.Sil_Vakitler();
                vtv.Ekle_vakitdizi(vakitListesi);
            }else{
                // The else branch runs both for an array with at most one element and for a feed
                // without today's date; either way no stored times remain afterwards.
                vtv.Sil_Vakitler();//eskiyi de sil
                // VERIYOKSAYACI counts consecutive unusable feeds and is reset to 0 only by a
                // usable one.
                MainActivity.VERIYOKSAYACI++;
                // Fires on exactly the second consecutive failure; later failures raise the
                // counter to 3, 4 and so on without firing again until a usable feed resets it.
                if(MainActivity.VERIYOKSAYACI==2){
                    YardimciSinifVt ysnv=new YardimciSinifVt();
                    // The browser helper is launched only when a district code was saved with
                    // default_yaz_ilcekodu; an empty string means none was saved.
                    String ilcekodu=ysnv.default_oku_ilcekodu(StatiklerSinifi.statik_kntx);
                    if(!ilcekodu.equals("")) {
                        Intent i = new Intent(StatiklerSinifi.statik_kntx, WebBrowserYardimcisi.class);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called
                        // from a context that is not an Activity, such as a service or the
                        // application context.
                        if (!(StatiklerSinifi.statik_kntx instanceof Activity)) {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        StatiklerSinifi.statik_kntx.startActivity(i);
                    }
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON array ends here before anything is deleted, and so does a
            // day missing any expected key, since the delete and insert come after the loop.
            e.printStackTrace();
        }
    }

    /**
     * Saves the quick-location selection. GethizliBilgiler runs first so its single row exists on
     * first run before Guncelle_hizli updates it; both fall back to statik_kntx when kntx is null.
     */
    public void  SethizliVtKaydi(Context kntx,String ulkedizini,String sehirdizini,String ilcedizini,String ulkeadi,String sehiradi,String ilceadi){
        GethizliBilgiler(kntx);
        if(kntx==null){kntx=StatiklerSinifi.statik_kntx;}
        VT_hizliguncelle vt_hizliguncelle = new VT_hizliguncelle(kntx);
        vt_hizliguncelle.Guncelle_hizli(ulkedizini, sehirdizini, ilcedizini, ulkeadi, sehiradi, ilceadi);
    }

    /**
     * Returns the quick-location row as six strings in the order ulke, sehir, ilce, ulkekod,
     * sehirkod, ilcekod. An empty table gets a row of six "0" values and the same values are
     * returned, so "0" in every slot means nothing has been chosen yet.
     */
    public String[] GethizliBilgiler(Context kntx){
        if(kntx==null){kntx=StatiklerSinifi.statik_kntx;}
        String[] degerler=new String[6];

        VT_hizliguncelle vt_hizliguncelle = new VT_hizliguncelle(kntx);
        Cursor cursor = vt_hizliguncelle.Getir_hizli();
        if (cursor.moveToFirst()) {
            degerler[0]= cursor.getString(cursor.getColumnIndexOrThrow("ulke"));
            degerler[1]= cursor.getString(cursor.getColumnIndexOrThrow("sehir"));
            degerler[2]= cursor.getString(cursor.getColumnIndexOrThrow("ilce"));
            degerler[3]= cursor.getString(cursor.getColumnIndexOrThrow("ulkekod"));
            degerler[4]= cursor.getString(cursor.getColumnIndexOrThrow("sehirkod"));
            degerler[5]= cursor.getString(cursor.getColumnIndexOrThrow("ilcekod"));
        }else{
            vt_hizliguncelle.Ekle_hizli("0","0","0","0","0","0");
            degerler[0]="0";
            degerler[1]="0";
            degerler[2]="0";
            degerler[3]="0";
            degerler[4]="0";
            degerler[5]="0";
        }
        try{cursor.close();}catch (Exception e){}
        return degerler;
    }

    public void setBelirliGunDegistir(int odeger, String degisim){
        VT_belirligunler vt_belirligunler = new VT_belirligunler(StatiklerSinifi.statik_kntx);
        vt_belirligunler.setBelirliGunDegistir(odeger,degisim);
    }

    /**
     * tarih is a millisecond time; getBelirliGun and setBelirliGunSil read it back from text with
     * Long.parseLong, and getBelirliGun formats it with milisToTarih.
     */
    public void setBelirliGun(String gunadi, long tarih, String manuel, String durum, String goster){
        VT_belirligunler vt_belirligunler=new VT_belirligunler(StatiklerSinifi.statik_kntx);
        vt_belirligunler.Ekle_belirligun(gunadi, tarih, manuel, durum, goster);
    }

    /**
     * Deletes the special day at list position odeger, counting from 0 over the rows of
     * Getir_belirligun, the same query getBelirliGun uses to build its arrays. The row is then
     * deleted by its gunadi and tarih, not by position. Example: odeger 2 steps past rows 0 and 1
     * and takes row 2's values. If odeger is negative or not below the row count, gunadi stays ""
     * and tarih 0, and those are what Sil_belirligun receives.
     */
    public void setBelirliGunSil(int odeger){
        VT_belirligunler vt_belirligunler = new VT_belirligunler(StatiklerSinifi.statik_kntx);
        String gunadi="";
        long tarih=0;
        Cursor cursor = vt_belirligunler.Getir_belirligun();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                if(i==odeger){
                    gunadi=cursor.getString(cursor.getColumnIndexOrThrow("gunadi"));
                    // A non-numeric stored tarih throws NumberFormatException here, before the
                    // cursor is closed.
                    tarih=Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("tarih")));
                    break;
                }
                cursor.moveToNext();
            }
        }
        try{cursor.close();}catch (Exception e){}
        vt_belirligunler.Sil_belirligun(gunadi,tarih);
    }

    /**
     * Delegates entirely to VT_belirligunler; the static arrays keep their old contents until
     * getBelirliGun runs again.
     */
    public void set_SilBelirliGunlerManuelOlmayan(){
        VT_belirligunler vt_belirligunler = new VT_belirligunler(StatiklerSinifi.statik_kntx);
        vt_belirligunler.set_SilBelirliGunlerManuelOlmayan();
    }

    /**
     * Rebuilds three parallel static arrays from the special-days table: names, dates formatted
     * "dd.MM.yyyy" from the stored milliseconds, and the goster values; index i in each describes
     * the same row. An empty table yields three empty arrays rather than null.
     */
    public void getBelirliGun() {
        VT_belirligunler vt_belirligunler = new VT_belirligunler(StatiklerSinifi.statik_kntx);
        YardimciSinifGenel ysng=new YardimciSinifGenel();
        List<String> gunadi = new ArrayList<>();
        List<String> gununtarihi = new ArrayList<>();
        List<String> gunegoster = new ArrayList<>();
        Cursor cursor = vt_belirligunler.Getir_belirligun();
        if (cursor.moveToFirst()) {
            try {
                String strtarih="";
                do {
                    // Any exception while reading a row ends the loop silently, keeping the rows
                    // collected before it.
                    long ltarih=Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("tarih")));
                    strtarih=YardimciSinifGenel.milisToTarih(ltarih,"dd.MM.yyyy");
                    gunadi.add(cursor.getString(cursor.getColumnIndexOrThrow("gunadi")));
                    gununtarihi.add(strtarih);
                    gunegoster.add(cursor.getString(cursor.getColumnIndexOrThrow("goster")));
                } while (cursor.moveToNext());
            }catch (Exception e){}
        }
        try{cursor.close();}catch (Exception e){}
        StatiklerSinifi.gunlerinadi_statik=new String[gunadi.size()];
        // toArray fills and returns the presized array, since its length equals the list size.
        StatiklerSinifi.gunlerinadi_statik = gunadi.toArray(StatiklerSinifi.gunlerinadi_statik);
        StatiklerSinifi.gunlerintarihi_statik=new String[gununtarihi.size()];
        StatiklerSinifi.gunlerintarihi_statik = gununtarihi.toArray(StatiklerSinifi.gunlerintarihi_statik);
        StatiklerSinifi.gunleringosterimi_statik=new String[gunegoster.size()];
        StatiklerSinifi.gunleringosterimi_statik = gunegoster.toArray(StatiklerSinifi.gunleringosterimi_statik);
    }

    /**
     * Loads the automatic-location switch into gpskonumunukullan, true only when the stored text
     * is "1". An empty table gets a "0" row and the switch stays false.
     */
    public void GetGpsKullanimi(Context kntx) {//otomatik konum algılama
        if(kntx==null){kntx=StatiklerSinifi.statik_kntx;}
        boolean durumdeger=false;
        VT_gps vt_gps = new VT_gps(kntx);//İlk açılışta gps kullanımı varsayılan olarak false alınır.
        Cursor cursor = vt_gps.Getir_gps();
        if (cursor.moveToFirst()) {
            String nesne=cursor.getString(cursor.getColumnIndexOrThrow("gpskullan"));
            if(nesne.equals("1")){
                durumdeger=true;
            }
        }else{
            vt_gps.Ekle_gps("0");
        }
        try {
            cursor.close();
        }catch (Exception e){}
        StatiklerSinifi.gpskonumunukullan=durumdeger;
    }

    /**
     * Reads first so the row exists before Guncelle_gps runs; statik_kntx is filled from kntx only
     * when empty, and the in-memory flag follows deger with the same "1" rule the reader uses.
     */
    public void SetGpsKullanimi(Context kntx,String deger) {//konum algılama
        GetGpsKullanimi(kntx);
        if(StatiklerSinifi.statik_kntx==null){StatiklerSinifi.statik_kntx=kntx;}
        VT_gps vt_gps = new VT_gps(kntx);
        vt_gps.Guncelle_gps(deger);
        StatiklerSinifi.gpskonumunukullan=deger.equals("1");
    }

    /**
     * Loads the fixed-notification setting into sabitwidget. The string is cached in
     * SABITBILDIRIM_STATK, so after the first read the table is not queried again in this process;
     * an empty table gets "1", which makes the default on.
     */
    public void GetSabitBildirim() {//ana ekran widgeti için
        if(StatiklerSinifi.SABITBILDIRIM_STATK!=null) {
            Log.i("sabitlik" , "sabit statik");
            StatiklerSinifi.sabitwidget=StatiklerSinifi.SABITBILDIRIM_STATK.equals("1");
        }else {
            Log.i("sabitlik" , "sabit statik değil.");
            VT_sabitbildirim vt_sabitbildirim = new VT_sabitbildirim(StatiklerSinifi.statik_kntx);
            Cursor cursor = vt_sabitbildirim.Getir_sabit();
            if (cursor.moveToFirst()) {
                StatiklerSinifi.SABITBILDIRIM_STATK=cursor.getString(cursor.getColumnIndexOrThrow("sabitacik"));
                StatiklerSinifi.sabitwidget=StatiklerSinifi.SABITBILDIRIM_STATK.equals("1");
            } else {
                StatiklerSinifi.SABITBILDIRIM_STATK="1";
                vt_sabitbildirim.Ekle_sabit("1");
                StatiklerSinifi.sabitwidget=true;
            }
            try {
                cursor.close();
            } catch (Exception e) {}
        }
    }

    /**
     * Updates the cache, the table and the flag together, with no first-run insert beforehand;
     * kntx is used as given, with no fallback to statik_kntx. Because the cache is set here, a
     * later GetSabitBildirim returns this value without reading the table.
     */
    public void SetSabitBildirim(Context kntx,String deger) {
        StatiklerSinifi.SABITBILDIRIM_STATK=deger;
        VT_sabitbildirim vt_sabitbildirim = new VT_sabitbildirim(kntx);
        vt_sabitbildirim.Guncelle_sabit(deger);
        StatiklerSinifi.sabitwidget=deger.equals("1");
    }

    /**
     * Loads the speech setting into konusmaayariacik, true only when the stored text is "1"; an
     * empty table gets a "1" row, so the default is on.
     */
    public void GetKonusma() {
        VT_konusma vt_konusma = new VT_konusma(StatiklerSinifi.statik_kntx);
        Cursor cursor = vt_konusma.Getir_konusma();
        if (cursor.moveToFirst()) {
            StatiklerSinifi.konusmaayariacik=cursor.getString(cursor.getColumnIndexOrThrow("konusmaacik")).equals("1");
        } else {
            vt_konusma.Ekle_konusma("1");
            StatiklerSinifi.konusmaayariacik=true;
        }
        try {
            cursor.close();
        } catch (Exception e) {}
    }

    public void SetKonusma(Context kntx,String deger) {
        // GetKonusma creates the row on first run before the update. It needs statik_kntx, which
        // is filled first when it was null.
        if(StatiklerSinifi.statik_kntx==null){StatiklerSinifi.statik_kntx=kntx;}
        GetKonusma();
        VT_konusma vt_konusma = new VT_konusma(kntx);
        vt_konusma.Guncelle_konusma(deger);
        StatiklerSinifi.konusmaayariacik=deger.equals("1");
    }


    /**
     * Returns the counter settings as eight strings: zikiradi, zikirdetay, hedef, sayac, ses,
     * titresim, yedek1, yedek2. The helper is opened with statik_kntx, which must already be set.
     */
    public String[] GetZikirmatik(Context kntx) {
        String[] degerler=new String[8];
        VT_zikirmatik vt_zikirmatik = new VT_zikirmatik(StatiklerSinifi.statik_kntx);
        Cursor cursor = vt_zikirmatik.Getir_zikir();
        if (cursor.moveToFirst()) {
            degerler[0]=cursor.getString(cursor.getColumnIndexOrThrow("zikiradi"));
            degerler[1]=cursor.getString(cursor.getColumnIndexOrThrow("zikirdetay"));
            degerler[2]=cursor.getString(cursor.getColumnIndexOrThrow("hedef"));
            degerler[3]=cursor.getString(cursor.getColumnIndexOrThrow("sayac"));
            degerler[4]=cursor.getString(cursor.getColumnIndexOrThrow("ses"));
            degerler[5]=cursor.getString(cursor.getColumnIndexOrThrow("titresim"));
            degerler[6]=cursor.getString(cursor.getColumnIndexOrThrow("yedek1"));
            degerler[7]=cursor.getString(cursor.getColumnIndexOrThrow("yedek2"));
        }else{
            // First-run row: target 33, count 0, sound and vibration on as "1". Only six values
            // are inserted; the last two slots get "Y1" and "Y2" in the returned array alone.
            vt_zikirmatik.Ekle_zikir("","","33","0","1","1");
            degerler[0]="";/*zikir*/
            degerler[1]="";
            degerler[2]="33";//hedef
            degerler[3]="0";//son sayı
            degerler[4]="1";//uygulama içi ses
            degerler[5]="1";//uygulama içi titreşim
            degerler[6]="Y1";
            degerler[7]="Y2";
        }
        try{cursor.close();}catch (Exception e){}
        return degerler;
    }

    /**
     * statik_kntx is set first because GetZikirmatik and the update both open the helper with it;
     * GetZikirmatik then creates the row on first run so Guncelle_zikir has one to update.
     */
    public void SetZikirmatik(Context kntx, String zikiradi, String zikirdetay, String hedef, String sayac, String sesb, String titresimb) {
        if(StatiklerSinifi.statik_kntx==null){StatiklerSinifi.statik_kntx=kntx;}

        GetZikirmatik(kntx);
        VT_zikirmatik vt_zikirmatik = new VT_zikirmatik(StatiklerSinifi.statik_kntx);
        vt_zikirmatik.Guncelle_zikir(zikiradi,zikirdetay,hedef,sayac,sesb,titresimb);
    }

    ////varsayılan ayarlar//////
    public void default_yaz_ilcekodu(Context kntx, String ilcekodu){
        // These preferences all live in the private file "VAKIT"; apply() updates the in-memory
        // copy at once and writes to disk in the background, so a read right after sees the new
        // value.
        SharedPreferences bilgi = kntx.getSharedPreferences("VAKIT", Context.MODE_PRIVATE);
        SharedPreferences.Editor rdr= bilgi.edit();
        rdr.putString("ilce",ilcekodu);//uygulama içi kayıtdeğerlerinden gelen ilcekodu
        rdr.apply();
    }

    /**
     * Returns an empty string when no district code was saved; kendiSitemizdenVakitleriEkle takes
     * that as no code and skips launching the browser helper.
     */
    public String default_oku_ilcekodu(Context kntx){
        SharedPreferences ayarlar = kntx.getSharedPreferences("VAKIT", Context.MODE_PRIVATE);
        return ayarlar.getString("ilce","");
    }

    public void default_yaz_havadurumuGoster(Context kntx,boolean deger){
        SharedPreferences bilgi = kntx.getSharedPreferences("VAKIT", Context.MODE_PRIVATE);
        SharedPreferences.Editor rdr= bilgi.edit();
        rdr.putBoolean("hvgstr",deger);//hava durumu gösterilsin veya gösterilmesin
        rdr.apply();
    }

    /**
     * Defaults to false, so weather stays hidden until default_yaz_havadurumuGoster stores true.
     */
    public boolean default_oku_havadurumuGoster(Context kntx){
        SharedPreferences ayarlar = kntx.getSharedPreferences("VAKIT", Context.MODE_PRIVATE);
        return ayarlar.getBoolean("hvgstr",false);
    }

    public void default_yaz_havadurumubilgileri(Context kntx, String degeri){
        SharedPreferences bilgi = kntx.getSharedPreferences("VAKIT", Context.MODE_PRIVATE);
        SharedPreferences.Editor rdr= bilgi.edit();
        rdr.putString("hava",degeri);//hava durumu bilgileri
        rdr.apply();
    }

    /**
     * Returns an empty string when default_yaz_havadurumubilgileri has never been called.
     */
    public String default_oku_havadurumubilgileri(Context kntx){
        SharedPreferences ayarlar = kntx.getSharedPreferences("VAKIT", Context.MODE_PRIVATE);
        return ayarlar.getString("hava","");
    }
}
