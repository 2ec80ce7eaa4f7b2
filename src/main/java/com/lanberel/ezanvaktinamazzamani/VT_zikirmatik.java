/*
 * Keeps the counter record in table ezan_tbl_zikirmatik of the shared EzanVT file: name, detail,
 * target, count and the sound and vibration flags, all stored as text. Ekle_zikir inserts the
 * record with kimlikno "1", Guncelle_zikir overwrites that record and Getir_zikir returns all
 * rows. As in the other VT classes, data access goes through the static StatiklerSinifi.SQLHELPER,
 * created on first need.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VT_zikirmatik
extends SQLiteOpenHelper
{
	//Veritabanı sabitleri
	//Zikirmatik verilerinin saklandığı tablo
	private static final String ZIKIR_TABLE_NAME            = "ezan_tbl_zikirmatik";
	private static final String ZIKIR_TBL_KIMLIKNO          = "kimlikno";
	private static final String ZIKIR_TBL_ZIKIRADI          = 	 "zikiradi";
	private static final String ZIKIR_TBL_ZIKIRDETAY        = "zikirdetay";
	private static final String ZIKIR_TBL_HEDEF             = "hedef";
	private static final String ZIKIR_TBL_SAYAC             = "sayac";
	private static final String ZIKIR_TBL_SES               = "ses";
	private static final String ZIKIR_TBL_TITRESIM          = "titresim";
	private static final String ZIKIR_TBL_YEDEK1            = "yedek1";
	private static final String ZIKIR_TBL_YEDEK2            = "yedek2";
	
	
	public VT_zikirmatik(Context context)
	{
		super(context,"EzanVT", null, StatiklerSinifi.DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Column sizes are not enforced by SQLite; hedef and sayac are text, so callers convert
		// counts to and from strings.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ZIKIR_TABLE_NAME +" (\n" +
				" " + ZIKIR_TBL_KIMLIKNO +" varchar (2),\n" +
				" "+ZIKIR_TBL_ZIKIRADI +" varchar (50),\n" +
				" "+ZIKIR_TBL_ZIKIRDETAY +" varchar (20),\n" +
				" "+ZIKIR_TBL_HEDEF +" varchar (5),\n" +
				" "+ZIKIR_TBL_SAYAC +" varchar (5),\n" +
				" "+ZIKIR_TBL_SES+" varchar (1),\n" +
				" "+ZIKIR_TBL_TITRESIM+" varchar (1),\n" +
				" "+ZIKIR_TBL_YEDEK1+" varchar (1),\n" +
				" "+ZIKIR_TBL_YEDEK2+" varchar (1)\n" +
				");");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	
	}
	
	//Veri ekle fonksiyonu -Zikirmatik için veri ekler-
	boolean Ekle_zikir(String zikiradi,String zikirdetay,String hedef,String sayac,String ses,String titresim)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		ContentValues degerler = new ContentValues();
		// Each call adds a new row with kimlikno "1"; repeated calls leave several rows, which
		// Guncelle_zikir then rewrites together.
		degerler.put(ZIKIR_TBL_KIMLIKNO, "1");
		degerler.put(ZIKIR_TBL_ZIKIRADI, zikiradi);
		degerler.put(ZIKIR_TBL_ZIKIRDETAY, zikirdetay);
		degerler.put(ZIKIR_TBL_HEDEF, hedef);
		degerler.put(ZIKIR_TBL_SAYAC, sayac);
		degerler.put(ZIKIR_TBL_SES, ses);
		degerler.put(ZIKIR_TBL_TITRESIM, titresim);
		// Both yedek columns are written as empty strings by this method and by Guncelle_zikir.
		degerler.put(ZIKIR_TBL_YEDEK1, "");
		degerler.put(ZIKIR_TBL_YEDEK2, "");
		// Returns false only when insert reports -1.
		return ((db.insert(ZIKIR_TABLE_NAME, null, degerler) != -1));
	}
	
	
	//Verileri getir fonksiyonu -Zikirmatik için veri getirir-
	Cursor Getir_zikir()
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getReadableDatabase();
		// Every row is returned; the caller must close the cursor.
		return db.rawQuery("SELECT * FROM "+ZIKIR_TABLE_NAME,null);
	}
	
	
	//Zikirmatik güncelle fonksiyonu
	boolean Guncelle_zikir(String zikiradi,String zikirdetay,String hedef,String sayac,String ses,String titresim)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		ContentValues degerler = new ContentValues();
		// Rewrites all columns of each kimlikno "1" row, so yedek1 and yedek2 are cleared to empty
		// strings on every update.
		degerler.put(ZIKIR_TBL_KIMLIKNO, "1");
		degerler.put(ZIKIR_TBL_ZIKIRADI, zikiradi);
		degerler.put(ZIKIR_TBL_ZIKIRDETAY, zikirdetay);
		degerler.put(ZIKIR_TBL_HEDEF, hedef);
		degerler.put(ZIKIR_TBL_SAYAC, sayac);
		degerler.put(ZIKIR_TBL_SES, ses);
		degerler.put(ZIKIR_TBL_TITRESIM, titresim);
		degerler.put(ZIKIR_TBL_YEDEK1, "");
		degerler.put(ZIKIR_TBL_YEDEK2, "");
		// A count of zero, meaning no row was inserted yet, gives false and nothing is saved.
		return ((db.update(ZIKIR_TABLE_NAME, degerler, ZIKIR_TBL_KIMLIKNO+"=?", new String[]{"1"})) > 0);
		
	}
	
}
