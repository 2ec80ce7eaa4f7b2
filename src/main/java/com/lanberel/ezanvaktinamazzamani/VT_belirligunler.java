/*
 * Stores named days, each with a numeric date, a type, a manual flag and a show flag, in a table
 * of the "EzanVT" database. This helper creates the table, but every data method opens its
 * database through the shared StatiklerSinifi.SQLHELPER, built on first need from
 * StatiklerSinifi.statik_kntx, so that context must be set first. Every row gets kimlikno "1", so
 * rows are told apart by their name and date pair. The position-based show toggle depends on the
 * same date order that Getir_belirligun returns.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_belirligunler extends SQLiteOpenHelper {
    private static final String BELIRLI_TABLE_NAME = "ezan_tbl_belirligunler";

    //kimlikno,gunadi,tarih,tur,manuel,goster
    private static final String BELIRLI_TBL_KIMLIKNO = "kimlikno";
    private static final String BELIRLI_TBL_GUNADI = "gunadi";
    private static final String BELIRLI_TBL_TARIH = "tarih";
    private static final String BELIRLI_TBL_TUR = "tur";
    private static final String BELIRLI_TBL_MANUEL = "manuel";
    private static final String BELIRLI_TBL_GOSTER = "goster";

    public VT_belirligunler(Context context) {
        // The version number is shared through StatiklerSinifi.
        super(context, "EzanVT", null, StatiklerSinifi.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Created only if absent; tarih is BIGINT, so dates sort numerically in Getir_belirligun.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + BELIRLI_TABLE_NAME + " (\n" +
                " " + BELIRLI_TBL_KIMLIKNO + " varchar (3),\n" +
                " " + BELIRLI_TBL_GUNADI + " varchar (100),\n" +
                " " + BELIRLI_TBL_TARIH + " BIGINT,\n" +
                " " + BELIRLI_TBL_TUR + " varchar (20),\n" +
                " " + BELIRLI_TBL_MANUEL + " varchar (1),\n" +
                " " + BELIRLI_TBL_GOSTER + " varchar (1)\n" +
                ");");

    }

    /**
     * A version change alters nothing here; existing rows stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns false when insert reports -1 for an error; nothing prevents two rows with the same
     * name and date.
     */
    boolean Ekle_belirligun(String gunadi, Long tarih, String tur, String manuel, String goster) {
        if(StatiklerSinifi.SQLHELPER == null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BELIRLI_TBL_KIMLIKNO, "1");
        contentValues.put(BELIRLI_TBL_GUNADI, gunadi);
        contentValues.put(BELIRLI_TBL_TARIH, tarih);
        contentValues.put(BELIRLI_TBL_TUR, tur);
        contentValues.put(BELIRLI_TBL_MANUEL, manuel);
        contentValues.put(BELIRLI_TBL_GOSTER, goster);
        long result = db.insert(BELIRLI_TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }
    /**
     * Rows come back in ascending date order; the caller owns the cursor and must close it.
     */
    Cursor Getir_belirligun() {
        if(StatiklerSinifi.SQLHELPER == null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + BELIRLI_TABLE_NAME + " ORDER BY " + BELIRLI_TBL_TARIH, null);
    }

    /**
     * Name and date are matched and rewritten with the same values, so in effect only type, manual
     * and show flags change; true when at least one row matched.
     */
    boolean Guncelle_belirligun(String gunadi,long tarih,String tur,String manuel,String goster) {

        if(StatiklerSinifi.SQLHELPER == null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BELIRLI_TBL_KIMLIKNO, "1");
        contentValues.put(BELIRLI_TBL_GUNADI, gunadi);
        contentValues.put(BELIRLI_TBL_TARIH, tarih);
        contentValues.put(BELIRLI_TBL_TUR, tur);
        contentValues.put(BELIRLI_TBL_MANUEL, manuel);
        contentValues.put(BELIRLI_TBL_GOSTER, goster);
        // Every row carries kimlikno "1", so the day is matched by its name and date, as in
        // Sil_belirligun.
        int result = db.update(BELIRLI_TABLE_NAME, contentValues, BELIRLI_TBL_GUNADI + "=? AND "+ BELIRLI_TBL_TARIH + "=?", new String[]{gunadi, String.valueOf(tarih)});
        if (result > 0)
            return true;
        else
            return false;
    }
    /**
     * tiklanan is a 0-based position in the date order Getir_belirligun returns, so 2 picks the
     * third row; only the show column changes.
     */
    boolean setBelirliGunDegistir(int tiklanan,String gostero) {

        if(StatiklerSinifi.SQLHELPER == null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
        String gadi="";long tari=0L;
        Cursor cursor = Getir_belirligun();
        if(cursor.moveToFirst()){
            // If tiklanan is at or past the row count, name and date keep their initial values and
            // those are used in the update match.
            for(int i=0;i<cursor.getCount();i++) {
                if(i==tiklanan){
                    int columnIndex = cursor.getColumnIndexOrThrow("gunadi");
                    gadi=cursor.getString(columnIndex);
                    columnIndex = cursor.getColumnIndexOrThrow("tarih");
                    // The date is read as text and parsed, then turned back into the same digits
                    // for the update argument.
                    tari=Long.valueOf(cursor.getString(columnIndex));
                    break;
                }
                cursor.moveToNext();
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(BELIRLI_TBL_GOSTER, gostero);
        // The cursor is closed before the update, as its values are already copied out.
        try{cursor.close();}catch(Exception e){}

        int result = db.update(BELIRLI_TABLE_NAME, contentValues, BELIRLI_TBL_GUNADI + "=? AND "+ BELIRLI_TBL_TARIH + "=?", new String[]{gadi, String.valueOf(tari)});
        if (result > 0)
            return true;
        else
            return false;
    }
    /**
     * Deletes every row with this name and date, duplicates included; true if any was removed.
     */
    boolean Sil_belirligun(String gunadi,long tarih) {
        if(StatiklerSinifi.SQLHELPER == null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
        int result = db.delete(BELIRLI_TABLE_NAME, BELIRLI_TBL_GUNADI + "=? AND "+ BELIRLI_TBL_TARIH + "=?", new String[]{gunadi, String.valueOf(tarih)});
        if (result > 0)
            return true;
        else
            return false;
    }
    boolean set_SilBelirliGunlerManuelOlmayan() {
        if(StatiklerSinifi.SQLHELPER == null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
        // Matches manuel against the bound argument ""; a NULL manuel never compares equal in SQL,
        // so such rows stay. True if any row was removed.
        int result = db.delete(BELIRLI_TABLE_NAME, BELIRLI_TBL_MANUEL + "=?", new String[]{""});
        if (result > 0)
            return true;
        else
            return false;
    }

}
