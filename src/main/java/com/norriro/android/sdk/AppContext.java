/*
 * Stores one static Context, set once, which the other helpers here read through getContext.
 */
package com.norriro.android.sdk;

import android.content.Context;

public class AppContext {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
