package com.lanberel.ezanvaktinamazzamani;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.Supplier;

/** The tests' bounded wait for background (network) work. */
final class Bekle {

    private Bekle() {}

    /** Runs the main looper (its clock too) until the background work has given a result. */
    static <T> T bekle(Supplier<T> s) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = s.get();
            if (t != null) return t;
            Thread.sleep(20);
        }
        throw new AssertionError("no result");
    }
}
