package com.lanberel.ezanvaktinamazzamani;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

//uygulamanın forground da olup olmadığını kontrol eder
public class AppOnPlandamiKontrolSnf extends Application implements LifecycleObserver {

    /**
     * Process-wide flag. It stays false until the first ON_STOP, so it also reads false before any
     * activity has stopped.
     */
    public static boolean UYGULAMAARKAPLANDAMI=false;//uygulama arkada mı?

//uygulama oluşumu basladı.
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("onarkaplan","basladi");
        // ProcessLifecycleOwner reports the whole app, not one activity. ON_START fires when the
        // first activity starts and ON_STOP after the last one stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
       //uygulama arkadadır.
        Log.i("onarkaplan","arkada");
        UYGULAMAARKAPLANDAMI=true;//uygulama arka plandadır
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        //uygulama onplandadır.

        Log.i("onarkaplan","onde");
        UYGULAMAARKAPLANDAMI=false;//uygulama ön plandadır
    }



}
