// Stand-in for TopOn's (AnyThink) ATAdInfo: which placement, format and mediated network served
// one shown ad. The network (and its ad source and price) is chosen from the placement id, so one
// placement always fills from the same network; each show gets its own show id.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ATAdInfo {
    /** Network firm ids of Tencent GDT, Pangle, Baidu and Kuaishou. */
    private static final int[] NETWORKS = {8, 15, 22, 28};

    private final String placementId;
    private final String format;
    private final String scenarioId;
    private final int networkFirmId;
    private final double ecpm;
    private final String showId = UUID.randomUUID().toString().replace("-", "");

    /**
     * @param format TopOn's format name: RewardedVideo, Interstitial, Banner, Native or Splash
     */
    public ATAdInfo(String placementId, String format, String scenarioId) {
        this.placementId = placementId;
        this.format = format;
        this.scenarioId = scenarioId == null ? "" : scenarioId;
        int slot = Math.floorMod(placementId.hashCode(), 97);
        networkFirmId = NETWORKS[slot % NETWORKS.length];
        ecpm = 10 + slot;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return networkFirmId + "_" + placementId;
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public String getShowId() {
        return showId;
    }

    public Double getPublisherRevenue() {
        return ecpm / 1000;
    }

    public String getCurrency() {
        return "CNY";
    }

    public String getCountry() {
        return "CN";
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getTopOnAdFormat() {
        return format;
    }

    public String getEcpmPrecision() {
        return "publisher_defined";
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public String getNetworkPlacementId() {
        return placementId + "_" + networkFirmId;
    }

    public int getEcpmLevel() {
        return 1;
    }

    public int getSegmentId() {
        return 0;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getScenarioRewardName() {
        return "";
    }

    public int getScenarioRewardNumber() {
        return 0;
    }

    public String getSubChannel() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public Map<String, Object> getCustomRule() {
        return new HashMap<>();
    }
}
