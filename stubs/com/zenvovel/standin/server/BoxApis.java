/*
 * Stands in for the framework game server's mini-game paths: api/minGameConfig, api/minGameLogin,
 * api/gameBoxesV2 and api/minGameSocialLogin (the SDK's box, withdrawal and account binding).
 * FrameworkServer calls register(server) when it starts.
 *
 * Answers are computed from the request: config and login need an init_token that api/init issued
 * to this app; a user id is kept per app, device and player id, and login issues a token for it;
 * the box URL and the bind need that token (and the box request its user id). A social account is
 * named by its channel and auth code; it binds to one user only, is_first_bind is true on its
 * first bind. The box and withdraw URLs point at this server.
 *
 * Test switches (static, kept until reset()): boxChannel (1: A box, 2: YuWan box), showBox,
 * showWithdraw. A failing path is FrameworkServer.fail(path, code, msg).
 */
package com.zenvovel.standin.server;

import com.zenvovel.asdk.core.encrypt.rsa.AuthCodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BoxApis {
    public static final String PATH_CONFIG = "api/minGameConfig";
    public static final String PATH_LOGIN = "api/minGameLogin";
    public static final String PATH_GAME_BOX = "api/gameBoxesV2";
    public static final String PATH_SOCIAL_LOGIN = "api/minGameSocialLogin";

    /** The social platforms the server binds, by social_channel. */
    private static final String[] PLATFORMS = {null, "wechat", "qq"};

    public static volatile int boxChannel = 1;
    public static volatile boolean showBox = true;
    public static volatile boolean showWithdraw = true;

    /** app:device:player -> user id */
    private static final Map<String, String> users = new ConcurrentHashMap<>();
    /** channel:openid -> user id */
    private static final Map<String, String> bindings = new ConcurrentHashMap<>();
    private static final AtomicInteger lastUserId = new AtomicInteger(10000);

    private BoxApis() {
    }

    public static void reset() {
        boxChannel = 1;
        showBox = true;
        showWithdraw = true;
    }

    public static void register(FrameworkServer server) {
        server.register(PATH_CONFIG, (path, request) -> config(server, request));
        server.register(PATH_LOGIN, (path, request) -> login(server, request));
        server.register(PATH_GAME_BOX, (path, request) -> gameBox(server, request));
        server.register(PATH_SOCIAL_LOGIN, (path, request) -> socialLogin(server, request));
    }

    private static JSONObject config(FrameworkServer server, JSONObject request) throws FrameworkServer.ApiError {
        int appId = checkInit(server, request);
        try {
            JSONArray social = new JSONArray();
            for (int channel = 1; channel < PLATFORMS.length; channel++) {
                social.put(new JSONObject().put("social_channel", channel).put("platform", PLATFORMS[channel]));
            }
            return new JSONObject()
                    .put("show_box", showBox)
                    .put("box_channel", boxChannel)
                    .put("show_withdraw", showWithdraw)
                    .put("withdraw_url", server.getBaseUrl() + "withdraw?app_id=" + appId)
                    .put("social_config", social);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject login(FrameworkServer server, JSONObject request) throws FrameworkServer.ApiError {
        int appId = checkInit(server, request);
        String device = firstNonEmpty(request.optString("oaid"), request.optString("device_id"),
                request.optString("android_id"), request.optString("install_id"));
        if (device.isEmpty()) {
            throw new FrameworkServer.ApiError(20002, "no device id");
        }
        String player = request.optString("player_id", "0");
        AtomicBoolean registered = new AtomicBoolean();
        String userId = users.computeIfAbsent(appId + ":" + device + ":" + player, key -> {
            registered.set(true);
            return String.valueOf(lastUserId.incrementAndGet());
        });
        try {
            return new JSONObject()
                    .put("user_id", userId)
                    .put("is_register", registered.get())
                    .put("token", server.issueToken("user:" + userId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject gameBox(FrameworkServer server, JSONObject request) throws FrameworkServer.ApiError {
        String userId = userOf(server, request);
        if (!userId.equals(request.optString("user_id"))) {
            throw new FrameworkServer.ApiError(20003, "token of another user");
        }
        try {
            return new JSONObject().put("box_url",
                    server.getBaseUrl() + "box?channel=" + boxChannel + "&user_id=" + userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject socialLogin(FrameworkServer server, JSONObject request) throws FrameworkServer.ApiError {
        String userId = userOf(server, request);
        int channel = request.optInt("social_channel");
        if (channel <= 0 || channel >= PLATFORMS.length) {
            throw new FrameworkServer.ApiError(20004, "unsupported social_channel " + channel);
        }
        String authCode = request.optString("auth_code");
        if (authCode.isEmpty()) {
            throw new FrameworkServer.ApiError(20005, PLATFORMS[channel] + " refused the auth code");
        }
        String openid = AuthCodeUtil.md5(channel + ":" + authCode);
        String boundTo = bindings.putIfAbsent(channel + ":" + openid, userId);
        if (boundTo != null && !boundTo.equals(userId)) {
            throw new FrameworkServer.ApiError(20006, "social account bound to another user");
        }
        String nickname = PLATFORMS[channel] + "_" + openid.substring(0, 6);
        String avatar = server.getBaseUrl() + "avatar/" + openid + ".png";
        try {
            return new JSONObject()
                    .put("user_id", userId)
                    .put("openid", openid)
                    .put("nickname", nickname)
                    .put("avatar", avatar)
                    .put("social_user", new JSONObject().put("platform", PLATFORMS[channel]).put("openid", openid)
                            .put("nickname", nickname).put("avatar", avatar))
                    .put("is_first_bind", boundTo == null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app id, when init_token was issued by api/init to that app. */
    private static int checkInit(FrameworkServer server, JSONObject request) throws FrameworkServer.ApiError {
        int appId = request.optInt("app_id");
        String subject = server.tokenSubject(request.optString("init_token", null));
        if (subject == null || !subject.startsWith("init:" + appId + ":")) {
            throw new FrameworkServer.ApiError(20001, "invalid init_token");
        }
        return appId;
    }

    /** The user a login token was issued to. */
    private static String userOf(FrameworkServer server, JSONObject request) throws FrameworkServer.ApiError {
        String subject = server.tokenSubject(request.optString("token", null));
        if (subject == null || !subject.startsWith("user:")) {
            throw new FrameworkServer.ApiError(20003, "invalid token");
        }
        return subject.substring("user:".length());
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
