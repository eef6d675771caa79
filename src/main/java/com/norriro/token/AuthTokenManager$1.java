/*
 * Runs AuthTokenManager.requestToken off the main thread as an AsyncTask for the stored request
 * parameter. The framework's onPostExecute then hands the String result to the TokenCallback on
 * the main thread. A failed request still reaches the callback, carrying the fallback token.
 */
package com.norriro.token;

import android.os.AsyncTask;

final class AuthTokenManager$1 extends AsyncTask {

    private AuthTokenManager authTokenManager;

    private final String requestParam;

    private final AuthTokenManager.TokenCallback callback;

    AuthTokenManager$1(AuthTokenManager authTokenManager, String id, AuthTokenManager.TokenCallback tokenCallback) {
        super();
        this.authTokenManager = authTokenManager;
        this.requestParam = id;
        this.callback = tokenCallback;
    }

    private void onPostExecute(String token) {
        super.onPostExecute(token);
        this.callback.onTokenReceived(token);
    }

    /**
     * Exceptions from requestToken are printed and swallowed. The value returned is
     * AuthTokenManager.EMPTY_TOKEN then, and requestToken's token otherwise.
     */
    private String fetchToken() {
        try {
            return this.authTokenManager.requestToken(this.requestParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AuthTokenManager.EMPTY_TOKEN;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The raw AsyncTask type declares Object results, so this override casts the result and
        // bridges to the typed String handler.
        onPostExecute((String) result);
    }

    @Override
    protected final Object doInBackground(Object... objs) {
        return fetchToken();
    }
}
