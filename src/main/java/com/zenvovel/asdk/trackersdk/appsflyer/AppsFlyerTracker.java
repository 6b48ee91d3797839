/*
 * Turns the base tracker's lifecycle and game callbacks into AppsFlyerLib events. setParam stores
 * the dev key that onApplicationOnCreate later passes to init, so setParam must run first.
 * onApplicationOnCreate also sets appContext, which every trackEvent and SpUtils call below uses.
 * Within this class, tracking is started only from the MSA callback, after the OAID has been set
 * if one is available. Each event override builds a map with af_ or c_ keys, reports it, logs it
 * through printMap, and then, except reportAdEvent, hands off to the superclass; payment amounts
 * arrive in hundredths and are divided by 100.
 */
package com.zenvovel.asdk.trackersdk.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zenvovel.asdk.analytics.TrackerManager;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.msa.MsaCallback;
import com.zenvovel.asdk.core.msa.MsaIds;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTracker;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.sp.SpUtils;
import com.zenvovel.asdk.core.util.AppMsgHelper;
import com.zenvovel.asdk.core.util.MapWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * ASDK封装AppsFlyer接入层
 */

public class AppsFlyerTracker extends DefaultTracker {

    /**
     * Read from the "afDevKey" param in setParam and used only by AppsFlyerLib.init, so it stays
     * null if setParam never ran or got a null param.
     */
    private String afDevKey;
    /**
     * Assigned in onApplicationOnCreate; all later trackEvent and SpUtils calls depend on that
     * callback having run first.
     */
    private Context appContext;

    @Override
    public void setParam(JSONObject param) {
        // A null param leaves afDevKey unset and skips super.setParam entirely.
        if (param == null) {
            LogUtils.e("setParam,param is null");
            return;
        }
        this.afDevKey = param.optString("afDevKey");
        super.adEventSwitch=true;
        LogUtils.d("setParam");
        super.setParam(param);
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        LogUtils.d("onApplicationOnCreate");
        super.onApplicationOnCreate(application);
        appContext = application.getApplicationContext();
        // The UID is read before init and published through AppMsgHelper so other code can read
        // it.
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext);
        LogUtils.d("appsFlyerId:" + appsFlyerId);
        AppMsgHelper.getInstance().setAppsFlyerUID(appsFlyerId);
        /**
         AppsFlyer 归因数据回调
         */
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            // Only the first-launch payload produces the c_af_attribution report; every other
            // payload is just logged.
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                //首次启动时上报归因事件
                boolean isFirstLaunch = MapWrapper.getBoolean("is_first_launch", conversionData, false);
                if (isFirstLaunch) {
                    LogUtils.d("is_first_launch is true,report c_af_attribution event");
                    TrackerManager.getInstance().onAFConversionDataSuccess("c_af_attribution", conversionData);
                }
                LogUtils.d("conversionData:" + printMap(conversionData));
            }

            @Override
            public void onConversionDataFail(String errMessage) {
                LogUtils.d("error getting conversion data: " + errMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                // Deep-link attribution values are only logged, never reported.
                for (String key : map.keySet()) {
                    LogUtils.d("attribute: " + key + " = " + map.get(key));
                }
            }

            @Override
            public void onAttributionFailure(String errMessage) {
                LogUtils.d("error onAttributionFailure : " + errMessage);
            }
        };
        // These settings are applied before init so they are in effect when the library starts.
        AppsFlyerLib.getInstance().setDebugLog(AppParamsHelper.getInstance().isLogDebug());
        AppsFlyerLib.getInstance().setCustomerUserId(AppMsgHelper.getInstance().getInstallId());
        // Automatic OAID collection is turned off here; the OAID is supplied instead from the MSA
        // callback below through setOaidData.
        AppsFlyerLib.getInstance().setCollectOaid(false);
        // init only registers the key and the listener; startTracking is deferred to the MSA
        // callback.
        AppsFlyerLib.getInstance().init(afDevKey, conversionDataListener, appContext);
        //msa oaid 获取完成后设置 oaid 并调用track
        MiitHelper.getInstance().registerMsaCallback(new MsaCallback() {
            @Override
            public void onSupport(MsaIds msaIds) {
                String oaid = msaIds.getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    LogUtils.d("set AppsFlyer oaid:" + oaid);
                    AppsFlyerLib.getInstance().setOaidData(oaid);
                } else {
                    LogUtils.e("set AppsFlyer oaid fail,oaid is empty");
                }
                // Tracking starts whether or not an OAID was obtained, so an empty OAID only skips
                // setOaidData.
                AppsFlyerLib.getInstance().startTracking(appContext);
            }
        });

        LogUtils.d("AppsFlyerLib init");
    }


    @Override
    public void onCreate(Activity activity) {
        // On each activity creation the one-time plist report runs first, then c_start, and only
        // then the base class.
        this.reportPackageList();
        this.reportCStart();
        super.onCreate(activity);
    }

    /**
     * 上报应用列表 app
     */
    private void reportPackageList() {
        // A persisted flag limits the plist report to once for as long as the stored preference
        // survives.
        boolean reported = (boolean) SpUtils.get(appContext, "af_event_plist_reported", false);
        if (reported) {
            LogUtils.d("plist event is reported,return");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("plist", AppMsgHelper.getInstance().getPlist());
        map.put("version", "v2");
        AppsFlyerLib.getInstance().trackEvent(appContext, "plist", map);
        // The flag is written as soon as trackEvent returns, so later launches skip this method.
        SpUtils.put(appContext, "af_event_plist_reported", true);
        LogUtils.d("plist" + printMap(map));
    }

    private void reportCStart() {
        // c_start carries no event values and is sent on every onCreate.
        AppsFlyerLib.getInstance().trackEvent(appContext, "c_start", null);
        LogUtils.d("c_start");
    }

    @Override
    public void onAFEvent(String appCommonEvent, Map<String, Object> map) {
        // Passes the event name and map through unchanged before delegating to the superclass.
        AppsFlyerLib.getInstance().trackEvent(appContext, appCommonEvent, map);
        LogUtils.d(appCommonEvent + printMap(map));
        super.onAFEvent(appCommonEvent, map);
    }

    @Override
    public void onRewardVideoAdShow(Map<String, Object> map) {
        // A rewarded video show is reported as af_ad_view, and a watch completion below as
        // af_ad_click.
        AppsFlyerLib.getInstance().trackEvent(appContext, "af_ad_view", null);
        LogUtils.d("af_ad_view");
        super.onRewardVideoAdShow(map);
    }

    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> map) {
         AppsFlyerLib.getInstance().trackEvent(appContext, "af_ad_click", null);
        LogUtils.d("af_ad_click");
        super.onRewardVideoAdWatchComplete(map);
    }

    @Override
    public void onEnterGame(EventData eventData) {
        AppsFlyerLib.getInstance().trackEvent(appContext, "af_login", null);
        LogUtils.d("af_login");
        super.onEnterGame(eventData);
    }

    @Override
    public void onGameRegistration(EventData eventData) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The registration method is always the fixed value "game_register".
        eventValue.put("af_registration_method", "game_register");
        AppsFlyerLib.getInstance().trackEvent(appContext, "af_complete_registration", eventValue);
        LogUtils.d("af_complete_registration" + printMap(eventValue));
        super.onGameRegistration(eventData);
    }

    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> reportDataList) {
        // Each entry produces two events: af_purchase and c_pay_<product id>. An exception inside
        // one entry is caught so the remaining entries are still reported, and super is called
        // after the loop.
        for (SdkPaySuccess payResult : reportDataList) {
            try {
                int originalAmount = payResult.getAmount();
                int originalPrice = payResult.getProduct_price();
                // Amounts are in hundredths; dividing by 100.0 keeps the fraction, e.g. an amount
                // of 648 becomes 6.48 and a price of 99 becomes 0.99.
                double amount = originalAmount / 100.0;
                double price = originalPrice / 100.0;
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_revenue", amount);
                eventValue.put("af_price", price);
                eventValue.put("af_currency", payResult.getCurrency_code());
                eventValue.put("af_quantity", payResult.getNumber());
                eventValue.put("af_content_id", payResult.getProduct_id());
                eventValue.put("af_content", payResult.getProduct_name());
                AppsFlyerLib.getInstance().trackEvent(appContext, "af_purchase", eventValue);
                LogUtils.d("onPaySuccessForSdk:" + "af_purchase" + " success " + printMap(eventValue));

                //上报 c_pay_商品id 事件

                Map<String, Object> cPayEventValue = new HashMap<String, Object>();
                cPayEventValue.put("c_amount", amount);
                cPayEventValue.put("c_price", price);
                cPayEventValue.put("c_currency_code", payResult.getCurrency_code());
                cPayEventValue.put("c_num", payResult.getNumber());
                cPayEventValue.put("c_product_id", payResult.getProduct_id());
                cPayEventValue.put("c_product_name", payResult.getProduct_name());

                // The event name embeds the product id, e.g. product id "gem_10" gives
                // "c_pay_gem_10".
                AppsFlyerLib.getInstance().trackEvent(appContext, "c_pay_" + payResult.getProduct_id(), cPayEventValue);
                LogUtils.d("onPaySuccessForSdk:c_pay_" + payResult.getProduct_id() + " success " + printMap(cPayEventValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onPaySuccessForSdk(reportDataList);
    }

    @Override
    public void onPaySuccess(EventData eventData) {

        try {
            // Same two-event scheme as onPaySuccessForSdk, but the values come from the event
            // params map; e.g. currency_amount 600 becomes af_revenue 6.0.
            int originalAmount = MapWrapper.getInt("currency_amount", eventData.getEventParams());
            int originalPrice = MapWrapper.getInt("product_price", eventData.getEventParams());
            double amount = originalAmount / 100.0;
            double price = originalPrice / 100.0;
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_revenue", amount);
            eventValue.put("af_price", price);
            eventValue.put("af_currency", eventData.getEventParams().get("currency_type"));
            eventValue.put("af_quantity", eventData.getEventParams().get("product_num"));
            eventValue.put("af_content_id", eventData.getEventParams().get("product_id"));
            eventValue.put("af_content", eventData.getEventParams().get("product_name"));
            AppsFlyerLib.getInstance().trackEvent(appContext, "af_purchase", eventValue);
            LogUtils.d("onPaySuccess:" + "af_purchase" + " success " + printMap(eventValue));

            //上报 c_pay_商品id 事件

            Map<String, Object> cPayEventValue = new HashMap<String, Object>();
            cPayEventValue.put("c_amount", amount);
            cPayEventValue.put("c_price", price);
            cPayEventValue.put("c_currency_code", eventData.getEventParams().get("currency_type"));
            cPayEventValue.put("c_num", eventData.getEventParams().get("product_num"));
            cPayEventValue.put("c_product_id", eventData.getEventParams().get("product_id"));
            cPayEventValue.put("c_product_name", eventData.getEventParams().get("product_name"));

            AppsFlyerLib.getInstance().trackEvent(appContext, "c_pay_" + eventData.getEventParams().get("product_id"), cPayEventValue);
            LogUtils.d("onPaySuccessForSdk:c_pay_" + eventData.getEventParams().get("product_id") + " success " + printMap(cPayEventValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPaySuccess(eventData);
    }

    @Override
    public void onLevelUp(EventData eventData) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // af_level is added only when role info exists; otherwise af_level_achieved is still sent
        // with an empty map.
        if (eventData.getRoleInfo() != null) {
            eventValue.put("af_level", eventData.getRoleInfo().getRoleLevel());
        }
        AppsFlyerLib.getInstance().trackEvent(appContext, "af_level_achieved", eventValue);
        LogUtils.d("af_level_achieved" + printMap(eventValue));
        super.onLevelUp(eventData);
    }

    @Override
    public void onTutorialCompleted(EventData eventData) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // af_success is always true; the tutorial id is added only when event params exist.
        eventValue.put("af_success", true);
        if (eventData.getEventParams() != null) {
            eventValue.put("af_tutorial_id", eventData.getEventParams().get("completedId"));
        }
        AppsFlyerLib.getInstance().trackEvent(appContext, "af_tutorial_completion", eventValue);
        LogUtils.d("af_tutorial_completion" + printMap(eventValue));
        super.onTutorialCompleted(eventData);
    }

    @Override
    public void onAchievementUnlock(EventData eventData) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Without event params, af_achievement_unlocked is sent with an empty map.
        if (eventData.getEventParams() != null) {
            eventValue.put("af_description", eventData.getEventParams().get("unlockId"));
        }
        AppsFlyerLib.getInstance().trackEvent(appContext, "af_achievement_unlocked", eventValue);
        LogUtils.d("af_achievement_unlocked" + printMap(eventValue));
        super.onAchievementUnlock(eventData);
    }


    @Override
    public void reportAdEvent(String event, Map<String, Object> reportMap) {
        // Unlike the other overrides, this one reports directly and does not call the superclass.
        LogUtils.d(event + printMap(reportMap));
        AppsFlyerLib.getInstance().trackEvent(appContext, event, reportMap);
    }

    /**
     * Builds a log-only string of the form "{k1:v1,k2:v2}" in HashMap iteration order, e.g. {a=1,
     * b=2} gives "{a:1,b:2}"; a null or empty map gives "".
     */
    private String printMap(Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return "";
        }

        StringBuffer res = new StringBuffer("{");
        for (String key : map.keySet()) {
            res.append(key).append(":").append(map.get(key)).append(",");
        }
        // Removes the trailing comma added after the last entry; this is reachable only when the
        // map has at least one entry.
        res.deleteCharAt(res.length() - 1);
        res.append("}");
        return res.toString();
    }
}
