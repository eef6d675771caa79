package com.norriro.android.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.loopj.android.http.TextHttpResponseHandler;
import com.norriro.android.sdk.AppContext;
import com.norriro.android.sdk.MainLooper;
import com.norriro.android.sdk.T8UserConfig;
import com.norriro.token.AuthTokenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiServer;

/** Sends requests to the stand-in API server, which the build points ApiUrlHelper.BASE_URL at. */
@RunWith(RobolectricTestRunner.class)
public class ApiHttpClientTest {

    private static final String ACTION = "com.norriro.test.API_RESULT";

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.setContext(context);
        T8UserConfig.saveUserId("u1");
        server = new ApiServer(Integer.parseInt(ApiUrlHelper.BASE_URL.split(":")[1]));
        server.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static JSONObject echo(ApiUrlHelper api, Consumer<ApiRequestHelper.BuildParamsCallBack> builder,
                                   String... pathParams) throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        builder.accept(params -> api.build(params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                body.set(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                body.set("failed " + statusCode);
            }
        }, pathParams).execute());
        MainLooper.idleUntil(() -> body.get() != null);
        return new JSONObject(body.get());
    }

    @Test
    public void handlerGetsTheResponse() throws Exception {
        JSONObject created = echo(ApiUrlHelper.POST_CREATE,
                callback -> ApiRequestHelper.postCreate("42", "", "hello", 1, 7, 0, callback));
        assertEquals("POST", created.getString("method"));
        assertEquals("/v1.2/post/create", created.getString("path"));
        assertEquals("hello", created.getJSONObject("params").getString("post"));

        JSONObject queried = echo(ApiUrlHelper.POST_QUERY, callback -> ApiRequestHelper.postQuery("42", 5, callback));
        assertEquals("GET", queried.getString("method"));
        assertEquals("5", queried.getJSONObject("params").getString("third_group_id"));

        JSONObject deleted = echo(ApiUrlHelper.POST_DELETE, callback -> ApiRequestHelper.postDelete("42", callback), "9");
        assertEquals("DELETE", deleted.getString("method"));
        assertEquals("/v1.2/post/9/delete", deleted.getString("path"));
        assertEquals(AuthTokenManager.INSTANCE.getToken("42"), deleted.getJSONObject("params").getString("access_token"));
    }

    @Test
    public void parsedResultIsBroadcast() throws Exception {
        List<ApiBasicEntity> results = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add((ApiBasicEntity) intent.getSerializableExtra(ApiHttpClient.EXTRA_ENTITY));
            }
        }, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);

        ApiRequestHelper.postQuery("42", 0,
                params -> ApiUrlHelper.POST_QUERY.build(params, context, ACTION, new ApiResponseParser()).execute());
        MainLooper.idleUntil(() -> results.size() == 1);
        assertNull(results.get(0).getError());

        LoggableRequestParams noToken = new LoggableRequestParams();
        noToken.put("access_token", "");
        ApiUrlHelper.POST_CREATE.build(noToken, context, ACTION, new ApiResponseParser()).execute();
        MainLooper.idleUntil(() -> results.size() == 2);
        assertEquals(401, results.get(1).getError().getCode());

        server.stop();
        server = null;
        ApiUrlHelper.POST_CREATE.build(noToken, context, ACTION, new ApiResponseParser()).execute();
        MainLooper.idleUntil(() -> results.size() == 3);
        assertEquals("network error", results.get(2).getError().getType());
    }
}
