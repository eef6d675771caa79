/*
 * Gates Android logging behind two switches: the global DEBUG flag, off by default, and each
 * constant's own isDebug flag. A message is written only when both are true and the message is
 * non-null. Each constant holds a mutable tag that tag() replaces with a prefixed, length-limited
 * one. Because enum constants are single instances, a tag set by one caller applies to every later
 * use of that constant.
 */
package com.norriro.android.sdk;

import android.util.Log;

public enum T8Log {
    // 组件名称
    CAI_YING("devalpha", true),
    ZHAO_ZHEN("devbeta", true),
    PAN_JIA_FANG("devgamma", true),
    API("API", true),
    /**
     * VOTEBTN starts with its own switch off, so its messages are dropped even when DEBUG is true.
     */
    VOTEBTN("vote_btn", false);

    // 统一的TAG
    private static final String TAG = "norriro";
    private static final String LOG_PREFIX = TAG;
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * 全局工程的日志调试开关，默认关闭所有的日志输出
     */
    public static boolean DEBUG = false;

    // 分开包设置属性
    private String logTag = null; // 当前TAG
    private boolean isDebug = false; // 是否开启调试

    T8Log(String logTag, boolean isDebug) {
        this.logTag = logTag;
        this.isDebug = isDebug;
    }

    /**
     * Replaces this constant's tag for all later calls. For example,
     * ZHAO_ZHEN.tag(MainActivity.class) gives "norriroMainActivity", because the 12-character name
     * fits within the limit.
     */
    public final void tag(Class clazz) {
        logTag = makeLogTag(clazz.getSimpleName());
    }

    public final void tag(String tagStr) {
        logTag = makeLogTag(tagStr);
    }

    public final void v(String msg) {
        if (DEBUG) {
            if (isDebug) {
                // Null messages are dropped here instead of being passed to Log.
                if (msg == null)
                    return;
                Log.v(logTag == null ? TAG : logTag, msg);
            }
        }
    }

    public final void d(String msg) {
        if (DEBUG) {
            if (isDebug) {
                if (msg == null)
                    return;
                Log.d(logTag == null ? TAG : logTag, msg);
            }
        }
    }

    public final void i(String msg) {
        if (DEBUG) {
            if (isDebug) {
                if (msg == null)
                    return;
                Log.i(logTag == null ? TAG : logTag, msg);
            }
        }

    }

    public final void e(String msg) {
        if (DEBUG) {
            if (isDebug) {
                if (msg == null)
                    return;
                Log.e(logTag == null ? TAG : logTag, msg);
            }
        }
    }

    /**
     * The prefix is 7 characters and the limit is 23, so names of up to 16 characters are kept
     * whole. Longer names keep only their first 15 characters. For example, "MainActivityFragment"
     * becomes "norriroMainActivityFra", which is 22 characters.
     */
    private String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX
                    + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH
                    - 1);
        }

        return LOG_PREFIX + str;
    }
}
