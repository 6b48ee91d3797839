/*
 * Turns the TopOn/AnyThink library's ad-info and error objects into this SDK's own AAdInfo and
 * AAdError entities. The ad helpers in this package use it so that their listeners only see the
 * SDK's own types. Both converters are static and keep no state, and each returns null for null
 * input. Callbacks can therefore pass along whatever the library delivers without checking it
 * first.
 */
package com.zenvovel.asdk.adsdk.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;

public class AAdEntityHelper {


    /**
     * 将topon信息 转成 内部信息
     */
    public static AAdInfo getAAdInfo(ATAdInfo aTAdInfo){
        if (aTAdInfo == null){
            return null;
        }
        // Each builder field is copied from the getter of the same name. A field added to AAdInfo
        // is not filled in by this method unless a matching builder call is added here.
        return new AAdInfo.Builder()
                .networkFirmId(aTAdInfo.getNetworkFirmId())
                .adSourceId(aTAdInfo.getAdsourceId())
                .adSourceIndex(aTAdInfo.getAdsourceIndex())
                .ecpm(aTAdInfo.getEcpm())
                .headerBiddingAdSource(aTAdInfo.isHeaderBiddingAdsource())
                .showId(aTAdInfo.getShowId())
                .publisherRevenue(aTAdInfo.getPublisherRevenue())
                .currency(aTAdInfo.getCurrency())
                .country(aTAdInfo.getCountry())
                .topOnPlacementId(aTAdInfo.getTopOnPlacementId())
                .topOnAdFormat(aTAdInfo.getTopOnAdFormat())
                .ecpmPrecision(aTAdInfo.getEcpmPrecision())
                .adNetworkType(aTAdInfo.getAdNetworkType())
                .networkPlacementId(aTAdInfo.getNetworkPlacementId())
                .ecpmLevel(aTAdInfo.getEcpmLevel())
                .segmentId(aTAdInfo.getSegmentId())
                .scenarioId(aTAdInfo.getScenarioId())
                .scenarioRewardName(aTAdInfo.getScenarioRewardName())
                .scenarioRewardNumber(aTAdInfo.getScenarioRewardNumber())
                .subChannel(aTAdInfo.getSubChannel())
                .channel(aTAdInfo.getChannel())
                .customRule(aTAdInfo.getCustomRule())
                .build();
    }

    /**
     * 将topon信息 转成 内部信息
     */
    public static AAdError getAAdError(AdError adError){
        if (adError == null){
            return null;
        }

        // The library's description becomes msg. The platform code and message are kept as
        // separate fields, so the caller gets both the mediation-level error and the underlying
        // network's error.
        return  new AAdError.Builder()
                .code(adError.getCode())
                .msg(adError.getDesc())
                .platformCode(adError.getPlatformCode())
                .platformMsg(adError.getPlatformMSG())
                .build();
    }

}
