/*
 * Encrypts text with a built-in RSA public key and returns an empty string on any failure. Each
 * call parses the Base64 X.509 key again and cuts the UTF-8 bytes into chunks small enough for
 * PKCS#1 v1.5 padding. Each chunk is encrypted separately, and the concatenated ciphertext blocks
 * are Base64-encoded without line breaks.
 */
package com.common.theone.utils.encrypt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（RSA/ECB/PKCS1Padding，分段加密，结果 Base64）
 */
public class RsaEncryptUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    // X.509 公钥，私钥在服务端
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8QVC5HDQ3CJssz4Vm+LZW8U7BOW7j7lxvQDaAKBwiji2w4EjMJ6BN741dk7gywmyCD709hMZAm/aelxDDB8pM7akC1D5H9cmqodA9aMW2IFC9bZ5zEUFVQqJs5QI0PT7e8C9p4N7GLh3rpMiyHlCYmHPEN5ZCcLq1F9BoLPLX0Tj5gY5Nw9I7Fy7iJA5jJ2yyMPtXy5bXvyxGUEzAGZMWq3qnRGbafiuWFKHVdPle8QV5aF6sdWJvZvXEx7Eq/FS/GCso8N7sy5NWRXwSzZg7BXIycN12zc6bm2bQEEXTe2DRJzsnPMlsWin4sIPzvEgM9H+cGEBz7zVjqWh2aAOGwIDAQAB";

    /**
     * 用内置公钥加密，失败时返回 ""
     */
    public static String rsaEncryptByPublicKey(String content) {
        if (content == null) return "";
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding uses 11 bytes of each block, so a 2048-bit modulus, for
            // instance, would give 256 - 11 = 245 plaintext bytes per chunk.
            int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // With 245-byte chunks, 500 bytes split into 245, 245 and 10. Empty content skips the
            // loop and encodes to an empty string.
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
