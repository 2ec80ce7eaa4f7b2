/*
 * Keeps one setting, gpskullan, in the table ezan_tbl_gps of the shared EzanVT file, as a single
 * row with kimlikno "1". Ekle_gps inserts the row, Getir_gps returns it as a Cursor, and
 * Guncelle_gps overwrites it. All three use the static StatiklerSinifi.SQLHELPER rather than this
 * helper.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_gps extends SQLiteOpenHelper {
    private static final String GPS_TABLE_NAME="ezan_tbl_gps";
    private static final String GPS_TBL_KIMLIKNO="kimlikno";
    private static final String GPS_TBL_GPSKULLAN="gpskullan";
    /**
     * onCreate here runs only when this instance is the one that first creates the EzanVT file.
     */
    public VT_gps(Context context) {
        super(context, "EzanVT",null,StatiklerSinifi.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CrtTable="CREATE TABLE IF NOT EXISTS "+GPS_TABLE_NAME+" (\n " +
                GPS_TBL_KIMLIKNO+" varchar (2),\n " +
                GPS_TBL_GPSKULLAN+" varchar (2)\n" +
                ");";
        sqLiteDatabase.execSQL(CrtTable);
    }
    /**
     * Each call inserts a new row, since there is no key constraint. Callers that already have the
     * row should use Guncelle_gps, or the table will hold duplicates.
     */
    boolean Ekle_gps(String GPSKulDrm){
        long sonuc;
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        veriler.put(GPS_TBL_KIMLIKNO,"1");
        veriler.put(GPS_TBL_GPSKULLAN,GPSKulDrm);
        sonuc=veritabani.insert(GPS_TABLE_NAME,null,veriler);
        return sonuc != -1;
    }
    /**
     * The caller must close the returned Cursor; it is empty until Ekle_gps has run.
     */
    Cursor Getir_gps(){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getReadableDatabase();
        String sorgu = "SELECT * FROM " + GPS_TABLE_NAME;
        return veritabani.rawQuery(sorgu, null);
    }
    boolean Guncelle_gps(String GPSKulDrm){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        // Writing kimlikno "1" again changes nothing, because the WHERE clause only matches rows
        // that already have it.
        veriler.put(GPS_TBL_KIMLIKNO,"1");
        veriler.put(GPS_TBL_GPSKULLAN,GPSKulDrm);
        long sonuc=veritabani.update(GPS_TABLE_NAME,veriler,GPS_TBL_KIMLIKNO+"=?",new String[]{"1"});
        // Returns false when no row matched, for example when Ekle_gps was never called.
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Left empty, so version changes leave this table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}
}
