// Stand-in for TopOn's (AnyThink) AdError: why a load or a show failed.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    /**
     * The error every format reports when asked to load without a placement id; null when the
     * placement id is usable. Logs the request either way.
     */
    public static AdError checkPlacement(String format, String placementId) {
        ATSDK.log(format + " load, placement " + placementId);
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("3002", format + ": placement id is empty", "", "");
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    /** The full error as one line (the SDK returns it rather than printing a trace). */
    public String printStackTrace() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformCode[ " + platformCode
                + " ],platformMSG[ " + platformMSG + " ]";
    }
}
