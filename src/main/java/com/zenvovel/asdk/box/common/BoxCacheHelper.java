/*
 * Holds one lazily created, process-wide record of box state: the current playerId, the mini game
 * login result (user id, register flag, token), the mini game config (box, channel, withdraw and
 * social settings) and the game box URL. Callers fill it through the save methods, and each save
 * also sets the success flag that the matching is...Suc getter reports. setPlayerId drops the
 * login and game box data but keeps the config data, while clear() resets every field.
 */
package com.zenvovel.asdk.box.common;

import android.text.TextUtils;

import com.zenvovel.asdk.box.net.config.entity.BaseConfigResult;
import com.zenvovel.asdk.box.net.gamebox.entity.GameBoxResult;
import com.zenvovel.asdk.box.net.minigamelogin.entity.MiniGameLoginResult;
import com.zenvovel.asdk.core.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

public class BoxCacheHelper {
    private static final String DEFAULT_PLAYER_ID = "0";

    private BoxCacheHelper() {

    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the instance, only on the
     * first getInstance call, and class initialization runs once, so one instance is created.
     */
    private static class BoxCacheHelperHolder {
        private static final BoxCacheHelper instance = new BoxCacheHelper();
    }

    public static BoxCacheHelper getInstance() {
        return BoxCacheHelperHolder.instance;
    }

    /**
     * isDefaultPlayerId compares against DEFAULT_PLAYER_ID, so passing "0" to setPlayerId also
     * makes the player count as default.
     */
    private String playerId = DEFAULT_PLAYER_ID;//用户ID 默认赋值为 0
    private boolean miniGameLoginSuc = false;//小游戏登录返回结果

    /**
     * isUserIdSuc treats "0" as "no user", so a server reply whose user_id is "0" reads the same
     * as no login at all.
     */
    private String userId = "0";// 接口返回的用户id
    private boolean isRegister;// 是否注册
    private String token;// 接口返回的token，用于绑定接口调用

    private boolean miniGameConfigSuc;// 小游戏通用配置
    private boolean showBox;
    private int boxChannel;
    private boolean showWithdraw;
    private String withdrawUrl;
    private ArrayList<Map<String, Object>> social_config;

    private boolean gameBoxSuc;// 游戏盒子
    private String gameBoxUrl;

    /**
     * Clearing runs even when the new id equals the old one, and it runs before the id is stored,
     * so the previous player's token and box URL never sit next to the new id; the config fields
     * are left as they were.
     */
    public void setPlayerId(String playerId) {
        LogUtils.d("playerId:" + playerId);

        // 切换 playerId 时清理以往的登录及游戏盒子缓存
        clearMiniGameLoginData();
        clearGameBoxData();


        // 记录playerId
        this.playerId = playerId;
    }


    /**
     * loginResult must be non-null because its toString runs first. miniGameLoginSuc becomes true
     * whatever user id came back, so for a returned user id of "0", isMiniGameLoginSuc gives true
     * while isUserIdSuc gives false.
     */
    public void saveMiniGameLoginData(MiniGameLoginResult loginResult) {
        LogUtils.d(loginResult.toString());
        // 接口返回的用户id
        this.userId = loginResult.getUser_id();
        // 是否注册
        this.isRegister = loginResult.isIs_register();
        // 接口返回的 token，用于绑定接口调用
        this.token = loginResult.getToken();
        // 记录静默登录成功
        this.miniGameLoginSuc = true;
        LogUtils.d("saveMiniGameLoginData");
    }

    /**
     * Copies every config field and marks the config as loaded; social_config holds whatever list
     * the result's getter returns, and the same list is handed out by getSocial_config.
     */
    public void saveMiniGameConfigData(BaseConfigResult baseConfigResult) {
        LogUtils.d(baseConfigResult.toString());
        this.showBox = baseConfigResult.isShow_box();
        this.boxChannel = baseConfigResult.getBox_channel();
        this.showWithdraw = baseConfigResult.isShow_withdraw();
        this.withdrawUrl = baseConfigResult.getWithdraw_url();
        this.social_config = baseConfigResult.getSocial_config();
        this.miniGameConfigSuc = true;
    }

    public void saveGameBoxData(GameBoxResult gameBoxResult) {
        LogUtils.d(gameBoxResult.toString());
        this.gameBoxUrl = gameBoxResult.getBox_url();
        // Success depends only on the URL: for box_url null or "" the flag is false, for any other
        // string it is true.
        if (TextUtils.isEmpty(gameBoxUrl)) {
            gameBoxSuc = false;
        } else {
            gameBoxSuc = true;
        }

    }


    public void clearMiniGameLoginData() {
        // 接口返回的用户id
        this.userId = "0";
        // 是否注册
        this.isRegister = false;
        // 接口返回的 token，用于绑定接口调用
        this.token = null;
        // 记录静默登录失败
        this.miniGameLoginSuc = false;

    }

    public void clearGameBoxData() {
        this.gameBoxUrl = null;
        this.gameBoxSuc = false;
    }


    // 是否为默认 playerId
    public boolean isDefaultPlayerId() {
        if (DEFAULT_PLAYER_ID.equals(this.playerId)) {
            return true;
        }
        return false;
    }

    public boolean isUserIdSuc(){
        return !DEFAULT_PLAYER_ID.equals(this.userId);
    }


    // 获取当前的 playerId
    public String getPlayerId() {
        return playerId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Changes only the URL; gameBoxSuc keeps the value from the last saveGameBoxData or clear.
     */
    public void setGameBoxUrl(String gameBoxUrl) {
        this.gameBoxUrl = gameBoxUrl;
    }

    public String getGameBoxUrl() {
        return this.gameBoxUrl;
    }

    public String getToken() {
        return token;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public boolean isShowBox() {
        return showBox;
    }

    public boolean isShowWithdraw() {
        return showWithdraw;
    }

    public int getBoxChannel() {
        return boxChannel;
    }

    public String getWithdrawUrl() {
        return withdrawUrl;
    }

    public ArrayList<Map<String, Object>> getSocial_config() {
        return social_config;
    }

    public boolean isMiniGameLoginSuc() {
        return miniGameLoginSuc;
    }

    public boolean isMiniGameConfigSuc() {
        return miniGameConfigSuc;
    }

    public boolean isGameBoxSuc() {
        return gameBoxSuc;
    }

    /**
     * Unlike setPlayerId, this also resets playerId and all config fields; boxChannel goes to -1
     * here.
     */
    public void clear() {
        playerId = DEFAULT_PLAYER_ID;
        miniGameLoginSuc = false;
        userId = "0";
        isRegister = false;
        token = null;
        miniGameConfigSuc = false;
        showBox = false;
        boxChannel = -1;
        showWithdraw = false;
        withdrawUrl = null;
        social_config = null;
        gameBoxSuc = false;
        gameBoxUrl = null;
    }
}
