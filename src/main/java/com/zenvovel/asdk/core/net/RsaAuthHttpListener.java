package com.zenvovel.asdk.core.net;

/**
 * A listener for RSA-auth requests. OkHttpUtil.postJsonAsyncRsaAuth stores the request's auth key
 * and the server's public key here, and parseResponse reads them to decode and verify the reply.
 */
public abstract class RsaAuthHttpListener implements OkHttpUtil.HttpListener {
    /**
     * Reusing one listener for requests in flight lets the later request's keys replace the
     * earlier's.
     */
    private String authkey;
    private String rsaPublicKey;

    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public void setRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }
}
