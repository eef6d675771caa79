package com.norriro.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Robolectric runs the main looper paused: AsyncTask results, loopj callbacks and broadcasts wait for it. */
public final class MainLooper {

    /** Idles the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
