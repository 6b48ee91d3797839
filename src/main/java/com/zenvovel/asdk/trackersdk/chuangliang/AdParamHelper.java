/*
 * Maps ad network ids and ad format names to the integer codes that ChuangLiangTracker passes to
 * AdsTrackManager.adClickEvent. Unrecognized inputs fall back to defaults instead of failing.
 */
package com.zenvovel.asdk.trackersdk.chuangliang;

/**
 * 变量映射
 */

public class AdParamHelper {

    public static final int AD_TYPE_REWARD_VIDEO=1;
    public static final int AD_TYPE_INTERSTITIAL=2;
    public static final int AD_TYPE_BANNER=3;

    public static final int TOU_TIAO= 2;
    public static final int BAI_DU = 3;
    public static final int GDT=1;

    public static final int ADCOLONY = 7;
    public static final int INMOBI = 6;
    public static final int MOBVISTA = 8;
    public static final int UNITY = 5;
    public static final int VUNGLE = 4;
    public static final int UNIPLAY = 9;


    /**
     * 广告网络 id 转换为创量平台编号
     */
    public static int getClAdPlatform(int aPlatform) {
        // Unlisted network ids fall back to TOU_TIAO (2); e.g. 12 maps to UNITY (5), and 3 maps to
        // INMOBI (6).
        switch (aPlatform) {
            case 3:
                return INMOBI;
            case 6:
                return MOBVISTA;
            case 8:
                return GDT;
            case 12:
                return UNITY;
            case 13:
                return VUNGLE;
            case 14:
                return ADCOLONY;
            case 15:
                return TOU_TIAO;
            case 22:
                return BAI_DU;
            default:
                return TOU_TIAO;
        }
    }

    public static int getClAdType(String aAdType) {
        // Unknown format names default to AD_TYPE_REWARD_VIDEO. A null argument throws
        // NullPointerException, because a String switch calls hashCode.
        switch (aAdType) {
            case "RewardedVideo":
                return AD_TYPE_REWARD_VIDEO;
            case "Interstitial":
                return AD_TYPE_INTERSTITIAL;
            case "Banner":
                return AD_TYPE_BANNER;
            default:
                return AD_TYPE_REWARD_VIDEO;

        }
    }

}
