/*
 * Singleton that starts event reporting and obtains the token used to authorize reports. init
 * stores the application context, starts EventReporter and calls reportInit, which posts the app
 * id, sub app id and app key as JSON through OkHttpUtil.postJsonAsyncAes. reportInitListener
 * parses the reply, stores its token and sets initialized, and getReportHeader then sends that
 * token as Report-Token. An activated flag kept through SpUtils outlasts restarts, but it can be
 * read or written only after init has set appContext. exit closes EventReporter and clears
 * initialized but keeps the last token.
 */
package com.zenvovel.asdk.track;

import android.content.Context;
import android.text.TextUtils;

import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.OkHttpUtil;
import com.zenvovel.asdk.core.sp.SpUtils;
import com.zenvovel.asdk.core.util.GsonHelper;
import com.zenvovel.asdk.track.common.UrlHelper;
import com.zenvovel.asdk.track.entity.inner.ReportInit;
import com.zenvovel.asdk.track.entity.inner.ReportInitResult;
import com.zenvovel.asdk.track.tracker.EventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZenvovelTracker {
    private String token;

    private volatile boolean initialized = false;
    private boolean initRequesting = false;
    private Context appContext;

    private ZenvovelTracker() {
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class TrackerHolder {
        private static final ZenvovelTracker instance = new ZenvovelTracker();
    }

    public static ZenvovelTracker getInstance() {
        return TrackerHolder.instance;
    }

    /**
     * 初始化方法
     */
    public void init(Context context) {
        // The application context is kept instead of the context passed in, so the caller's object
        // is not retained; isActivated and setActivated return early until this is set.
        appContext = context.getApplicationContext();
        EventReporter.instance().init(context);
        reportInit();
        LogUtils.i("zenvovel tracker init." + context);
    }

    /**
     * 初始化接口
     */
    public void reportInit() {
        // Drops a call made while an earlier request is still pending; both listener callbacks
        // clear the flag, so a new attempt can follow either outcome.
        if (initRequesting) {
            LogUtils.e("initRequesting，return");
            return;
        }
        initRequesting = true;
        ReportInit reportInit = new ReportInit();
        reportInit.setApp_id(AppParamsHelper.getInstance().getAppId());
        reportInit.setSub_app_id(AppParamsHelper.getInstance().getSubAppId());
        reportInit.setApp_key(AppParamsHelper.getInstance().getAppKey());
        String json = GsonHelper.getGson().toJson(reportInit);
        OkHttpUtil.postJsonAsyncAes(UrlHelper.reportInit(), json, reportInitListener);
    }

    /**
     * 退出方法
     */
    public void exit() {
        LogUtils.e("zenvovel tracker exit.");
        EventReporter.instance().close();
        // The token is not cleared, and a later reportInit replaces it only when the reply carries
        // a non-empty one.
        initialized = false;
    }

    /**
     * 事件上报的请求头
     *
     * @return
     */
    public Map<String, String> getReportHeader() {
        Map<String, String> headers = new HashMap<>();
        // Before the first successful init the token is null, and HashMap stores that null as the
        // header value.
        headers.put("Report-Token", token);
        return headers;
    }

    /**
     * 是否成功初始化
     *
     * @return
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 是否被激活过（保存在sp里面）
     *
     * @return
     */
    public boolean isActivated() {
        if (null == appContext) {
            LogUtils.printE("isActivated,appContext is null return false");
            return false;
        }
        // Falls back to false when the flag has never been written.
        return (boolean) SpUtils.get(appContext, "zenvovel_tracker_activated", false);
    }

    /**
     * 设置激活状态（保存在sp里面）
     */
    public void setActivated() {
        if (null == appContext) {
            LogUtils.printE("setActivated,appContext is null return ");
            return;
        }
        SpUtils.put(appContext, "zenvovel_tracker_activated", true);
    }

    /**
     * 初始化 结果 监听
     */
    OkHttpUtil.HttpListener reportInitListener = new OkHttpUtil.HttpListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            // Cleared before any check, so a null body, a missing token or a parse error still
            // allows another reportInit.
            initRequesting = false;
            if (null == jsonObject) {
                LogUtils.printE("jsonObject is null.");
                return;
            }

            try {
                ReportInitResult reportInitResult = GsonHelper.getGson().fromJson(jsonObject.toString(), ReportInitResult.class);
                // A missing or empty token counts as failure: initialized stays false and any
                // earlier token is kept.
                if (null == reportInitResult || TextUtils.isEmpty(reportInitResult.getToken())) {
                    LogUtils.printE("reportInitResult is null,or token is empty.");
                    return;
                }
                token = reportInitResult.getToken();
                // initialized is volatile and is written after token, so a thread that reads
                // isInitialized as true also sees the new token.
                initialized = true;
                LogUtils.printE("reportInit success");

            } catch (Exception e) {
                LogUtils.printE("parse fail");
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            initRequesting = false;
            LogUtils.printE("reportInit fail,msg=" + msg + ",code=" + code);
        }
    };
}
