/*
 * Lists hadith records as cards built in code, each showing the text and a numbered share button,
 * and filters them by a search term. It uses the same parallel resource arrays as the
 * one-at-a-time screen, with hadisarray_bulunan holding the indices of the shown records as
 * strings. Each card's button carries its list position as its view id. Clicking it copies that id
 * into sayac before the share popup reads the record. A search replaces the list and redraws at
 * most 100 cards; before any search, the first five hadiths are shown.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Hadis3 extends AppCompatActivity {
    /**
     * The first five arrays are parallel by index, and hadisarray_bulunan lists the chosen indices
     * as strings, e.g. {"0","1"}.
     */
    String[] anakonu_array,konu_array,kaynak_array,rivayeteden_array,hadis_array, hadisarray_bulunan;
    TextView tv_bulundu;
    TextView tv_anakonu,tv_konu,tv_kaynak,tv_rivayeteden,tv_hadismetni,tv_hadisayaci_tb;
    EditText aranakelime_tb;
    boolean popupacik=false;
    /**
     * Position in hadisarray_bulunan of the card whose share button was last pressed; the popup
     * builds its text from this entry.
     */
    int sayac=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadis3);
        StatiklerSinifi.statik_kntx=getBaseContext();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Resources res3 = getResources();
        anakonu_array = res3.getStringArray(R.array.tum_fasil);
        konu_array = res3.getStringArray(R.array.tum_konu);
        kaynak_array = res3.getStringArray(R.array.tum_kaynak);
        rivayeteden_array = res3.getStringArray(R.array.tum_rivayet_eden);
        hadis_array = res3.getStringArray(R.array.tum_hadisler);

        Button button_hadisara=(Button)findViewById(R.id.button_hadis_ara);
        // The lambda reads aranakelime_tb only when clicked, by which time onCreate has assigned
        // it further down.
        button_hadisara.setOnClickListener(view -> {
            kelime_ara(aranakelime_tb.getText().toString());
        });

        aranakelime_tb=(EditText)findViewById(R.id.editText_hadisara);
        tv_bulundu=(TextView)findViewById(R.id.textView_bulunankayit);


        // Seeds the list with indices 0 to 4 so the first five hadiths are drawn; this path does
        // not set the found-count label.
        hadisarray_bulunan=new String[5];
        for (int i = 0; i <hadisarray_bulunan.length ; i=i+1 )
        {
            hadisarray_bulunan[i]=String.valueOf(i);
        }
        listeolustur();

        LinearLayout layout_geri_git=(LinearLayout)findViewById(R.id.lyt_geri_git);
        layout_geri_git.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Lowercases the term and every text and keeps each index whose text contains the term, so an
     * empty term keeps all. It then writes the count label, hides the keyboard and redraws the
     * cards from the result.
     */
    public void kelime_ara(String aranan_kelime)
    {
        sayac=0;
        aranan_kelime=aranan_kelime.toLowerCase();
        hadisarray_bulunan=null;
        Resources res3 = getResources();
        hadisarray_bulunan = res3.getStringArray(R.array.arama_dizisi_array);
        List<String> _kategoriler = Arrays.asList(hadisarray_bulunan);
        ArrayList<String> cevap_listesi = new ArrayList<String>();
        cevap_listesi.addAll( _kategoriler);
        // The list is emptied before matching, so the resource array's items are not used.
        cevap_listesi.clear();

        for (int i = 0; i <hadis_array.length ; i=i+1 ) {
            String hadis_metni=hadis_array[i];
            hadis_metni=hadis_metni.toLowerCase();
            if (hadis_metni.indexOf(aranan_kelime)>=0)
            {
                cevap_listesi.add(String.valueOf(i));
            }
        }
        hadisarray_bulunan=null;
        hadisarray_bulunan=cevap_listesi.toArray(new String[0]);
        String bulundu_metni=hadisarray_bulunan.length+" Adet Hadis Bulundu.";
        tv_bulundu.setText(bulundu_metni);
        klavyegizle();
        listeolustur();
    }

    /**
     * Rebuilds the card list from scratch, because removeAllViews drops earlier cards so searches
     * do not pile up. A null list draws nothing.
     */
    public void listeolustur()
    {
        if (hadisarray_bulunan==null)
            return;

        int kayitsayisi=hadisarray_bulunan.length;
        // Above 100 matches only the first 100 are drawn; e.g. 250 matches give 100 cards, a note
        // appended to the count label and a toast, while the label still shows 250.
        if (hadisarray_bulunan.length>100)
        {
            kayitsayisi=100;
            String mesaj=tv_bulundu.getText()+"\n(İlk 100 kayıt gösteriliyor.)";
            tv_bulundu.setText(mesaj);
            Toast.makeText(this, "Çok fazla kayıt bulundu. 100 tanesini listelendi.", Toast.LENGTH_LONG).show();
        }

        int sira=0;
        Button btn_hadisler;
        LinearLayout lyt_dogrusal;

        LinearLayout lyt_mnu=(LinearLayout) findViewById(R.id.lyt_temel) ;
        lyt_mnu.removeAllViews();

        for (int i = 0; i <kayitsayisi ; i=i+1 ) {

            // Parses the stored string back into the row index used by hadis_array.
            int metinindex=Integer.parseInt(hadisarray_bulunan[i]);
            lyt_dogrusal=new LinearLayout(this);
            lyt_dogrusal.setOrientation(LinearLayout.VERTICAL);
            lyt_dogrusal.setGravity(Gravity.CENTER);
            Drawable d3 = getResources().getDrawable(R.drawable.buttonshape1);
            lyt_dogrusal.setBackground(d3);

            TextView textView_hadiscot=new TextView(this);
            textView_hadiscot.setBackgroundColor(Color.TRANSPARENT);


            btn_hadisler=new Button(this);
            btn_hadisler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            btn_hadisler.setTextColor(Color.DKGRAY);
            btn_hadisler.setText("Paylaş");
            btn_hadisler.setBackgroundResource(R.drawable.buttonshape_yesil0);
            btn_hadisler.setGravity(Gravity.CENTER);
            // The id is set before sira is incremented, so it equals the loop index i while the
            // label shows i+1. For example, the third card has id 2 and the text "3\nPaylaş".
            btn_hadisler.setId(sira);
            sira=sira+1;
            btn_hadisler.setText(sira+"\nPaylaş");

            // The button id holds the index into hadisarray_bulunan
            btn_hadisler.setOnClickListener(view -> {
                Button btntemp=(Button)view;
                // The id is this card's position in the current hadisarray_bulunan; ids restart at
                // 0 on every rebuild, so they match the latest list.
                sayac=btntemp.getId();
                popup_paylas();
            });

            ViewGroup.LayoutParams deditxtviw=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView_hadiscot.setLayoutParams(deditxtviw);
            textView_hadiscot.setGravity(Gravity.CENTER);
            textView_hadiscot.setText(hadis_array[metinindex]);
            textView_hadiscot.setTextColor(Color.WHITE);
            textView_hadiscot.setPadding(5,5,5,5);

            lyt_dogrusal.addView(textView_hadiscot);
            lyt_dogrusal.addView(btn_hadisler);
            LinearLayout.LayoutParams tmp_prms = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these gaps are not scaled by screen density.
            tmp_prms.setMargins(8, 16, 8, 16);
            lyt_mnu.addView(lyt_dogrusal, tmp_prms);
        }


    }

    public void klavyegizle()
    {
        // Hides the soft keyboard for the window that holds the search box.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(aranakelime_tb.getWindowToken(), 0);
    }

    private void popup_paylas()
    {
        // Only one popup at a time: the flag blocks a second inflate until close or apply clears
        // it. The method is reached only from a drawn card's button, so sayac points at an
        // existing entry.
        if (popupacik==true)
            return;
        popupacik=true;

        final ConstraintLayout anaLayout=findViewById(R.id.ana_lyt);
        // The popup is inflated into the main layout and found by its root id; removing that view
        // closes it.
        getLayoutInflater().inflate(R.layout.popup_paylas, anaLayout);
        final ConstraintLayout popup_lyt=findViewById(R.id.lyt_const_dis);

        final TextView tv_hadis=popup_lyt.findViewById(R.id.tv_hadis);

        LinearLayout lyt_cik=popup_lyt.findViewById(R.id.lyt_menu_cik);
        LinearLayout lyt_uygula=popup_lyt.findViewById(R.id.lyt_menu_uygula);

        final CheckBox cb_anakonu=popup_lyt.findViewById(R.id.cb_anakonu);
        final CheckBox cb_konu=popup_lyt.findViewById(R.id.cb_konu);
        final CheckBox cb_kaynak=popup_lyt.findViewById(R.id.cb_kaynak);
        final CheckBox cb_ravi=popup_lyt.findViewById(R.id.cb_ravi);

        lyt_cik.setOnClickListener(view -> {
            anaLayout.removeView(popup_lyt);
            popupacik=false;
        });

        lyt_uygula.setOnClickListener(view -> {
            anaLayout.removeView(popup_lyt);
            popupacik=false;
            String paylasmetin=tv_hadis.getText().toString();
            paylas(paylasmetin);
        });

        // Every checkbox change rebuilds the full preview from all four boxes' current states.
        cb_anakonu.setOnCheckedChangeListener((compoundButton, b) -> {
            String metin=secekliHadisMetni(cb_anakonu, cb_konu, cb_kaynak, cb_ravi);
            tv_hadis.setText(metin);
        });

        cb_konu.setOnCheckedChangeListener((compoundButton, b) -> {
            String metin=secekliHadisMetni(cb_anakonu, cb_konu, cb_kaynak, cb_ravi);
            tv_hadis.setText(metin);
        });

        cb_kaynak.setOnCheckedChangeListener((compoundButton, b) -> {
            String metin=secekliHadisMetni(cb_anakonu, cb_konu, cb_kaynak, cb_ravi);
            tv_hadis.setText(metin);
        });

        cb_ravi.setOnCheckedChangeListener((compoundButton, b) -> {
            String metin=secekliHadisMetni(cb_anakonu, cb_konu, cb_kaynak, cb_ravi);
            tv_hadis.setText(metin);
        });

        String metin=secekliHadisMetni(cb_anakonu, cb_konu, cb_kaynak, cb_ravi);
        tv_hadis.setText(metin);


    }

    /**
     * Builds share text for the record at sayac: the hadith text and a blank line, then the
     * checked fields in fixed order, with section and topic in parentheses and source and narrator
     * labelled.
     */
    private String secekliHadisMetni(CheckBox cb_anakonu,CheckBox cb_konu,CheckBox cb_kaynak,CheckBox cb_ravi)
    {
        int int_hadises = Integer.parseInt(hadisarray_bulunan[sayac]);
        String hadismetni = hadis_array[int_hadises]+"\n\n";
        if (cb_anakonu.isChecked())
            hadismetni=hadismetni+"("+anakonu_array[int_hadises]+")";
        if (cb_konu.isChecked())
            hadismetni=hadismetni+" ("+konu_array[int_hadises]+")";
        if (cb_kaynak.isChecked())
            hadismetni=hadismetni+" Kaynak: "+ kaynak_array[int_hadises];
        if (cb_ravi.isChecked())
            hadismetni=hadismetni+" Rivayet Eden: "+rivayeteden_array[int_hadises];

        return hadismetni;
    }

    /**
     * Sends the text as a plain-text ACTION_SEND intent through a chooser.
     */
    private void paylas(String paylasmetni)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, paylasmetni);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Paylaş...");
        startActivity(shareIntent);
    }

}
