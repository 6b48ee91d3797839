/*
 * Contract for one union channel's SDK. It covers login and logout, payment with the server's
 * pre-order answer, role reporting from analytics events, account binding, the user center and
 * free login. It also forwards Android Application and Activity lifecycle callbacks. Four
 * capability queries each pair with actions: isSupportExitDialog with exit, isSupportBind with
 * bind and getBindInfo, isSupportUserCenter with enterUserCenter, and isSupportFreeLogin with
 * freeLogin. Configuration arrives through setParam in either JSON form.
 */
package com.zenvovel.asdk.core.plugins.union.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.RoleInfo;
import com.zenvovel.asdk.core.plugins.union.entity.BindUserInfo;
import com.zenvovel.asdk.core.plugins.union.entity.OrderInfo;
import com.zenvovel.asdk.core.plugins.union.entity.PreOrderResult;
import org.json.JSONArray;
import org.json.JSONObject;


/**
 * One union (channel) SDK. DefaultUnion implements every call as a no-op.
 */
public interface IUnion {
    boolean isSupportExitDialog();

    void exit(Activity activity);

    /**
     * Unlike IUnionManager.pay, this receives a PreOrderResult beside the order and the role.
     */
    void pay(Activity activity, OrderInfo data, RoleInfo roleInfo, PreOrderResult preOrderResult);

    void submitRoleInfoByEvent(EventData eventData);

    boolean isSupportBind();

    void bind(int bindType);

    BindUserInfo[] getBindInfo();

    boolean isSupportUserCenter();

    void enterUserCenter(Activity activity);

    boolean isSupportFreeLogin();

    void freeLogin(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onApplicationOnCreate(Application application);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onTerminate(Application application);

    void onConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onAttachBaseContext(Context context);

    void onCreate(Activity activity);

    /**
     * The two overloads take the channel's configuration as a JSON array or as a JSON object.
     */
    void setParam(JSONArray data);

    void setParam(JSONObject data);

    void logout(Activity activity);

    void login(Activity activity);
}
