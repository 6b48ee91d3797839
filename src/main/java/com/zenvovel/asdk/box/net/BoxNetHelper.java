/*
 * Sends the four box API requests (mini game login, game box list, social account binding, mini
 * game config) as RSA-authenticated async JSON posts through OkHttpUtil, and turns each reply into
 * a typed result for the caller's listener. Each method builds an RsaAuthHttpListener, serializes
 * its request body with the shared Gson instance and posts it. A transport failure passes the
 * server's code and message through unchanged. A null body or failed parse maps to fixed negative
 * codes that differ per method.
 */
package com.zenvovel.asdk.box.net;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountInfo;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountResult;
import com.zenvovel.asdk.box.net.bindaccount.listener.BindAccountRequestListener;
import com.zenvovel.asdk.box.net.config.entity.BaseConfigInfo;
import com.zenvovel.asdk.box.net.config.entity.BaseConfigResult;
import com.zenvovel.asdk.box.net.config.listener.BaseConfigListener;
import com.zenvovel.asdk.box.net.gamebox.entity.GameBoxInfoHelper;
import com.zenvovel.asdk.box.net.gamebox.entity.GameBoxResult;
import com.zenvovel.asdk.box.net.gamebox.listener.GameBoxRequestListener;
import com.zenvovel.asdk.box.net.minigamelogin.entity.MiniGameLoginInfo;
import com.zenvovel.asdk.box.net.minigamelogin.entity.MiniGameLoginResult;
import com.zenvovel.asdk.box.net.minigamelogin.listener.MiniGameLoginListener;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.net.OkHttpUtil;
import com.zenvovel.asdk.core.net.RsaAuthHttpListener;
import com.zenvovel.asdk.core.util.GsonHelper;

import org.json.JSONObject;

public class BoxNetHelper {


    /**
     * These URLs are built once, when the class is first loaded, from the base URL NetHelper gives
     * at that moment; a base URL that changes later is not reflected.
     */
    private static final String URL_GAME_BOXES = NetHelper.getInstance().getFrameworkBaseUrl() + "api/gameBoxesV2";

    private static final String URL_MIN_GAME_LOGIN = NetHelper.getInstance().getFrameworkBaseUrl() + "api/minGameLogin";

    private static final String URL_BIND_ACCOUNT = NetHelper.getInstance().getFrameworkBaseUrl() + "api/minGameSocialLogin";

    private static final String URL_MIN_GAME_CONFIG = NetHelper.getInstance().getFrameworkBaseUrl() + "api/minGameConfig";


    /**
     * The body is a newly constructed MiniGameLoginInfo; the listener gets -1102 for a null body
     * and -1101 when parsing yields null or throws before onSuccess.
     */
    public static void minGameLogin(final MiniGameLoginListener miniGameLoginListener) {

        MiniGameLoginInfo miniGameLoginInfo = new MiniGameLoginInfo();
        RsaAuthHttpListener rsaRequestListener = new RsaAuthHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {


                if (jsonObject == null) {
                    LogUtils.e("jsonObject is null.");
                    miniGameLoginListener.onFail(-1102, "返回结果为空");
                    return;
                }

                // Starts null so the catch block can tell a parse failure (still null) from an
                // exception raised after parsing.
                MiniGameLoginResult miniGameLoginResult = null;
                try {
                    miniGameLoginResult = GsonHelper.getGson().fromJson(jsonObject.toString(), MiniGameLoginResult.class);
                    if (miniGameLoginResult == null) {
                        LogUtils.e("miniGameLoginResult is null,return");
                        miniGameLoginListener.onFail(-1101, "获取小游戏返回数据解析失败");
                        return;
                    }
                    LogUtils.d("minGameLogin success");
                    // onSuccess runs inside the try; an exception thrown by the listener is only
                    // printed, not reported as a parse failure as well.
                    miniGameLoginListener.onSuccess(miniGameLoginResult);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (miniGameLoginResult == null) {
                        miniGameLoginListener.onFail(-1101, "获取小游戏返回数据解析失败");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("minGameLogin fail,msg=" + msg + ",code=" + code);
                miniGameLoginListener.onFail(code, msg);

            }
        };
        // The call returns at once; the reply arrives later through rsaRequestListener.
        OkHttpUtil.postJsonAsyncRsaAuth(URL_MIN_GAME_LOGIN, GsonHelper.getGson().toJson(miniGameLoginInfo),
                NetHelper.getInstance().getRsaAuthParam(), rsaRequestListener);


    }

    /**
     * Same pattern as minGameLogin, with -1052 for a null body and -1051 for a null or failed
     * parse; the body comes from GameBoxInfoHelper.getGameBoxInfo().
     */
    public static void getGameBox(final GameBoxRequestListener gameBoxListener) {

        RsaAuthHttpListener rsaRequestListener = new RsaAuthHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                if (jsonObject == null) {
                    LogUtils.e("jsonObject is null.");
                    gameBoxListener.onFail(-1052, "recommendListResult为空");
                    return;
                }

                GameBoxResult gameBoxResult = null;
                try {

                    gameBoxResult = GsonHelper.getGson().fromJson(jsonObject.toString(), GameBoxResult.class);
                    if (gameBoxResult == null) {
                        LogUtils.e("recommendListResult is null,return");
                        gameBoxListener.onFail(-1051, "获取推荐列表返回数据解析失败");
                        return;
                    }


                    LogUtils.d("getGameBox success");
                    // Inside the try as well; a throwing listener does not also get onFail(-1051).
                    gameBoxListener.onSuccess(gameBoxResult);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (gameBoxResult == null) {
                        gameBoxListener.onFail(-1051, "获取推荐列表返回数据解析失败");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("getGameBox fail,msg=" + msg + ",code=" + code);
                gameBoxListener.onFail(code, msg);

            }
        };
        OkHttpUtil.postJsonAsyncRsaAuth(URL_GAME_BOXES, GsonHelper.getGson().toJson(GameBoxInfoHelper.getGameBoxInfo()),
                NetHelper.getInstance().getRsaAuthParam(), rsaRequestListener);

    }


    /**
     * bindAccountInfo is changed in place (its token is set) and is read again in every callback
     * for the social channel that tags the result.
     */
    public static void bindAccount(BindAccountInfo bindAccountInfo,
                                   final BindAccountRequestListener bindAccountRequestListener) {

        RsaAuthHttpListener rsaRequestListener = new RsaAuthHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                if (jsonObject == null) {
                    LogUtils.e("jsonObject is null.");
                    bindAccountRequestListener.onFail(bindAccountInfo.getSocial_channel(), -1102, "返回结果为空");
                    return;
                }

                BindAccountResult bindAccountResult = null;
                try {

                    // Built field by field rather than through Gson: org.json getString,
                    // getJSONObject and getBoolean throw when a key is missing or has the wrong
                    // type, so a reply lacking any of the six fields ends in the catch and gives
                    // -1101.
                    bindAccountResult = new BindAccountResult.Builder()
                            .user_id(jsonObject.getString("user_id"))
                            .openid(jsonObject.getString("openid"))
                            .nickname(jsonObject.getString("nickname"))
                            .avatar(jsonObject.getString("avatar"))
                            .social_user(jsonObject.getJSONObject("social_user"))
                            .is_first_bind(jsonObject.getBoolean("is_first_bind"))
                            .build();

                    LogUtils.d("bindAccount success");
                    bindAccountRequestListener.onSuccess(bindAccountInfo.getSocial_channel(),bindAccountResult);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (bindAccountResult == null) {
                        bindAccountRequestListener.onFail(bindAccountInfo.getSocial_channel(), -1101, "获取小游戏返回数据解析失败");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("bindAccount fail,msg=" + msg + ",code=" + code);
                bindAccountRequestListener.onFail(bindAccountInfo.getSocial_channel(), code, msg);

            }
        };


        // The cached login token is copied in before serialization so it goes into the posted
        // JSON; it is null before a successful login or after login data is cleared.
        bindAccountInfo.setToken(BoxCacheHelper.getInstance().getToken());

        OkHttpUtil.postJsonAsyncRsaAuth(URL_BIND_ACCOUNT, GsonHelper.getGson().toJson(bindAccountInfo),
                NetHelper.getInstance().getRsaAuthParam(), rsaRequestListener);

    }

    /**
     * Codes: -1202 for a null body, -1201 for a null parse result, and -1051 for any other
     * exception before the listener is called.
     */
    public static void getMiniGameConfig(final BaseConfigListener baseConfigListener) {

        // Same pattern as the other requests; only the error codes differ.
        RsaAuthHttpListener rsaRequestListener = new RsaAuthHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                if (jsonObject == null) {
                    LogUtils.e("jsonObject is null.");
                    baseConfigListener.onFail(-1202, "返回结果为空");
                    return;
                }

                BaseConfigResult miniGameConfigResult = null;
                try {

                    miniGameConfigResult = GsonHelper.getGson().fromJson(jsonObject.toString(), BaseConfigResult.class);
                    if (miniGameConfigResult == null) {
                        LogUtils.e("miniGameConfigResult is null,return");
                        baseConfigListener.onFail(-1201, "获取小游戏返回数据解析失败");
                        return;
                    }


                    LogUtils.d("getMiniGameConfig success");
                    baseConfigListener.onSuccess( miniGameConfigResult);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (miniGameConfigResult == null) {
                        baseConfigListener.onFail(-1051, "获取推荐列表返回数据解析失败");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("getGameBox fail,msg=" + msg + ",code=" + code);
                baseConfigListener.onFail(code, msg);

            }
        };


        // The body is a newly constructed BaseConfigInfo, serialized by Gson.
        OkHttpUtil.postJsonAsyncRsaAuth(URL_MIN_GAME_CONFIG, GsonHelper.getGson().toJson(new BaseConfigInfo()),
                NetHelper.getInstance().getRsaAuthParam(), rsaRequestListener);

    }

}
