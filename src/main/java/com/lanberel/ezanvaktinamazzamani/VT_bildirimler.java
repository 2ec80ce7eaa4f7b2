/*
 * Stores per-time notification settings for the six daily times in the table ezan_b_tbl of the
 * shared EzanVT SQLite file. Each time has an on/off value (*_b) and a sound index (*_s), all kept
 * in one row. Ekle_bildirim inserts that row, Getir_bildirim reads it back, and
 * Set_Bildirim_AcKapa and Set_SesAyarlar each rewrite one column. Every data method opens the
 * database through the static StatiklerSinifi.SQLHELPER rather than through this helper. They find
 * the row by kimlikno = "1", so the setters match nothing until Ekle_bildirim has run.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_bildirimler extends SQLiteOpenHelper {
    /**
     * Every query in this class targets this table, and the setters touch only rows whose kimlikno
     * is "1".
     */
    private static final String B_TABLE_NAME="ezan_b_tbl";
    private static final String B_TBL_KIMLIKNO="kimlikno";
    private static final String B_TBL_TUMU="tumu";
    /**
     * The six *_b columns take Degeri from Set_Bildirim_AcKapa, stored as its decimal string.
     */
    private static final String B_TBL_IMSAK_B="imsak_b";
    private static final String B_TBL_GUNES_B="gunes_b";
    private static final String B_TBL_OGLE_B="ogle_b";
    private static final String B_TBL_IKINDI_B="ikindi_b";
    private static final String B_TBL_AKSAM_B="aksam_b";
    private static final String B_TBL_YATSI_B="yatsi_b";
    private static final String B_TBL_IMSAK_S="imsak_s";
    private static final String B_TBL_GUNES_S="gunes_s";
    private static final String B_TBL_OGLE_S="ogle_s";
    private static final String B_TBL_IKINDI_S="ikindi_s";
    private static final String B_TBL_AKSAM_S="aksam_s";
    private static final String B_TBL_YATSI_S="yatsi_s";
    private static final String B_TBL_IMSAKTAMI="imsaktami";
    /**
     * b0 to b5 and imsaktami are written only by Ekle_bildirim, always as empty strings.
     */
    private static final String B_TBL_B0="b0";
    private static final String B_TBL_B1="b1";
    private static final String B_TBL_B2="b2";
    private static final String B_TBL_B3="b3";
    private static final String B_TBL_B4="b4";
    private static final String B_TBL_B5="b5";
    /**
     * SQLiteOpenHelper calls onCreate only when the EzanVT file is first created through this
     * instance. Opening the file through StatiklerSinifi.SQLHELPER does not run it.
     */
    public VT_bildirimler(Context context) {
        super(context,"EzanVT",null,StatiklerSinifi.DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLite treats varchar (n) as TEXT affinity and does not enforce the length, so "10" is
        // kept whole in a varchar (1) column. IF NOT EXISTS makes the statement a no-op when the
        // table is already there.
        String CrtTable="CREATE TABLE IF NOT EXISTS "+B_TABLE_NAME+" (\n " +
                B_TBL_KIMLIKNO+" varchar (2),\n " +
                B_TBL_TUMU+" varchar (1),\n " +
                B_TBL_IMSAK_B+" varchar (1),\n " +
                B_TBL_GUNES_B+" varchar (1),\n " +
                B_TBL_OGLE_B+" varchar (1),\n " +
                B_TBL_IKINDI_B+" varchar (1),\n " +
                B_TBL_AKSAM_B+" varchar (1),\n " +
                B_TBL_YATSI_B+" varchar (1),\n " +
                B_TBL_IMSAK_S+" varchar (2),\n " +
                B_TBL_GUNES_S+" varchar (2),\n " +
                B_TBL_OGLE_S+" varchar (2),\n " +
                B_TBL_IKINDI_S+" varchar (2),\n " +
                B_TBL_AKSAM_S+" varchar (2),\n " +
                B_TBL_YATSI_S+" varchar (2),\n " +
                B_TBL_B0+" varchar (2),\n " +
                B_TBL_B1+" varchar (2),\n " +
                B_TBL_B2+" varchar (2),\n " +
                B_TBL_B3+" varchar (2),\n " +
                B_TBL_B4+" varchar (2),\n " +
                B_TBL_B5+" varchar (2),\n " +
                B_TBL_IMSAKTAMI+" varchar (2)\n" +
                ");";
        sqLiteDatabase.execSQL(CrtTable);
    }
    /**
     * Always inserts and never replaces; the table has no key constraint. Two calls leave two rows
     * with kimlikno "1", which every setter then changes and Getir_bildirim returns together. The
     * method returns false only when insert reports -1.
     */
    boolean Ekle_bildirim(BildirimlerBilgiSnfVt Gelen_Bilgi){
        // The shared helper is built on first use from whatever context statik_kntx holds at that
        // moment.
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        // tumu is set to "1" here and no method in this class changes it afterwards.
        veriler.put(B_TBL_KIMLIKNO,"1");
        veriler.put(B_TBL_TUMU,"1");
        veriler.put(B_TBL_IMSAK_B,Gelen_Bilgi.imsak_bildir);
        veriler.put(B_TBL_GUNES_B,Gelen_Bilgi.gunes_bildir);
        veriler.put(B_TBL_OGLE_B,Gelen_Bilgi.ogle_bildir);
        veriler.put(B_TBL_IKINDI_B,Gelen_Bilgi.ikindi_bildir);
        veriler.put(B_TBL_AKSAM_B,Gelen_Bilgi.aksam_bildir);
        veriler.put(B_TBL_YATSI_B,Gelen_Bilgi.yatsi_bildir);
        veriler.put(B_TBL_IMSAK_S,Gelen_Bilgi.imsak_sesindeks);
        veriler.put(B_TBL_GUNES_S,Gelen_Bilgi.gunes_sesindeks);
        veriler.put(B_TBL_OGLE_S,Gelen_Bilgi.ogle_sesindeks);
        veriler.put(B_TBL_IKINDI_S,Gelen_Bilgi.ikindi_sesindeks);
        veriler.put(B_TBL_AKSAM_S,Gelen_Bilgi.aksam_sesindeks);
        veriler.put(B_TBL_YATSI_S,Gelen_Bilgi.yatsi_sesindeks);
        veriler.put(B_TBL_B0,"");
        veriler.put(B_TBL_B1,"");
        veriler.put(B_TBL_B2,"");
        veriler.put(B_TBL_B3,"");
        veriler.put(B_TBL_B4,"");
        veriler.put(B_TBL_B5,"");
        veriler.put(B_TBL_IMSAKTAMI,"");
        long sonuc=veritabani.insert(B_TABLE_NAME,null,veriler);
        return sonuc != -1;
    }
    /**
     * The caller owns the returned Cursor and has to close it. It holds every row of the table,
     * and none if Ekle_bildirim never ran.
     */
    Cursor Getir_bildirim(){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getReadableDatabase();
        String sorgu = "SELECT * FROM " + B_TABLE_NAME;
        return veritabani.rawQuery(sorgu, null);
    }
    /**
     * Vakitno 0 to 5 selects the imsak, gunes, ogle, ikindi, aksam or yatsi column; for example, 2
     * with Degeri 1 writes "1" to ogle_b.
     */
    boolean Set_Bildirim_AcKapa(int Vakitno,int Degeri){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        // Any other Vakitno leaves veriler empty, and SQLiteDatabase.update then throws
        // IllegalArgumentException instead of returning.
        switch(Vakitno){
            case 0: veriler.put(B_TBL_IMSAK_B,""+Degeri);break;
            case 1: veriler.put(B_TBL_GUNES_B,""+Degeri);break;
            case 2: veriler.put(B_TBL_OGLE_B,""+Degeri);break;
            case 3: veriler.put(B_TBL_IKINDI_B,""+Degeri);break;
            case 4: veriler.put(B_TBL_AKSAM_B,""+Degeri);break;
            case 5: veriler.put(B_TBL_YATSI_B,""+Degeri);break;
        }
        // update returns the number of rows it changed, so finding no row with kimlikno "1" gives
        // 0 and the method returns false.
        long sonuc=veritabani.update(B_TABLE_NAME,veriler,B_TBL_KIMLIKNO+"=?",new String[]{"1"});
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Uses the same Vakitno mapping on the *_s columns; for example, Vakitno 4 with Degeri 12
     * writes "12" to aksam_s.
     */
    boolean Set_SesAyarlar(int Vakitno,int Degeri){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        switch(Vakitno){
            case 0: veriler.put(B_TBL_IMSAK_S,""+Degeri);break;
            case 1: veriler.put(B_TBL_GUNES_S,""+Degeri);break;
            case 2: veriler.put(B_TBL_OGLE_S,""+Degeri);break;
            case 3: veriler.put(B_TBL_IKINDI_S,""+Degeri);break;
            case 4: veriler.put(B_TBL_AKSAM_S,""+Degeri);break;
            case 5: veriler.put(B_TBL_YATSI_S,""+Degeri);break;
        }
        long sonuc=veritabani.update(B_TABLE_NAME,veriler,B_TBL_KIMLIKNO+"=?",new String[]{"1"});
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Left empty, so raising DATABASE_VERSION keeps an installed table exactly as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}
}
