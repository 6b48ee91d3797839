package com.zenvovel.asdk.core.encrypt.rsa;

/**
 * What RsaAuthBuilder needs besides the data: the app's id and key, and the server's RSA public
 * key.
 */
public class RsaAuthParam {
    /**
     * All three fields start null. A null appKey enters the auth key as the text "null".
     */
    private String appId;
    private String appKey;
    private String rsaPublicKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public void setRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }
}
