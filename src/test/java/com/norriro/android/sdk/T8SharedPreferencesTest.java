package com.norriro.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class T8SharedPreferencesTest {

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedValuesRoundTrip() {
        T8SharedPreferences.setDefault("b", true);
        T8SharedPreferences.setDefault("f", 1.5f);
        T8SharedPreferences.setDefault("i", 7);
        T8SharedPreferences.setDefault("l", 8L);
        T8SharedPreferences.setDefault("s", "text");

        assertTrue(T8SharedPreferences.getDefault("b", false));
        assertEquals(1.5f, T8SharedPreferences.getDefault("f", 0f), 0f);
        assertEquals(7, T8SharedPreferences.getDefault("i", 0));
        assertEquals(8L, T8SharedPreferences.getDefault("l", 0L));
        assertEquals("text", T8SharedPreferences.getDefault("s", ""));
    }

    @Test
    public void nullRemovesAndOtherTypesAreStoredAsText() {
        T8SharedPreferences.setDefault("i", 7);
        T8SharedPreferences.setDefault("i", null);
        T8SharedPreferences.setDefault("d", 1.5d);

        assertEquals(-1, T8SharedPreferences.getDefault("i", -1));
        assertEquals("1.5", T8SharedPreferences.getDefault("d", ""));
    }
}
