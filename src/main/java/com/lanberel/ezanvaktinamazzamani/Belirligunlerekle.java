/*
 * A form for adding one special day: the date comes only from a date picker and the name is typed.
 * tamam_ekle checks both fields, requires a date after today, stores the entry through
 * YardimciSinifVt and leaves with the slide animation. The list screen rebuilds in its onResume,
 * so the new day shows there.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Belirligunlerekle extends AppCompatActivity {

    EditText et_tarih;
    EditText et_gunadi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belirligunlerekle);

        et_tarih = (EditText) findViewById(R.id.et_tarih);
        // Disabled so the date can only be set through tarihseciciAc, which keeps the text in the
        // dd.MM.yyyy form that tarihKontrol reads.
        et_tarih.setEnabled(false);
        et_gunadi = (EditText) findViewById(R.id.et_gunadi);

        Button btn_tarih_secici = (Button) findViewById(R.id.bt_tarihsec);
        btn_tarih_secici.setOnClickListener(view -> tarihseciciAc());

        Button btn_ekle = (Button) findViewById(R.id.bt_tamam);
        btn_ekle.setOnClickListener(view -> tamam_ekle());

        if (!StatiklerSinifi.reklamGosterme) bannerGoster();

        LinearLayout btnGeri = (LinearLayout) findViewById(R.id.lyt_geri_git);
        btnGeri.setOnClickListener(view -> {
            finish();
        });

    }

    private void tarihseciciAc() {
        final Calendar c = Calendar.getInstance();
        int yil = c.get(Calendar.YEAR);
        int ay = c.get(Calendar.MONTH);
        int gun = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp = new DatePickerDialog(Belirligunlerekle.this,
                (view, year, month, dayOfMonth) -> {
                    // The picker's month is zero-based. Day and month are zero-padded, so day 7 of
                    // month index 2 gives "07.03." followed by the year.
                    month = month + 1;
                    String Smonth, Sdayofmnt, selectdate;
                    Sdayofmnt = String.valueOf(dayOfMonth);
                    Smonth = String.valueOf(month);

                    if (dayOfMonth < 10) Sdayofmnt = "0" + Sdayofmnt;

                    if (month < 10)
                        Smonth = "0" + Smonth;

                    selectdate = Sdayofmnt + "." + Smonth + "." + year;
                    et_tarih.setText(selectdate);
                }, yil, ay, gun);
        // Passing the dialog itself as the listener relabels the buttons while keeping its own
        // click handling, which reports the chosen date to the callback above.
        dp.setButton(DialogInterface.BUTTON_POSITIVE, "Seç", dp);
        dp.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", dp);
        dp.show();
    }

    private void tamam_ekle() {
        // ASCII apostrophes are replaced with a typographic one first, and the field is updated so
        // the user sees the form that is stored.
        et_gunadi.setText(et_gunadi.getText().toString().replace("'","’"));

        if (et_gunadi.getText().toString().equals("")) {
            Toast.makeText(Belirligunlerekle.this, "Gün adı girmeniz gerekiyor.", Toast.LENGTH_LONG).show();
            return;
        }

        if (et_tarih.getText().toString().equals("")) {
            Toast.makeText(Belirligunlerekle.this, "Tarih seçmeniz gerekiyor.", Toast.LENGTH_LONG).show();
            return;
        }

        // This runs only after both fields are filled, so tarihKontrol always gets a picked date
        // to parse.
        if (!tarihKontrol()) {
            Toast.makeText(Belirligunlerekle.this, "En az 1 gün sonrası için kayıt oluşturabilirsiniz.", Toast.LENGTH_LONG).show();
            return;
        }

        YardimciSinifGenel yrdgnl = new YardimciSinifGenel();
        long mlssn=yrdgnl.tarihiLongaCevir(et_tarih.getText().toString());

        YardimciSinifVt yrdvt = new YardimciSinifVt();
        // User-added entries pass "1" as the fourth argument, unlike synced days, which pass an
        // empty string there.
        yrdvt.setBelirliGun(et_gunadi.getText().toString(), mlssn, "", "1", "1");
        yrdvt.getBelirliGun();
        onBackPressed();
    }

    private boolean tarihKontrol() {

        YardimciSinifGenel yrdgnl = new YardimciSinifGenel();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String bugununtarihi = dateFormat.format(date);

        long bugunlong = yrdgnl.tarihiLongaCevir(bugununtarihi);
        long seciminlong = yrdgnl.tarihiLongaCevir(et_tarih.getText().toString());

        // Equal values mean the chosen day is today, which is rejected, so the earliest date
        // accepted is tomorrow.
        if (seciminlong <= bugunlong) return false;

        return true;
    }

    private void bannerGoster() {
        YardimciSinifGenel ygnl = new YardimciSinifGenel();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(ygnl.admob_reklam_request());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left, R.anim.right);
    }

}
