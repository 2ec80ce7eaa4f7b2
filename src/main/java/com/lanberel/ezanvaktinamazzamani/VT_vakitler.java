/*
 * Keeps daily prayer times in table ezan_tbl of the shared EzanVT file, one row per
 * VakitBilgisiSinif. Ekle_vakitdizi writes a batch in one transaction, Getir_vakitler reads the
 * rows of one date, Guncelle_Vakit_Songuncelleme stamps those rows, and Sil_Vakitler clears the
 * table. Like the other VT classes, the data methods use the static StatiklerSinifi.SQLHELPER,
 * created on first need, and onUpgrade adds the tarih_h column to older tables.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class VT_vakitler
extends SQLiteOpenHelper
{
	//Veritabanı sabitleri
	//Vakitler verilerinin saklandığı tablo
	private static final String EZAN_TABLE_NAME             = "ezan_tbl";
	private static final String EZAN_TBL_KIMLIKNO           = "kimlikno";
	private static final String EZAN_TBL_TARIH              = "tarih";
	private static final String EZAN_TBL_ULKE               = "ulke";
	private static final String EZAN_TBL_SEHIR              = "sehir";
	private static final String EZAN_TBL_IMSAK              = "imsak";
	private static final String EZAN_TBL_GUNES              = "gunes";
	private static final String EZAN_TBL_OGLE             	= "ogle";
	private static final String EZAN_TBL_IKINDI             = "ikindi";
	private static final String EZAN_TBL_AKSAM              = "aksam";
	private static final String EZAN_TBL_YATSI              = "yatsi";
	private static final String EZAN_TBL_SONGUNCELLEME      = "songuncelleme";
	private static final String EZAN_TBL_TARIH_HICRI      	= "tarih_h";

	
	public VT_vakitler(Context context)
	{
		super(context,"EzanVT", null, StatiklerSinifi.DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// SQLite does not enforce VARCHAR lengths, so the sizes here do not cut longer values.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+EZAN_TABLE_NAME+" ( " +EZAN_TBL_KIMLIKNO+" VARCHAR (2), "+EZAN_TBL_TARIH+" VARCHAR (50), "+EZAN_TBL_ULKE+" VARCHAR (80), "+EZAN_TBL_SEHIR+" VARCHAR (80), "+EZAN_TBL_IMSAK+" VARCHAR (6), "+EZAN_TBL_GUNES+" VARCHAR (6), "+EZAN_TBL_OGLE+" VARCHAR (6), "+EZAN_TBL_IKINDI+" VARCHAR (6), "+EZAN_TBL_AKSAM+" VARCHAR (6), "+EZAN_TBL_YATSI+" VARCHAR (6), "+EZAN_TBL_SONGUNCELLEME+" VARCHAR (50), "+EZAN_TBL_TARIH_HICRI+" VARCHAR (30));");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Called when the stored version of the file is below 4. The ALTER adds tarih_h to tables
		// created without it; a table that already has it is left as it is.
		Log.i("vtGuncellendi","guncellendi");
		//Önceki sürümlerdeki kullanıcılar için hicri tarih kolonu eklenir.
		Cursor kolonlar = db.rawQuery("SELECT * FROM "+EZAN_TABLE_NAME+" LIMIT 0", null);
		// A LIMIT 0 query returns no rows but still carries the column names, so getColumnIndex
		// gives -1 only when tarih_h is missing.
		if (kolonlar.getColumnIndex(EZAN_TBL_TARIH_HICRI) < 0)
			db.execSQL("ALTER TABLE "+EZAN_TABLE_NAME+" ADD COLUMN "+EZAN_TBL_TARIH_HICRI+" VARCHAR (30);");
		kolonlar.close();
	}
	
	//Veri ekle fonksiyonu -Vakt verileri ekler-
	boolean Ekle_vakitdizi(VakitBilgisiSinif[] vakitler)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		// One ContentValues is reused; every loop pass puts all twelve keys again, so no value
		// carries over from the previous row.
		ContentValues degerler = new ContentValues();
		db.beginTransaction();
		// A null array ends the transaction without marking it successful, so nothing is written
		// and the result is false. An empty array commits nothing and returns true.
		if(vakitler == null)
		{
			db.endTransaction();
			return false;
		}
		for (VakitBilgisiSinif cokluVakit : vakitler)
		{
			degerler.put(EZAN_TBL_KIMLIKNO,cokluVakit.kimlikno);
			degerler.put(EZAN_TBL_TARIH,cokluVakit.tarih);
			degerler.put(EZAN_TBL_ULKE,cokluVakit.ulke);
			degerler.put(EZAN_TBL_SEHIR,cokluVakit.sehir);
			degerler.put(EZAN_TBL_IMSAK,cokluVakit.imsak);
			degerler.put(EZAN_TBL_GUNES,cokluVakit.gunes);
			degerler.put(EZAN_TBL_OGLE,cokluVakit.ogle);
			degerler.put(EZAN_TBL_IKINDI,cokluVakit.ikindi);
			degerler.put(EZAN_TBL_AKSAM,cokluVakit.aksam);
			degerler.put(EZAN_TBL_YATSI,cokluVakit.yatsi);
			degerler.put(EZAN_TBL_SONGUNCELLEME,cokluVakit.songuncelleme);
			degerler.put(EZAN_TBL_TARIH_HICRI,cokluVakit.tarih_h);
			
			// The insert result is not checked, so a row that fails to insert still leaves the
			// method returning true.
			db.insert(EZAN_TABLE_NAME, null, degerler);
		}
		// Marking success before endTransaction commits all inserted rows together; without it
		// every insert would be rolled back.
		db.setTransactionSuccessful();
		db.endTransaction();
		return true;
	}
	
	Cursor Getir_vakitler(String tarih)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getReadableDatabase();
		// Matches tarih as exact text, so the caller must pass the same format that was stored,
		// and must close the cursor.
		return db.rawQuery("SELECT * FROM "+EZAN_TABLE_NAME+" WHERE "+EZAN_TBL_TARIH+"=?",new String[]{tarih});
	}
	
	//Songuncelleme güncelle fonksiyonu
	boolean Guncelle_Vakit_Songuncelleme(String tarih,String veri)
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		SQLiteDatabase db = StatiklerSinifi.SQLHELPER.getWritableDatabase();
		ContentValues degerler = new ContentValues();
		degerler.put(EZAN_TBL_SONGUNCELLEME, veri);
		// Sets songuncelleme on every row of that date; returns false when the date has no rows.
		return ((db.update(EZAN_TABLE_NAME, degerler, EZAN_TBL_TARIH+"=?", new String[]{tarih})) > 0);
	}
	
	//Bütün vakitleri (yani bütün vakitler tablosunu) silen metot.
	boolean Sil_Vakitler()
	{
		if(StatiklerSinifi.SQLHELPER == null)
			StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);
		
		// The where clause "1" deletes every row and counts them. Returns false when the table was
		// already empty.
		return (StatiklerSinifi.SQLHELPER.getWritableDatabase().delete(EZAN_TABLE_NAME, "1", null) > 0);
	}
}
