/*
 * Steps through hadith records one at a time, narrowed by a search term. Five string arrays loaded
 * from resources share one index, and hadisarray_bulunan holds the matching indices as decimal
 * strings. sayac is a position in that list, which hadisgoster displays and secekliHadisMetni
 * reads. Searching rebuilds the list and resets sayac to 0, and the back and forward buttons move
 * it. Sharing overlays a popup whose checkboxes choose which fields follow the hadith text, and
 * confirming sends the text through the system share chooser; another button opens Hadis3.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Hadis2 extends AppCompatActivity  implements View.OnClickListener{

    /**
     * The first five arrays are parallel: one index picks a hadith's text together with its
     * section, topic, source and narrator. hadisarray_bulunan lists matching indices as strings,
     * e.g. {"3","17"}, and is replaced by each search.
     */
    String[] anakonu_array,konu_array,kaynak_array,rivayeteden_array,hadis_array, hadisarray_bulunan;
    TextView tv_bulundu,tv_hadisayaci_tb;
    TextView tv_anakonu,tv_konu,tv_kaynak,tv_rivayeteden,tv_hadismetni;
    EditText aranakelime_tb;

    boolean popupacik=false;
    /**
     * A position inside hadisarray_bulunan, not a hadith index; it must stay below that array's
     * length while the array is non-empty.
     */
    int sayac=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadis2);
        StatiklerSinifi.statik_kntx=getBaseContext();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Resources res3 = getResources();
        anakonu_array = res3.getStringArray(R.array.tum_fasil);
        konu_array = res3.getStringArray(R.array.tum_konu);
        kaynak_array = res3.getStringArray(R.array.tum_kaynak);
        rivayeteden_array = res3.getStringArray(R.array.tum_rivayet_eden);
        hadis_array = res3.getStringArray(R.array.tum_hadisler);

        aranakelime_tb=(EditText)findViewById(R.id.editText_hadisara);
        tv_bulundu=(TextView)findViewById(R.id.textView_bulunankayit);
        tv_hadisayaci_tb=(TextView)findViewById(R.id.textView2sayac);

        tv_anakonu=(TextView)findViewById(R.id.textView_anakonu);
        tv_konu=(TextView)findViewById(R.id.textView_Konu);
        tv_kaynak=(TextView)findViewById(R.id.textView_kaynak);
        tv_rivayeteden=(TextView)findViewById(R.id.textView_rivayeteden);
        tv_hadismetni=(TextView)findViewById(R.id.textView_hadis);

        Button button_geri=(Button)findViewById(R.id.button_geri);
        Button button_ileri=(Button)findViewById(R.id.button_ileri);
        Button button_hadisara=(Button)findViewById(R.id.button_hadis_ara);
        Button button_paylas=(Button)findViewById(R.id.button_paylas);
        button_geri.setOnClickListener(this);
        button_ileri.setOnClickListener(this);
        button_hadisara.setOnClickListener(this);
        button_paylas.setOnClickListener(this);

        Button btn_hadis_listele=(Button)findViewById(R.id.btn_hadis_liste);
        btn_hadis_listele.setOnClickListener(view -> {
            Intent intent =new Intent(Hadis2.this, Hadis3.class);
            startActivity(intent);

        });

        // An empty term matches every hadith, because indexOf("") is 0 for any string, so the
        // screen opens on the full set at position 0.
        kelime_ara("");
        hadisgoster();

        LinearLayout layout_geri_git=(LinearLayout)findViewById(R.id.lyt_geri_git);
        layout_geri_git.setOnClickListener(view -> {
            finish();
        });

    }



    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.button_geri:
                // Going back stops at the first record instead of wrapping; from 0 it stays 0.
                sayac--;
                if (sayac<=0)
                    sayac=0;
                hadisgoster();
                break;
            case R.id.button_ileri:
                // Going forward wraps: with 3 matches, sayac 2 becomes 3, which is not below 3, so
                // it returns to 0. With no matches the length is 0, so it also lands on 0.
                sayac++;
                if (sayac>=hadisarray_bulunan.length)
                    sayac=0;
                hadisgoster();
                break;
            case R.id.button_hadis_ara:
                kelime_ara(aranakelime_tb.getText().toString());
                break;
            case R.id.button_paylas:
                popup_paylas();
                break;

            default:break;
        }
    }

    /**
     * Clears every field first so an empty result leaves the screen blank; the counter view is
     * only written when a record exists, so on no match it keeps its last number.
     */
    public void hadisgoster()
    {

        tv_anakonu.setText("");
        tv_konu.setText("");
        tv_kaynak.setText("");
        tv_rivayeteden.setText("");
        tv_hadismetni.setText("");
        if (hadisarray_bulunan.length>0) {
            // Turns the position into the shared hadith index; e.g. sayac 1 in {"3","17"} shows
            // record 17 from every parallel array.
            int int_hadises = Integer.parseInt(hadisarray_bulunan[sayac]);
            tv_anakonu.setText(anakonu_array[int_hadises]);
            tv_konu.setText(konu_array[int_hadises]);
            tv_kaynak.setText(kaynak_array[int_hadises]);


            String rv_edn = (rivayeteden_array[int_hadises]) + "\n";
            tv_rivayeteden.setText(rv_edn);

            String hadismetni = (hadis_array[int_hadises]) + "\n";
            tv_hadismetni.setText(hadismetni);

            // Shown one-based, so position 0 reads "1".
            tv_hadisayaci_tb.setText(String.valueOf(sayac + 1));
        }
    }

    /**
     * Matches case-insensitively by lowercasing both the term and each text in the default locale,
     * then doing a plain substring test. sayac is reset first so it is valid for the new, possibly
     * shorter, list.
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

        // Indices are collected in ascending order; e.g. a term found in texts 4 and 9 gives
        // {"4","9"} and the label "2 Adet Hadis Bulundu.".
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
        // Hides the keyboard, then shows the first match or blanks the fields when nothing
        // matched.
        klavyegizle();
        hadisgoster();

    }

    /**
     * popupacik stops a second popup from being inflated over an open one. Both close and apply
     * reset it. With no hadis found there is nothing to share.
     */
    private void popup_paylas()
    {
        if (popupacik==true || hadisarray_bulunan.length==0)
            return;
        popupacik=true;

        final ConstraintLayout anaLayout=findViewById(R.id.ana_lyt);
        // The popup is inflated as a child of the main layout and then found by its root id;
        // removing that view is what closes it.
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

        // Each checkbox rebuilds the whole preview from the current state of all four boxes, not
        // just the one that changed.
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

        // Fills the preview once using the boxes' initial checked states from the layout.
        String metin=secekliHadisMetni(cb_anakonu, cb_konu, cb_kaynak, cb_ravi);
        tv_hadis.setText(metin);


    }

    /**
     * Builds share text for the record at sayac: the hadith text and a blank line, then each
     * checked field in fixed order, with section and topic in parentheses and source and narrator
     * labelled. E.g. with only source checked: text + "\n\n Kaynak: " + source.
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
     * Wraps the text in a plain-text ACTION_SEND intent and lets the user choose the receiving app
     * from a chooser.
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


    public void klavyegizle()
    {
        // Hides the soft keyboard for the window that holds the search box.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(aranakelime_tb.getWindowToken(), 0);
    }




}
