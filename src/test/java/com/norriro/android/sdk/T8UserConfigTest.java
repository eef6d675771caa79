package com.norriro.android.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class T8UserConfigTest {

    @Test
    public void savedIdIsReadBackAndReplacesTheCachedOne() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        T8UserConfig.saveUserId("a");
        assertEquals("a", T8UserConfig.getUserId());

        T8UserConfig.saveUserId("b");
        assertEquals("b", T8UserConfig.getUserId());
        assertEquals("b", T8SharedPreferences.getDefault("t_prefs_key_user_id", ""));
    }
}
