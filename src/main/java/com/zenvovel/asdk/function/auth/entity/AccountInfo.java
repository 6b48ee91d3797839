/*
 * Holds one account's identity and binding result as a read-only value. A Builder collects each
 * field through chained setters, and build() copies them into a new AccountInfo that offers
 * getters but no setters. Any field the caller never sets keeps its Java default: null for the
 * strings and socialUser, 0 for scene, false for firstBind.
 */
package com.zenvovel.asdk.function.auth.entity;

import org.json.JSONObject;

/**
 * 账号信息
 */
public class AccountInfo {
    
    /**
     * Filled from the builder's reqState field; no other member assigns it.
     */
    private String  state;
    private int     scene;
    private String  userId;
    private String openid;
    private String nickname;
    private String           avatar;
    /**
     * Only the JSONObject reference is stored, so changes made to it through getSocialUser or
     * through the builder's object are seen by every holder.
     */
    private JSONObject       socialUser;
    private boolean          firstBind;
    
    /**
     * Private, so Builder.build is the only way to create an instance; the builder's fields are
     * read at this moment, so later builder changes do not reach an instance already built.
     */
    private AccountInfo(Builder builder) {
        state = builder.reqState;
        scene = builder.scene;
        userId = builder.userId;
        openid = builder.openid;
        nickname = builder.nickname;
        avatar = builder.avatar;
        socialUser = builder.socialUser;
        firstBind = builder.firstBind;
    }
    
    
    public String getState() {
        return state;
    }
    
    public int getScene() {
        return scene;
    }
    
    public String getUserId() {
        return userId;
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
    
    public JSONObject getSocialUser() {
        return socialUser;
    }
    
    public boolean isFirstBind() {
        return firstBind;
    }
    
    
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not; a null string prints
        // as null inside the quotes, e.g. state='null'.
        return "AccountInfo{" + "state='" + state + '\'' + ", scene=" + scene + ", userId='" + userId + '\'' + ", openid='"
                + openid + '\'' + ", nickname='" + nickname + '\'' + ", avatar='" + avatar + '\'' + ", socialUser="
                + socialUser + ", firstBind=" + firstBind + '}';
    }
    
    
    /**
     * Each setter stores its value and returns the same Builder so calls chain; setting a field
     * twice keeps the last value, and each build() call gives a new AccountInfo.
     */
    public static final class Builder {
        
        private String     reqState;
        private int        scene;
        private String     userId;
        private String     openid;
        private String     nickname;
        private String     avatar;
        private JSONObject socialUser;
        private boolean    firstBind;
        
        public Builder() {
        }
        
        public Builder reqState(String val) {
            reqState = val;
            return this;
        }
        
        public Builder scene(int val) {
            scene = val;
            return this;
        }
        
        public Builder userId(String val) {
            userId = val;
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
        
        public Builder socialUser(JSONObject val) {
            socialUser = val;
            return this;
        }
        
        public Builder firstBind(boolean val) {
            firstBind = val;
            return this;
        }
        
        public AccountInfo build() {
            return new AccountInfo(this);
        }
    }
}
