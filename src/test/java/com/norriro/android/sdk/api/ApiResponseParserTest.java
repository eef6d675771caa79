package com.norriro.android.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseParserTest {

    private final ApiResponseParser parser = new ApiResponseParser();

    @Test
    public void serverErrorBecomesTheFailureDetail() {
        ApiBasicEntity parsed = parser.jsonParse("{\"error\":{\"message\":\"no\",\"type\":\"auth\",\"code\":401}}");

        assertEquals("no", parsed.getError().getMessage());
        assertEquals("auth", parsed.getError().getType());
        assertEquals(401, parsed.getError().getCode());
    }

    @Test
    public void otherBodies() {
        assertNull(parser.parseResponse("{\"ok\":true}").getError());
        assertEquals("network error", parser.parseResponse("<html>").getError().getType());
        assertNull(parser.parseResponse(null));
    }
}
