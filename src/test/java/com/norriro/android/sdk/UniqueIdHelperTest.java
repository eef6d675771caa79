package com.norriro.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniqueIdHelperTest {

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void madeIdIsStoredAndReloaded() {
        String id = UniqueIdHelper.getAppUniqueId();

        assertTrue(id.matches("a_[0-9a-f]{32}"));
        assertEquals(id, UniqueIdHelper.getAppUniqueId());
        assertEquals(id, "a_" + T8SharedPreferences.getDefault(T8SharedPreferences.APP_UNIQUE_ID, ""));
    }

    @Test
    public void idInPreferencesIsTheOneReturned() {
        T8SharedPreferences.setDefault(T8SharedPreferences.APP_UNIQUE_ID, "stored");

        assertEquals("a_stored", UniqueIdHelper.getAppUniqueId());
    }

    @Test
    public void storageRootThatCannotBeListedStillGivesAnId() {
        // No /storage on the host, so listing it gives null.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));

        assertTrue(UniqueIdHelper.getAppUniqueId().matches("a_[0-9a-f]{32}"));
    }
}
