package com.zenvovel.asdk.box.net.gamebox.entity;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.core.config.AppParamsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the body of api/gameBoxesV2 from the cached mini-game login at call time.
 */
public class GameBoxInfoHelper {

    public static Map<String, Object> getGameBoxInfo() {
        BoxCacheHelper cache = BoxCacheHelper.getInstance();
        Map<String, Object> info = new HashMap<>();
        info.put("app_id", AppParamsHelper.getInstance().getAppId());
        info.put("player_id", cache.getPlayerId());
        info.put("user_id", cache.getUserId());
        info.put("token", cache.getToken());
        return info;
    }
}
