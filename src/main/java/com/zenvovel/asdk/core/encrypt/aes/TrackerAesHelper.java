package com.zenvovel.asdk.core.encrypt.aes;

import android.util.Base64;

import com.zenvovel.asdk.core.jni.ZenvovelJniUtil;
import com.zenvovel.asdk.core.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the tracker requests. The key comes from the native library. A cipher text is Base64 of
 * a random 16-byte IV followed by the AES/CBC/PKCS5Padding output.
 */
public class TrackerAesHelper {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec keySpec;

    private TrackerAesHelper() {
        // The key string's UTF-8 bytes are used directly, so it must be 16, 24 or 32 bytes long.
        // Otherwise cipher init throws, and encrypt and decrypt return null.
        keySpec = new SecretKeySpec(ZenvovelJniUtil.getTrackerAesKey().getBytes(StandardCharsets.UTF_8), "AES");
    }

    /**
     * The holder is created on the first getInstance, once, by class initialization. A failing
     * native key call surfaces there.
     */
    private static class TrackerAesHelperHolder {
        private static final TrackerAesHelper instance = new TrackerAesHelper();
    }

    public static TrackerAesHelper getInstance() {
        return TrackerAesHelperHolder.instance;
    }

    /**
     * Returns null for a null content (a request without a body) or when encryption fails.
     */
    public String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on every call makes equal contents encrypt to different texts.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Example: a 20-byte content pads to 32 bytes, giving 16 + 32 = 48 bytes, or 64 Base64
            // characters.
            byte[] all = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, all, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("aes encrypt fail:" + e);
            return null;
        }
    }

    /**
     * Returns null when the data is not a cipher text of this key.
     */
    public String decrypt(String data) {
        try {
            // Data that decodes to fewer than 16 bytes fails at the IV and yields null.
            byte[] all = Base64.decode(data, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("aes decrypt fail:" + e);
            return null;
        }
    }
}
