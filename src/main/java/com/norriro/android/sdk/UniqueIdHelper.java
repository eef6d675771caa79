/*
 * Produces an id string prefixed with "a_" and keeps it both in default preferences and in a
 * dot-named file inside each sdcard-named directory of the /mnt or /storage root. When preferences
 * already hold an id, it is rewritten to all mirror files if any of them is missing. Without one,
 * the first readable mirror file is loaded and saved back to preferences. When neither source
 * gives an id, or the id equals one fixed rejected value, a new id is built from the MD5 of a
 * device source plus the time, then written to preferences and every mirror file.
 */
package com.norriro.android.sdk;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.norriro.android.sdk.utils.EncryptUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 为用户标示生成一个唯一的Id。
 *
 *
 */
public final class UniqueIdHelper {

    /**
     * 生成uniqueId
     */
    public static String getAppUniqueId() {
        String uniqueId = T8SharedPreferences
                .getDefault(T8SharedPreferences.APP_UNIQUE_ID, "");
        List<String> searchFiles = new ArrayList<String>();
        File dirs = null;
        String sdcardDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        // The external storage path decides which root is scanned. A path under neither /mnt nor
        // /storage leaves searchFiles empty, so only preferences hold the id.
        if (sdcardDir.toLowerCase().startsWith("/mnt")) {
            dirs = new File("/mnt");
        } else if (sdcardDir.toLowerCase().startsWith("/storage")) {
            dirs = new File("/storage");
        }

        if (dirs != null) {
            String[] fileDirs = dirs.list();
            // list() gives null when the root can't be read; then no mirror file is kept.
            for (String fileDir : fileDirs != null ? fileDirs : new String[0]) {
                if (fileDir.toLowerCase().contains("sdcard")) {
                    // Each entry is root, child and the fixed file name. For example, a child
                    // named sdcard0 under /storage gives /storage/sdcard0/ followed by that name.
                    searchFiles.add(dirs + File.separator + fileDir
                            + File.separator + ".b5e5b7370587de9cec6330a44339dd49");
                }
            }
        }

        // 1. load from preferences
        if (uniqueId != null && uniqueId.length() > 0) {
            // This becomes true at the first mirror path that does not exist, and one missing file
            // is enough to rewrite all of them.
            boolean isMissSome = false;
            for (String sdFileName : searchFiles) {
                File f = new File(sdFileName);
                if (!f.exists()) {
                    isMissSome = true;
                    break;
                }
            }

            if (isMissSome) {
                // 2. try to save id to sdcard
                for (String sdFileName : searchFiles) {
                    final File f = new File(sdFileName);
                    try {
                        // A createNewFile failure is only logged. PrintWriter below creates or
                        // truncates the file anyway, and its own failure is logged too, so write
                        // errors never stop the call.
                        f.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    PrintWriter writer = null;
                    try {
                        writer = new PrintWriter(f);
                        writer.print(uniqueId);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }
            }
        } else {
            // 3. try to load from sdcard
            boolean loadOk = false;
            // Files are tried in listing order, and the loop stops after the first one opened. An
            // empty file still counts as loaded, while one that fails to open leaves loadOk false
            // so the next file is tried.
            for (String sdFileName : searchFiles) {
                final File f = new File(sdFileName);
                if (f.exists()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(f);
                        uniqueId = readStream(fis);
                        loadOk = true;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (loadOk)
                    break;
            }

            // save id to preferences
            if (uniqueId != null && uniqueId.length() > 1) {
                // Only a file value longer than one character is saved to preferences here.
                T8SharedPreferences.setDefault(
                        T8SharedPreferences.APP_UNIQUE_ID, uniqueId);
            }
        }
        // 4. try to create uniqueId
        if (uniqueId.length() == 0
                || uniqueId.equals("1c0c1fd258592fda8de6afe59b649876")
                ) {
            // An empty id or the rejected fixed value leads here. uniqueId is nulled so each
            // fallback below can test whether its source produced a value.
            uniqueId = null;
            try {
                TelephonyManager tm = (TelephonyManager) AppContext.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception, such as a SecurityException when the permission is absent, is
                // logged and leaves uniqueId null, so the Wi-Fi source is tried next.
                uniqueId = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (uniqueId == null) {
                try {
                    WifiManager wifiMan = (WifiManager) AppContext.getContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInf = wifiMan.getConnectionInfo();
                    uniqueId = wifiInf.getMacAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (uniqueId == null) {
                    SecureRandom r = new SecureRandom();
                    // new BigInteger(64, r) is uniform in 0 to 2^64-1, so its hex form has at most
                    // 16 digits and can be shorter.
                    uniqueId = new BigInteger(64, r).toString(16);
                }
            }

            // The current time makes each new id differ between runs even for the same device
            // source. The persisted copies, not the hardware value, are what keep the id stable.
            uniqueId = EncryptUtil
                    .md5("norriro:" + uniqueId + ":timestamp:" + System.currentTimeMillis());
            // save id to preferences
            T8SharedPreferences.setDefault(T8SharedPreferences.APP_UNIQUE_ID,
                    uniqueId);
            // save id to sdcard
            for (String sdFileName : searchFiles) {
                final File f = new File(sdFileName);
                try {
                    f.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                PrintWriter writer = null;
                try {
                    writer = new PrintWriter(f);
                    writer.print(uniqueId);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        writer.close();
                    }
                }
            }
        }
        // Every path returns the stored or new value with "a_" prepended, while the stored values
        // themselves carry no prefix.
        return "a_" + uniqueId;
    }

    /**
     * Joins all lines with their line breaks removed, so a multi-line file gives one string. A
     * read error returns whatever was read so far, and both the stream and the reader are closed
     * either way.
     */
    private static String readStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder data = new StringBuilder();
        try {
            String input;
            while ((input = br.readLine()) != null) {
                data.append(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data.toString();
    }
}
