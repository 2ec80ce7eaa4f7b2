/*
 * Holds the notification flag record in table ezan_genel of the shared EzanVT file. Ekle_zorla
 * inserts the record with kimlikno "1" and three text fields, Getir_zorla returns all rows, and
 * Set_Bildirim_Zorla changes only alan1 of that record. Data access uses the static
 * StatiklerSinifi.SQLHELPER, created on first need.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//Zorla bildirim verisini tutan veritabanı
public class VT_zorlama
extends SQLiteOpenHelper
{
	//Veritabanı sabitleri
	//Zorla bildirim verilerinin saklandığı tablo
	private static final String ZORLA_TABLE_NAME            = "ezan_genel";
	private static final String ZORLA_TBL_KIMLIKNO          = "kimlikno";
	private static final String ZORLA_TBL_ALAN1             = "alan1"; // zorla bildirim gönder mi?
	private static final String ZORLA_TBL_ALAN2             = "alan2";
	private static final String ZORLA_TBL_ALAN3             = "alan3";
	
	
	public VT_zorlama(Context context)
	{
		super(context,"EzanVT", null, StatiklerSinifi.DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Created only if missing, since the table shares its file with the other VT tables.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ZORLA_TABLE_NAME +" (\n" +
				" "+ZORLA_TBL_KIMLIKNO +" varchar (2),\n" +
				" "+ZORLA_TBL_ALAN1 +" varchar (1),\n" +
				" "+ZORLA_TBL_ALAN2 +" varchar (2),\n" +
				" "+ZORLA_TBL_ALAN3 +" varchar (2)\n" +
				");");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	
	}
	
	//Veri ekle fonksiyonu -Zorla bildirim için veri ekler-
	boolean Ekle_zorla(String alan1,String alan2,String alan3)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		ContentValues degerler = new ContentValues();
		// The fixed id "1" ties this row to the update in Set_Bildirim_Zorla; a second call adds a
		// duplicate row.
		degerler.put(ZORLA_TBL_KIMLIKNO, "1");
		degerler.put(ZORLA_TBL_ALAN1, alan1);
		degerler.put(ZORLA_TBL_ALAN2, alan2);
		degerler.put(ZORLA_TBL_ALAN3, alan3);
		return ((db.insert(ZORLA_TABLE_NAME, null, degerler) != -1));
	}
	
	
	//Verileri getir fonksiyonu -Zorla bildirim için veri getirir-
	Cursor Getir_zorla()
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getReadableDatabase();
		return db.rawQuery("SELECT * FROM "+ZORLA_TABLE_NAME,null);
	}
	
	
	
	
	//Zorla bildirme mi durumunu güncelle fonksiyonu
	boolean Set_Bildirim_Zorla(boolean zorla)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		// The flag is stored as text: true becomes "1", false "0".
		String onayvarmi= "0";
		if(zorla)
			onayvarmi = "1";
		ContentValues degerler = new ContentValues();
		degerler.put(ZORLA_TBL_ALAN1,onayvarmi);
		// Only alan1 changes; alan2 and alan3 keep their values. Returns false when no kimlikno
		// "1" row exists, so Ekle_zorla must run first.
		return ((db.update(ZORLA_TABLE_NAME, degerler, ZORLA_TBL_KIMLIKNO+"=?", new String[]{"1"})) > 0);
		
	}
	
}
