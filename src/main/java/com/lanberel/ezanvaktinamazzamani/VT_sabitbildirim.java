/*
 * Stores one text setting in table ezan_tbl_sabit of the database file EzanVT. onCreate builds the
 * table, while the data methods open the database through the static StatiklerSinifi.SQLHELPER,
 * created from StatiklerSinifi.statik_kntx on first need, not through this instance. The row is
 * keyed by kimlikno "1", so Ekle_sabit must run before Guncelle_sabit can change anything.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_sabitbildirim		extends SQLiteOpenHelper
{
	//Veritabanı sabitleri
	
	//Sabit bildirim verisinin saklandığı tablo
	private static final String SABIT_TABLE_NAME            = "ezan_tbl_sabit";
	private static final String SABIT_TBL_KIMLIKNO          = "kimlikno";
	private static final String SABIT_TBL_SABITACIK         = "sabitacik";
	
	
	public VT_sabitbildirim(Context context)
	{
		// Every VT class here uses this file name and version, so their tables share one database
		// file.
		super(context,"EzanVT", null, StatiklerSinifi.DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// IF NOT EXISTS keeps this from failing when the table is already in the shared file.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ SABIT_TABLE_NAME + " (\n" +
				" " + SABIT_TBL_KIMLIKNO + " varchar (2),\n" +
				" " + SABIT_TBL_SABITACIK + " varchar (2)\n" +
				");");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	
	}
	
	//Veri ekle fonksiyonu -Sabitbildirim ekler-
	boolean Ekle_sabit(String deger)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		ContentValues degerler = new ContentValues();
		// The id is fixed, so each call adds another kimlikno "1" row; nothing here stops
		// duplicates.
		degerler.put(SABIT_TBL_KIMLIKNO, "1");
		degerler.put(SABIT_TBL_SABITACIK, deger);
		return ((db.insert(SABIT_TABLE_NAME, null, degerler) != -1));
	}
	
	
	//Verileri getir fonksiyonu -Sabitbildirim ler-
	Cursor Getir_sabit()
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getReadableDatabase();
		// Returns every row; the caller must close the cursor.
		return db.rawQuery("SELECT * FROM "+SABIT_TABLE_NAME,null);
	}
	
	
	//Sabitbildirim güncelle fonksiyonu
	boolean Guncelle_sabit(String deger)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		ContentValues degerler = new ContentValues();
		degerler.put(SABIT_TBL_KIMLIKNO, "1");
		degerler.put(SABIT_TBL_SABITACIK, deger);
		// Changes every kimlikno "1" row and returns false when none exists yet.
		return ((db.update(SABIT_TABLE_NAME, degerler, SABIT_TBL_KIMLIKNO+"=?", new String[]{"1"})) > 0);
	}
}
