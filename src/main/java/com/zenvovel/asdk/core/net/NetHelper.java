/*
 * Process-wide holder of network settings. It keeps the application context and the debug and
 * oversea flags, plus values derived lazily from them: the Accept header, a sanitized User-Agent,
 * the framework and tracker base URLs and the RSA public key. From these it builds the endpoint
 * URLs and the RsaAuthParam that OkHttpUtil and CoreNetControl use. Each derived value is computed
 * on first read and then cached, so setDebug and setOversea must be called before the first getter
 * for them to take effect.
 */
package com.zenvovel.asdk.core.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.encrypt.rsa.RsaAuthParam;
import com.zenvovel.asdk.core.jni.ZenvovelJniUtil;

public class NetHelper {
    private final static String HEADER_ACCEPT_VALUE_VND = "application/vnd.sdkstage.v1+json";
    private final static String HEADER_ACCEPT_VALUE_PRS = "application/prs.sdkstage.v1+json";

    private Context appContext;

    private String accept;

    private String userAgent;

    private String frameworkBaseUrl;
    private String trackerBaseUrl;

    private String rsaPublicKey;

    private boolean oversea = false;
    private boolean debug;

    private static class NetHelperHolder {
        private static final NetHelper instance = new NetHelper();
    }

    private NetHelper() {

    }

    public static NetHelper getInstance() {
        return NetHelperHolder.instance;
    }

    public NetHelper init(Context context) {
        // Keeps the application context, not the one passed in; getUserAgent reads it, so init
        // should run before the first request.
        appContext = context.getApplicationContext();
        return this;
    }

    public NetHelper setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public NetHelper setOversea(boolean oversea) {
        this.oversea = oversea;
        return this;
    }

    public String getAccept() {
        if (TextUtils.isEmpty(accept)) {
            // debug selects the prs media type and release selects vnd; once stored, a later
            // setDebug no longer changes it.
            accept = debug ? HEADER_ACCEPT_VALUE_PRS : HEADER_ACCEPT_VALUE_VND;
        }
        return accept;
    }


    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            String userAgent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(appContext);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }
            // An empty result is returned without being cached, so the lookup repeats on the next
            // call.
            if (TextUtils.isEmpty(userAgent)) {
                return "";
            }
            StringBuffer userAgentSb = new StringBuffer();
            int length = userAgent.length();
            for (int i = 0; i < length; i++) {
                char c = userAgent.charAt(i);
                // Control characters and anything from DEL upward are written as escapes, because
                // OkHttp rejects such header values; for example the char 0xe9 becomes a backslash
                // followed by u00e9.
                if (c <= '\u001f' || c >= '\u007f') {
                    userAgentSb.append(String.format("\\u%04x", (int) c));
                } else {
                    userAgentSb.append(c);
                }
            }
            this.userAgent = userAgentSb.toString();
        }
        return this.userAgent;
    }

    public void setFrameworkBaseUrl(String frameworkBaseUrl) {
        this.frameworkBaseUrl = frameworkBaseUrl;
    }

    public void setTrackerBaseUrl(String trackerBaseUrl) {
        this.trackerBaseUrl = trackerBaseUrl;
    }

    public String getFrameworkBaseUrl() {
        if (TextUtils.isEmpty(frameworkBaseUrl)) {
            // debug takes precedence over oversea; a value given through setFrameworkBaseUrl is
            // kept unless it is empty, in which case it is derived again here.
            frameworkBaseUrl = debug ? ZenvovelJniUtil.getFrameworkDebugBaseUrl() :
                    oversea ? ZenvovelJniUtil.getOverseaFrameworkBaseUrl() : ZenvovelJniUtil.getFrameworkBaseUrl();
        }
        return frameworkBaseUrl;
    }

    public String getTrackerBaseUrl() {
        if (TextUtils.isEmpty(trackerBaseUrl)) {
            trackerBaseUrl = debug ? ZenvovelJniUtil.getTrackerDebugBaseUrl() :
                    oversea ? ZenvovelJniUtil.getOverseaTrackerBaseUrl() : ZenvovelJniUtil.getTrackerBaseUrl();
        }
        return trackerBaseUrl;
    }

    public String getRsaPublicKey() {
        if (TextUtils.isEmpty(rsaPublicKey)) {
            rsaPublicKey = ZenvovelJniUtil.getRsaPublicKey();
        }
        return rsaPublicKey;
    }

    public String getInitUrl() {
        // The path is appended directly to the base URL, so the base must end with a slash.
        return getFrameworkBaseUrl() + "api/init";
    }

    public String getExceptionUrl() {
        return getFrameworkBaseUrl() + "api/exception";
    }

    public RsaAuthParam getRsaAuthParam() {
        RsaAuthParam authParam = new RsaAuthParam();
        // Builds a fresh object on each call; the app id is turned into a String by concatenation.
        authParam.setAppId(AppParamsHelper.getInstance().getAppId() + "");
        authParam.setAppKey(AppParamsHelper.getInstance().getAppKey());
        authParam.setRsaPublicKey(getRsaPublicKey());
        return authParam;
    }
}
