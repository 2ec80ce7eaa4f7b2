/*
 * Keeps one setting, konusmaacik, in the table ezan_tbl_konusma of the shared EzanVT file, as a
 * single row with kimlikno "1". Ekle_konusma inserts the row, Getir_konusma returns it as a
 * Cursor, and Guncelle_konusma overwrites it. All three use the static StatiklerSinifi.SQLHELPER
 * instead of this helper.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_konusma extends SQLiteOpenHelper {
    private static final String KONUS_TABLE_NAME="ezan_tbl_konusma";
    private static final String KONUS_TBL_KIMLIKNO="kimlikno";
    private static final String KONUS_TBL_KONUSMAACIK="konusmaacik";
    /**
     * This helper's onCreate runs only if this instance is the one that first creates the EzanVT
     * file.
     */
    public VT_konusma(Context context) {
        super(context, "EzanVT",null,StatiklerSinifi.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CrtTable="CREATE TABLE IF NOT EXISTS "+KONUS_TABLE_NAME+" (\n " +
                KONUS_TBL_KIMLIKNO+" varchar (2),\n " +
                KONUS_TBL_KONUSMAACIK+" varchar (2)\n" +
                ");";
        sqLiteDatabase.execSQL(CrtTable);
    }
    /**
     * Always inserts a new row, because no constraint stops duplicates. Once the row exists, use
     * Guncelle_konusma instead. Returns false only when insert gives -1.
     */
    boolean Ekle_konusma(String KonusmaKulDrm){
        long sonuc;
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        veriler.put(KONUS_TBL_KIMLIKNO,"1");
        veriler.put(KONUS_TBL_KONUSMAACIK,KonusmaKulDrm);
        sonuc=veritabani.insert(KONUS_TABLE_NAME,null,veriler);
        return sonuc != -1;
    }
    /**
     * The Cursor lists every row, none before Ekle_konusma has run, and the caller must close it.
     */
    Cursor Getir_konusma(){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getReadableDatabase();
        String sorgu = "SELECT * FROM " + KONUS_TABLE_NAME;
        return veritabani.rawQuery(sorgu, null);
    }
    boolean Guncelle_konusma(String KonusmaKullanimi){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        // Writing kimlikno "1" again is a no-op, since only rows with "1" are matched.
        veriler.put(KONUS_TBL_KIMLIKNO,"1");
        veriler.put(KONUS_TBL_KONUSMAACIK,KonusmaKullanimi);
        long sonuc=veritabani.update(KONUS_TABLE_NAME,veriler,KONUS_TBL_KIMLIKNO+"=?",new String[]{"1"});
        // A count of 0 changed rows, as before the first insert, makes the method return false.
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Left empty, so this table stays unchanged across version bumps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}
}
