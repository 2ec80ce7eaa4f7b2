/*
 * A settings screen that loads each stored preference into its switch and writes user changes back
 * through YardimciSinifVt and YardimciSinifGenel. Changes to notification settings re-arm a
 * broadcast to AlarmBroadcast through alarm_kur, and silent mode is tied to the system's Do Not
 * Disturb access grant. The one-time "remove ads" purchase is handled with Play Billing. A client
 * is connected only while no ad-free flag is stored; when setup succeeds, product details are
 * loaded. Purchases are acknowledged, and the owned purchases are then queried again, so that both
 * buying and restoring end in the same step that saves the flag.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * As the PurchasesUpdatedListener given to the BillingClient built in onCreate, this activity
 * receives every result of launchBillingFlow in onPurchasesUpdated.
 */
public class Ayarlar extends AppCompatActivity implements  PurchasesUpdatedListener {

    /**
     * Kept as fields because later callbacks change these switches: the warning dialog rechecks
     * svc_bildirimZorla, and the permission check unchecks svc_sessizmod.
     */
    SwitchCompat svc_bildirimZorla, svc_havagoster, svc_sessizmod, svc_duduk;//sustem e göre sessizmod ve öenki bildirim durumu yeniden takip edilebilsin diye.

    YardimciSinifVt yrdVt;
    YardimciSinifGenel yrd;

    Button bt_reklamlariKaldir, bt_reklamgeriyukle;
    /**
     * Built only when the stored ad-free flag is false, so it stays null otherwise.
     */
    private BillingClient billingClient;

    SkuDetails skuTamSurum;
    /**
     * Null until querySkuDetailsAsync returns a matching product; satinAl checks for that null and
     * shows a "try again" toast instead of starting a purchase.
     */
    SkuDetails skuReklamsiz;
    /**
     * Holds the formatted price from the product details, which goes into the buy button label; it
     * keeps this placeholder until the details arrive.
     */
    String reklamsizsurumUcresi="Boş";
    /**
     * Set back to false whenever a restore query finishes, whether or not a purchase was found.
     */
    boolean tiklamavar=false;//eski satın alma butonu ka basılmış mı?

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayarlar_lyt);
        yrd = new YardimciSinifGenel();
        yrdVt = new YardimciSinifVt();

        ((Button) findViewById(R.id.buttonvakitler)).setOnClickListener(view -> {
            // The location screen opens only while the device is online; otherwise the user sees a
            // toast.
            if (yrd.internetvarmi(getApplicationContext())) {
                startActivity(new Intent(Ayarlar.this, Geciskonum1.class));
                overridePendingTransition(R.anim.left, R.anim.right);
            } else {
                internet_yok();
            }
        });

        ((Button) findViewById(R.id.button_bildirimler)).setOnClickListener(view -> {

            startActivity(new Intent(Ayarlar.this, Bildirim.class));
            overridePendingTransition(R.anim.left, R.anim.right);

        });

        ((Button) findViewById(R.id.buttononcesibildirim)).setOnClickListener(view -> {

            startActivity(new Intent(Ayarlar.this, Bildirim_once.class));
            overridePendingTransition(R.anim.left, R.anim.right);

        });


        //bildirime öncelik verme ayarı
        svc_bildirimZorla = (SwitchCompat) findViewById(R.id.swc_bildirimzorla);
        // Set before any listener below can run, so the shared static already points at this
        // activity when those listeners fire.
        StatiklerSinifi.statik_kntx = Ayarlar.this;

        //öncelik ayarı>> okuma
        svc_bildirimZorla.setChecked(yrdVt.get_bildirimZorla());
        //öncelik ayarı><< okuma
        svc_bildirimZorla.setOnCheckedChangeListener((compoundButton, secildimi) -> {

            // A fresh YardimciSinifVt saves the value, and alarm_kur then re-arms the broadcast so
            // the new setting takes effect. Turning the switch off opens the warning dialog. Its
            // "AÇIK KALSIN" button calls setChecked(true), which fires this listener again: the
            // value is saved as true and the alarm is re-armed once more.
            new YardimciSinifVt().Set_Bildirim_Zorla(secildimi);
            alarm_kur(Ayarlar.this);
            if (!secildimi) {
                zorlamaUyariMesajiGoster();
            }
        });

        //HAVAYI KAPAT OR AÇ>>
         svc_havagoster = (SwitchCompat) findViewById(R.id.swc_hava);

        svc_havagoster.setChecked(yrdVt.default_oku_havadurumuGoster(this));//ilk değeri ver/oku
        // A click listener, not a checked-change listener, so only a user tap writes the value.
        // The setChecked call just above, and any other setChecked, never saves.
        svc_havagoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yrdVt.default_yaz_havadurumuGoster(Ayarlar.this,svc_havagoster.isChecked());//değişikliği yaz

            }

        });
//HAVAYI KAPAT OR AÇ<<

        //DUDUMODU OR KAPAT //////////////
        svc_duduk = (SwitchCompat) findViewById(R.id.swc_duduk);//swccompat
        svc_duduk.setChecked(yrd.default_duduk_oku(this));//ilk değeri ver/oku
        // The same click-only pattern as the weather switch: the initial setChecked does not write
        // the preference back.
        svc_duduk.setOnClickListener(view -> {
            yrd.default_duduk_yaz(this,svc_duduk.isChecked());//değişikliği yaz
        });
        //DUDUMODU END//////////////



        //SESSİZ MODU KONTROLÜ VE İZİNİ
        svc_sessizmod = (SwitchCompat) findViewById(R.id.swc_sessiz);//swccompat
        // The new value is saved first, and then the permission check runs. If Do Not Disturb
        // access is missing, that check overwrites the value with false and unchecks the switch.
        // The switch can therefore stay on only after the system access has been granted.
        svc_sessizmod.setOnClickListener(view -> {
            yrd.default_sessizmod_yaz(this,svc_sessizmod.isChecked());//değişikliği yaz
            showAlertSessizModicinizin();//istendiğinde izin iste.
        });
        // This runs after the click listener is attached, but setChecked does not fire a click
        // listener, so the screen opening never triggers the permission dialog.
        svc_sessizmod.setChecked(yrd.default_sessizmod_oku(this));//ilk açılış değerini koy.

        //DOZE KULLANIMINI KAPATMA
        //uygulama pil optimizasyonundan muaf değilse pil optimizasyonu ayarlarını açan buton gösterilir,
        //değilse bu bölüm gizlenir
        LinearLayout lyt_pilkullanimi = (LinearLayout) findViewById(R.id.lyt_ayar_pilkullanimi);
        // From API 23 (M), where doze came in, on. Below it the battery section is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = getSystemService(PowerManager.class);
            // When the app is already exempt from battery optimization, the section is hidden.
            // When it is not, the button stays visible and opens the system settings.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Button btn_pilkullaniim = (Button) findViewById(R.id.btn_pilKullanimEkrani);

                btn_pilkullaniim.setOnClickListener(view -> {
                    // This action opens the system's general list of battery optimization
                    // settings, where the user picks the app manually. It does not send a per-app
                    // exemption request.
                    Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(intent);

                });
            } else {
                lyt_pilkullanimi.setVisibility(View.GONE);

            }
        } else {
            lyt_pilkullanimi.setVisibility(View.GONE);
        }
        //DOZE KULLANIMINI KAPATMA SONA

        SwitchCompat swc_bildirimsabiti = findViewById(R.id.swc_bildirimsabiti);
        //sabit bildirimi default değerinden oku
        yrdVt.GetSabitBildirim();
        // The value is read from the static field only after GetSabitBildirim on the line above
        // has filled it. Moving these two calls apart would show a stale value.
        swc_bildirimsabiti.setChecked(StatiklerSinifi.sabitwidget);
        // The listener is attached after setChecked, so loading the stored value neither saves it
        // again nor re-arms the alarm.
        swc_bildirimsabiti.setOnCheckedChangeListener((compoundButton, secildimi) -> {

            if (secildimi) {
                    yrdVt.SetSabitBildirim(Ayarlar.this,"1");//0 iken kapat 1 iken aç,
            } else {yrdVt.SetSabitBildirim(Ayarlar.this,"0");//0 iken kapat 1 iken aç,
                // Turning the setting off removes any notification shown under id 2025 at once. In
                // both branches, alarm_kur below then re-arms the broadcast.
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(2025);
            }
            //bildirimler kurulsun !
            alarm_kur(Ayarlar.this);

        });

        int apsdk = Build.VERSION.SDK_INT;
        // This is an exact match on API 26 only. For example, on SDK 26 the switch is disabled and
        // its section is hidden, while on SDK 27 (O_MR1) or higher the setting stays available.
        if (apsdk == Build.VERSION_CODES.O) {//oreo da bu özellik kapatılsın
            LinearLayout lytsbtbldrmnen = (LinearLayout) findViewById(R.id.lyt_sbt_ayar_en_dis);
            swc_bildirimsabiti.setEnabled(false);
            lytsbtbldrmnen.setVisibility(View.GONE);

        }

        //konuşma ayarı
        SwitchCompat swc_konusma = findViewById(R.id.swc_konusma);
        yrdVt.GetKonusma();
        // The static is read after GetKonusma has run.
        swc_konusma.setChecked(StatiklerSinifi.konusmaayariacik);
        // Unlike the persistent notification switch, this one only stores "1" or "0" and does not
        // re-arm the alarm.
        swc_konusma.setOnCheckedChangeListener((compoundButton, secildimi) -> {
            if (secildimi) {
                yrdVt.SetKonusma(Ayarlar.this,"1");//0 iken kapat 1 iken aç,
            } else {
                yrdVt.SetKonusma(Ayarlar.this,"0");//0 iken kapat 1 iken aç,
            }
        });

        TextView tv_calisansunucu = (TextView) findViewById(R.id.tv_calisansunucu);
        // If no server has been selected yet, the label reads "Aktif Sunucu: 13". If one has been
        // selected, the label reads "TR 1" when BASE_URL equals the address compared here, and "EU
        // 2" for any other selected address.
        String sunucuAktiflikBilgisi = APIUrl.SUNUCU_SECILDI ? (APIUrl.BASE_URL.equals("https://api-two.example/service1.svc/") ? "Aktif Sunucu: TR 1" : "Aktif Sunucu: EU 2") : "Aktif Sunucu: 13";//sunucu durumlarına göre aktif sunucu
        tv_calisansunucu.setText(sunucuAktiflikBilgisi);


        LinearLayout lyt_geri_git = (LinearLayout) findViewById(R.id.lyt_geri_git);
        lyt_geri_git.setOnClickListener(view -> {finish();});

        //reklam kaldırma>> satın
        bt_reklamlariKaldir = findViewById(R.id.bt_satinal);
        bt_reklamlariKaldir.setOnClickListener(view -> {
            // The tap still works before the product details have loaded; in that case satinAl
            // gets null and only shows a toast.
            satinAl(skuReklamsiz);

        });
        //reklam kaldırma><< satın

        //reklam kaldırma>>geri yükle
        bt_reklamgeriyukle = findViewById(R.id.bt_geriyukle);
        bt_reklamgeriyukle.setOnClickListener(view -> {
            eskiSatinalmalarimiYukle();

        });
        //reklam kaldırma<<geri yükle

        //başlangıçta butonlar gözükmesin
        bt_reklamlariKaldir.setVisibility(View.INVISIBLE);
        // Both buttons stay hidden until billing setup succeeds and buttonlariAyarla(true) shows
        // them.
        bt_reklamgeriyukle.setVisibility(View.INVISIBLE);

        //reklam kaldırma birleştirme>>kod
        StatiklerSinifi.reklamGosterme = yrd.default_reklam_oku(this);//reklamlar kaldırılmış mı?
        // A true value here means the ad-free purchase is already stored. The whole purchase
        // section is then hidden and no billing connection is made, which leaves billingClient
        // null.
        if(StatiklerSinifi.reklamGosterme){//eğer reklam gösterimi kaldırılmışsa
            LinearLayout lytreklamkaldir = (LinearLayout) findViewById(R.id.lyt_reklamkaldir);
            lytreklamkaldir.post(()-> lytreklamkaldir.setVisibility(View.GONE));
        }else{//reklamlar gösterilecekse
            Log.i("satinal","işlem başladı.");

            // kök yapı kur >  satın almalar için baştan srvisi başlat
            billingClient = BillingClient.newBuilder(Ayarlar.this)
                    .enablePendingPurchases().setListener(Ayarlar.this).build();
            //servisi başlat
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Only an OK response loads the products and shows the buttons. Any other code
                    // leaves them hidden and shows no message.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.i("satinal","aktiflestir");
                        // The product query is asynchronous, while the buttons are shown right
                        // away. A tap on the buy button before the query returns reaches satinAl
                        // with a null product.
                        skuAyarlariniAl();//yeni satın almalar için gerekli bilgileri yükle
                        buttonlariAyarla(true);//butonları ayarla
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.i("satinal","pasiflestir");
                    // Nothing here reconnects, so after a disconnect the purchase buttons stay
                    // hidden and disabled until the activity is created again.
                    buttonlariAyarla(false);//butonları ayarla ogizlenecekler
                    Toast.makeText(Ayarlar.this,"Ödeme sistemi şuanda geçerli değil",Toast.LENGTH_SHORT).show();
                }
            });


        }
        //reklam kaldırma birleştirme ><< kod



    }//oncreate in


    /**
     * Schedules a single broadcast to AlarmBroadcast about 2 seconds from now. It uses the
     * elapsed-realtime clock without the wakeup flag, so it does not wake a sleeping device.
     * Because the request code (772) and the intent are fixed and FLAG_UPDATE_CURRENT is set, each
     * call reuses the same PendingIntent and replaces the pending alarm. For example, flipping two
     * switches within 2 seconds yields one broadcast.
     */
    public void alarm_kur(Context context) {//zaman geldiğinde alarm verilsin
        // This is a public method that can run on an instance whose onCreate never set yrdVt, so
        // the helper is created here if needed.
        if (yrdVt == null) {
            yrdVt = new YardimciSinifVt();
        }
        /////
        Intent myIntent;
        PendingIntent pendingIntent;
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(context.ALARM_SERVICE);
        myIntent = new Intent(context.getApplicationContext(), AlarmBroadcast.class);

        int alarmReqsayo = 772;//tekil alarm için istek numarası

        // FLAG_IMMUTABLE is needed because Android 12 and later reject a PendingIntent that states
        // no mutability.
        pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alarmReqsayo, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        //alarm 2 saniye sonra kuruluyor
                 alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 2000, pendingIntent);//geldiğinde
    }

    /**
     * Returns at once if Do Not Disturb access is already granted. Otherwise it stores false,
     * unchecks the switch and shows a dialog; the dialog's button opens the system access screen.
     * The user must turn the switch on again after granting access.
     */
    public void showAlertSessizModicinizin() {
        //eğer izin verilmişse çık
        NotificationManager mNotf = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotf.isNotificationPolicyAccessGranted()) {
            return;
        }

        yrd.default_sessizmod_yaz(this,false);//false yaz, okunduğunda git dinleyici gibi switch butonu işletsin
        svc_sessizmod.setChecked(yrd.default_sessizmod_oku(this));

        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(this);
        builder.setTitle("LÜTFEN DİKKAT !!");
        builder.setMessage("Vakitler girdiğinde telefonunuzu sessize alabilmemiz için şimdi açılacak olan ayarlar ekranında " + getResources().getString(R.string.app_name) + "  uygulamamıza izin vermelisiniz.");
        builder.setNegativeButton("TAMAM", (dialog, id) -> {
            sessizModizinkontrol();//izin yoksa satesizmod için izin iste
            dialog.cancel();
        });
        // create the alert dialog and show it
        builder.show();

    }

    private void sessizModizinkontrol() {
        NotificationManager mNotf = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Checked again because access may have been granted while the dialog was open; in that
        // case the settings screen is not opened.
        if(!mNotf.isNotificationPolicyAccessGranted()){
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);

            startActivity(intent);
        }
    }


    //reklam kaldırma satın alma >>>>>>>>>>>>>

    private void skuAyarlariniAl() {
        //reklamsizsurum skusu için bilgiler istenir
        List<String> skuList = new ArrayList<>();
        // The product id comes from a string resource. The same resource is compared in the query
        // callback below and in the restore step, so all three must agree.
        skuList.add(getResources().getString(R.string.reklamsizsatinalmakimlik));


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // Process the result.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        // Runs only for an OK response with a non-null list. Only the product
                        // whose id matches is kept, and its formatted price goes into the label,
                        // for example "Satın Al (₺9,99)".
                        for (SkuDetails skuDetails : skuDetailsList) {

                            String sku = skuDetails.getSku();

                            String price = skuDetails.getPrice();
                            if (getResources().getString(R.string.reklamsizsatinalmakimlik).equals(sku)) {
                                reklamsizsurumUcresi = price;
                                skuReklamsiz = skuDetails;
                                String btn_txt_temp = "Satın Al (" + reklamsizsurumUcresi + ")";
                                bt_reklamlariKaldir.setText(btn_txt_temp);

                            }

                        }
                    }
                }
        );

    }

    /**
     * In the true case, visibility is posted to the button's message queue. In the false case,
     * visibility changes right away. The enabled state is posted in both cases, so it is applied
     * after any earlier posted change.
     */
    private void buttonlariAyarla(boolean aktifYuklendiMi) {
        //hazır bilgiler yüklenmişse
        if (aktifYuklendiMi) {
            bt_reklamgeriyukle.post(() -> {
                bt_reklamlariKaldir.setVisibility(View.VISIBLE);
                bt_reklamgeriyukle.setVisibility(View.VISIBLE);
            });
            Log.e("gosterildi","evet");
        } else {
            bt_reklamlariKaldir.setVisibility(View.INVISIBLE);
            bt_reklamgeriyukle.setVisibility(View.INVISIBLE);
        }

        bt_reklamgeriyukle.post(()-> {
            bt_reklamlariKaldir.setEnabled(aktifYuklendiMi);
            bt_reklamgeriyukle.setEnabled(aktifYuklendiMi);
        });


    }


    /**
     * Starts the purchase screen for the given product. The outcome does not come back here; it
     * arrives in onPurchasesUpdated.
     */
    private void satinAl(SkuDetails sku) {
        if (sku == null) {
            Toast.makeText(this, "Hazırlanıyor! Birkaç saniye sonra tekrar deneyin.", Toast.LENGTH_LONG).show();
            return;
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();

        billingClient.launchBillingFlow(Ayarlar.this, billingFlowParams);
    }

    /**
     * Queries the in-app purchases the account already owns, then hands the list to
     * eskiSatinalamalarAdim2 without looking at the response code. It is reached from the restore
     * button and from handlePurchase, and both exist only while billingClient was built.
     */
    private void eskiSatinalmalarimiYukle(){

        Toast.makeText(this,"İnceleniyor.",Toast.LENGTH_LONG).show();


        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<com.android.billingclient.api.Purchase> gecmis_satinalmalar) {
                Log.i("gecmisdeneme","buradayız");
                eskiSatinalamalarAdim2(gecmis_satinalmalar);
            }
        });


    }
    private void eskiSatinalamalarAdim2(List<com.android.billingclient.api.Purchase> gecmis_satinalmalar) {

        // A null or empty list only shows the "no record" toast; nothing is saved.
        if (null == gecmis_satinalmalar || gecmis_satinalmalar.size()==0) {
            tiklamavar=false;
            Toast.makeText(this,"Eski satın alma bilgisi bulunamadı.",Toast.LENGTH_LONG).show();
        }else{
            boolean est=false;
            for (Purchase gecmis_satinalma : gecmis_satinalmalar) {
                // Only the first product id of each purchase is compared. PurchaseState 1 is
                // PURCHASED in the billing library, so a pending purchase (state 2) counts as "not
                // found" until its payment completes.
                if(gecmis_satinalma.getSkus().get(0).equals(getResources().getString(R.string.reklamsizsatinalmakimlik))){ //reklamsız sürüm ürünü
                    if( gecmis_satinalma.getPurchaseState()==1){//ödendi
                        // The shared static changes at once, but the flag is persisted only later,
                        // in the UI runnable below.
                        StatiklerSinifi.reklamGosterme=true;
                        gecmis_satinalma.getOrderId();
                        est=true;
                    }

                }
            }
            Log.i("gecmisler", "ne: "+gecmis_satinalmalar);
            // Copied into an effectively final local so that the anonymous Runnable can read it.
            boolean finalReklamm = est;
            // The toast and the saving go through runOnUiThread. It runs the block at once if this
            // is already the main thread; otherwise it queues the block there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalReklamm){
                        Toast.makeText(Ayarlar.this,"Teşekkürler! Uygulamamızı reklamsız olarak kullanabilirsiniz.",Toast.LENGTH_LONG).show();
                        // Persisting the flag makes the next onCreate hide the purchase section
                        // and skip billing entirely.
                        bilgiyiDefaultaKaydet(true);
                    }else{
                        Toast.makeText(Ayarlar.this,"Herhangi bir satın alma bulunamadı.",Toast.LENGTH_LONG).show();
                    }

                    tiklamavar=false;
                }
            });
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<com.android.billingclient.api.Purchase> list) {

        // Only an OK result with a list reaches handlePurchase. ITEM_ALREADY_OWNED just shows a
        // toast, so the user must tap restore for the flag to be saved.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toast.makeText(this,"Satın alma iptal edildi.",Toast.LENGTH_LONG).show();
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ürün zaten satın alınmış
            Toast.makeText(this,"Bu ürünü zaten satın almışsınız.",Toast.LENGTH_LONG).show();
        }else {
            // Handle any other error codes.
            Toast.makeText(this,"Bir hata meydana geldi. Lütfen daha sonra tekrar deneyin.",Toast.LENGTH_LONG).show();
        }

    }
    /**
     * A completed, not yet acknowledged purchase is acknowledged, because Play refunds purchases
     * left unacknowledged for three days. Every purchase then triggers a fresh query of owned
     * items, so the flag is saved only through the same state check the restore button uses.
     */
    void handlePurchase(com.android.billingclient.api.Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener(){
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        Log.d("purchase","Purchase Acknowledged");
                    }
                });
            }
        }

        Log.i("purchasesss_orderid", "p: "+purchase.getOrderId());

        Log.i("purchase_adimiz", "p: "+purchase.getSkus().get(0));
        //satın almalar yeniden okunup sonuç kaydedilir
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                eskiSatinalmalarimiYukle();
            }
        });
    }
    
    //reklam kaldırma satın   <<<<<<<<<<<<<
///


    private void bilgiyiDefaultaKaydet(boolean reklamVar){

        // Writes the ad-free flag through default_reklam_yaz; that stored value is what onCreate
        // reads into StatiklerSinifi.reklamGosterme.
        yrd.default_reklam_yaz(this);
    }



    private void internet_yok() {
        Toast.makeText(this,"İnternet  Yok! Lütfen İnternet bağlantınızı kontrol ederek tekrar deneyiniz.",Toast.LENGTH_LONG).show();
    }

    /**
     * Shown after the user turns the priority switch off. "AÇIK KALSIN" rechecks the switch, which
     * saves true and re-arms the alarm through its listener. "KAPAT" only closes the dialog and
     * leaves the switch off.
     */
    public void zorlamaUyariMesajiGoster() {

        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(this);
        builder.setTitle("BİLDİRİME ÖNCELİK VERME AYARI KAPALI");
        builder.setMessage("Bu ayarı kapatırsanız bildirimlerde gecikme veya bildirimleri hiç alamama riski önemli derecede artacaktır. Bu seçeneğin Açık kalmasını önemle tavsiye ediyoruz.");
        builder.setPositiveButton("AÇIK KALSIN", (dialog, id) -> {
            svc_bildirimZorla.setChecked(true);
            dialog.cancel();
        });
        builder.setNegativeButton("KAPAT", (dialog, id) -> {
            // User cancelled the dialog
            dialog.cancel();
        });
        // create the alert dialog and show it
        builder.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // billingClient stays null when the ad-free purchase was already recorded.
        if (billingClient != null) billingClient.endConnection();
    }

    @Override
    public void onBackPressed() {
        //and from here on he will be moving to main activity

        super.onBackPressed();
        // super.onBackPressed finishes this activity first; the transition and the explicit
        // MainActivity start follow.
        overridePendingTransition(R.anim.left, R.anim.right);

        Intent ansayfa = new Intent(getApplicationContext(), MainActivity.class);
        // If MainActivity is already in the task, every activity above it is cleared instead of a
        // new copy being stacked on top.
        ansayfa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//yeni bir activity var hafıza temizlenebilir.
        startActivity(ansayfa);


    }
}
