/*
 * Forwards the base tracker's lifecycle, login, role, payment and ad callbacks to the
 * AdsTrackManager singleton. setParam stores appKey and mgChannelId, which onCreate uses to set
 * the channel and call init with the activity, so setParam must come first. onApplicationOnCreate
 * only hands over the Application. Payment amounts are converted from hundredths to a float with a
 * floor of 1 for any positive amount, and ad watch completions are translated through
 * AdParamHelper. Most overrides report first and then call super.
 */
package com.zenvovel.asdk.trackersdk.chuangliang;

import android.app.Activity;
import android.app.Application;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTracker;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.util.MapWrapper;
import com.zenvovel.asdk.core.util.NumberUtil;
import com.valretix.tool.adtrack.AdsTrackManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 芒果创量接入
 */

public class ChuangLiangTracker extends DefaultTracker {

    /**
     * Read from the "mgChannelId" param and passed to setChannel in onCreate.
     */
    private String mgChannelId;
    /**
     * Read from the "appKey" param and passed to AdsTrackManager.init in onCreate.
     */
    private String appKey;


    @Override
    public void setParam(JSONObject param) {
        // A null param leaves both fields unset and skips super.setParam.
        if (param == null) {
            LogUtils.e("setParam,param is null return");
            return;
        }
        this.appKey = param.optString("appKey");
        this.mgChannelId = param.optString("mgChannelId");
        LogUtils.d("setParam");
        super.setParam(param);
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        super.onApplicationOnCreate(application);
        // The three trailing arguments are all passed as null.
        AdsTrackManager.onApplicationOnCreate(application, null, null, null);
    }

    @Override
    public void onCreate(Activity activity) {
        // The channel is set before init, on every activity creation.
        AdsTrackManager.getInstance().setChannel(mgChannelId, activity);
        AdsTrackManager.getInstance().init(activity, appKey);
        LogUtils.d("onCreate,AdsTrackManager.init");
        super.onCreate(activity);
    }

    @Override
    public void onEnterGame(EventData eventData) {
        //创量登录上报
        AdsTrackManager.getInstance().login("",
                "mobile", true);
        LogUtils.d("onEnterGame,AdsTrackManager.login");
        super.onEnterGame(eventData);
    }

    @Override
    public void onLevelUp(EventData eventData) {
        // When event data or role info is missing, the method returns early, and super.onLevelUp
        // is skipped too.
        if (eventData == null || eventData.getRoleInfo() == null) {
            LogUtils.d("eventData or RoleInfo is null,return");
            return;
        }
        // The role level is converted to an integer by NumberUtil and sent under the "level" key
        // of the level_up event.
        int levelUpInt = NumberUtil.parseInteger(eventData.getRoleInfo().getRoleLevel());
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("level", levelUpInt);
        AdsTrackManager.getInstance().customEvent("level_up", extras);
        super.onLevelUp(eventData);
    }

    @Override
    public void onGameRegistration(EventData eventData) {
        // As in onLevelUp, missing role info skips both the create_role report and the superclass
        // call.
        if (eventData == null || eventData.getRoleInfo() == null) {
            LogUtils.d("eventData or RoleInfo is null,return");
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", eventData.getRoleInfo().getRoleId());
        AdsTrackManager.getInstance().customEvent("create_role", extras);
        super.onGameRegistration(eventData);
    }

    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> reportDataList) {
        for (SdkPaySuccess payResult : reportDataList) {
            try {
                // Converts hundredths to a float and raises any positive amount below 1.0 up to
                // 1.0: 50 becomes 0.5, then 1.0; 648 becomes 6.48; 0 stays 0.
                float amount = payResult.getAmount() / 100f;
                if (amount < 1 && payResult.getAmount() > 0) {
                    amount = 1f;
                }
                // The first argument is always an empty string, and each entry is reported
                // separately inside its own try block.
                AdsTrackManager.getInstance().purchase("", amount, true);
                LogUtils.d("onPaySuccessForSdk,AdsTrackManager.purchase,playId:" + "" + "amount:" + amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPaySuccessForSdk(reportDataList);
    }

    @Override
    public void onPaySuccess(EventData eventData) {
        try {
            // Same conversion and floor as onPaySuccessForSdk, reading currency_amount from the
            // event params; any exception is swallowed before super runs.
            int originalAmount = MapWrapper.getInt("currency_amount", eventData.getEventParams());
            float amount = originalAmount / 100f;
            if (amount < 1 && originalAmount > 0) {
                amount = 1f;
            }
            AdsTrackManager.getInstance().purchase("", amount, true);
            LogUtils.d("onPaySuccess,AdsTrackManager.purchase,playId:" + "" + "amount:" + amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPaySuccess(eventData);
    }

    @Override
    public void reportAdEvent(String event, Map<String, Object> reportMap) {
        LogUtils.d(event);
        HashMap<String, Object> data = new HashMap<>();
        // Copies into a new HashMap so that a null or empty reportMap is sent as an empty map; the
        // superclass is not called.
        if (reportMap != null && reportMap.size() > 0) {
            data.putAll(reportMap);
        }
        AdsTrackManager.getInstance().customEvent(event, data);
    }

    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> reportMap) {
        // Both values come from the report map, e.g. a_networkFirmId 15 maps to platform 2, and
        // a_topOnAdFormat "Banner" maps to ad type 3.
        int platform = AdParamHelper.getClAdPlatform(MapWrapper.getInt("a_networkFirmId", reportMap));
        int adType = AdParamHelper.getClAdType(MapWrapper.getStr("a_topOnAdFormat", reportMap));
        AdsTrackManager.getInstance().adClickEvent(platform, adType);
        LogUtils.d("onAdWatchComplete,AdsTrackManager.adClickEvent,platform:" + platform + "，adType:" + adType);
        super.onRewardVideoAdWatchComplete(reportMap);
    }

    @Override
    public void onResume(Activity activity) {
        // Each lifecycle callback is passed to AdsTrackManager before the base class handles it.
        AdsTrackManager.getInstance().onResume();
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AdsTrackManager.getInstance().onPause();
        super.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        AdsTrackManager.getInstance().onDestory();
        super.onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed on unchanged so AdsTrackManager sees the same request code
        // and grant results as the activity.
        AdsTrackManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
