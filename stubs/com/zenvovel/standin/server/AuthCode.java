/*
 * Part of the framework server stand-in (see FrameworkServer): md5 hex of text, for the tokens and
 * ids the server issues. The authcode cipher itself is the SDK's AuthCodeUtil.
 */
package com.zenvovel.standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class AuthCode {

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
