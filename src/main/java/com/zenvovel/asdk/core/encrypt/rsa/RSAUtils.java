package com.zenvovel.asdk.core.encrypt.rsa;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key given as Base64 of its X.509 encoding.
 */
public class RSAUtils {
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * PKCS#1 v1.5 padding limits data to the key size minus 11 bytes, for example 245 bytes with a
     * 2048-bit key.
     */
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /**
     * Throws when the key cannot be read or the data is too long for the key.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
        return cipher.doFinal(data);
    }

    /**
     * True when sign (Base64) is the key owner's signature of data. A sign or key that cannot be
     * read counts as a wrong signature.
     */
    public static boolean verify(byte[] data, String publicKey, String sign) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(getPublicKey(publicKey));
            signature.update(data);
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            // Every failure, including an unreadable key, reads as a wrong signature.
            return false;
        }
    }

    private static PublicKey getPublicKey(String publicKey) throws Exception {
        // The bytes must be an X.509 SubjectPublicKeyInfo. A bare PKCS#1 key fails here.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    }
}
