/*
 * Builds the flat parameter map sent for each kind of tracked event. Each factory fills an
 * internal event entity from the input it is given. Role-based events copy role fields through
 * mergeRole. Activation and start events add device info instead, and SDK registration and login
 * copy only uid and username. Every factory ends in mergeUserDefined, which turns the entity into
 * a map with ObjectToMapUtils.beanToMap and nests the caller's extra parameters under a single
 * key.
 */
package com.zenvovel.asdk.track.common;

import com.zenvovel.asdk.core.util.ObjectToMapUtils;
import com.zenvovel.asdk.track.entity.game.AchievementUnlocked;
import com.zenvovel.asdk.track.entity.game.PayInfo;
import com.zenvovel.asdk.track.entity.game.ResourceChange;
import com.zenvovel.asdk.track.entity.game.RoleInfo;
import com.zenvovel.asdk.track.entity.game.TutorialCompleted;
import com.zenvovel.asdk.track.entity.game.UserDefinedEvent;
import com.zenvovel.asdk.track.entity.inner.AchievementUnlockEvent;
import com.zenvovel.asdk.track.entity.inner.ActiveEvent;
import com.zenvovel.asdk.track.entity.inner.BaseEvent;
import com.zenvovel.asdk.track.entity.inner.PayEvent;
import com.zenvovel.asdk.track.entity.inner.ResourceChangeEvent;
import com.zenvovel.asdk.track.entity.inner.RoleEvent;
import com.zenvovel.asdk.track.entity.inner.SdkLoginEvent;
import com.zenvovel.asdk.track.entity.inner.SdkRegistrationEvent;
import com.zenvovel.asdk.track.entity.inner.StartEvent;
import com.zenvovel.asdk.track.entity.inner.TutorialCompletedEvent;
import com.zenvovel.asdk.track.entity.sdk.DeviceInfo;
import com.zenvovel.asdk.track.entity.sdk.SdkInfo;

import java.util.HashMap;
import java.util.Map;

public class EventWrapper {

    /**
     * 激活事件（由于是使用new接口，新安装的用户）
     */
    public static Map<String, Object> activeEvent() {
        // Passing null custom parameters means the result is only the entity's own fields plus the
        // merged device info.
        ActiveEvent activeEvent = new ActiveEvent();
        activeEvent.mergeDevice(new DeviceInfo());
        return mergeUserDefined(activeEvent, null);
    }

    /**
     * app启动
     */
    public static Map<String, Object> start() {
        StartEvent startEvent = new StartEvent();
        startEvent.mergeDevice(new DeviceInfo());
        return mergeUserDefined(startEvent, null);
    }

    /**
     * sdk注册事件
     *
     * @param sdkInfo
     * @return
     */
    public static Map<String, Object> sdkRegistration(SdkInfo sdkInfo) {
        SdkRegistrationEvent sdkRegistration = new SdkRegistrationEvent();
        // sdkInfo must not be null, because its getters are called directly; the same holds for
        // the input of each factory below.
        sdkRegistration.setUid(sdkInfo.getUid());
        sdkRegistration.setUsername(sdkInfo.getUsername());
        return mergeUserDefined(sdkRegistration, null);
    }

    /**
     * sdk登录事件
     *
     * @param sdkInfo
     * @return
     */
    public static Map<String, Object> sdkLogin(SdkInfo sdkInfo) {
        SdkLoginEvent sdkLogin = new SdkLoginEvent();
        sdkLogin.setUid(sdkInfo.getUid());
        sdkLogin.setUsername(sdkInfo.getUsername());
        return mergeUserDefined(sdkLogin, null);
    }

    /**
     * 游戏新的角色注册
     *
     * @param roleInfo
     * @return
     */
    public static Map<String, Object> gameRegistrationEvent(RoleInfo roleInfo) {
        // The fixed event type and event name are the same string. userDefined builds the same
        // RoleEvent from caller-supplied values instead.
        RoleEvent roleEvent = new RoleEvent("game_registration", "game_registration");
        roleEvent.mergeRole(roleInfo);
        return mergeUserDefined(roleEvent, roleInfo.getUserDefinedParams());
    }

    /**
     * 进入游戏（针对老用户）
     *
     * @param roleInfo
     * @return
     */
    public static Map<String, Object> enterGameEvent(RoleInfo roleInfo) {
        RoleEvent roleEvent = new RoleEvent("game_entrance", "game_entrance");
        roleEvent.mergeRole(roleInfo);
        return mergeUserDefined(roleEvent, roleInfo.getUserDefinedParams());
    }

    /**
     * 角色升级
     *
     * @param roleInfo
     * @return
     */
    public static Map<String, Object> levelUp(RoleInfo roleInfo) {
        RoleEvent roleEvent = new RoleEvent("game_level_up", "game_level_up");
        roleEvent.mergeRole(roleInfo);
        return mergeUserDefined(roleEvent, roleInfo.getUserDefinedParams());
    }

    /**
     * 新手引导完成
     *
     * @param tutorialCompleted
     * @return
     */
    public static Map<String, Object> tutorialCompleted(TutorialCompleted tutorialCompleted) {
        TutorialCompletedEvent tutorialCompletedEvent = new TutorialCompletedEvent();
        // The tutorial's role info is merged first, then its completion id and sub id are copied
        // into the g_comp_id and g_comp_s_id fields.
        tutorialCompletedEvent.mergeRole(tutorialCompleted.getRoleInfo());
        tutorialCompletedEvent.setG_comp_id(tutorialCompleted.getCompletedId());
        tutorialCompletedEvent.setG_comp_s_id(tutorialCompleted.getCompletedSubId());
        return mergeUserDefined(tutorialCompletedEvent, tutorialCompleted.getUserDefinedParams());
    }

    /**
     * 成就达成
     *
     * @param achievementUnlocked
     * @return
     */
    public static Map<String, Object> achievementUnlock(AchievementUnlocked achievementUnlocked) {
        AchievementUnlockEvent achievementUnlockEvent = new AchievementUnlockEvent();
        achievementUnlockEvent.mergeRole(achievementUnlocked.getRoleInfo());
        // The unlock id and unlock type go into g_unlock_id and g_unlock_type, next to the merged
        // role fields.
        achievementUnlockEvent.setG_unlock_id(achievementUnlocked.getUnlockId());
        achievementUnlockEvent.setG_unlock_type(achievementUnlocked.getUnlockType());
        return mergeUserDefined(achievementUnlockEvent, achievementUnlocked.getUserDefinedParams());
    }

    /**
     * 支付事件
     *
     * @param payInfo
     * @return
     */
    public static Map<String, Object> payEvent(PayInfo payInfo) {
        PayEvent payEvent = new PayEvent();
        // Role fields are merged before the payment fields from the same PayInfo.
        payEvent.mergeRole(payInfo.getRoleInfo());
        payEvent.mergePay(payInfo);
        return mergeUserDefined(payEvent, payInfo.getUserDefinedParams());
    }

    /**
     * 资源事件
     *
     * @param resourceChange
     * @return
     */
    public static Map<String, Object> resourceChange(ResourceChange resourceChange) {
        ResourceChangeEvent resourceChangeEvent = new ResourceChangeEvent();
        resourceChangeEvent.mergeRole(resourceChange.getRoleInfo());
        // mergeChange copies the resource change details after the role fields.
        resourceChangeEvent.mergeChange(resourceChange);
        return mergeUserDefined(resourceChangeEvent, resourceChange.getUserDefinedParams());
    }

    /**
     * 用户自定义事件
     *
     * @param userDefinedEvent
     * @return
     */
    public static Map<String, Object> userDefined(UserDefinedEvent userDefinedEvent) {
        // The type and name come straight from the caller, so any event name can be reported with
        // role data and custom parameters.
        RoleEvent userDefined = new RoleEvent(userDefinedEvent.getEventType(), userDefinedEvent.getEventName());
        userDefined.mergeRole(userDefinedEvent.getRoleInfo());
        return mergeUserDefined(userDefined, userDefinedEvent.getUserDefinedParams());
    }

    /**
     * 合并用户自定义参数
     *
     * @param event
     * @param userDefinedParams
     * @return
     */
    private static Map<String, Object> mergeUserDefined(BaseEvent event, Map<String, Object> userDefinedParams) {
        // The entity's fields form the top-level map, and a built-in key always wins over a custom
        // key of the same name.
        Map<String, Object> params = ObjectToMapUtils.beanToMap(event);
        //以下代码把用户自定义字段，移动到另一个参数里面
        Map<String, Object> userDefinedMap = new HashMap<>();
        //遍历用户自定义字段
        if (null != userDefinedParams && userDefinedParams.size() > 0) {
            // The loop runs over a fresh HashMap copy of the caller's parameters, so it does not
            // iterate the caller's map itself.
            for (Map.Entry<String, Object> entry : new HashMap<>(userDefinedParams).entrySet()) {
                // Colliding keys are dropped, not overwritten: if the bean map already has key x
                // and the custom map is {x:1, y:2}, only {y:2} is nested.
                if (!params.containsKey(entry.getKey())) {
                    userDefinedMap.put(entry.getKey(), entry.getValue());
                }
            }
            //用户自定义字段，不为空的话，
            if (!userDefinedMap.isEmpty()) {
                // The key is added only when at least one custom entry survives, so events without
                // extra parameters have no udea key at all.
                params.put("udea", userDefinedMap);
            }
        }
        return params;
    }
}
