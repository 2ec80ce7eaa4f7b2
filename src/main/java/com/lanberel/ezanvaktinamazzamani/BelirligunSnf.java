/*
 * Builds the list of special days stored in table ezan_tbl_belirligunler of the EzanVT database.
 * listedoldur opens the database, walks every row in date order, and inflates a row through
 * gunsatiri_ekle for each dated today or later. Each row's switch and delete button write back
 * through YardimciSinifVt, using the row's position in that ordered table. The new layout is
 * returned and also kept in the static bugunkuview.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BelirligunSnf {
    LinearLayout lytliste;
    public static boolean imsakiyeYenile = false;
    public static View bugunkuview;
    Context cntx;
    private LayoutInflater mInflater;
    YardimciSinifVt yrdvt = new YardimciSinifVt();
    YardimciSinifGenel yrdgnl = new YardimciSinifGenel();
    String bugununtarihi;

    SQLiteDatabase vtas;

    public LinearLayout listedoldur(Context kntx, LinearLayout lyt) {
        // Satırlar yeni bir LinearLayout içinde toplanır; çağıran onu kendi listesine ekler
        LinearLayout yeniLyt = new LinearLayout(kntx);
        bugunkuview = yeniLyt;
        this.cntx = kntx;
        this.lytliste = yeniLyt;
        lytliste.removeAllViews();
        StatiklerSinifi.statik_kntx = cntx;
        ana_vt_olusumu();
        mInflater = (LayoutInflater) this.cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        bugununtarihi = dateFormat.format(date);


        // Today in milliseconds; a row is kept when its tarih value is at least this, so an entry
        // for today still appears.
        long bugunlong = yrdgnl.tarihiLongaCevir(bugununtarihi);


        Cursor sorgula = null;
        sorgula = vtas.rawQuery("SELECT * FROM ezan_tbl_belirligunler ORDER BY tarih", null);

        if (sorgula.moveToFirst()) {
            for (int i = 0; i < sorgula.getCount(); i++) {
                // tarih is read as text and parsed as a long, so a non-numeric value throws
                // NumberFormatException here.
                if (Long.parseLong(sorgula.getString(sorgula.getColumnIndexOrThrow("tarih"))) >= bugunlong) {
                    String dt = YardimciSinifGenel.milisToTarih(Long.parseLong(sorgula.getString(sorgula.getColumnIndexOrThrow("tarih"))), "dd.MM.yyyy");

                    View vgunview = gunsatiri_ekle(sorgula.getString(sorgula.getColumnIndexOrThrow("gunadi")),
                            "0",
                            dt,
                            sorgula.getString(sorgula.getColumnIndexOrThrow("goster")),
                            i);

                    lytliste.addView(vgunview);
                }
                // This advance sits outside the if, so i counts every row, past ones too, and
                // sayac is the row's position in the whole date-ordered table, not in the visible
                // list.
                sorgula.moveToNext();
            }
        }

        // Both are closed on each call; the next listedoldur reopens the database through
        // ana_vt_olusumu. Any failure while closing is ignored.
        try {
            sorgula.close();
            vtas.close();
        } catch (Exception ex) {

        }
        imsakiyeYenile = false;
        return lytliste;
    }

    public View gunsatiri_ekle(String gunadi, String tur, String tarih, String anaekrandaGoster, int sayac) {
        // Any non-empty goster value, not only "1", turns the switch on.
        boolean varmi = !anaekrandaGoster.equals("");

        LayoutInflater vi;
        View v;

        vi = mInflater;
        v = vi.inflate(R.layout.belirligunsatiri_lyt, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv_gunadi;
        TextView tv_tarih;
        TextView tv_kalangun;
        Switch sw_anaekran;


        Date ilktarih = yrdgnl.tarihecevirelim(bugununtarihi + " 00:01");
        Date ikincitarih = yrdgnl.tarihecevirelim(tarih + " 00:01");
        // Both dates are pinned to 00:01 so the time of day does not change the difference;
        // element 3 of the array from kalan_sureler is what the row shows.
        String kalanvakit = yrdgnl.kalan_sureler(ilktarih, ikincitarih)[3] + "";




        tv_gunadi = (TextView) v.findViewById(R.id.tv_gunadi);
        tv_tarih = (TextView) v.findViewById(R.id.tv_guntarih);
        tv_kalangun = v.findViewById(R.id.tv_kalangun);
        sw_anaekran = v.findViewById(R.id.sw_anaekrandagoster);

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy EEEE", Locale.getDefault());
        try {
            // Appends the weekday name in the default locale; if parsing fails, the plain
            // dd.MM.yyyy text is kept.
            tarih=sdf2.format(sdf.parse(tarih));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // tarih is reassigned above, so the lambdas below need this final copy to capture it.
        final String tarihYazi = tarih;
        tv_gunadi.setText(gunadi);
        tv_tarih.setText(tarihYazi);
        tv_kalangun.setText(kalanvakit);

        sw_anaekran.setTag(sayac);
        sw_anaekran.setChecked(varmi);
        // Writes "1" when switched on and "" when off, for the entry at the position in its tag, then calls
        // getBelirliGun.
        sw_anaekran.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            String goster="";
            if (isChecked) goster ="1";
            yrdvt.setBelirliGunDegistir((int) compoundButton.getTag(),goster);
            yrdvt.getBelirliGun();
        });




        Button btnSil = (Button) v.findViewById(R.id.bt_sil);

        btnSil.setTag(sayac);
        final Button finalBtnSil = btnSil;
        final View finalV = v;

        btnSil.setOnClickListener(view -> {
            AlertDialog.Builder dialog = new AlertDialog.Builder(cntx);
            dialog.setTitle("Bilgi");
            dialog.setMessage(tarihYazi + " tarihindeki " + gunadi + " kaydını silmek istiyor musunuz?");
            dialog.setNegativeButton("İPTAL", (dialogInterface, i) -> dialogInterface.cancel());
            dialog.setPositiveButton("TAMAM", (dialogInterface, i) -> {
                // The position comes back from the tag. The row is only hidden, so the rows after it
                // move up one place in the table and their tags follow.
                int silsira = Integer.parseInt(finalBtnSil.getTag().toString());
                yrdvt.setBelirliGunSil(silsira);
                finalV.setVisibility(View.GONE);
                // Rows dated before today sit earlier in the ordered table and get no row here, so
                // every position above silsira belongs to a listed row. Example: deleting position
                // 4 retags 5 and 6 as 4 and 5, while the hidden row keeps 4.
                for (int k = 0; k < lytliste.getChildCount(); k++) {
                    View satir = lytliste.getChildAt(k);
                    int sira = (int) satir.findViewById(R.id.bt_sil).getTag();
                    if (sira > silsira) {
                        satir.findViewById(R.id.bt_sil).setTag(sira - 1);
                        satir.findViewById(R.id.sw_anaekrandagoster).setTag(sira - 1);
                    }
                }
            });
            dialog.show();
        });

        return v;
    }

    /**
     * Falls back to the shared static context when none was set, then opens or creates EzanVT
     * privately and creates the table if it is absent, so the query in listedoldur always finds
     * it.
     */
    private void ana_vt_olusumu() {

        if (cntx == null) cntx = StatiklerSinifi.statik_kntx;
        vtas = cntx.openOrCreateDatabase("EzanVT", Context.MODE_PRIVATE, null);
        vtas.execSQL("CREATE TABLE IF NOT EXISTS ezan_tbl_belirligunler (kimlikno VARCHAR,gunadi VARCHAR,tarih INT,tur VARCHAR,manuel VARCHAR,goster VARCHAR);");
    }
}
