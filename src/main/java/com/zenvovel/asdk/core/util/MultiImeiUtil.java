package com.zenvovel.asdk.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class MultiImeiUtil {

    /**
     * IMEI1 and IMEI2 of the first two slots. Without READ_PHONE_STATE, or when the system
     * refuses, the map holds only what could be read.
     */
    public static Map<String, String> getMultImei(Context context) {
        Map<String, String> map = new HashMap<>();
        // Checked first because getImei throws SecurityException without this permission.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return map;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If slot 0 throws, IMEI2 is never tried. A slot with no IMEI may put a null value.
            map.put("IMEI1", tm.getImei(0));
            map.put("IMEI2", tm.getImei(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
