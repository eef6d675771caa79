package com.norriro.token;

import com.norriro.android.sdk.UniqueIdHelper;
import com.norriro.android.sdk.utils.EncryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Makes the access tokens and signatures of ApiRequestHelper on the device. A token is bound to
 * the id and to this device's id. No anonymous class lives here: javac would name it
 * AuthTokenManager$1, the name of the AsyncTask beside this file.
 */
public enum AuthTokenManager {
    INSTANCE;

    public static final String EMPTY_TOKEN = "";

    public interface TokenCallback {
        void onTokenReceived(String token);
    }

    /**
     * Reads (and the first time writes) the device id, so it may block on preferences and files.
     */
    String requestToken(String id) {
        return EncryptUtil.md5(id + ":" + UniqueIdHelper.getAppUniqueId());
    }

    /**
     * The callback gets the token on the main thread.
     */
    public void getToken(String id, TokenCallback callback) {
        new AuthTokenManager$1(this, id, callback).execute();
    }

    /**
     * Runs on the calling thread. EMPTY_TOKEN when no token can be made, as with no context set.
     */
    public String getToken(String id) {
        try {
            return requestToken(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EMPTY_TOKEN;
    }

    /**
     * MD5 of the pairs in list order, each written name=value with the value URL-encoded as UTF-8,
     * joined by '&'.
     */
    public String signParams(List<NameValuePair> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return EncryptUtil.md5(sb.toString());
    }
}
