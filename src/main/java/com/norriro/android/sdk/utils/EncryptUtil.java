/*
 * Computes MD5 hex digests and builds storage-key paths for nine-cell images and user and group
 * avatars.
 */
package com.norriro.android.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class EncryptUtil {
	
    public static String md5(String str) {
        try {
            MessageDigest alg = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across platforms.
            alg.update(str.getBytes());
            byte messageDigest[] = alg.digest();
            Formatter formatter = new Formatter();
            for (int i = 0; i < messageDigest.length; i++) {
                // Each byte prints as two lowercase hex digits, a negative byte as its low eight
                // bits (-1 gives "ff"), so 16 bytes give 32 characters.
                formatter.format("%02x",messageDigest[i]);
            }

            String strResult = formatter.toString();
            formatter.close();
            return strResult;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Empty string only when MD5 is unavailable.
        return "";
    }
    
    // storage key for a nine-cell image
    public static String generate9CellPicName(String channelId){
    	StringBuilder sb = new StringBuilder();
    	sb.append(channelId);
    	// The millisecond timestamp varies the key per call; the same channel id within one
    	// millisecond repeats it.
    	sb.append(System.currentTimeMillis());
    	return "dove/image/a/" + EncryptUtil.md5(sb.toString());
    }
    // storage key for a user avatar
    public static String generateUserAvatarPicName(String userName){
    	// The name is appended unchanged, so one user always maps to one key.
    	return "dove/avatar/user/" + userName;
    }
    
    // storage key for a group avatar
    public static String generateGroupAvatarPicName(String groupName){
    	return "dove/avatar/group/" + groupName;
    }
}
