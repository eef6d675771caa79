package com.norriro.android.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {

    @Test
    public void md5DigestsAllBytesOfTheText() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.md5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", EncryptUtil.md5("中文"));
    }

    @Test
    public void storageKeys() {
        assertTrue(EncryptUtil.generate9CellPicName("42").matches("dove/image/a/[0-9a-f]{32}"));
        assertEquals("dove/avatar/user/bob", EncryptUtil.generateUserAvatarPicName("bob"));
        assertEquals("dove/avatar/group/team", EncryptUtil.generateGroupAvatarPicName("team"));
    }
}
