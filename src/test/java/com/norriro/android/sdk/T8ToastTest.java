package com.norriro.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class T8ToastTest {

    @Test
    public void newToastReplacesTheVisibleOne() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        T8Toast.st("short");
        Toast first = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_SHORT, first.getDuration());

        T8Toast.lt("long");

        assertTrue(shadowOf(first).isCancelled());
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
