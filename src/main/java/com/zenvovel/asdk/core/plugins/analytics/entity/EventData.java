package com.zenvovel.asdk.core.plugins.analytics.entity;

import java.util.Map;

/**
 * One game event handed to ZenvovelAnalytics: the role it concerns and the event's own values
 * (for example "completedId", "unlockId", or "currency_amount" and "product_id" of a payment).
 * eventName names a custom event sent through onEvent.
 */
public class EventData {
    /**
     * Names the event only for custom events sent through onEvent.
     */
    private String eventName;
    private RoleInfo roleInfo;
    /**
     * May be null when unset. Which keys a tracker reads depends on the event, e.g. "product_id"
     * for a payment.
     */
    private Map<String, Object> eventParams;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public Map<String, Object> getEventParams() {
        return eventParams;
    }

    public void setEventParams(Map<String, Object> eventParams) {
        this.eventParams = eventParams;
    }
}
