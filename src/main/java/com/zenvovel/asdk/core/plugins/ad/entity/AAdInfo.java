/*
 * Holds the details of one shown ad, set once through the chained Builder and read back only as a
 * map. Builder collects the values, build copies them into a new AAdInfo, and toMap flattens every
 * field into a fresh HashMap for callers to pass on.
 */
package com.zenvovel.asdk.core.plugins.ad.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad network's information about one shown ad, built through Builder. toMap is the form the
 * trackers receive: every field under "a_" plus its name, e.g. a_networkFirmId, a_topOnAdFormat.
 */
public class AAdInfo {
    private int networkFirmId;
    private String adSourceId;
    private int adSourceIndex;
    /**
     * Primitive, so an ecpm that was never set reads as 0.0 rather than as missing.
     */
    private double ecpm;
    private int headerBiddingAdSource;
    private String showId;
    /**
     * Boxed, unlike ecpm, so a revenue that was never set stays null and reaches the map as a null
     * value rather than as 0.0.
     */
    private Double publisherRevenue;
    private String currency;
    private String country;
    private String topOnPlacementId;
    private String topOnAdFormat;
    private String ecpmPrecision;
    private String adNetworkType;
    private String networkPlacementId;
    private int ecpmLevel;
    private int segmentId;
    private String scenarioId;
    private String scenarioRewardName;
    private int scenarioRewardNumber;
    private String subChannel;
    private String channel;
    /**
     * Holds the very map handed to the builder, not a copy, so later changes to that map show up
     * here and in toMap.
     */
    private Map<String, Object> customRule;

    /**
     * Private, so instances come only from Builder.build; each field is copied as it is, with no
     * checks, so blank, negative or null values pass straight through.
     */
    private AAdInfo(Builder builder) {
        networkFirmId = builder.networkFirmId;
        adSourceId = builder.adSourceId;
        adSourceIndex = builder.adSourceIndex;
        ecpm = builder.ecpm;
        headerBiddingAdSource = builder.headerBiddingAdSource;
        showId = builder.showId;
        publisherRevenue = builder.publisherRevenue;
        currency = builder.currency;
        country = builder.country;
        topOnPlacementId = builder.topOnPlacementId;
        topOnAdFormat = builder.topOnAdFormat;
        ecpmPrecision = builder.ecpmPrecision;
        adNetworkType = builder.adNetworkType;
        networkPlacementId = builder.networkPlacementId;
        ecpmLevel = builder.ecpmLevel;
        segmentId = builder.segmentId;
        scenarioId = builder.scenarioId;
        scenarioRewardName = builder.scenarioRewardName;
        scenarioRewardNumber = builder.scenarioRewardNumber;
        subChannel = builder.subChannel;
        channel = builder.channel;
        customRule = builder.customRule;
    }

    /**
     * Builds a new HashMap of 22 entries on every call. Null fields stay in as null values, and
     * primitive fields are boxed, so unset ints appear as 0. For example, a builder given only
     * ecpm(1.5) yields a_ecpm 1.5, a_networkFirmId 0 and a_currency null. a_customRule holds the
     * same map object, not a copy.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("a_networkFirmId", networkFirmId);
        map.put("a_adSourceId", adSourceId);
        map.put("a_adSourceIndex", adSourceIndex);
        map.put("a_ecpm", ecpm);
        map.put("a_headerBiddingAdSource", headerBiddingAdSource);
        map.put("a_showId", showId);
        map.put("a_publisherRevenue", publisherRevenue);
        map.put("a_currency", currency);
        map.put("a_country", country);
        map.put("a_topOnPlacementId", topOnPlacementId);
        map.put("a_topOnAdFormat", topOnAdFormat);
        map.put("a_ecpmPrecision", ecpmPrecision);
        map.put("a_adNetworkType", adNetworkType);
        map.put("a_networkPlacementId", networkPlacementId);
        map.put("a_ecpmLevel", ecpmLevel);
        map.put("a_segmentId", segmentId);
        map.put("a_scenarioId", scenarioId);
        map.put("a_scenarioRewardName", scenarioRewardName);
        map.put("a_scenarioRewardNumber", scenarioRewardNumber);
        map.put("a_subChannel", subChannel);
        map.put("a_channel", channel);
        map.put("a_customRule", customRule);
        return map;
    }

    /**
     * Mutable collector whose setters each store one value and return this for chaining; fields
     * start at 0, 0.0 or null until set.
     */
    public static final class Builder {
        private int networkFirmId;
        private String adSourceId;
        private int adSourceIndex;
        private double ecpm;
        private int headerBiddingAdSource;
        private String showId;
        private Double publisherRevenue;
        private String currency;
        private String country;
        private String topOnPlacementId;
        private String topOnAdFormat;
        private String ecpmPrecision;
        private String adNetworkType;
        private String networkPlacementId;
        private int ecpmLevel;
        private int segmentId;
        private String scenarioId;
        private String scenarioRewardName;
        private int scenarioRewardNumber;
        private String subChannel;
        private String channel;
        private Map<String, Object> customRule;

        public Builder() {
        }

        public Builder networkFirmId(int val) {
            networkFirmId = val;
            return this;
        }

        public Builder adSourceId(String val) {
            adSourceId = val;
            return this;
        }

        public Builder adSourceIndex(int val) {
            adSourceIndex = val;
            return this;
        }

        /**
         * Takes a primitive double, so once an ecpm is set it cannot be cleared back to an absent
         * value, only replaced with another number.
         */
        public Builder ecpm(double val) {
            ecpm = val;
            return this;
        }

        public Builder headerBiddingAdSource(int val) {
            headerBiddingAdSource = val;
            return this;
        }

        public Builder showId(String val) {
            showId = val;
            return this;
        }

        /**
         * Accepts null, which toMap then passes on as a null a_publisherRevenue.
         */
        public Builder publisherRevenue(Double val) {
            publisherRevenue = val;
            return this;
        }

        public Builder currency(String val) {
            currency = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        public Builder topOnPlacementId(String val) {
            topOnPlacementId = val;
            return this;
        }

        public Builder topOnAdFormat(String val) {
            topOnAdFormat = val;
            return this;
        }

        public Builder ecpmPrecision(String val) {
            ecpmPrecision = val;
            return this;
        }

        public Builder adNetworkType(String val) {
            adNetworkType = val;
            return this;
        }

        public Builder networkPlacementId(String val) {
            networkPlacementId = val;
            return this;
        }

        public Builder ecpmLevel(int val) {
            ecpmLevel = val;
            return this;
        }

        public Builder segmentId(int val) {
            segmentId = val;
            return this;
        }

        public Builder scenarioId(String val) {
            scenarioId = val;
            return this;
        }

        public Builder scenarioRewardName(String val) {
            scenarioRewardName = val;
            return this;
        }

        public Builder scenarioRewardNumber(int val) {
            scenarioRewardNumber = val;
            return this;
        }

        public Builder subChannel(String val) {
            subChannel = val;
            return this;
        }

        public Builder channel(String val) {
            channel = val;
            return this;
        }

        /**
         * Keeps the reference it is given; passing null makes toMap carry a_customRule as null.
         */
        public Builder customRule(Map<String, Object> val) {
            customRule = val;
            return this;
        }

        /**
         * Copies the current values into a new AAdInfo, so the builder can be changed and built
         * again without touching earlier results. The exception is customRule, whose map is shared
         * by every instance built from it.
         */
        public AAdInfo build() {
            return new AAdInfo(this);
        }
    }
}
