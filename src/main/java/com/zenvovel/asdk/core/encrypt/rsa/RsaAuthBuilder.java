package com.zenvovel.asdk.core.encrypt.rsa;

import android.util.Base64;

import com.zenvovel.asdk.core.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Builds an RSA-auth request body: {"app_id", "key", "data"}, where data is the JSON authcode-encoded
 * with a fresh random auth key and key is that auth key sealed with the server's RSA public key.
 * The reply is decoded with the same auth key, so the caller keeps getAuthKey().
 */
public class RsaAuthBuilder {
    /**
     * A new auth key is created per builder, so use one builder per request.
     */
    private final String authKey;
    private final String rsaPublicKey;
    private String encodeData;

    public RsaAuthBuilder(String data, RsaAuthParam rsaAuthParam) {
        rsaPublicKey = rsaAuthParam.getRsaPublicKey();
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        // md5 of the app key, the time and 16 random bytes: 32 hex characters.
        authKey = AuthCodeUtil.md5(rsaAuthParam.getAppKey() + System.currentTimeMillis()
                + Base64.encodeToString(random, Base64.NO_WRAP));
        try {
            // The auth key's 32 bytes fit well under the RSA padding limit.
            String key = Base64.encodeToString(RSAUtils.encryptByPublicKey(authKey.getBytes(StandardCharsets.UTF_8), rsaPublicKey), Base64.NO_WRAP);
            // On failure encodeData stays null, but authKey is still set.
            encodeData = new JSONObject()
                    .put("app_id", rsaAuthParam.getAppId())
                    .put("key", key)
                    .put("data", AuthCodeUtil.authcodeEncode(data, authKey))
                    .toString();
        } catch (Exception e) {
            // The body then carries no data and the server refuses it.
            LogUtils.e("rsa auth encode fail:" + e);
        }
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public String getEncodeData() {
        return encodeData;
    }
}
