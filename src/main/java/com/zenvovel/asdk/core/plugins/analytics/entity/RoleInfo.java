package com.zenvovel.asdk.core.plugins.analytics.entity;

/**
 * The game role an event belongs to. The level is kept as the game gives it, a string; trackers
 * that need a number parse it.
 */
public class RoleInfo {
    private String roleId;
    /**
     * A string as given; a tracker parsing it must handle null or non-numeric values.
     */
    private String roleLevel;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
