/*
 * Gathers and caches device and app facts in one process-wide instance. init stores the Context
 * that many getters read, so it must run before them; getPackageName, for one, dereferences it
 * directly. Many values are read once through DeviceInfoUtil and kept, with null meaning "not read
 * yet" for strings and -1 for ints, while getNetworkType reads afresh on each call.
 * hardwareIdSwitch gates the IMEI reads, and onPermissionReadPhoneStateGranted refreshes the
 * phone-state values once that permission is granted.
 */
package com.zenvovel.asdk.core.util;

import android.content.Context;
import android.os.Build;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MiitHelper;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class AppMsgHelper {
    private Context context;
    private String installId,
            packageName,
            osVersion,
            mac,
            deviceId,
            androidId,
            imei,
            networkOperator,
            imei1, imei2,
            versionName,
            asdkVersion,
            timezone;

    /**
     * -1 means not yet read; getTablet stores only 0 or 1, and networkType is overwritten on every
     * getNetworkType call.
     */
    private int tablet = -1, networkType = -1, versionCode = -1;

    /**
     * Public and also settable below; when false, getImei, getImei1 and getImei2 return "" and
     * getDeviceId skips the IMEI step, but values already cached are left as they were.
     */
    public boolean hardwareIdSwitch = true;

    private List<InstallPackageInfo> pList;

    private String googleAdvertisingId;
    private String appsFlyerUID;
    private String firebaseAppInstanceId;

    private AppMsgHelper() {
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class-initialization locking makes it a single instance without explicit synchronization.
     */
    private static final class AppMsgHelperHolder {
        private static final AppMsgHelper instance = new AppMsgHelper();
    }

    public static AppMsgHelper getInstance() {
        return AppMsgHelperHolder.instance;
    }

    /**
     * Only stores the reference; nothing is read here, and a later call changes the context only
     * for reads not yet cached.
     */
    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getInstallId() {
        if (null == installId) {
            installId = InstallationUtils.getInstallId(context);
        }
        return installId;
    }

    public String getPackageName() {
        if (null == packageName) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public String getOsVersion() {
        if (null == osVersion) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }


    /**
     * 获取MAC地址
     *
     * @return
     */
    public String getMac() {
        if (null == mac) {
            // Checked again under the lock so threads racing on the first call perform the MAC
            // lookup once; afterwards the cached string, possibly "", is returned without locking.
            synchronized (this) {
                if (null == mac) {
                    mac = DeviceInfoUtil.getMac(context);
                }
            }
        }

        return mac;
    }

    /**
     * 获取DeviceId
     * 获取设备id
     *
     * @return
     */

    public String getDeviceId() {
        if (null == deviceId) {
            synchronized (this) {
                if (null == deviceId) {
                    // The switch value at this first read decides whether IMEI is tried; the
                    // result is kept even if the switch changes later.
                    deviceId = DeviceInfoUtil.getDeviceId(context, hardwareIdSwitch);
                }
            }
        }

        return deviceId;
    }

    /**
     * 获得读取手机状态权限后，获取DeviceId及IMEI
     */
    public void onPermissionReadPhoneStateGranted() {
        // getDeviceId and getImei only read when nothing is cached, so what they cached before the
        // permission was granted, even "", is dropped first. initImei1And2 always reads again.
        LogUtils.e("deviceId:" + this.deviceId);
        deviceId = null;
        imei = null;
        getDeviceId();
        getImei();
        initImei1And2();
    }

    public String getAndroidId() {

        if (null == androidId) {
            synchronized (this) {
                if (null == androidId) {
                    androidId = DeviceInfoUtil.getAndroidId(context);
                }
            }
        }
        return androidId;
    }

    /**
     * 获取设备品牌名称
     *
     * @return
     */
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取imei或者meid
     *
     * @return
     */
    public String getImei() {
        if (!hardwareIdSwitch) {
            return "";// 硬件标识开关
        }

        if (null == imei) {
            // An empty result is cached too, so a missing permission is not retried until
            // onPermissionReadPhoneStateGranted clears the field.
            imei = DeviceInfoUtil.getImei(context);
        }
        return imei;
    }


    public int getTablet() {
        if (-1 == tablet) {
            tablet = DeviceInfoUtil.isTablet(context) ? 1 : 0;
        }
        return tablet;
    }

    /**
     * @return 网络类型
     */
    public int getNetworkType() {
        // Not cached: each call re-reads the connection. "NONE", "MOBILE" and any unlisted string
        // give 0, "2G" 1, "3G" 2, "4G" 3 and "WIFI" 4; a connected Wi-Fi, for example, yields
        // "WIFI" and so 4.
        String type = DeviceInfoUtil.getNetworkType(context);
        switch (type) {
            case "NONE":
                networkType = 0;
                break;

            case "WIFI":
                networkType = 4;
                break;

            case "2G":
                networkType = 1;
                break;

            case "3G":
                networkType = 2;
                break;

            case "4G":
                networkType = 3;
                break;

            case "MOBILE":
                networkType = 0;
                break;
            default:
                networkType = 0;
        }

        return networkType;
    }


    public String getNetworkOperator() {
        if (null == networkOperator) {
            networkOperator = DeviceInfoUtil.getOperatorName(context);
        }
        return networkOperator;
    }

    /**
     * @return 设备时区
     */
    public String getTimezone() {
        if (null == timezone) {
            // Display name in the default locale, cached, so a time zone change after the first
            // call is not reflected.
            timezone = TimeZone.getDefault().getDisplayName();
        }
        return timezone;
    }

    public String getImei1() {
        if (!hardwareIdSwitch) {
            return "";// 硬件标识开关
        }
        if (null == imei1) {
            // initImei1And2 always leaves both fields non-null, so this branch runs once; later
            // refreshes come only through onPermissionReadPhoneStateGranted.
            initImei1And2();
        }

        return imei1;
    }

    public String getImei2() {
        if (!hardwareIdSwitch) {
            return "";// 硬件标识开关
        }
        if (null == imei2) {
            initImei1And2();
        }

        return imei2;
    }


    private synchronized void initImei1And2() {
        // A null map or a missing "IMEI1" or "IMEI2" key ends as "" below, so the getters never
        // return null.
        Map<String, String> multImei = MultiImeiUtil.getMultImei(context);
        if (multImei != null) {
            imei1 = multImei.get("IMEI1");
            imei2 = multImei.get("IMEI2");
        }

        if (null == imei1) {
            imei1 = "";
        }
        if (null == imei2) {
            imei2 = "";
        }
    }

    /**
     * 获取OAID：匿名设备标识符
     */
    public String getOaid() {
        return MiitHelper.getInstance().getOaid();
    }

    public String getVersionName() {
        if (null == versionName) {
            versionName = DeviceInfoUtil.getVersionName(context);
        }
        return versionName;
    }

    public int getVersionCode() {
        if (-1 == versionCode) {
            versionCode = DeviceInfoUtil.getVersionCode(context);
        }
        return versionCode;
    }

    public String getAppVersion() {
        // Joins name and code with an underscore: name "1.0" and code 5 give "1.0_5"; with no
        // package info it becomes "_0".
        return getVersionName() + "_" + getVersionCode();
    }

    public int getOsPlatform() {
        return 1;
    }

    public String getAsdkVersion() {
        return "2.2.0";
    }

    /**
     * @return sdk版本
     */
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isHardwareIdSwitch() {
        return hardwareIdSwitch;
    }

    public void setHardwareIdSwitch(boolean hardwareIdSwitch) {
        this.hardwareIdSwitch = hardwareIdSwitch;
    }

    public List<InstallPackageInfo> getPlist() {
        // Built once; the same list object is returned afterwards, so apps installed later do not
        // appear.
        if (null == pList) {
            pList = DeviceInfoUtil.getPlist(context);
        }

        return pList;
    }

    public String getGoogleAdvertisingId() {
        // These three ids stay null until their setters are called from outside; this class never
        // fills them itself.
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public String getAppsFlyerUID() {
        return appsFlyerUID;
    }

    public void setAppsFlyerUID(String appsFlyerUID) {
        this.appsFlyerUID = appsFlyerUID;
    }

    public String getFirebaseAppInstanceId() {
        return firebaseAppInstanceId;
    }

    public void setFirebaseAppInstanceId(String firebaseAppInstanceId) {
        this.firebaseAppInstanceId = firebaseAppInstanceId;
    }
}
