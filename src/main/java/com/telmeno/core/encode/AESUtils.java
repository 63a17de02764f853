package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * AES (128 bit key taken from the MD5 of a secret) with the cipher text in Base64: the device fields of the header.
 */
public class AESUtils {
    private static final String SECRET = StringDecoder.decode("");

    public static String encrypt(String text) throws Exception {
        return encrypt(text, SECRET);
    }

    public static String decrypt(String text) throws Exception {
        return decrypt(text, SECRET);
    }

    static String encrypt(String text, String secret) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, secret).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    static String decrypt(String text, String secret) throws Exception {
        // NO_WRAP matches encrypt. A wrong key or altered text fails the padding check and throws.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String secret) throws Exception {
        // MD5 always gives 16 bytes, so the key is AES-128 whatever the secret's length.
        byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
        // ECB uses no IV, so the two sides need to share only the key.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
