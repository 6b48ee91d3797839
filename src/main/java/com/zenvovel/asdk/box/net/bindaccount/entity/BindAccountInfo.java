package com.zenvovel.asdk.box.net.bindaccount.entity;

/**
 * The body of api/minGameSocialLogin: the social platform's auth code, its channel, and the token
 * of the mini-game login (set by BoxNetHelper when the request is sent). Gson writes the fields.
 */
public class BindAccountInfo {
    private String auth_code;
    private int social_channel;
    private String token;

    public BindAccountInfo(String authCode, int socialChannel) {
        this.auth_code = authCode;
        this.social_channel = socialChannel;
    }

    public int getSocial_channel() {
        return social_channel;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
