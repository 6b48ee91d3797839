/*
 * Part of the framework server stand-in (see FrameworkServer): the server side of the "authcode"
 * stream cipher the SDK's AuthCodeUtil uses, written separately so that the server checks the
 * client's format rather than sharing its code.
 */
package com.zenvovel.standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

final class AuthCode {
    private static final int CKEY_LENGTH = 4;

    private AuthCode() {
    }

    static String encode(String data, String key) {
        String[] keys = keys(key);
        String keyc = md5(String.valueOf(System.nanoTime())).substring(32 - CKEY_LENGTH);
        byte[] payload = data.getBytes(StandardCharsets.UTF_8);
        byte[] head = ("0000000000" + md5(concat(payload, keys[1].getBytes(StandardCharsets.UTF_8))).substring(0, 16))
                .getBytes(StandardCharsets.US_ASCII);
        byte[] result = crypt(concat(head, payload), keys[0] + md5(keys[0] + keyc));
        return keyc + Base64.getEncoder().encodeToString(result).replace("=", "");
    }

    /** The plain text, or "" when the text does not decode with this key. */
    static String decode(String data, String key) {
        if (data == null || data.length() < CKEY_LENGTH) {
            return "";
        }
        String[] keys = keys(key);
        String keyc = data.substring(0, CKEY_LENGTH);
        byte[] result = crypt(Base64.getDecoder().decode(data.substring(CKEY_LENGTH)), keys[0] + md5(keys[0] + keyc));
        if (result.length < 26) {
            return "";
        }
        long expiry = Long.parseLong(new String(result, 0, 10, StandardCharsets.US_ASCII));
        byte[] payload = Arrays.copyOfRange(result, 26, result.length);
        String check = new String(result, 10, 16, StandardCharsets.US_ASCII);
        boolean alive = expiry == 0 || expiry > System.currentTimeMillis() / 1000;
        if (!alive || !check.equals(md5(concat(payload, keys[1].getBytes(StandardCharsets.UTF_8))).substring(0, 16))) {
            return "";
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    /** keya and keyb of the algorithm. */
    private static String[] keys(String key) {
        String k = md5(key);
        return new String[]{md5(k.substring(0, 16)), md5(k.substring(16, 32))};
    }

    private static byte[] crypt(byte[] in, String cryptKey) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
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
            out[i] = (byte) (in[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
