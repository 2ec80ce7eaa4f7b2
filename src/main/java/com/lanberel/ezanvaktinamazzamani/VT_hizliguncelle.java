/*
 * Stores one chosen location in the table ezan_tbl_hizli of the shared EzanVT file, as a single
 * row keyed by kimlikno "1". The row holds country, city and district names together with their
 * codes. Ekle_hizli inserts the row, Getir_hizli returns the whole table as a Cursor, and
 * Guncelle_hizli rewrites all six fields of the row at once. Every method reaches the database
 * through the static StatiklerSinifi.SQLHELPER, so onCreate here creates the table only if this
 * instance first creates the file.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_hizliguncelle extends SQLiteOpenHelper {
    private static final String HIZLI_TABLE_NAME="ezan_tbl_hizli";
    private static final String HIZLI_TBL_KIMLIKNO="kimlikno";
    /**
     * The three name columns are declared varchar (80) and the three code columns varchar (10).
     * SQLite keeps longer strings unchanged, since the declared length is not enforced.
     */
    private static final String HIZLI_TBL_ULKE="ulke";
    private static final String HIZLI_TBL_SEHIR="sehir";
    private static final String HIZLI_TBL_ILCE="ilce";
    private static final String HIZLI_TBL_ULKEKOD="ulkekod";
    private static final String HIZLI_TBL_SEHIRKOD="sehirkod";
    private static final String HIZLI_TBL_ILCEKOD="ilcekod";
    public VT_hizliguncelle(Context context) {
        super(context, "EzanVT",null,StatiklerSinifi.DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already in the file.
        String CrtTable="CREATE TABLE IF NOT EXISTS "+HIZLI_TABLE_NAME+" (\n " +
                HIZLI_TBL_KIMLIKNO+" varchar (2),\n " +
                HIZLI_TBL_ULKE+" varchar (80),\n " +
                HIZLI_TBL_SEHIR+" varchar (80),\n " +
                HIZLI_TBL_ILCE+" varchar (80),\n " +
                HIZLI_TBL_ULKEKOD+" varchar (10),\n " +
                HIZLI_TBL_SEHIRKOD+" varchar (10),\n " +
                HIZLI_TBL_ILCEKOD+" varchar (10)\n" +
                ");";
        sqLiteDatabase.execSQL(CrtTable);
    }
    /**
     * Inserts a new row each time it is called; a second call leaves two rows with kimlikno "1"
     * that Guncelle_hizli will both rewrite. A null argument stores SQL NULL in its column.
     */
    boolean Ekle_hizli(String UlkeAdi,String SehirAdi,String IlceAdi,String UlkeKod,String SehirKod,String IlceKod){
        long sonuc;
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        veriler.put(HIZLI_TBL_KIMLIKNO,"1");
        veriler.put(HIZLI_TBL_ULKE,UlkeAdi);
        veriler.put(HIZLI_TBL_SEHIR,SehirAdi);
        veriler.put(HIZLI_TBL_ILCE,IlceAdi);
        veriler.put(HIZLI_TBL_ULKEKOD,UlkeKod);
        veriler.put(HIZLI_TBL_SEHIRKOD,SehirKod);
        veriler.put(HIZLI_TBL_ILCEKOD,IlceKod);
        sonuc=veritabani.insert(HIZLI_TABLE_NAME,null,veriler);
        // insert reports failure as -1, which becomes false here.
        return sonuc != -1;
    }
    /**
     * Returns all rows; the caller owns the Cursor and must close it.
     */
    Cursor Getir_hizli(){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getReadableDatabase();
        String sorgu = "SELECT * FROM " + HIZLI_TABLE_NAME;
        return veritabani.rawQuery(sorgu, null);
    }
    /**
     * All six values are replaced together, so a caller changing only the district still has to
     * pass the current country and city. The result is false when no row has kimlikno "1".
     */
    boolean Guncelle_hizli(String UlkeAdi,String SehirAdi,String IlceAdi,String UlkeKodu,String SehirKodu,String IlceKodu){
        if(StatiklerSinifi.SQLHELPER==null){
            StatiklerSinifi.SQLHELPER=new SqliteHelper(StatiklerSinifi.statik_kntx);
        }
        SQLiteDatabase veritabani=StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues veriler = new ContentValues();
        // Rewriting kimlikno with "1" has no effect, since only rows already holding "1" match.
        veriler.put(HIZLI_TBL_KIMLIKNO,"1");
        veriler.put(HIZLI_TBL_ULKE,UlkeAdi);
        veriler.put(HIZLI_TBL_SEHIR,SehirAdi);
        veriler.put(HIZLI_TBL_ILCE,IlceAdi);
        veriler.put(HIZLI_TBL_ULKEKOD,UlkeKodu);
        veriler.put(HIZLI_TBL_SEHIRKOD,SehirKodu);
        veriler.put(HIZLI_TBL_ILCEKOD,IlceKodu);
        long sonuc=veritabani.update(HIZLI_TABLE_NAME,veriler,HIZLI_TBL_KIMLIKNO+"=?",new String[]{"1"});
        if(sonuc <=0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Left empty, so this table is never migrated when DATABASE_VERSION rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}
}
