/*
 * Defines the schema of the app's SQLite database and the calls that insert, read, update and
 * delete rows of its ezan_tbl table. SQLiteOpenHelper opens the file named in StatiklerSinifi on
 * the first getReadableDatabase or getWritableDatabase call. It runs onCreate for a new file, or
 * onUpgrade when DATABASE_VERSION is higher than the version stored in the file. onCreate builds
 * ten tables with no keys or constraints, and every query helper here works only on ezan_tbl,
 * where reads and updates pick rows by exact match on the tarih text. Getir_vakitler opens the
 * database through the shared StatiklerSinifi.SQLHELPER, not through this instance, so
 * StatiklerSinifi.statik_kntx must already be set when it creates that helper.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every instance points at the same named file, and SQLiteOpenHelper caches the connection it
 * opens. No method here closes that connection; callers close only the cursors they receive.
 */
public class SqliteHelper extends SQLiteOpenHelper{

    //Database parametreleri
    //*******************************
    //*******************************
    private static final String BELIRLI_TABLE_NAME = "ezan_tbl_belirligunler";
    /**
     * Only EZAN_TABLE_NAME is used outside onCreate; each of the other nine names appears only in
     * its own CREATE statement.
     */
    private static final String EZAN_TABLE_NAME = "ezan_tbl";
    private static final String OB_TABLE_NAME = "ezan_ob_tbl";
    private static final String B_TABLE_NAME = "ezan_b_tbl";
    private static final String GPS_TABLE_NAME = "ezan_tbl_gps";
    private static final String HIZLI_TABLE_NAME = "ezan_tbl_hizli";
    private static final String ZIKIR_TABLE_NAME = "ezan_tbl_zikirmatik";
    private static final String ZORLA_TABLE_NAME = "ezan_genel";
    private static final String SABIT_TABLE_NAME = "ezan_tbl_sabit";
    private static final String KONUS_TABLE_NAME = "ezan_tbl_konusma";
    //*******************************
    //*******************************
    //*******************************
    private static final String BELIRLI_TBL_KIMLIKNO = "kimlikno";
    private static final String BELIRLI_TBL_GUNADI = "gunadi";
    private static final String BELIRLI_TBL_TARIH = "tarih";
    private static final String BELIRLI_TBL_TUR = "tur";
    private static final String BELIRLI_TBL_MANUEL = "manuel";
    private static final String BELIRLI_TBL_GOSTER = "goster";
    //*******************************
    //*******************************
    //*******************************
    private static final String EZAN_TBL_KIMLIKNO = "kimlikno";
    private static final String EZAN_TBL_TARIH = "tarih";
    private static final String EZAN_TBL_TARIH_HICRI = "tarih_h";
    private static final String EZAN_TBL_ULKE = "ulke";
    private static final String EZAN_TBL_SEHIR = "sehir";
    private static final String EZAN_TBL_IMSAK = "imsak";
    private static final String EZAN_TBL_GUNES = "gunes";
    private static final String EZAN_TBL_OGLE = "ogle";
    private static final String EZAN_TBL_IKINDI = "ikindi";
    private static final String EZAN_TBL_AKSAM = "aksam";
    private static final String EZAN_TBL_YATSI = "yatsi";
    private static final String EZAN_TBL_SONGUNCELLEME = "songuncelleme";

    //********************************
    //********************************
    private static final String B_TBL_KIMLIKNO = "kimlikno";
    private static final String B_TBL_TUMU = "tumu";
    private static final String B_TBL_IMSAK_B = "imsak_b";
    private static final String B_TBL_GUNES_B = "gunes_b";
    private static final String B_TBL_OGLE_B = "ogle_b";
    private static final String B_TBL_IKINDI_B = "ikindi_b";
    private static final String B_TBL_AKSAM_B = "aksam_b";
    private static final String B_TBL_YATSI_B = "yatsi_b";
    private static final String B_TBL_IMSAK_S = "imsak_s";
    private static final String B_TBL_GUNES_S = "gunes_s";
    private static final String B_TBL_OGLE_S = "ogle_s";
    private static final String B_TBL_IKINDI_S = "ikindi_s";
    private static final String B_TBL_AKSAM_S = "aksam_s";
    private static final String B_TBL_YATSI_S = "yatsi_s";
    private static final String B_TBL_B0 = "b0";
    private static final String B_TBL_B1 = "b1";
    private static final String B_TBL_B2 = "b2";
    private static final String B_TBL_B3 = "b3";
    private static final String B_TBL_B4 = "b4";
    private static final String B_TBL_B5 = "b5";
    private static final String B_TBL_IMSAKTAMI = "imsaktami";
    //********************************
    //********************************
    private static final String OB_TBL_KIMLIKNO = "kimlikno";
    private static final String OB_TBL_TUMU = "tumu";
    private static final String OB_TBL_IMSAK_OB = "imsak_ob";
    private static final String OB_TBL_GUNES_OB = "gunes_ob";
    private static final String OB_TBL_OGLE_OB = "ogle_ob";
    private static final String OB_TBL_IKINDI_OB = "ikindi_ob";
    private static final String OB_TBL_AKSAM_OB = "aksam_ob";
    private static final String OB_TBL_YATSI_OB = "yatsi_ob";
    private static final String OB_TBL_IMSAK_D = "imsak_od";
    private static final String OB_TBL_GUNES_D = "gunes_od";
    private static final String OB_TBL_OGLE_D = "ogle_od";
    private static final String OB_TBL_IKINDI_D = "ikindi_od";
    private static final String OB_TBL_AKSAM_D = "aksam_od";
    private static final String OB_TBL_YATSI_D = "yatsi_od";
    private static final String OB_TBL_IMSAK_OS = "imsak_os";
    private static final String OB_TBL_GUNES_OS = "gunes_os";
    private static final String OB_TBL_OGLE_OS = "ogle_os";
    private static final String OB_TBL_IKINDI_OS = "ikindi_os";
    private static final String OB_TBL_AKSAM_OS = "aksam_os";
    private static final String OB_TBL_YATSI_OS = "yatsi_os";
    private static final String OB_TBL_BOS = "bos_ob";

    //********************************
    //********************************
    private static final String GPS_TBL_KIMLIKNO = "kimlikno";
    private static final String GPS_TBL_GPSKULLAN = "gpskullan";

    //********************************
    //********************************
    private static final String HIZLI_TBL_KIMLIKNO = "kimlikno";
    private static final String HIZLI_TBL_ULKE = "ulke";
    private static final String HIZLI_TBL_SEHIR = "sehir";
    private static final String HIZLI_TBL_ILCE = "ilce";
    private static final String HIZLI_TBL_ULKEKOD = "ulkekod";
    private static final String HIZLI_TBL_SEHIRKOD = "sehirkod";
    private static final String HIZLI_TBL_ILCEKOD = "ilcekod";
    //********************************
    //********************************
    private static final String ZIKIR_TBL_KIMLIKNO = "kimlikno";
    private static final String ZIKIR_TBL_ZIKIRADI = "zikiradi";
    private static final String ZIKIR_TBL_ZIKIRDETAY = "zikirdetay";
    private static final String ZIKIR_TBL_HEDEF = "hedef";
    private static final String ZIKIR_TBL_SAYAC = "sayac";
    private static final String ZIKIR_TBL_SES = "ses";
    private static final String ZIKIR_TBL_TITRESIM = "titresim";
    private static final String ZIKIR_TBL_YEDEK1 = "yedek1";
    private static final String ZIKIR_TBL_YEDEK2 = "yedek2";
    //********************************
    //********************************
    private static final String ZORLA_TBL_KIMLIKNO = "kimlikno";
    private static final String ZORLA_TBL_ALAN1 = "alan1";
    private static final String ZORLA_TBL_ALAN2 = "alan2";
    private static final String ZORLA_TBL_ALAN3 = "alan3";

    //********************************
    //********************************
    private static final String SABIT_TBL_KIMLIKNO = "kimlikno";
    private static final String SABIT_TBL_SABITACIK = "sabitacik";

    //********************************
    //********************************
    private static final String KONUS_TBL_KIMLIKNO = "kimlikno";
    private static final String KONUS_TBL_KONUSMAACIK = "konusmaacik";



    /**
     * No CursorFactory is passed, so default cursors are used. Nothing is opened here; the file is
     * created or upgraded only on the first getReadableDatabase or getWritableDatabase call.
     */
    public SqliteHelper(Context context) {
        super(context, StatiklerSinifi.DATABASE_NAME, null, StatiklerSinifi.DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet. Every statement uses IF NOT EXISTS, so
     * a run against a file that already has some of these tables only adds the missing ones. None
     * of the tables has a primary key or unique constraint, so kimlikno values may repeat.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The same string holds each CREATE statement in turn. execSQL runs a single statement per
        // call, so each table needs its own call before the string is overwritten.
        String sqlcumlesion = "";
        //*******************************BELIRLI GUNLER************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+BELIRLI_TABLE_NAME+" (\n" +
                " "+BELIRLI_TBL_KIMLIKNO+" varchar (3),\n" +
                " "+BELIRLI_TBL_GUNADI+" varchar (100),\n" +
                " "+BELIRLI_TBL_TARIH+" BIGINT,\n" +
                " "+BELIRLI_TBL_TUR+" varchar (20),\n" +
                " "+BELIRLI_TBL_MANUEL+" varchar (1),\n" +
                " "+BELIRLI_TBL_GOSTER+" varchar (1)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+B_TABLE_NAME+" (\n" +
                " "+B_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+B_TBL_TUMU+" varchar (1),\n" +
                " "+B_TBL_IMSAK_B+" varchar (1),\n" +
                " "+B_TBL_GUNES_B+" varchar (1),\n" +
                " "+B_TBL_OGLE_B+" varchar (1),\n" +
                " "+B_TBL_IKINDI_B+" varchar (1),\n" +
                " "+B_TBL_AKSAM_B+" varchar (1),\n" +
                " "+B_TBL_YATSI_B+" varchar (1),\n" +
                " "+B_TBL_IMSAK_S+" varchar (2),\n" +
                " "+B_TBL_GUNES_S+" varchar (2),\n" +
                " "+B_TBL_OGLE_S+" varchar (2),\n" +
                " "+B_TBL_IKINDI_S+" varchar (2),\n" +
                " "+B_TBL_AKSAM_S+" varchar (2),\n" +
                " "+B_TBL_YATSI_S+" varchar (2),\n" +
                " "+B_TBL_B0+" varchar (2),\n" +
                " "+B_TBL_B1+" varchar (2),\n" +
                " "+B_TBL_B2+" varchar (2),\n" +
                " "+B_TBL_B3+" varchar (2),\n" +
                " "+B_TBL_B4+" varchar (2),\n" +
                " "+B_TBL_B5+" varchar (2),\n" +
                " "+B_TBL_IMSAKTAMI+" varchar (2)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+OB_TABLE_NAME+" (\n" +
                " "+OB_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+OB_TBL_TUMU+" varchar (1),\n" +
                " "+OB_TBL_IMSAK_OB+" varchar (1),\n" +
                " "+OB_TBL_GUNES_OB+" varchar (1),\n" +
                " "+OB_TBL_OGLE_OB+" varchar (1),\n" +
                " "+OB_TBL_IKINDI_OB+" varchar (1),\n" +
                " "+OB_TBL_AKSAM_OB+" varchar (1),\n" +
                " "+OB_TBL_YATSI_OB+" varchar (1),\n" +
                " "+OB_TBL_IMSAK_OS+" varchar (2),\n" +
                " "+OB_TBL_GUNES_OS+" varchar (2),\n" +
                " "+OB_TBL_OGLE_OS+" varchar (2),\n" +
                " "+OB_TBL_IKINDI_OS+" varchar (2),\n" +
                " "+OB_TBL_AKSAM_OS+" varchar (2),\n" +
                " "+OB_TBL_YATSI_OS+" varchar (2),\n" +
                " "+OB_TBL_IMSAK_D+" varchar (3),\n" +
                " "+OB_TBL_GUNES_D+" varchar (3),\n" +
                " "+OB_TBL_OGLE_D+" varchar (3),\n" +
                " "+OB_TBL_IKINDI_D+" varchar (3),\n" +
                " "+OB_TBL_AKSAM_D+" varchar (3),\n" +
                " "+OB_TBL_YATSI_D+" varchar (3),\n" +
                " "+OB_TBL_BOS+" varchar (3)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+GPS_TABLE_NAME+" (\n" +
                " "+GPS_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+GPS_TBL_GPSKULLAN+" varchar (2)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+HIZLI_TABLE_NAME+" (\n" +
                " "+HIZLI_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+HIZLI_TBL_ULKE+" varchar (80),\n" +
                " "+HIZLI_TBL_SEHIR+" varchar (80),\n" +
                " "+HIZLI_TBL_ILCE+" varchar (80),\n" +
                " "+HIZLI_TBL_ULKEKOD+" varchar (10),\n" +
                " "+HIZLI_TBL_SEHIRKOD+" varchar (10),\n" +
                " "+HIZLI_TBL_ILCEKOD+" varchar (10)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+EZAN_TABLE_NAME+" ( "+EZAN_TBL_KIMLIKNO+" VARCHAR (2), "+EZAN_TBL_TARIH+" VARCHAR (50), "+EZAN_TBL_ULKE+" VARCHAR (80), "+EZAN_TBL_SEHIR+" VARCHAR (80), "+EZAN_TBL_IMSAK+" VARCHAR (6), "+EZAN_TBL_GUNES+" VARCHAR (6), "+EZAN_TBL_OGLE+" VARCHAR (6), "+EZAN_TBL_IKINDI+" VARCHAR (6), "+EZAN_TBL_AKSAM+" VARCHAR (6), "+EZAN_TBL_YATSI+" VARCHAR (6), "+EZAN_TBL_SONGUNCELLEME+" VARCHAR (50), "+EZAN_TBL_TARIH_HICRI+" VARCHAR (30));";
        // ezan_tbl is the only table created with tarih_h, the column that onUpgrade adds to older
        // files.
        db.execSQL(sqlcumlesion);//CREATE VAKİTLERİ KAYDETTİĞİMİZ VT
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+ZIKIR_TABLE_NAME+" (\n" +
                " "+ZIKIR_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+ZIKIR_TBL_ZIKIRADI+" varchar (50),\n" +
                " "+ZIKIR_TBL_ZIKIRDETAY+" varchar (20),\n" +
                " "+ZIKIR_TBL_HEDEF+" varchar (5),\n" +
                " "+ZIKIR_TBL_SAYAC+" varchar (5),\n" +
                " "+ZIKIR_TBL_SES+" varchar (1),\n" +
                " "+ZIKIR_TBL_TITRESIM+" varchar (1),\n" +
                " "+ZIKIR_TBL_YEDEK1+" varchar (1),\n" +
                " "+ZIKIR_TBL_YEDEK2+" varchar (1)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+ZORLA_TABLE_NAME+" (\n" +
                " "+ZORLA_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+ZORLA_TBL_ALAN1+" varchar (1),\n" +
                " "+ZORLA_TBL_ALAN2+" varchar (2),\n" +
                " "+ZORLA_TBL_ALAN3+" varchar (2)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+SABIT_TABLE_NAME+" (\n" +
                " "+SABIT_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+SABIT_TBL_SABITACIK+" varchar (2)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************
        sqlcumlesion = "CREATE TABLE IF NOT EXISTS "+KONUS_TABLE_NAME+" (\n" +
                " "+KONUS_TBL_KIMLIKNO+" varchar (2),\n" +
                " "+KONUS_TBL_KONUSMAACIK+" varchar (2)\n" +
                ");";
        db.execSQL(sqlcumlesion);
        //*******************************************************************************
        //*******************************************************************************



    }

    /**
     * Called when DATABASE_VERSION is higher than the stored version. Whatever oldVersion and
     * newVersion are, it adds tarih_h only when the table has no such column yet, since SQLite
     * throws on ADD COLUMN when it already exists. Existing rows get NULL in the new column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs on every upgrade, whatever versions are passed.
        Log.i("vtGuncellendi","guncellendi ana helper");
        String sqlcumlesion = "";

        // The statement is built before the check but runs only when the column is missing.
        sqlcumlesion = "ALTER TABLE " + EZAN_TABLE_NAME + " ADD COLUMN " + EZAN_TBL_TARIH_HICRI + " VARCHAR (30);";
        // LIMIT 0 reads no rows, but the cursor still reports the table's column names, and
        // getColumnIndex needs nothing more.
        Cursor kolonlar = db.rawQuery("SELECT * FROM " + EZAN_TABLE_NAME + " LIMIT 0", null);
        // getColumnIndex returns -1 for a missing column. For example, an older file without
        // tarih_h gets -1 and the ALTER runs. A file made by the current onCreate gets index 11
        // (the twelfth column), and nothing runs.
        if (kolonlar.getColumnIndex(EZAN_TBL_TARIH_HICRI) < 0) db.execSQL(sqlcumlesion);
        kolonlar.close();

    }

    /**
     * Inserts one ezan_tbl row from the fields of VakitBilgisiSinif and returns whether SQLite
     * accepted it. tarih_h is never set, so the new row holds NULL there. Nothing checks for an
     * existing row with the same tarih or kimlikno, so calling it twice stores two rows.
     */
    boolean Ekle_vakit(VakitBilgisiSinif svakit){
        // Uses this instance's connection, unlike Getir_vakitler, which goes through the static
        // helper; both open the same named file.
        SQLiteDatabase bd = getWritableDatabase();
        ContentValues icerik = new ContentValues();
        //content a deger gomuyorum
        icerik.put(EZAN_TBL_KIMLIKNO,svakit.kimlikno);
        icerik.put(EZAN_TBL_TARIH,svakit.tarih);
        icerik.put(EZAN_TBL_ULKE,svakit.ulke);
        icerik.put(EZAN_TBL_SEHIR,svakit.sehir);
        icerik.put(EZAN_TBL_IMSAK,svakit.imsak);
        icerik.put(EZAN_TBL_GUNES,svakit.gunes);
        icerik.put(EZAN_TBL_OGLE,svakit.ogle);
        icerik.put(EZAN_TBL_IKINDI,svakit.ikindi);
        icerik.put(EZAN_TBL_AKSAM,svakit.aksam);
        icerik.put(EZAN_TBL_YATSI,svakit.yatsi);
        // tarih is the value that Getir_vakitler and Guncelle_Vakit_Songuncelleme later match
        // exactly, so it has to be stored in the same string form that callers pass to them.
        icerik.put(EZAN_TBL_SONGUNCELLEME,svakit.songuncelleme);
        //sözlük nesnesindeki bilgileri content ait anahtar değerlere yükleyip insert komutu ile tabloya kayıt ediyoruz
        //insert metodu başarısız olursa -1 döner, if ile testi yapıyoruz
        String testhatasi = null;
        // The null given as nullColumnHack matters only for an empty ContentValues. This one
        // always has eleven keys, even when some of the values are null.
        if (bd.insert(EZAN_TABLE_NAME,testhatasi,icerik)!=-1){
            return true;
        }else{
            return false;}
    }

    /**
     * Returns every ezan_tbl row whose tarih text equals ay exactly. When nothing matches, the
     * cursor is empty, not null. The caller owns the cursor and must close it.
     */
    Cursor Getir_vakitler(String ay){
        // Creating the helper here depends on StatiklerSinifi.statik_kntx having been set first,
        // as Sureler1.onCreate does.
        if(StatiklerSinifi.SQLHELPER==null){StatiklerSinifi.SQLHELPER = new SqliteHelper(StatiklerSinifi.statik_kntx);}
        SQLiteDatabase bd = StatiklerSinifi.SQLHELPER.getReadableDatabase();
        //database e baglantı acıyoruz
        String where = EZAN_TBL_TARIH+"=?";
        //vt den vakit okuyacagız dYeğİŞKENİ ŞU ŞEKİLDE OLUSTURUYORUZ
        Cursor sk = bd.rawQuery("SELECT * FROM "+EZAN_TABLE_NAME+" WHERE "+where,new String[] {ay});
        // kayıtları cursor nesnesini dönen parametre şeklinde dönüyor, public final Cursor rawQuery (String sql, String[] selectionArgs), 1.parte de query komutu veriyoruz 2.parte de where içindeki soru işareti karakterlerine gelecek değerleri sıralı bir şekilde dizi içinde koyup veriyoruz
        return sk;
    }
    /**
     * Sets songuncelleme on every ezan_tbl row whose tarih equals ay, and returns true when at
     * least one row changed. When no row matches, nothing is written and it returns false. It
     * never inserts a row.
     */
    boolean  Guncelle_Vakit_Songuncelleme(String ay,String yenisonguncelleme) {
        SQLiteDatabase bd = getWritableDatabase();
        ContentValues degerler = new ContentValues();
        //content a deger gomuyorum
        String where = EZAN_TBL_TARIH + "=?";//güncellemek istediğimiz satırları belirliyoruz
        // Only songuncelleme is in the values, so the other columns of the matched rows keep their
        // contents.
        degerler.put(EZAN_TBL_SONGUNCELLEME, yenisonguncelleme);
        int sonuc = bd.update(EZAN_TABLE_NAME, degerler, where, new String[]{ay});
        //parametre olarak tarih e gelecek değeri ekliyoruz
        //güncelleme yapıldıktan sonra kaç adet güncelleme olduğunu geri döndürüyor
        if (sonuc > 0) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Deletes every ezan_tbl row but keeps the table. It returns false when the table was already
     * empty, so false alone does not mean an error.
     */
    boolean Sil_Vakitler(){
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "1";//tüm verileri silmek ve sayısını almak için "1" veriyoruz
        int result = db.delete(EZAN_TABLE_NAME,where,null);//vt den silinme başarılı silme işlemi satır aldı ise sıfırdan buyuk değer donuyor
        // For example, three stored rows give a result of 3 and true; an empty table gives 0 and
        // false.
        if(result>0) {return true;}else {return false;}
    }



}
