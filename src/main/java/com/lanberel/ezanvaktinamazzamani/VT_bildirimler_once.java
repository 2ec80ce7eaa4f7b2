/*
 * Keeps a second single-row settings table, ezan_ob_tbl, in the shared EzanVT file. For each of
 * the six daily times it holds three values: on/off (*_ob), a sound index (*_os) and a minute
 * value (*_od). Ekle_bildirimo inserts the row from the _o fields of a BildirimlerBilgiSnfVt, and
 * Getir_bildirimo returns the table as a Cursor. Three setters each rewrite one column of the row
 * with kimlikno "1", chosen by Vakitno. All access goes through the static
 * StatiklerSinifi.SQLHELPER, so the setters succeed only after Ekle_bildirimo has inserted that
 * row.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_bildirimler_once extends SQLiteOpenHelper {

    /**
     * The row that every setter here updates is the one whose kimlikno is "1".
     */
    private static final String OB_TABLE_NAME="ezan_ob_tbl";
    private static final String OB_TBL_KIMLIKNO="kimlikno";
    private static final String OB_TBL_TUMU="tumu";
    private static final String OB_TBL_IMSAK_B="imsak_ob";
    private static final String OB_TBL_GUNES_B="gunes_ob";
    private static final String OB_TBL_OGLE_B="ogle_ob";
    private static final String OB_TBL_IKINDI_B="ikindi_ob";
    private static final String OB_TBL_AKSAM_B="aksam_ob";
    private static final String OB_TBL_YATSI_B="yatsi_ob";
    private static final String OB_TBL_IMSAK_S="imsak_os";
    private static final String OB_TBL_GUNES_S="gunes_os";
    private static final String OB_TBL_OGLE_S="ogle_os";
    private static final String OB_TBL_IKINDI_S="ikindi_os";
    private static final String OB_TBL_AKSAM_S="aksam_os";
    private static final String OB_TBL_YATSI_S="yatsi_os";
    /**
     * The *_od columns are declared varchar (3). Set_Once_dakika_Ayarla_once writes its String
     * argument into them unchanged, and SQLite does not cut it to three characters.
     */
    private static final String OB_TBL_IMSAK_D="imsak_od";
    private static final String OB_TBL_GUNES_D="gunes_od";
    private static final String OB_TBL_OGLE_D="ogle_od";
    private static final String OB_TBL_IKINDI_D="ikindi_od";
    private static final String OB_TBL_AKSAM_D="aksam_od";
    private static final String OB_TBL_YATSI_D="yatsi_od";
    /**
     * bos_ob is written only by Ekle_bildirimo, and only as an empty string.
     */
    private static final String OB_TBL_BOS="bos_ob";

    /**
     * Uses the same file name and version as the other VT_ helpers. onCreate below runs only if
     * this instance is the one that first creates the file.
     */
    public VT_bildirimler_once(Context context) {
        super(context, "EzanVT",null,StatiklerSinifi.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets this statement run on a file where the table already exists without
        // raising an error.
        String CrtTable="CREATE TABLE IF NOT EXISTS "+OB_TABLE_NAME+" (\n " +
                OB_TBL_KIMLIKNO+" varchar (2),\n " +
                OB_TBL_TUMU+" varchar (1),\n " +
                OB_TBL_IMSAK_B+" varchar (1),\n " +
                OB_TBL_GUNES_B+" varchar (1),\n " +
                OB_TBL_OGLE_B+" varchar (1),\n " +
                OB_TBL_IKINDI_B+" varchar (1),\n " +
                OB_TBL_AKSAM_B+" varchar (1),\n " +
                OB_TBL_YATSI_B+" varchar (1),\n " +
                OB_TBL_IMSAK_S+" varchar (2),\n " +
                OB_TBL_GUNES_S+" varchar (2),\n " +
                OB_TBL_OGLE_S+" varchar (2),\n " +
                OB_TBL_IKINDI_S+" varchar (2),\n " +
                OB_TBL_AKSAM_S+" varchar (2),\n " +
                OB_TBL_YATSI_S+" varchar (2),\n " +
                OB_TBL_IMSAK_D+" varchar (3),\n " +
                OB_TBL_GUNES_D+" varchar (3),\n " +
                OB_TBL_OGLE_D+" varchar (3),\n " +
                OB_TBL_IKINDI_D+" varchar (3),\n " +
                OB_TBL_AKSAM_D+" varchar (3),\n " +
                OB_TBL_YATSI_D+" varchar (3),\n " +
                OB_TBL_BOS+" varchar (3)\n" +
                ");";
        sqLiteDatabase.execSQL(CrtTable);
    }
    /**
     * Inserts without checking for an existing row. A second call adds another row with kimlikno
     * "1", and later updates then change both rows. A result of -1 from insert becomes false.
     */
    boolean Ekle_bildirimo(BildirimlerBilgiSnfVt Gelen_Bilgi){
        // The static helper is created lazily, so the first caller from any VT_ class sets it up
        // for all of them.
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        veriler.put(OB_TBL_KIMLIKNO,"1");
        // tumu is always stored as "1" and no method in this class writes it again.
        veriler.put(OB_TBL_TUMU,"1");
        veriler.put(OB_TBL_IMSAK_B,Gelen_Bilgi.imsak_bildir_o);
        veriler.put(OB_TBL_GUNES_B,Gelen_Bilgi.gunes_bildir_o);
        veriler.put(OB_TBL_OGLE_B,Gelen_Bilgi.ogle_bildir_o);
        veriler.put(OB_TBL_IKINDI_B,Gelen_Bilgi.ikindi_bildir_o);
        veriler.put(OB_TBL_AKSAM_B,Gelen_Bilgi.aksam_bildir_o);
        veriler.put(OB_TBL_YATSI_B,Gelen_Bilgi.yatsi_bildir_o);
        veriler.put(OB_TBL_IMSAK_S,Gelen_Bilgi.imsak_ses_oindeks);
        veriler.put(OB_TBL_GUNES_S,Gelen_Bilgi.gunes_ses_oindeks);
        veriler.put(OB_TBL_OGLE_S,Gelen_Bilgi.ogle_ses_oindeks);
        veriler.put(OB_TBL_IKINDI_S,Gelen_Bilgi.ikindi_ses_oindeks);
        veriler.put(OB_TBL_AKSAM_S,Gelen_Bilgi.aksam_ses_oindeks);
        veriler.put(OB_TBL_YATSI_S,Gelen_Bilgi.yatsi_ses_oindeks);
        veriler.put(OB_TBL_IMSAK_D,Gelen_Bilgi.imsak_dk_o);
        veriler.put(OB_TBL_GUNES_D,Gelen_Bilgi.gunes_dk_o);
        veriler.put(OB_TBL_OGLE_D,Gelen_Bilgi.ogle_dk_o);
        veriler.put(OB_TBL_IKINDI_D,Gelen_Bilgi.ikindi_dk_o);
        veriler.put(OB_TBL_AKSAM_D,Gelen_Bilgi.aksam_dk_o);
        veriler.put(OB_TBL_YATSI_D,Gelen_Bilgi.yatsi_dk_o);
        veriler.put(OB_TBL_BOS,"");
        long sonuc=veritabani.insert(OB_TABLE_NAME,null,veriler);
        return sonuc != -1;
    }
    /**
     * Returns every row of ezan_ob_tbl; the caller reads the columns by name or position and must
     * close the Cursor.
     */
    Cursor Getir_bildirimo(){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getReadableDatabase();
        String sorgu = "SELECT * FROM " + OB_TABLE_NAME;
        return veritabani.rawQuery(sorgu, null);
    }
    /**
     * Vakitno 0 to 5 maps to the imsak, gunes, ogle, ikindi, aksam and yatsi *_ob columns, and
     * Degeri is stored as text, for example 0 becomes "0".
     */
    boolean Set_Bildirim_ac_kapa_once(int Vakitno,int Degeri){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        // Any Vakitno outside 0 to 5 puts nothing into veriler, and the update below then throws
        // IllegalArgumentException for empty values.
        switch(Vakitno){
            case 0: veriler.put(OB_TBL_IMSAK_B,""+Degeri);break;
            case 1: veriler.put(OB_TBL_GUNES_B,""+Degeri);break;
            case 2: veriler.put(OB_TBL_OGLE_B,""+Degeri);break;
            case 3: veriler.put(OB_TBL_IKINDI_B,""+Degeri);break;
            case 4: veriler.put(OB_TBL_AKSAM_B,""+Degeri);break;
            case 5: veriler.put(OB_TBL_YATSI_B,""+Degeri);break;
        }
        // A changed-row count of 0, as before Ekle_bildirimo has run, makes the method return
        // false.
        long sonuc=veritabani.update(OB_TABLE_NAME,veriler,OB_TBL_KIMLIKNO+"=?",new String[]{"1"});
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Works like the on/off setter but on the *_os columns; for example, Vakitno 3 with Degeri 7
     * stores "7" in ikindi_os.
     */
    boolean Set_Ses_Ayarla_once(int Vakitno,int Degeri){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        switch(Vakitno){
            case 0: veriler.put(OB_TBL_IMSAK_S,""+Degeri);break;
            case 1: veriler.put(OB_TBL_GUNES_S,""+Degeri);break;
            case 2: veriler.put(OB_TBL_OGLE_S,""+Degeri);break;
            case 3: veriler.put(OB_TBL_IKINDI_S,""+Degeri);break;
            case 4: veriler.put(OB_TBL_AKSAM_S,""+Degeri);break;
            case 5: veriler.put(OB_TBL_YATSI_S,""+Degeri);break;
        }
        long sonuc=veritabani.update(OB_TABLE_NAME,veriler,OB_TBL_KIMLIKNO+"=?",new String[]{"1"});
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Unlike the other setters, it takes the value as a String and stores it as given. With
     * Vakitno 1 and Dakika "15", gunes_od becomes "15".
     */
    boolean Set_Once_dakika_Ayarla_once(int Vakitno,String Dakika){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        switch(Vakitno){
            case 0: veriler.put(OB_TBL_IMSAK_D,Dakika);break;
            case 1: veriler.put(OB_TBL_GUNES_D,Dakika);break;
            case 2: veriler.put(OB_TBL_OGLE_D,Dakika);break;
            case 3: veriler.put(OB_TBL_IKINDI_D,Dakika);break;
            case 4: veriler.put(OB_TBL_AKSAM_D,Dakika);break;
            case 5: veriler.put(OB_TBL_YATSI_D,Dakika);break;
        }
        // A null Dakika is stored as SQL NULL, and the row still counts as changed.
        long sonuc=veritabani.update(OB_TABLE_NAME,veriler,OB_TBL_KIMLIKNO+"=?",new String[]{"1"});
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Left empty, so a higher DATABASE_VERSION neither migrates nor recreates this table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}
}
