package com.norriro.android.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.loopj.android.http.RequestParams;
import com.norriro.android.sdk.AppContext;
import com.norriro.android.sdk.MainLooper;
import com.norriro.android.sdk.T8UserConfig;
import com.norriro.token.AuthTokenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestHelperTest {

    private String token;

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        T8UserConfig.saveUserId("u1");
        token = AuthTokenManager.INSTANCE.getToken("42");
    }

    private static JSONObject built(Consumer<ApiRequestHelper.BuildParamsCallBack> builder) throws Exception {
        AtomicReference<RequestParams> params = new AtomicReference<>();
        builder.accept(params::set);
        MainLooper.idleUntil(() -> params.get() != null);
        return json(params.get());
    }

    private static JSONObject json(RequestParams params) throws Exception {
        return new JSONObject(params.toString().substring("params :".length()));
    }

    /** The sign that covers these sent values, in this order. */
    private static String signOf(JSONObject params, String... names) throws Exception {
        List<NameValuePair> pairs = new ArrayList<>();
        for (String name : names) {
            pairs.add(new BasicNameValuePair(name,
                    Base64.encodeToString(params.getString(name).getBytes(), Base64.URL_SAFE)));
        }
        return AuthTokenManager.INSTANCE.signParams(pairs);
    }

    @Test
    public void signedBuilderSignsWhatItSends() throws Exception {
        JSONObject params = built(callback -> ApiRequestHelper.postDelete("42", callback));

        assertEquals(token, params.getString("access_token"));
        assertEquals("u1", params.getString("user_id"));
        assertEquals(signOf(params, "access_token", "user_id"), params.getString("sign"));

        T8UserConfig.saveUserId("u2");
        JSONObject changed = built(callback -> ApiRequestHelper.postDelete("42", callback));
        assertNotEquals(params.getString("sign"), changed.getString("sign"));
    }

    @Test
    public void syncAndUnsignedBuilders() throws Exception {
        JSONObject bind = json(ApiRequestHelper.bindUserParamsSync("t8", "42"));
        assertEquals(token, bind.getString("access_token"));
        assertEquals(signOf(bind, "phone", "access_token"), bind.getString("sign"));

        JSONObject qn = built(callback -> ApiRequestHelper.getQNToken("42", callback));
        assertEquals("qnuptkn", qn.getString("fields"));
        assertEquals(token, qn.getString("access_token"));
        assertFalse(qn.has("sign"));
    }

    @Test
    public void emptyOptionalFieldIsLeftOutOfParamsAndSign() throws Exception {
        JSONObject params = built(callback ->
                ApiRequestHelper.communityCreateParamsAsync("42", "g1", "name", "about", "open", "en", "", callback));

        assertFalse(params.has("third_group_image_key"));
        assertEquals(signOf(params, "third_group_id", "access_token", "name", "description", "creator_id",
                "privilege", "language"), params.getString("sign"));
    }

    @Test
    public void postQuerySendsTheGroupOnlyForAPositiveId() throws Exception {
        JSONObject group = built(callback -> ApiRequestHelper.postQuery("42", 5, callback));
        assertEquals(0, group.getInt("is_public"));
        assertEquals(5, group.getInt("third_group_id"));

        JSONObject open = built(callback -> ApiRequestHelper.postQuery("42", 0, callback));
        assertEquals(1, open.getInt("is_public"));
        assertFalse(open.has("third_group_id"));
    }

    @Test
    public void voteQureySendsTheDialogIdThatItSigns() throws Exception {
        JSONObject params = built(callback -> ApiRequestHelper.voteQurey("42", -1001, "1,2", callback));

        assertEquals("1001", params.getString("tg_dialog_id"));
        assertEquals(signOf(params, "access_token", "tg_user_id", "tg_dialog_id", "user_id", "ids"),
                params.getString("sign"));
    }
}
