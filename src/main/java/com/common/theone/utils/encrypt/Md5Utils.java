/*
 * Hashes a string's UTF-8 bytes with MD5 and formats the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.common.theone.utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 32 位小写 md5，null 视为空串
     */
    public static String string2MD5(String inStr) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((inStr == null ? "" : inStr).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, which is printed as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
