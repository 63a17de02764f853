package com.telmeno.core.encode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.StringDecoder;

/**
 * The request protocol: header signatures, the encrypted body of the secure requests, and the id hash.
 */
public class EncodeUtils {
    private static final String SIGN_SECRET = StringDecoder.decode("");
    private static final String SIGN_SECRET_V1 = StringDecoder.decode("");
    private static final String BODY_SECRET = StringDecoder.decode("");

    // SHA-256 over the header's fields in key order and the secret
    public static String generateSignature(JSONObject header) {
        return digestHex("SHA-256", signContent(header) + SIGN_SECRET);
    }

    // the older MD5 signature, kept for the open requests
    public static String generateSignatureV1(JSONObject header) {
        return digestHex("MD5", signContent(header) + SIGN_SECRET_V1);
    }

    public static String encode(String text) {
        try {
            return AESUtils.encrypt(text, BODY_SECRET);
        } catch (Exception e) {
            // Failure becomes an unchecked exception; callers never get null.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return AESUtils.decrypt(text, BODY_SECRET);
        } catch (Exception e) {
            // Text that is not Base64, or not encrypted with this key, throws
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static String hash(String text) {
        // Unsalted, so equal input always gives equal output.
        return digestHex("SHA-256", text);
    }

    private static String signContent(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        // Sorting removes the effect of insertion order, so both sides build the same string.
        // Uppercase keys sort before lowercase ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // {"b":2,"a":1} gives "a=1&b=2&"; the trailing & stays, and a JSON null prints as
            // null.
            sb.append(key).append('=').append(json.opt(key)).append('&');
        }
        return sb.toString();
    }

    private static String digestHex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits: 64 characters for SHA-256, 32 for
                // MD5.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
