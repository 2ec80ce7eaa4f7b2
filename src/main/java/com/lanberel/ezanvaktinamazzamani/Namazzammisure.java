/*
 * Lets the user pick which short sura is read in each rakat of the prayer given by "namazno", then
 * passes the choices to Namazsimulator. The number of rakats with a sura comes from the
 * zammi_sure_sayilari array, and rows beyond it are hidden; listele fills the list with ten sura
 * names. Tapping the description text clears all slots. After that, each list tap fills the next
 * empty slot, first to fourth, storing the sura as list position plus two. Order rules are checked
 * on the second and fourth picks, and the warning's OK button clears every slot again.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Namazzammisure extends Activity implements View.OnClickListener {
    int namazno;
    TextView aciklamatv;
    ListView sureler_lv;
    String[] surelistesi;
    TextView z1,z2,z3,z4;
    AlertDialog.Builder dlgAlert;
    /**
     * Rows beyond this count are hidden, and the fourth pick is checked only when the count equals
     * 4.
     */
    int zammisayisi;

    //Aşağıdakiler sure değerleri ve ilk göründüğünde işaretleme yapmaması için tanımlandı.
    int zammisurem1=2;
    int zammisurem2=3;
    int zammisurem3=4;
    int zammisurem4=5;
    /**
     * s1–s4 mark a slot as filled, and a value of 1 makes list taps skip it. All start at 1, so
     * taps do nothing until sureleri_sifirla sets them to 0.
     */
    int s1=1;
    int s2=1;
    int s3=1;
    int s4=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namazzammisure);

        StatiklerSinifi.statik_kntx=getBaseContext();

        if(!StatiklerSinifi.reklamGosterme) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(new YardimciSinifGenel().admob_reklam_request());
        }

        Bundle gelenext = this.getIntent().getExtras();
        namazno = gelenext.getInt("namazno");

        sureler_lv = (ListView) findViewById(R.id.listView_sureler);
        z1=(TextView) findViewById(R.id.textView_zammi1);
        z2=(TextView) findViewById(R.id.textView_zammi2);
        z3=(TextView) findViewById(R.id.textView_zammi3);
        z4=(TextView) findViewById(R.id.textView_zammi4);
        aciklamatv=(TextView) findViewById(R.id.textView_aciklamayeri);


        int[] zammisurelerinsayi= getResources().getIntArray(R.array.zammi_sure_sayilari); // kullanıcının seçtiği namazın tipine göre ayarlamak için açıldı

        // Indexed by namazno-1, so prayer 1 reads element 0; namazno must be at least 1 and within
        // the array.
        zammisayisi=zammisurelerinsayi[namazno-1];


        // The checks cascade: a count of 2 hides the third and fourth rows, and a count of 1 hides
        // all but the first.
        if(zammisayisi<4){z4.setVisibility(View.GONE);}
        if(zammisayisi<3){z3.setVisibility(View.GONE);}
        if(zammisayisi<2){z2.setVisibility(View.GONE);}
        listele();




        sureler_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if(s1==0) //But once pressed, it becomes 1, and it is no longer assigned.
                {   s1=1;
                    z1.setText("1. Rekat : " + surelistesi[position]);
                    // Position 0 is sure2, so position plus two gives 2 for the first entry and 11
                    // for the last.
                    zammisurem1=position+2;
                }
                else if(s2==0){
                    // Warns when the second pick comes before the first or skips exactly one. With
                    // a first pick of 5, picks 2–4 or 7 warn, while 5, 6 and 8 onward do not. The
                    // pick is still stored, and the dialog's OK then clears it.
                    if(position+2<zammisurem1||position+2==zammisurem1+2){uyari_mesaji();}
                    s2=1;
                    z2.setText("2. Rekat : " + surelistesi[position]);
                    zammisurem2=position+2;

                }
                else if(s3==0){
                    s3=1;
                    z3.setText("3. Rekat : " + surelistesi[position]);
                    zammisurem3=position+2;
                }
                else if(s4==0){
                    if(zammisayisi==4){
                        // The same rule, comparing the fourth pick with the third.
                        if(position+2<zammisurem3||position+2==zammisurem3+2){uyari_mesaji();}
                    }
                    s4=1;
                    z4.setText("4. Rekat : " + surelistesi[position]);
                    zammisurem4=position+2;
                }



            }

        });


        aciklamatv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureleri_sifirla();
            }
        });

        // The initial texts show the first four list entries, matching the default values 2–5 in
        // zammisurem1–4.
        z1.setText("1. Rekat : " + surelistesi[0]);
        z2.setText("2. Rekat : " + surelistesi[1]);
        z3.setText("3. Rekat : " + surelistesi[2]);
        z4.setText("4. Rekat : " + surelistesi[3]);

        dlgAlert  = new AlertDialog.Builder(this);
        // Built once and reused by uyari_mesaji. Since OK calls sureleri_sifirla, acknowledging
        // the warning discards all four picks.
        dlgAlert.setMessage("Zammı Sureler okunurken önceki rekatte okunan sureden önceki surenin veya bir atlanarak sonraki surenin okunması uygun değildir.");
        dlgAlert.setTitle("Lütfen Buna Dikkat Edin!");
        dlgAlert.setCancelable(true);
        dlgAlert.setPositiveButton("Tamam",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sureleri_sifirla();
                    }
                });


        LinearLayout geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        geri_git.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent gidilecek_intent = new Intent(this, Namazsimulator.class);
        gidilecek_intent.putExtra("namazno", namazno);
        // After a reset, any slot left unpicked is sent as 0.
        gidilecek_intent.putExtra("zammi1", zammisurem1);
        gidilecek_intent.putExtra("zammi2", zammisurem2);
        gidilecek_intent.putExtra("zammi3", zammisurem3);
        gidilecek_intent.putExtra("zammi4", zammisurem4);
        startActivity(gidilecek_intent);
    }

    private void listele() {
        surelistesi = getResources().getStringArray(R.array.bombos);
        List<String> liste = new ArrayList<String>();

        ArrayList<String> arrayList = new ArrayList<String>(liste);

        arrayList.add(getResources().getString(R.string.sure2));
        arrayList.add(getResources().getString(R.string.sure3));
        arrayList.add(getResources().getString(R.string.sure4));
        arrayList.add(getResources().getString(R.string.sure5));
        arrayList.add(getResources().getString(R.string.sure6));
        arrayList.add(getResources().getString(R.string.sure7));
        arrayList.add(getResources().getString(R.string.sure8));
        arrayList.add(getResources().getString(R.string.sure9));
        arrayList.add(getResources().getString(R.string.sure10));
        arrayList.add(getResources().getString(R.string.sure11));

        // The zero-length argument makes toArray allocate an array of the list's size, so
        // surelistesi holds the ten names in this order.
        surelistesi = arrayList.toArray(new String[liste.size()]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1,
                surelistesi);
        sureler_lv.setAdapter(adapter);

    }

    public void sureleri_sifirla(){
        z1.setText("1. Rekat : ");
        // Zeroing both the values and the flags reopens all four slots, so the next tap fills the
        // first rakat.
        zammisurem1=0;s1=0;
        z2.setText("2. Rekat : ");
        zammisurem2=0;s2=0;
        z3.setText("3. Rekat : ");
        zammisurem3=0;s3=0;
        z4.setText("4. Rekat : ");
        zammisurem4=0;s4=0;
    }

    public void uyari_mesaji(){
        // A new dialog is created from the shared builder on each warning.
        dlgAlert.create().show();
    }
    
}
