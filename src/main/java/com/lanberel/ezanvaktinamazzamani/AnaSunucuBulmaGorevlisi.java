package com.lanberel.ezanvaktinamazzamani;

import android.util.Log;

import com.lanberel.ezanvaktinamazzamani.api.APIUrl;

/**
 * Checks one candidate server URL and, if it responds, makes it the app's active server. It only
 * takes over while no server has been chosen yet or the default first server is still active.
 */
public class AnaSunucuBulmaGorevlisi implements Runnable {//tüm sunucuları kontrol ederek çalışanı bulan class/
    String mUrlStr;

    public AnaSunucuBulmaGorevlisi(String urlStr) {
        mUrlStr = urlStr;
    }

    @Override
    public void run() {
        // An unreachable URL leaves every static field untouched.
        if(new YardimciSinifGenel().isAvailable(mUrlStr)){//url çalışıyorsa bunu kullan.
            //henüz sunucu seçilmemişse veya varsayılan sunucudaysa
            if((APIUrl.AKTIFLESTIRILEN_URL.equals("")) || (APIUrl.AKTIFLESTIRILEN_URL.equals("http://api-one.example/service1.svc/"))){
                Log.i("urlkontrol", "oturan: "+mUrlStr);
                // BASE_URL is kept equal to the chosen URL so later requests go to this server.
                // Once a non-default URL is stored, any later runner stops at the check above.
                APIUrl.AKTIFLESTIRILEN_URL = mUrlStr;
                APIUrl.BASE_URL = mUrlStr; // aktifleşen sunucu şu an uygulamada kullanılan sunucudur,
                Log.i("urlkontrol", mUrlStr+"   base:"+APIUrl.BASE_URL);

                APIUrl.SUNUCU_SECILDI = true;//aktif sunucu seçildi.
            }

        }
    }
}
