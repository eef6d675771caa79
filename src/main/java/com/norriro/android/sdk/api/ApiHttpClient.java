package com.norriro.android.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norriro.android.sdk.T8Log;

import org.apache.http.Header;

/**
 * Sends ApiUrlHelper's requests over one AsyncHttpClient. The handler overloads hand the handler
 * on; the broadcast overloads parse the body with entity.jsonParse and broadcast the result under
 * EXTRA_ENTITY. needAuthorized is taken as ApiUrlHelper passes it.
 */
public enum ApiHttpClient {
    INSTANCE;

    /** The Serializable extra that holds the parsed ApiBasicEntity in a broadcast. */
    public static final String EXTRA_ENTITY = "api_entity";

    private final AsyncHttpClient mClient = new AsyncHttpClient();

    public RequestHandle get(String url, Context context, String broadcastIntent, ApiBasicEntity entity, boolean needAuthorized) {
        return get(url, broadcastHandler(context, broadcastIntent, entity), needAuthorized);
    }

    public RequestHandle get(String url, ResponseHandlerInterface handler, boolean needAuthorized) {
        T8Log.API.i("GET " + url);
        return mClient.get(url, handler);
    }

    public RequestHandle post(String url, RequestParams params, Context context, String broadcastIntent, ApiBasicEntity entity, boolean needAuthorized) {
        return post(url, params, broadcastHandler(context, broadcastIntent, entity), needAuthorized);
    }

    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler, boolean needAuthorized) {
        T8Log.API.i("POST " + url + " " + params);
        return mClient.post(url, params, handler);
    }

    public RequestHandle put(String url, RequestParams params, Context context, String broadcastIntent, ApiBasicEntity entity, boolean needAuthorized) {
        return put(url, params, broadcastHandler(context, broadcastIntent, entity), needAuthorized);
    }

    public RequestHandle put(String url, RequestParams params, ResponseHandlerInterface handler, boolean needAuthorized) {
        T8Log.API.i("PUT " + url + " " + params);
        return mClient.put(url, params, handler);
    }

    public RequestHandle delete(String url, RequestParams params, Context context, String broadcastIntent, ApiBasicEntity entity, boolean needAuthorized) {
        return delete(url, params, broadcastHandler(context, broadcastIntent, entity), needAuthorized);
    }

    public RequestHandle delete(String url, RequestParams params, ResponseHandlerInterface handler, boolean needAuthorized) {
        T8Log.API.i("DELETE " + url + " " + params);
        return mClient.delete(null, url, null, params, handler);
    }

    /**
     * A failure hands on its body, or "" when there is none, so that a dead connection parses as
     * ApiResponseParser's network error.
     */
    private static ResponseHandlerInterface broadcastHandler(final Context context, final String broadcastIntent, final ApiBasicEntity entity) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                send(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                send(responseString == null ? "" : responseString);
            }

            private void send(String body) {
                Intent intent = new Intent(broadcastIntent);
                intent.putExtra(EXTRA_ENTITY, entity.jsonParse(body));
                context.sendBroadcast(intent);
            }
        };
    }
}
