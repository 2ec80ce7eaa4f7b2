/*
 * Builds the monthly prayer-time table as views. It opens the private SQLite database "EzanVT",
 * reads every row of ezan_tbl and inflates one row layout per record, with the date reformatted to
 * include the weekday. listedoldur must run first, because it sets the context, inflater and
 * today's date that satiri_ekle relies on. The row whose date matches today is colored blue and
 * left in the static bugunkuview. When no row matches, bugunkuview holds the whole list container
 * instead.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AylikListeSnf {

    Context cntx;
    LinearLayout lytliste;
    private LayoutInflater mInflater;
    /**
     * Shared through a static field, so it refers to today's row from the most recent list built,
     * even after that list is gone.
     */
    public static   View bugunkuview;

    /**
     * Set back to false every time listedoldur finishes building a list.
     */
    public   static boolean imsakiyeYenile= false;

    /**
     * Today's date in the same dd.MM.yyyy text format as the tarih column, because satiri_ekle
     * compares the two as plain strings.
     */
    String bugununtarihi;

    //ezan vakitleri db
    SQLiteDatabase vtas;
    public  LinearLayout listedoldur(Context context,LinearLayout doldurulacaklyt){//içeriği oku, yeni bir LinearLayout olarak geri döndür

        lytliste =new LinearLayout(context);
        bugunkuview=lytliste;//bugünün satırı bulunamazsa liste kendisi kalır

        cntx=context;

        lytliste.removeAllViews();//varolanları temizle

        // The table is opened and created if missing before the query, so a fresh install gets an
        // empty result instead of an error.
        ana_vt_olusumu();

        mInflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
         bugununtarihi = sdf.format(currentTime);

        // Without ORDER BY, rows are shown in whatever order SQLite returns them.
        Cursor oku = vtas.rawQuery("SELECT * FROM ezan_tbl", null);

        // An empty table skips the loop. An empty container is then returned, and bugunkuview
        // stays that container.
        if (oku.moveToFirst()) {
            do {

                // Columns are looked up by name; getColumnIndexOrThrow throws if the table has no
                // column with that name.
                String tarih = oku.getString(oku.getColumnIndexOrThrow("tarih"));
                String imsak = oku.getString(oku.getColumnIndexOrThrow("imsak"));
                String gunes = oku.getString(oku.getColumnIndexOrThrow("gunes"));
                String ogle = oku.getString(oku.getColumnIndexOrThrow("ogle"));
                String ikindi = oku.getString(oku.getColumnIndexOrThrow("ikindi"));
                String aksam = oku.getString(oku.getColumnIndexOrThrow("aksam"));
                String yatsi = oku.getString(oku.getColumnIndexOrThrow("yatsi"));
                String tarih_h = oku.getString(oku.getColumnIndexOrThrow("tarih_h"));


                lytliste.addView(satiri_ekle( tarih, imsak, gunes, ogle, ikindi, aksam,yatsi,tarih_h));

                oku.moveToNext();
            } while (oku.isAfterLast() == false);
        }
        // Failures while closing the cursor or database are ignored, so the list built so far is
        // still returned.
        try {
            oku.close();
            vtas.close();
        } catch (Exception e) {

        }

        imsakiyeYenile=false;

        return lytliste;
    }

    public View satiri_ekle(String tarih, String imsak, String gunes, String ogle, String ikindi, String aksam, String yatsi,String tarihhicri) {

        // Inflated without a parent, so the row gets no layout params from its XML root; they are
        // set explicitly below.
        View satir = mInflater.inflate(R.layout.imsakiyesatiri_lyt, null);
        LinearLayout.LayoutParams layoutParamyxx =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        satir.setLayoutParams(layoutParamyxx);
        TextView TextView_imsk_trh = (TextView) satir.findViewById(R.id.TextView_imsk_trh);
        TextView TextView_imsk_trh_hicri= (TextView) satir.findViewById(R.id.TextView_imsk_trh_hicri);

        TextView tv_imsk_1_imsak = (TextView) satir.findViewById(R.id.tv_imsk_1_imsak);
        TextView tv_imsk_2_gunes = (TextView) satir.findViewById(R.id.tv_imsk_2_gunes);
        TextView tv_imsk_3_ogle = (TextView) satir.findViewById(R.id.tv_imsk_3_ogle);
        TextView tv_imsk_4_iknd = (TextView) satir.findViewById(R.id.tv_imsk_4_iknd);
        TextView tv_imsk_5_aksam = (TextView) satir.findViewById(R.id.tv_imsk_5_aksam);
        TextView tv_imsk_6_yasti = (TextView) satir.findViewById(R.id.tv_imsk_6_yasti);

        SimpleDateFormat incomingFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());


        SimpleDateFormat desiredFormat = new SimpleDateFormat("dd.MM.yyyy EEEE", Locale.getDefault());
        // If parsing fails, the raw stored text is shown unchanged. On success, the full weekday
        // name in the device locale is added after the date.
        String outPutDate = tarih;
        try{
            Date myDate = incomingFormat.parse(tarih);
             outPutDate = desiredFormat.format(myDate);



        }catch (ParseException exx){
            exx.printStackTrace();
        }

        TextView_imsk_trh.setText(outPutDate);
        TextView_imsk_trh_hicri.setText(tarihhicri);
        tv_imsk_1_imsak.setText(imsak);
        tv_imsk_2_gunes.setText(gunes);
        tv_imsk_3_ogle.setText(ogle);
        tv_imsk_4_iknd.setText(ikindi);
        tv_imsk_5_aksam.setText(aksam);
        tv_imsk_6_yasti.setText(yatsi);


        // An exact string match, so a stored date without leading zeros would never be
        // highlighted. A later match would replace an earlier one in bugunkuview.
        if(tarih.equals(bugununtarihi)){
            satir.setBackgroundColor(Color.BLUE);
            bugunkuview=satir;//bugünü güncelle
        }

        return satir;
    }

    private void ana_vt_olusumu() {
        vtas = cntx.openOrCreateDatabase("EzanVT", Context.MODE_PRIVATE, null);

        vtas.execSQL("CREATE TABLE IF NOT EXISTS ezan_tbl(kimlikno VARCHAR,tarih VARCHAR,ulke VARCHAR,sehir VARCHAR,imsak VARCHAR,gunes VARCHAR,ogle VARCHAR,ikindi VARCHAR,aksam VARCHAR,yatsi VARCHAR,songuncelleme VARCHAR);");

    }
}
