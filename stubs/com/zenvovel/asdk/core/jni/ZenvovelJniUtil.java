/*
 * Stands in for the SDK's native library (ZenvovelJniUtil), which is absent here and whose hidden
 * strings are not written out. It answers the framework stand-in server's base URL for every
 * variant and that server's RSA public key (starting the server on first use), and a tracker AES
 * key made at random once per process.
 */
package com.zenvovel.asdk.core.jni;

import com.zenvovel.standin.server.FrameworkServer;

import java.security.SecureRandom;

public class ZenvovelJniUtil {
    private static String trackerAesKey;

    public static String getFrameworkBaseUrl() {
        return FrameworkServer.get().getBaseUrl();
    }

    public static String getFrameworkDebugBaseUrl() {
        return FrameworkServer.get().getBaseUrl();
    }

    public static String getOverseaFrameworkBaseUrl() {
        return FrameworkServer.get().getBaseUrl();
    }

    public static String getTrackerBaseUrl() {
        return FrameworkServer.get().getBaseUrl();
    }

    public static String getTrackerDebugBaseUrl() {
        return FrameworkServer.get().getBaseUrl();
    }

    public static String getOverseaTrackerBaseUrl() {
        return FrameworkServer.get().getBaseUrl();
    }

    public static String getRsaPublicKey() {
        return FrameworkServer.get().getPublicKey();
    }

    /** 16 characters, an AES-128 key. */
    public static synchronized String getTrackerAesKey() {
        if (trackerAesKey == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            trackerAesKey = sb.toString();
        }
        return trackerAesKey;
    }
}
