/*
 * Turns a raw JSON response body into an entity that carries an error detail when the body has an
 * "error" object or can't be parsed, and no error otherwise. jsonParse delegates to parseResponse,
 * which logs the body and fills a new instance rather than this one, using the static factory to
 * build each FailureDetail.
 */
package com.norriro.android.sdk.api;

import com.norriro.android.sdk.T8Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseParser extends ApiBasicEntity {

    public final ApiResponseParser parseResponse(String jsonResponse) {
        // A null body yields null, not an instance, so callers must check the result before
        // reading its error.
        if (jsonResponse == null) return null;
        
        T8Log.API.i(jsonResponse);
        ApiResponseParser parser = new ApiResponseParser();
        try {
            JSONObject rootObj = new JSONObject(jsonResponse);
            if (rootObj.has("error")) {
                JSONObject failedObj = rootObj.getJSONObject("error");
                parser.setError(
                        createFailureDetail(failedObj.getString("message"), failedObj.getString("type"), failedObj.getInt("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON failure lands here, including an "error" object missing message, type or
            // code, and is reported as a network failure with code 0.
            parser.setError(createNetworkFailure());
        }

        return parser;
    }

    private FailureDetail createNetworkFailure() {
        return createFailureDetail("http request failure", "network error", 0);
    }

    private static FailureDetail createFailureDetail(String message, String type, int code) {
        FailureDetail detail = new FailureDetail();
        detail.setMessage(message);
        detail.setType(type);
        detail.setCode(code);
        return detail;
    }

    @Override
	public final ApiBasicEntity jsonParse(String json) {
		return parseResponse(json);
	}
}
