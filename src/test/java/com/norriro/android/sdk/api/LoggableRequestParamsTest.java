package com.norriro.android.sdk.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggableRequestParamsTest {

    @Test
    public void toStringIsTheParamsAsIndentedJson() {
        LoggableRequestParams params = new LoggableRequestParams();
        params.put("page", 2);

        assertEquals("params :{\n    \"page\": \"2\"\n}", params.toString());
    }
}
