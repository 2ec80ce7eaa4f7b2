// The app's start under its host: Robolectric stands in for the device. It starts the launcher
// activity that the manifest names, follows the screens it opens, and prints the one it ends on.
// The backend stand-in (sunucu.SahteSunucu) is started first and the app pointed at it.
// Run: mvn -B -q test -Dtest=Baslatici -Dsurefire.failIfNoSpecifiedTests=false
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Baslatici {

    @Test
    public void baslat() throws Exception {
        sunucu.SahteSunucu.baslat();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity ekran = null;
        for (int i = 0; intent != null && intent.getComponent() != null && i < 10; i++) {
            Class<? extends Activity> sinif = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ekran = Robolectric.buildActivity(sinif, intent).setup().get();
            ShadowLooper.idleMainLooper();
            intent = shadowOf(ekran).getNextStartedActivity();
        }
        StringBuilder sb = new StringBuilder("Screen: " + ekran.getClass().getName() + "\n");
        yazilar(ekran.getWindow().getDecorView(), sb);
        System.out.println(sb);
    }

    private static void yazilar(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) yazilar(((ViewGroup) v).getChildAt(i), sb);
    }
}
