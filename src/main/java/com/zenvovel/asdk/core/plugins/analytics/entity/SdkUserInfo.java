package com.zenvovel.asdk.core.plugins.analytics.entity;

/**
 * The SDK account of an SDK registration, login or logout event. The trackers of this code only
 * pass it on and read nothing from it.
 */
public class SdkUserInfo {
}
