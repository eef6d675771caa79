/*
 * Renders the request parameters as "params :" followed by JSON indented by four spaces, so that
 * logging the params object prints them readably.
 */
package com.norriro.android.sdk.api;

import com.loopj.android.http.RequestParams;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats the params list as indented JSON.
 */
public final class LoggableRequestParams extends RequestParams {

    private String formatParamsJson(int level) {
        JSONObject jsonObject = new JSONObject();
        for (BasicNameValuePair nameValuePair : getParamsList()) {
            try {
                // A repeated name overwrites the earlier value, so only the last value for each
                // name appears in the output.
                jsonObject.put(nameValuePair.getName(), nameValuePair.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            return new StringBuilder("params :")
                    .append(jsonObject.toString(level)).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when serialization fails, so toString can return null.
        return null;
    }

    @Override
    public final String toString() {
        return formatParamsJson(4);
    }
}
