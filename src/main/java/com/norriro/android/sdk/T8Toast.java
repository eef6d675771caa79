/*
 * Shows short or long toasts with the AppContext Context, cancelling the previous one first so a
 * new message replaces it instead of queueing behind it.
 */
package com.norriro.android.sdk;

import android.widget.Toast;

public class T8Toast {

    static Toast toast;

    public static void st(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void lt(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }
}
