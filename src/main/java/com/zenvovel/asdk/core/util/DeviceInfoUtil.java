/*
 * Static helpers read device and app facts from Android system services, secure settings, network
 * interfaces, /sys files and shell commands. Lookups that can fail usually fall back to DEFAULT
 * (""), 0 or null instead of throwing, and several check a permission first through
 * checkPermissions. getDeviceId and getMac chain several sources, each tried only when the one
 * before gave nothing usable. AppMsgHelper calls these and caches what they return.
 */
package com.zenvovel.asdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MiitHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 获取设备信息
 */
public class DeviceInfoUtil {

    /**
     * 默认值
     */
    public static final String DEFAULT = "";

    /**
     * 检查相关权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermissions(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // Checks this app's own package; a null context, a missing PackageManager or any exception
        // all answer false, so a failure reads as "not granted".
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        try {
            String packageName = context.getPackageName();
            int result = packageManager.checkPermission(permission, packageName);
            return (result == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
        }
        return false;
    }

    public static String getDeviceId(Context context, boolean hardwareIdSwitch) {
        // Sources are tried in order: IMEI (only with the switch on), OAID, Android ID, then MAC,
        // and the first non-empty one wins. With the switch off, an empty OAID and an Android ID
        // "abc", the result is "abc"; if every source is empty, the MAC lookup's "" comes back.
        String deviceId = "";

        if (hardwareIdSwitch) {
            deviceId = getImei(context);// 获取imei
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MiitHelper.getInstance().getOaid();// 获取oaid,匿名设备标识符
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAndroidId(context);// 获取Android ID
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getMac(context);// 获取MAC地址
        }
        return deviceId;
    }

    public static String getDeviceId(Context context) {
        // Defaults the switch to on, so IMEI is tried first.
        return getDeviceId(context, true);
    }

    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (null == tm) {
            return "";
        }
        String deviceId;
        try {
            // Any exception here, such as a missing permission, is logged and turned into "".
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            Log.d(DEFAULT, "IMEI,Permission fail");
            return "";
        }

        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        // An ID beginning with eight zeros is treated like no ID, so getDeviceId falls through to
        // its next source.
        if (deviceId.startsWith("00000000")) {
            return "";
        }

        return deviceId;
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }

        String aid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(aid)) {
            return DEFAULT;
        }
        return aid;
    }

    /**
     * 获取MAC地址
     *
     * @param context 应用上下文
     * @return MAC地址
     */
    public static String getMac(Context context) {
        // Each later source is tried only when the previous result is empty or begins with
        // 02:00:00; the last source's answer is returned as is, even if it still has that prefix.
        String mac = getMacByOld(context);
        if (TextUtils.isEmpty(mac) || mac.startsWith("02:00:00")) {
            mac = getMacByNew();
        }
        if (TextUtils.isEmpty(mac) || mac.startsWith("02:00:00")) {
            mac = getMacByCmd();
        }
        return mac;
    }

    /**
     * 根据wifi信息获取本地mac
     *
     * @param context 应用上下文
     * @return mac
     */
    private static String getMacByOld(Context context) {

        String macAddress = DEFAULT;

        if (context == null) {
            LogUtils.printE("getMacByOld-> context is null");
            return DEFAULT;
        }

        try {
            // Without ACCESS_WIFI_STATE the Wi-Fi manager is never queried and DEFAULT is
            // returned.
            boolean permission = checkPermissions(context, android.Manifest.permission.ACCESS_WIFI_STATE);
            if (!permission) {
                LogUtils.printE("getMacByOld-> no" + android.Manifest.permission.ACCESS_WIFI_STATE);
                return DEFAULT;
            }
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (null != wifiMgr) {
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                if (wifiInfo != null) {
                    String mac = wifiInfo.getMacAddress();
                    if (!TextUtils.isEmpty(mac)) {
                        // Only a non-empty address replaces the DEFAULT start value.
                        macAddress = mac;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.printE("getMacByOld-> Exception:" + e.getMessage());
        }

        return macAddress;
    }

    /**
     * 通过NetworkInterface获取本地mac
     *
     * @return mac
     */
    private static String getMacByNew() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is used; with no such interface the loop ends and
                // DEFAULT is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 with no readable hardware address returns "" at once instead of
                    // searching further.
                    return "";
                }

                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:" before the trailing colon is cut below.
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    // Removes the final colon; the length check covers a zero-length address,
                    // where there is nothing to cut.
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                return macBuilder.toString();
            }
        } catch (Exception e) {
            LogUtils.printE("getMacByNew-> Exception:" + e.getMessage());
        }
        return DEFAULT;
    }

    /**
     * 获取本地的MAC地址
     *
     * @return mac
     */
    public static String getMacByCmd() {
        String result = "";
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // Reads only until the first non-null line, keeps it trimmed and stops; empty output
            // leaves result as "".
            while (null != line) {
                line = input.readLine();
                if (null != line) {
                    result = line.trim();
                    break;
                }
            }
            input.close();
            process.destroy();
        } catch (Exception e) {
            LogUtils.printE("getMacByCmd-> Exception:" + e.getMessage());
        }

        if (TextUtils.isEmpty(result)) {
            String path = "/sys/class/net/eth0/address";
            // loadFileAsString returns null on failure, which the isEmpty checks treat like "".
            result = loadFileAsString(path);
            if (!TextUtils.isEmpty(result)) {
                // Keeps the first 17 characters, the width of six two-digit groups joined by five
                // colons, which drops a trailing newline: "aa:bb:cc:dd:ee:ff\n" becomes
                // "AA:BB:CC:DD:EE:FF".
                result = result.toUpperCase(Locale.getDefault()).substring(0, 17);
            }
        }

        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return DEFAULT;
    }

    /**
     * 获取网络运营商的状态
     *
     * @param context
     * @return
     */
    public static String getOperatorName(Context context) {
        // Requires READ_PHONE_STATE; without it nothing is queried and DEFAULT is returned.
        if (checkPermissions(context, android.Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operatorName = tel.getSimOperatorName();
            if (TextUtils.isEmpty(operatorName)) {
                return DEFAULT;
            }
            return operatorName;
        }

        LogUtils.printE("getOperatorName-> no android.permission.READ_PHONE_STATE");
        return DEFAULT;
    }

    /**
     * 获取接入点的名称,返回值为 WIFI/2G/3G/4G/MOBILE/NONE
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no available active network both count as "NONE".
        if (null == manager) {
            return "NONE";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return "NONE";
        }

        // Check for wifi
        NetworkInfo wifi = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi wins when connected or still connecting, checked before any cellular type,
        // whatever the active network is.
        if (wifi != null) {
            NetworkInfo.State state = wifi.getState();
            if ((state != null)
                    && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "WIFI";
            }
        }

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Groups the telephony network type coarsely; any type not listed, unknown included, gives
        // "MOBILE", which AppMsgHelper turns into 0 like "NONE".
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";

            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";

            default:
                return "MOBILE";
        }
    }

    /**
     * 判断是否平板设备
     *
     * @param context 上线文对象
     * @return true:平板，false:手机
     */
    public static boolean isTablet(Context context) {

        if (context == null) {
            return false;
        }
        // Masks the size bits of screenLayout; LARGE and XLARGE both count as tablet, SMALL and
        // NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String loadFileAsString(String filePath) {

        FileReader reader = null;
        try {
            reader = new FileReader(filePath);
            StringBuilder fileData = new StringBuilder();
            char[] buf = new char[4096];

            // Reads 4096-char chunks until read returns -1, appending only the chars actually
            // read.
            for (int numRead = 0; (numRead = reader.read(buf)) >= 0; ) {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
            return fileData.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, a missing file included, yields null rather than "", so callers must
            // handle null.
            return null;
        } finally {
            // Closes the reader on both the success and failure paths; a close failure is only
            // printed.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取版本名
     * @param context
     * @return 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return DEFAULT;
        }
        return packageInfo.versionName;
    }

    /**
     * 获取版本号
     * @param context
     * @return 当前应用的版本code
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            // 0 stands in when package info cannot be read; AppMsgHelper caches this 0 since it is
            // not -1.
            return 0;
        }
        return packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context){

        if (context == null) {
            return null;
        }
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for basic package info only; a NameNotFoundException is printed and
            // leaves null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static List<String> getPackageList() {
        List<String> packageList = new ArrayList<String>();

        try {
            // pm with -3 lists third-party packages; each output line loses its first 8
            // characters, the length of the "package:" prefix pm prints.
            Process process = Runtime.getRuntime().exec("pm list packages -3");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                packageList.add(line.substring(8));
            }
            reader.close();
            process.destroy();
        } catch (Exception e) {
            // Errors are logged and whatever was read so far is returned, so the list may be
            // partial or empty.
            LogUtils.e(e.getMessage());
        }

        return packageList;
    }

    public static List<InstallPackageInfo> getPlist(Context context) {

        List<InstallPackageInfo> packageList = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            // Launcher activities are queried, so only apps with a launcher entry are listed.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            //通过查询，获得所有ResolveInfo对象.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);

            // A package with several launcher activities appears once per activity, giving
            // duplicate entries.
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (null == resolveInfo ||
                        null == resolveInfo.activityInfo ||
                        TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                    continue;
                }
                PackageInfo pi = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 0);

                InstallPackageInfo info = new InstallPackageInfo.Builder()
                        .id(resolveInfo.activityInfo.packageName)
                        .name(pi.applicationInfo.loadLabel(packageManager).toString())
                        .version(pi.versionName)
                        .install_time(pi.firstInstallTime)
                        .build();

                packageList.add(info);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException for any package ends the loop early; entries gathered before
            // it are still returned.
            e.printStackTrace();
        }

        return packageList;
    }
}
