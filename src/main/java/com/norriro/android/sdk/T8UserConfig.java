package com.norriro.android.sdk;

public class T8UserConfig {
    private static String PREFS_KEY_USER_ID = "t_prefs_key_user_id";
    private static String sUserId;

    public static void saveUserId(String userId) {
        T8SharedPreferences.setDefault(PREFS_KEY_USER_ID, userId);
        sUserId = userId;
    }

    /**
     * The id saved or first read non-empty is cached for the life of the process. An empty result
     * is re-read on every call.
     */
    public static String getUserId() {
        if (sUserId == null || sUserId.equals("")) {
            sUserId = T8SharedPreferences.getDefault(PREFS_KEY_USER_ID, "");
        }
        return sUserId;
    }
}
