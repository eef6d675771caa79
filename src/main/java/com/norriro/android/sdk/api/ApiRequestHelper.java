/*
 * Builds the form parameters for the SDK's HTTP API calls, with one static method per call. Each
 * method first gets an access token from AuthTokenManager for a user id. bindUserParamsSync gets
 * it synchronously; every other method gets it through a TokenCallback. The method then fills a
 * new params object: LoggableRequestParams in every builder except groupJoinRequest, which uses a
 * plain RequestParams. Many builders also fill a second list of EncodedNameValuePair entries with
 * Base64 copies of the same values, pass it to AuthTokenManager.signParams and store the result as
 * "sign"; the others send plain fields only. Callers get the params either as the return value or
 * through BuildParamsCallBack.build, which is called from inside onTokenReceived. The class keeps
 * no mutable state, but several builders read the current user id from T8UserConfig when they
 * build.
 */
package com.norriro.android.sdk.api;

import android.util.Base64;

import com.loopj.android.http.RequestParams;
import com.norriro.android.sdk.T8UserConfig;
import com.norriro.token.AuthTokenManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequestHelper {

    public static final int LIMIT = 20;

    /**
     * These are numeric target types. report() sends its type argument unchanged as target_type,
     * while reportCommunityParamsAsync hard-codes target_type "1", the same number as
     * REPORT_TYPE_COMMUNITY, so a change to one does not reach the other.
     */
    public static final int REPORT_TYPE_POST = 0;
    public static final int REPORT_TYPE_COMMUNITY = 1;
    public static final int REPORT_TYPE_USER = 2;

    // Entries used for signing carry the URL-safe Base64 form of their value.
    private static final class EncodedNameValuePair extends BasicNameValuePair {
        /**
         * The name is kept as given, but the value is replaced by the Base64 text of its bytes. So
         * only sign lists hold this type, while the sent params carry raw values. A null value is
         * encoded as zero bytes, which makes null and "" produce the same entry and so the same
         * input to the signature.
         */
        public EncodedNameValuePair(final String name, final String value) {
            // getBytes() uses the platform default charset. Base64.URL_SAFE swaps '+' and '/' for
            // '-' and '_'. Because NO_WRAP and NO_PADDING are not set, '=' padding and line
            // terminators stay. Example: "ab" is bytes 0x61 0x62, which split into the 6-bit
            // groups 24, 22 and 8 plus one pad, giving "YWI=" followed by a newline.
            super(name, Base64.encodeToString(value == null ? "".getBytes() : value.getBytes(), Base64.URL_SAFE));
        }
    }

    /**
     * This is the only synchronous builder. getToken(String) returns the token directly, so the
     * params are built on the caller's thread and returned. Only phone and access_token are sent
     * and signed. gramId is used only to look up the token and is not sent.
     */
    public static RequestParams bindUserParamsSync(String t8TgUserId, String gramId) {
        // String.valueOf with a String argument binds to valueOf(Object), so the id passes through
        // unchanged, except that null becomes the four-letter text "null".
        String token = AuthTokenManager.INSTANCE.getToken(String.valueOf(gramId));
        RequestParams params = new LoggableRequestParams();
        params.put("phone", t8TgUserId);
        params.put("access_token", token);
        try {
            // The sign list mirrors the sent fields name for name but holds encoded values.
            // signParams receives them in insertion order: phone, then access_token.
            List<NameValuePair> signParams = new ArrayList<>();
            signParams.add(new EncodedNameValuePair("phone", t8TgUserId));
            signParams.add(new EncodedNameValuePair("access_token", token));
            // The sign is added only after both fields are in place. It covers only the entries in
            // signParams, so any field put into params without a matching list entry would go out
            // unsigned.
            params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
        } catch (UnsupportedEncodingException e) {
            // On UnsupportedEncodingException the stack trace is printed and execution continues,
            // so the returned params then lack a "sign" entry and the failure reaches the caller
            // only as that missing field.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Receives the finished params. Each asynchronous builder here calls build as the last step of
     * onTokenReceived, after "sign" has been added where that builder signs. A caller therefore
     * sees a complete set of fields.
     */
    public interface BuildParamsCallBack {
        void build(RequestParams params);
    }

    /**
     * Sends the bindUserParamsSync fields plus the profile fields, all signed.
     */
    public static void bindUserParamsAsync(final String phone, final String gramId, final String first_name, final String last_name, final String username, final String from_channel, final BuildParamsCallBack buildParamsCallBack) {
        // Nothing is built until the token arrives. The method returns at once, and
        // buildParamsCallBack gets the params later from inside onTokenReceived. If
        // onTokenReceived is never invoked, build is never called either.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(gramId), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                // A new params object is made for each token delivery, so overlapping calls to
                // this builder share no state.
                RequestParams params = new LoggableRequestParams();
                params.put("phone", phone);
                params.put("access_token", token);
                params.put("first_name", first_name);
                params.put("last_name", last_name);
                params.put("username", username);
                params.put("from_channel", from_channel);
                try {
                    // All six sent fields are also signed. A null profile field is still put into
                    // params as given, but it is signed as a zero-byte value, the same as an empty
                    // string.
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("phone", phone));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("first_name", first_name));
                    signParams.add(new EncodedNameValuePair("last_name", last_name));
                    signParams.add(new EncodedNameValuePair("username", username));
                    signParams.add(new EncodedNameValuePair("from_channel", from_channel));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // This is reached even when signing threw; the params then hold every profile
                // field but no "sign".
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void userUpdateAvatar(String telegram_id, final String avatar, final BuildParamsCallBack buildParamsCallBack) {
        // The token is looked up by telegram_id, which is not itself sent. The request carries
        // only access_token and avatar, and both are covered by the sign.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("avatar", avatar);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("avatar", avatar));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void userLastestInfoUpdate(String telegram_id, final String phone_model, final String os_version, final String app_version,
                                                            final BuildParamsCallBack buildParamsCallBack) {
        // Sends device details with platform fixed to the text "android". No sign list is built,
        // so all five fields go out unsigned.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("platform", "android");
                params.put("phone_model", phone_model);
                params.put("os_version", os_version);
                params.put("app_version", app_version);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void userUnReadMessage(String telegram_id, final BuildParamsCallBack buildParamsCallBack) {
        // Only the access token is sent, without a sign. telegram_id serves just as the key for
        // the token lookup.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void groupApplyToJoinParamsAsync(final String dove_user_id, final String dove_group_id, final String dove_username, final String reserved, final String message, final BuildParamsCallBack buildParamsCallBack) {
        // The dove_* arguments are sent under telegram_* field names. dove_user_id is used both to
        // fetch the token and as the telegram_user_id field.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(dove_user_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("telegram_group_id", dove_group_id);
                params.put("access_token", token);
                params.put("telegram_user_id", dove_user_id);
                params.put("telegram_username", dove_username);
                params.put("message", message);
                try {
                    // The five sent fields are signed under the same names, in the same order as
                    // they were put. A null message is signed as zero bytes.
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("telegram_group_id", dove_group_id));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("telegram_user_id", dove_user_id));
                    signParams.add(new EncodedNameValuePair("telegram_username", dove_username));
                    signParams.add(new EncodedNameValuePair("message", message));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void groupApplyListParamsAsync(String telegram_id, final int page, final int limit, final long timestamp, final BuildParamsCallBack buildParamsCallBack) {
        // A paging request. loopj's RequestParams.put for int and long values stores their decimal
        // text, so page 2, limit 20 and timestamp 0 travel as "2", "20" and "0". Nothing is
        // signed.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(telegram_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("page", page);
                params.put("access_token", token);
                params.put("limit", limit);
                params.put("timestamp", timestamp);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void groupApplyChangeStatusParamsAsync(String telegram_id, final boolean isAgree, final BuildParamsCallBack buildParamsCallBack) {
        AuthTokenManager.INSTANCE.getToken(String.valueOf(telegram_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                // Maps the boolean to a numeric status: true sends 2 and false sends 3. No other
                // values are possible from this builder.
                int status = isAgree ? 2 : 3;
                params.put("status", status);
                params.put("access_token", token);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    // status is put as an int in params but must be text for the sign list.
                    // String.valueOf produces "2" or "3", the same digits that RequestParams
                    // sends.
                    signParams.add(new EncodedNameValuePair("status", String.valueOf(status)));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityCreateParamsAsync(String telegram_id, final String third_group_id, final String name, final String description, final String group_type, final String language, final String image_key, final BuildParamsCallBack buildParamsCallBack) {
        // group_type is sent under the key "privilege". creator_id comes from
        // T8UserConfig.getUserId() when the builder runs, not from an argument.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(telegram_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("third_group_id", third_group_id);
                params.put("access_token", token);
                params.put("name", name);
                params.put("privilege", group_type);
                params.put("creator_id", T8UserConfig.getUserId());
                params.put("description", description);
                params.put("language", language);
                // StringUtils.isEmpty is true for both null and "", so in either case
                // third_group_image_key is left out of the request entirely.
                if (StringUtils.isEmpty(image_key) == false) {
                    params.put("third_group_image_key", image_key);
                }
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("third_group_id", third_group_id));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("name", name));
                    signParams.add(new EncodedNameValuePair("description", description));
                    signParams.add(new EncodedNameValuePair("creator_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("privilege", group_type));
                    signParams.add(new EncodedNameValuePair("language", language));
                    // This uses the same test as the params block above, so the sign covers
                    // exactly the fields sent. If only one of the two checks were changed, an
                    // image key could be sent unsigned or signed without being sent.
                    if (StringUtils.isEmpty(image_key) == false) {
                        signParams.add(new EncodedNameValuePair("third_group_image_key", image_key));
                    }

                    // The sign covers all seven fixed fields, plus the image key when it is
                    // present.
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityUpdateDescription(String telegram_id, final String third_group_id, final String name, final String description, final BuildParamsCallBack buildParamsCallBack) {
        // Updates the name and description of a group. creator_id again comes from T8UserConfig
        // rather than from the caller.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(telegram_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("third_group_id", third_group_id);
                params.put("access_token", token);
                params.put("name", name);
                params.put("creator_id", T8UserConfig.getUserId());
                params.put("description", description);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("third_group_id", third_group_id));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("name", name));
                    signParams.add(new EncodedNameValuePair("creator_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("description", description));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityUpdateAvatar(String telegram_id, final String third_group_id, final String creator_id, final String imageUrl, final BuildParamsCallBack buildParamsCallBack) {
        // Unlike the other community builders, creator_id here is the caller's argument rather
        // than T8UserConfig's value. imageUrl is sent under the key third_group_image_key.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("creator_id", creator_id);
                params.put("third_group_id", third_group_id);
                params.put("third_group_image_key", imageUrl);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    // The sign list order differs from the put order: image key first and token
                    // last. signParams receives the list exactly in this order.
                    signParams.add(new EncodedNameValuePair("third_group_image_key", imageUrl));
                    signParams.add(new EncodedNameValuePair("third_group_id", third_group_id));
                    signParams.add(new EncodedNameValuePair("creator_id", creator_id));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityUpdateLanguage(String telegram_id, final String third_group_id, final String name, final String language, final BuildParamsCallBack buildParamsCallBack) {
        // Same shape as communityUpdateDescription, with language in place of description. All
        // five fields are both sent and signed.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(telegram_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("third_group_id", third_group_id);
                params.put("access_token", token);
                params.put("name", name);
                params.put("creator_id", T8UserConfig.getUserId());
                params.put("language", language);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("third_group_id", third_group_id));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("name", name));
                    signParams.add(new EncodedNameValuePair("creator_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("language", language));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityUpdateType(String telegram_id, final String third_group_id, final String name, final String group_type, final BuildParamsCallBack buildParamsCallBack) {
        // Same shape again. group_type is sent and signed under the key "privilege", matching
        // communityCreateParamsAsync.
        AuthTokenManager.INSTANCE.getToken(String.valueOf(telegram_id), new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("third_group_id", third_group_id);
                params.put("access_token", token);
                params.put("name", name);
                params.put("creator_id", T8UserConfig.getUserId());
                params.put("privilege", group_type);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("third_group_id", third_group_id));
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("name", name));
                    signParams.add(new EncodedNameValuePair("creator_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("privilege", group_type));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityUserSync(final String telegram_id, final String group_info, final BuildParamsCallBack buildParamsCallBack) {
        // group_info is passed as one opaque string, sent and signed as given. user_id is read
        // from T8UserConfig at build time.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", T8UserConfig.getUserId());
                params.put("group_info", group_info);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("group_info", group_info));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityImageSync(String telegram_id, final String group_name, final BuildParamsCallBack buildParamsCallBack) {
        // Sends only the token and third_group_name, and both are signed.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("third_group_name", group_name);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("third_group_name", group_name));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void syncStickTopGroup(final String tg_user_id, final long timestamp, final String group_top_info, final BuildParamsCallBack buildParamsCallBack) {
        // The timestamp is the caller's value, not the device clock, so the same value can be sent
        // again across retries.
        AuthTokenManager.INSTANCE.getToken(tg_user_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("timestamp", timestamp);
                params.put("group_top_info", group_top_info);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    // The long is turned into text for the sign. For example, 12345L becomes
                    // "12345", the same digits that RequestParams sends for the long field.
                    signParams.add(new EncodedNameValuePair("timestamp", String.valueOf(timestamp)));
                    signParams.add(new EncodedNameValuePair("group_top_info", group_top_info));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void syncUserNotify(String tg_user_id, final int is_notify_upvote, final int is_notify_comment, final int is_notify_group_apply, final BuildParamsCallBack buildParamsCallBack) {
        // The three notify flags are ints, sent as numbers and signed as decimal text: 1 becomes
        // "1" and 0 becomes "0". No range check is applied to them.
        AuthTokenManager.INSTANCE.getToken(tg_user_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("is_notify_upvote", is_notify_upvote);
                params.put("is_notify_comment", is_notify_comment);
                params.put("is_notify_group_apply", is_notify_group_apply);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("is_notify_upvote", String.valueOf(is_notify_upvote)));
                    signParams.add(new EncodedNameValuePair("is_notify_comment", String.valueOf(is_notify_comment)));
                    signParams.add(new EncodedNameValuePair("is_notify_group_apply", String.valueOf(is_notify_group_apply)));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    //获取自己投票的群消息ids
    public static void getMyVotedMsgIds(final String tg_user_id, final String t8_user_id, final BuildParamsCallBack buildParamsCallBack) {
        // No sign is built. tg_user_id is both the key for the token lookup and a sent field, next
        // to the separate t8_user_id argument sent as user_id.
        AuthTokenManager.INSTANCE.getToken(tg_user_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", t8_user_id);
                params.put("tg_user_id", tg_user_id);
                buildParamsCallBack.build(params);
            }
        });
    }

    //获取群的投票
    public static void getGroupVotedMsgIds(String user_id, final BuildParamsCallBack buildParamsCallBack) {
        // Only the token is sent. user_id is used only to look it up.
        AuthTokenManager.INSTANCE.getToken(user_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityListsParamsAsync(String telegram_id, final int page, final int limit, final long timestamp, final BuildParamsCallBack buildParamsCallBack) {
        // An unsigned paging request that also adds the current user id from T8UserConfig, read
        // when the token arrives.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("page", page);
                params.put("limit", limit);
                params.put("timestamp", timestamp);
                params.put("user_id", T8UserConfig.getUserId());
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void communityGetInfoParamsAsync(String telegram_id, final BuildParamsCallBack buildParamsCallBack) {
        // Only access_token is sent, without a sign.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void reportCommunityParamsAsync(String telegram_id, final String third_group_id, final String reason, final BuildParamsCallBack buildParamsCallBack) {
        // target_type is fixed at the string "1" and reporter_id comes from T8UserConfig. No sign
        // list is built, so reason and target_id go out unsigned.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("reporter_id", T8UserConfig.getUserId());
                params.put("target_id", third_group_id);
                params.put("target_type", "1");
                params.put("reason", reason);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void getQNToken(String tg_userId, final BuildParamsCallBack buildParamsCallBack) {
        // Sends a fixed "fields" value next to the token. Neither field is signed.
        AuthTokenManager.INSTANCE.getToken(tg_userId, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("fields", "qnuptkn");
                params.put("access_token", token);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void getQNRSToken(String tg_userId, final String key, final BuildParamsCallBack buildParamsCallBack) {
        // key is sent as given next to the token, with no sign.
        AuthTokenManager.INSTANCE.getToken(tg_userId, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("key", key);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void getQNUpdateToken(String tg_userId, final String key, final BuildParamsCallBack buildParamsCallBack) {
        // Builds the same two fields as getQNRSToken, token and key, both unsigned.
        AuthTokenManager.INSTANCE.getToken(tg_userId, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("key", key);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void voteUp(final String userid, final int chat_id, final String message_id, final String message_key, final String message_text, final BuildParamsCallBack buildParamsCallBack) {
        // userid is both the key for the token lookup and the tg_user_id field. All seven sent
        // fields are signed, including the free message text.
        AuthTokenManager.INSTANCE.getToken(userid, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("tg_user_id", String.valueOf(userid));
                // Math.abs drops the sign of chat_id, so -1234 and 1234 both become "1234".
                // Math.abs(Integer.MIN_VALUE) is still negative, so that one value would be sent
                // as "-2147483648".
                params.put("tg_dialog_id", String.valueOf(Math.abs(chat_id)));
                params.put("tg_message_id", message_id);
                params.put("tg_message_key", message_key);
                params.put("tg_message_text", message_text);
                params.put("user_id", T8UserConfig.getUserId());
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("tg_user_id", String.valueOf(userid)));
                    // The same expression is computed again for the sign, so the sent and signed
                    // dialog ids are the same text.
                    signParams.add(new EncodedNameValuePair("tg_dialog_id", String.valueOf(Math.abs(chat_id))));
                    signParams.add(new EncodedNameValuePair("tg_message_id", message_id));
                    signParams.add(new EncodedNameValuePair("tg_message_key", message_key));
                    signParams.add(new EncodedNameValuePair("tg_message_text", message_text));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void voteDown(final String userid, final int chat_id, final String message_id, final String message_key, final String message_text, final BuildParamsCallBack buildParamsCallBack) {
        // Sends and signs the same seven fields as voteUp. The extra String.valueOf calls on
        // String arguments change only null, which becomes "null" in both the sent and the signed
        // values.
        AuthTokenManager.INSTANCE.getToken(userid, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("tg_user_id", String.valueOf(userid));
                params.put("tg_dialog_id", String.valueOf(Math.abs(chat_id)));
                params.put("tg_message_id", String.valueOf(message_id));
                params.put("tg_message_key", String.valueOf(message_key));
                params.put("tg_message_text", message_text);
                params.put("user_id", T8UserConfig.getUserId());
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("tg_user_id", String.valueOf(userid)));
                    signParams.add(new EncodedNameValuePair("tg_dialog_id", String.valueOf(Math.abs(chat_id))));
                    signParams.add(new EncodedNameValuePair("tg_message_id", String.valueOf(message_id)));
                    signParams.add(new EncodedNameValuePair("tg_message_key", String.valueOf(message_key)));
                    signParams.add(new EncodedNameValuePair("tg_message_text", message_text));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void voteQurey(final String userid, final int chat_id, final String ids, final BuildParamsCallBack buildParamsCallBack) {
        // ids is one string, sent and signed as given; the builder does no splitting or checking
        // of it.
        AuthTokenManager.INSTANCE.getToken(userid, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("tg_user_id", userid);
                params.put("tg_dialog_id", String.valueOf(Math.abs(chat_id)));
                params.put("user_id", T8UserConfig.getUserId());
                params.put("ids", ids);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("tg_user_id", String.valueOf(userid)));
                    signParams.add(new EncodedNameValuePair("tg_dialog_id", String.valueOf(Math.abs(chat_id))));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("ids", ids));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void voteMine(final String userid, final BuildParamsCallBack buildParamsCallBack) {
        // Signs the token, tg_user_id and the T8UserConfig user id. The sign list order differs
        // from the put order.
        AuthTokenManager.INSTANCE.getToken(userid, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", T8UserConfig.getUserId());
                params.put("tg_user_id", userid);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("tg_user_id", String.valueOf(userid)));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postCreate(final String userId, final String forward, final String post, final int is_public, final int third_group_id, final int type, final BuildParamsCallBack buildParamsCallBack) {
        AuthTokenManager.INSTANCE.getToken(userId, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                // author_id and timestamp are computed once, before either list is filled. So the
                // sent and signed copies carry identical text even if the config or the clock
                // changes during the build.
                RequestParams params = new LoggableRequestParams();
                String author_id = T8UserConfig.getUserId();
                // Epoch milliseconds from the device clock. Here it is put as a String, while
                // postReply puts the long itself; in both cases the same digits are sent.
                long timestamp = System.currentTimeMillis();
                params.put("access_token", token);
                params.put("author_id", author_id);
                params.put("timestamp", String.valueOf(timestamp));
                // forward and post are each sent only when not empty, and null and "" are both
                // skipped. The sign list applies the same tests below, so a skipped field is also
                // left out of the sign.
                if (StringUtils.isEmpty(forward) == false)
                    params.put("forward", forward);
                if(StringUtils.isEmpty(post) == false)
                    params.put("post", post);
                params.put("is_public", is_public);
                params.put("third_group_id", third_group_id);
                params.put("type", type);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("author_id", author_id));
                    signParams.add(new EncodedNameValuePair("timestamp", String.valueOf(timestamp)));
                    if (StringUtils.isEmpty(forward) == false)
                        signParams.add(new EncodedNameValuePair("forward", forward));
                    if(StringUtils.isEmpty(post) == false)
                        signParams.add(new EncodedNameValuePair("post", post));
                    // The ints are signed as decimal text; for example is_public 1 becomes "1" and
                    // third_group_id 42 becomes "42".
                    signParams.add(new EncodedNameValuePair("is_public", String.valueOf(is_public)));
                    signParams.add(new EncodedNameValuePair("third_group_id", String.valueOf(third_group_id)));
                    signParams.add(new EncodedNameValuePair("type", String.valueOf(type)));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postQuery(String userId, final int thirdGroupId, final BuildParamsCallBack back){
        // The two-argument form delegates with sort_type 0.
        postQuery(userId, thirdGroupId, 0, back);
    }

    public static void postQuery(final String telegram_id, final int third_group_id, final int sort_type, final BuildParamsCallBack buildParamsCallBack) {
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();

                // A positive group id selects group scope: is_public is 0 and third_group_id is
                // added below. Zero or a negative id selects public scope, with is_public 1 and no
                // third_group_id field. Example: 7 gives is_public 0 and third_group_id 7, while 0
                // gives only is_public 1.
                if(third_group_id > 0){
                    params.put("is_public", 0);
                } else {
                    params.put("is_public", 1);
                }

                params.put("user_id", T8UserConfig.getUserId());
                params.put("access_token", token);
                if(third_group_id > 0){
                    params.put("third_group_id", third_group_id);
                }
                // sort_type is passed through unchecked. Like the rest of this request, it is not
                // signed.
                params.put("sort_type", sort_type);

                buildParamsCallBack.build(params);
            }
        });
    }

    /**
     * 根据ids获取post
     * @param tg_user_id
     * @param ids
     * @param buildParamsCallBack
     */
    public static void postQueryByIDs(String tg_user_id, final String ids, final BuildParamsCallBack buildParamsCallBack) {
        // Unsigned. ids is sent as one string next to the user id from T8UserConfig.
        AuthTokenManager.INSTANCE.getToken(tg_user_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", T8UserConfig.getUserId());
                params.put("ids", ids);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postDetail(String telegram_id, final int is_public, final BuildParamsCallBack buildParamsCallBack) {
        // is_public is passed through as given, next to the token and the configured user id.
        // Nothing is signed.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", T8UserConfig.getUserId());
                params.put("is_public", is_public);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postUpvoteOrDownvote(String telegram_id, final BuildParamsCallBack buildParamsCallBack) {
        // stream_id is fixed at 0; it is sent as an int and signed as the text "0". The sign also
        // covers the token and the configured user id.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", T8UserConfig.getUserId());
                params.put("stream_id", 0);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("stream_id", "0"));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postBlockUser(String telegram_id,final String blockT8UserId, final String blockTgUserId, final String action, final BuildParamsCallBack buildParamsCallBack) {
        // The two ids of the blocked user and action are sent and signed. telegram_id serves only
        // as the key for the token lookup.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("t8_user_id", blockT8UserId);
                params.put("tg_user_id", blockTgUserId);
                params.put("action", action);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("t8_user_id", blockT8UserId));
                    signParams.add(new EncodedNameValuePair("tg_user_id", blockTgUserId));
                    signParams.add(new EncodedNameValuePair("action", action));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postReply(final String telegram_id, final String post_id, final String content, final String stream_id, final BuildParamsCallBack buildParamsCallBack) {
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                // The clock is read once, and the long field and its String.valueOf copy in the
                // sign list both come from this read. Two separate reads could differ by a
                // millisecond and no longer match.
                long timestamp = System.currentTimeMillis();
                params.put("access_token", token);
                params.put("post_id", post_id);
                params.put("content", content);
                params.put("author_id", T8UserConfig.getUserId());
                // stream_id is always 0 here; it is sent as an int and signed as "0". author_id
                // comes from T8UserConfig, not from an argument.
                params.put("stream_id", 0);
                params.put("timestamp", timestamp);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("post_id", post_id));
                    signParams.add(new EncodedNameValuePair("content", content));
                    signParams.add(new EncodedNameValuePair("stream_id", "0"));
                    signParams.add(new EncodedNameValuePair("author_id", T8UserConfig.getUserId()));
                    signParams.add(new EncodedNameValuePair("timestamp", String.valueOf(timestamp)));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postReplyQuery(String telegram_id, final int page, final int limit, final long timestamp, final BuildParamsCallBack buildParamsCallBack) {
        // An unsigned paging request whose page, limit and timestamp are sent as their decimal
        // text.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("page", page);
                params.put("limit", limit);
                params.put("timestamp", timestamp);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void postDelete(String telegram_id, final BuildParamsCallBack buildParamsCallBack) {
        // The sign covers only the token and the configured user id.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("user_id", T8UserConfig.getUserId());
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("user_id", T8UserConfig.getUserId()));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void report(String telegram_id, final String target_id, final String reason, final int type, final BuildParamsCallBack buildParamsCallBack) {
        // type is sent unchanged as target_type, next to the configured reporter_id. No sign is
        // built.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("reporter_id", T8UserConfig.getUserId());
                params.put("target_id", target_id);
                params.put("target_type", type);
                params.put("reason", reason);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void anonymousGroupQuery(String telegram_id, final BuildParamsCallBack buildParamsCallBack) {
        // Only access_token is sent, without a sign.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void anonymousGroupEdit(String telegram_id, final int status, final BuildParamsCallBack buildParamsCallBack) {
        // status is sent as an int and signed as decimal text; for example 1 becomes "1".
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("status", status);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("status", String.valueOf(status)));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void anonymousGroupSync(final String telegram_id, final int status, final BuildParamsCallBack buildParamsCallBack) {
        // Sends and signs the same two fields as anonymousGroupEdit.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("status", status);
                try {
                    List<NameValuePair> signParams = new ArrayList<>();
                    signParams.add(new EncodedNameValuePair("access_token", token));
                    signParams.add(new EncodedNameValuePair("status", String.valueOf(status)));
                    params.put("sign", AuthTokenManager.INSTANCE.signParams(signParams));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void groupUnreadMsgCount(String telegram_id, final String groupIds, final BuildParamsCallBack buildParamsCallBack) {
        // groupIds is sent as one string under tg_group_ids, unsigned.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("tg_group_ids", groupIds);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void personalCommentsOrVotesOrPosts(String telegram_id, final int page, final int limit, final long timestamp, final BuildParamsCallBack buildParamsCallBack) {
        // An unsigned paging request: page, limit and timestamp are sent as their decimal text
        // next to the token.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                RequestParams params = new LoggableRequestParams();
                params.put("access_token", token);
                params.put("page", page);
                params.put("limit", limit);
                params.put("timestamp", timestamp);
                buildParamsCallBack.build(params);
            }
        });
    }

    public static void groupJoinRequest(String telegram_id, final BuildParamsCallBack buildParamsCallBack) {
        // Takes no paging arguments. It always sends page "1", limit "10" and timestamp "0" as
        // fixed strings.
        AuthTokenManager.INSTANCE.getToken(telegram_id, new AuthTokenManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                // This is the only builder that creates a plain RequestParams instead of a
                // LoggableRequestParams.
                RequestParams params = new RequestParams();

                params.put("page", "1");
                params.put("limit", "10");
                params.put("timestamp", "0");
                // String.valueOf leaves the token unchanged, except that a null token is sent as
                // the text "null".
                params.put("access_token", String.valueOf(token));
                buildParamsCallBack.build(params);
            }
        });
    }
}
