package com.norriro.android.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class T8LogTest {

    @After
    public void tearDown() {
        T8Log.DEBUG = false;
    }

    @Test
    public void writesOnlyWithDebugAndTheConstantsOwnFlag() {
        T8Log.CAI_YING.tag("Short");
        T8Log.VOTEBTN.tag("Short");
        T8Log.CAI_YING.i("off");
        T8Log.DEBUG = true;
        T8Log.VOTEBTN.e("constant off");
        T8Log.CAI_YING.d(null);
        T8Log.CAI_YING.e("on");

        assertEquals(1, ShadowLog.getLogsForTag("norriroShort").size());
        assertEquals("on", ShadowLog.getLogsForTag("norriroShort").get(0).msg);
    }

    @Test
    public void tagIsPrefixedAndCutToTheLengthLimit() {
        T8Log.DEBUG = true;
        T8Log.ZHAO_ZHEN.tag(T8LogTest.class);
        T8Log.ZHAO_ZHEN.v("class");
        T8Log.PAN_JIA_FANG.tag("MainActivityFragment");
        T8Log.PAN_JIA_FANG.v("long");

        assertEquals(1, ShadowLog.getLogsForTag("norriroT8LogTest").size());
        assertEquals(1, ShadowLog.getLogsForTag("norriroMainActivityFra").size());
    }
}
