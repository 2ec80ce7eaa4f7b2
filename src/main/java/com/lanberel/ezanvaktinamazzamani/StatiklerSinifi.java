/*
 * Process-wide static fields that activities and the database helper read and write directly, with
 * no locking or persistence. The values go back to their initializers whenever the process
 * restarts.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaPlayer;

public class StatiklerSinifi {
    /**
     * Created on demand by SqliteHelper.Getir_vakitler from statik_kntx, so statik_kntx must be
     * set before that call.
     */
    public static SQLiteOpenHelper SQLHELPER;
    public static Context statik_kntx;
    public static BildirimlerBilgiSnf bildirimSnf;
    public static BelirligunbilgileriSnf[] stk_belirligunbilgileriSnf;
    /**
     * Raising this makes SqliteHelper.onUpgrade run the next time the database opens. A value
     * below the version stored in the file makes SQLiteOpenHelper fail the open.
     */
    public static final int DATABASE_VERSION = 4;
    public static final String DATABASE_NAME = "EzanVT";
    public static final String SERVIS_NOKTASI = "getv";
    public static boolean vtdeverivar = false;

    public static String[] gunlerinadi_statik;
    public static String[] gunleringosterimi_statik;
    public static String[] gunlerintarihi_statik;
    public static boolean konusmaayariacik;
    public static boolean konusmauygun = false;
    public static boolean sabitwidget = false;
    public static String GUVENLIK_KODU_SUNUCU = "SERVER_SECURITY_CODE";
    public  static VakitBilgisiSinif vktSnf;
    public static long sonrakivaktekalansure_dk=0;
    public static boolean otomatikguncellendimi = false;
    public static MediaPlayer statik_mp;
    public static String mevcutsehir;
    /**
     * When true, Sureler1 loads neither the banner ad nor the interstitial ad.
     */
    public static boolean reklamGosterme = false;

    public static String[]  sesiacmaZamanlari;
    public static String[] diziKodlar;
    public static String[] diziAdlar;
    public static String[]  vakitOncesiZamanlar;
    public static boolean gpskonumunukullan = false;
    public static String hangivakitteyiz = "";
    public static double enlemApi;
    public static double boylamApi;
    public static long SON_KOORDINAT_OKUMA_ZAMANI=0;
    public static String BILDIRIMZORLA_STATK;
    public static String SABITBILDIRIM_STATK;

    public static String[] yerBilgileri;
    public static String uzaktanGelenVakitler;

    public StatiklerSinifi() {
    }

}
