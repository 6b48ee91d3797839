/*
 * Abstract base for requests that keeps a context, a url, two parameter maps and a callback, plus
 * a Handler bound to the main looper that branches on a message's what value. A message equal to
 * commonMsgWhat (0 by default) leads to a call that uses url with a fresh, empty parameter map and
 * a listener whose two methods do nothing, so any outcome is dropped. A message equal to
 * settingMsgWhat (1) passes settingParams and the stored callback, along with the constant
 * a_2.a_4, to a different call. addParams fills a given map with app identity, a sign value and
 * device and app details.
 */
package com.obsadex.a.b;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obsadex.a_2;
import com.mintegral.msdk.base.utils.CommonMD5;
import com.mintegral.msdk.base.utils.c;
import com.mintegral.msdk.base.utils.g;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseReq {

    protected Context context;
    protected String url;
    protected com.mintegral.msdk.base.common.net.h.c commonParams;
    protected com.mintegral.msdk.base.common.net.h.c settingParams;
    /**
     * The two codes are compared in order in handleMessage, so if both held the same value only
     * the first branch would ever run.
     */
    protected int commonMsgWhat = 0;
    protected int settingMsgWhat = 1;
    /**
     * Used only by the setting branch and passed there as-is, null included.
     */
    protected a callback;

    // Runs either the plain url request or the setting request on the main thread
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message message) {
            if (message.what == commonMsgWhat) {
                // Only this branch checks for a null context; the setting branch passes context on
                // without this check.
                if (context == null){
                    return;
                }
                e mVar = new e(context);
                // TextUtils.isEmpty is true for both null and "", so with no url this branch does
                // nothing.
                if (!TextUtils.isEmpty(url)) {
                    // A new empty map is used here rather than commonParams, and the listener
                    // ignores both of its callbacks.
                    mVar.a(0, url, new com.mintegral.msdk.base.common.net.h.c(), new a() {
                        @Override
                        public void a(List<com.mintegral.msdk.base.common.net.c.b> list, JSONObject jSONObject) {
                        }

                        @Override
                        public void a(int i, String str) {
                        }
                    });
                }
            }else if (message.what == settingMsgWhat){
                e mVar = new e(context);
                g.a("AlphabReqImpl","setting  is request");
                mVar.b(0,a_2.a_4,settingParams,callback);
            }
        }
    };

    /**
     * Only the context is set; url, the maps and callback stay null until assigned.
     */
    public BaseReq(Context context) {
        this.context = context;
    }

    protected void addParams(com.mintegral.msdk.base.common.net.h.c paramsMap) {
        paramsMap.a("app_id", com.mintegral.msdk.base.controller.a.d().j());
        // The hashed input is the plain concatenation of the two values, e.g. "123" and "abc" give
        // "123abc".
        paramsMap.a("sign", CommonMD5.getMD5(com.mintegral.msdk.base.controller.a.d().j() + com.mintegral.msdk.base.controller.a.d().k()));
        paramsMap.a("platform", "1");
        paramsMap.a("os_version", Build.VERSION.RELEASE);
        paramsMap.a("package_name", c.s(context));
        paramsMap.a("app_version_name", c.n(context));
        // Appending "" turns the number into its decimal text, e.g. 42 becomes "42".
        paramsMap.a("app_version_code", c.m(context) + "");
        paramsMap.a("orientation", c.k(context) + "");
        paramsMap.a("model", c.a());
        paramsMap.a("brand", c.c());
        paramsMap.a("gaid", c.i());
        paramsMap.a("mnc", c.f(context));
        paramsMap.a("mcc", c.e(context));
        paramsMap.a("network_type", c.v(context) + "");
        paramsMap.a("language", c.j(context));
        paramsMap.a("timezone", c.f());
        paramsMap.a("useragent", c.d());
        paramsMap.a("sdk_version", "MAL_14.2.62");
        paramsMap.a("gp_version", c.w(context));
        // Joins two values with "x", e.g. 1080 and 1920 give "1080x1920".
        paramsMap.a("screen_size", c.p(context) + "x" + c.q(context));
        com.mintegral.msdk.base.common.net.h.d.a(paramsMap, context);
    }




}
