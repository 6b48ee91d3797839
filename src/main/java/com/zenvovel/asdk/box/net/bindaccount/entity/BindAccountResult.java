package com.zenvovel.asdk.box.net.bindaccount.entity;

import org.json.JSONObject;

/**
 * The data of api/minGameSocialLogin, built by BoxNetHelper from the reply.
 */
public class BindAccountResult {
    private String user_id;
    private String openid;
    private String nickname;
    private String avatar;
    private JSONObject social_user;
    private boolean is_first_bind;

    private BindAccountResult(Builder builder) {
        user_id = builder.user_id;
        openid = builder.openid;
        nickname = builder.nickname;
        avatar = builder.avatar;
        social_user = builder.social_user;
        is_first_bind = builder.is_first_bind;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public JSONObject getSocial_user() {
        return social_user;
    }

    public boolean isIs_first_bind() {
        return is_first_bind;
    }

    @Override
    public String toString() {
        return "BindAccountResult{" + "user_id='" + user_id + '\'' + ", openid='" + openid + '\'' + ", nickname='"
                + nickname + '\'' + ", avatar='" + avatar + '\'' + ", social_user=" + social_user
                + ", is_first_bind=" + is_first_bind + '}';
    }

    public static final class Builder {
        private String user_id;
        private String openid;
        private String nickname;
        private String avatar;
        private JSONObject social_user;
        private boolean is_first_bind;

        public Builder user_id(String val) {
            user_id = val;
            return this;
        }

        public Builder openid(String val) {
            openid = val;
            return this;
        }

        public Builder nickname(String val) {
            nickname = val;
            return this;
        }

        public Builder avatar(String val) {
            avatar = val;
            return this;
        }

        public Builder social_user(JSONObject val) {
            social_user = val;
            return this;
        }

        public Builder is_first_bind(boolean val) {
            is_first_bind = val;
            return this;
        }

        public BindAccountResult build() {
            return new BindAccountResult(this);
        }
    }
}
