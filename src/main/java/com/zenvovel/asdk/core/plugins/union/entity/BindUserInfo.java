package com.zenvovel.asdk.core.plugins.union.entity;

/**
 * An account bound through a union channel; getBindInfo lists them. This code has no union plugin, so no member is read.
 */
public class BindUserInfo {
}
