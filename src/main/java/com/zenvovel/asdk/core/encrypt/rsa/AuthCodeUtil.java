/*
 * Encodes and decodes strings with a shared key: md5 splits the key into an encryption half and a
 * checksum half, and a per-message salt changes the stream key so equal inputs give different
 * outputs. Decoding runs the same byte stream again, since XOR with it undoes itself.
 */
package com.zenvovel.asdk.core.encrypt.rsa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The "authcode" stream cipher: a 4-character random salt, then Base64 (without '=') of the
 * RC4-style encryption of a 10-digit expiry (0: never), the first 16 hex digits of md5(text + keyb)
 * and the text's UTF-8 bytes.
 */
public class AuthCodeUtil {
    private static final int CKEY_LENGTH = 4;
    /**
     * 10 expiry digits plus 16 check characters; a decoded buffer shorter than this cannot hold a
     * message.
     */
    private static final int HEAD_LENGTH = 26;

    public static String authcodeEncode(String data, String key) {
        String keya = keyA(key);
        String keyb = keyB(key);
        // Salt: the last 4 of md5's 32 hex characters, from substring(28).
        String keyc = md5(String.valueOf(System.nanoTime())).substring(32 - CKEY_LENGTH);
        byte[] payload = data.getBytes(StandardCharsets.UTF_8);
        // Expiry is always written as ten zeros, so encoded messages never expire.
        byte[] head = ("0000000000" + md5(concat(payload, keyb.getBytes(StandardCharsets.UTF_8))).substring(0, 16))
                .getBytes(StandardCharsets.US_ASCII);
        // Stream key is keya (32 hex) plus md5(keya + salt) (32 hex), 64 characters in all.
        byte[] result = crypt(concat(head, payload), keya + md5(keya + keyc));
        return keyc + Base64.encodeToString(result, Base64.NO_WRAP).replace("=", "");
    }

    /**
     * Returns "" when the data was not encoded with this key, or has expired.
     */
    public static String authcodeDecode(String data, String key) {
        if (data == null || data.length() < CKEY_LENGTH) {
            return "";
        }
        String keya = keyA(key);
        String keyb = keyB(key);
        String keyc = data.substring(0, CKEY_LENGTH);
        // The salt is read back from the first 4 characters, which rebuilds the same stream key as
        // authcodeEncode.
        byte[] result = crypt(Base64.decode(data.substring(CKEY_LENGTH), Base64.DEFAULT), keya + md5(keya + keyc));
        if (result.length < HEAD_LENGTH) {
            return "";
        }
        long expiry;
        try {
            // A non-digit head means a wrong key or damaged data, and it returns "" instead of
            // throwing.
            expiry = Long.parseLong(new String(result, 0, 10, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            return "";
        }
        byte[] payload = Arrays.copyOfRange(result, HEAD_LENGTH, result.length);
        String check = new String(result, 10, 16, StandardCharsets.US_ASCII);
        // Expiry is in Unix seconds; the check recomputes md5 over payload plus keyb and compares
        // the first 16 characters, e.g. a 30-byte result leaves a 4-byte payload checked against
        // bytes 10 to 25.
        if ((expiry == 0 || expiry > System.currentTimeMillis() / 1000)
                && check.equals(md5(concat(payload, keyb.getBytes(StandardCharsets.UTF_8))).substring(0, 16))) {
            return new String(payload, StandardCharsets.UTF_8);
        }
        return "";
    }

    private static String keyA(String key) {
        return md5(md5(key).substring(0, 16));
    }

    private static String keyB(String key) {
        return md5(md5(key).substring(16, 32));
    }

    private static byte[] crypt(byte[] in, String cryptKey) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key schedule: shuffles the 256-entry box by the key's characters, repeating the key
            // every cryptKey.length() steps.
            j = (j + box[i] + cryptKey.charAt(i % cryptKey.length())) % 256;
            int tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        byte[] out = new byte[in.length];
        for (int i = 0, a = 0, j = 0; i < in.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            // Each output byte is the input XORed with the next keystream byte, so one call
            // encrypts and a second call with the same key decrypts.
            out[i] = (byte) (in[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // Lower-case hex, two characters per byte, 32 for MD5.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
