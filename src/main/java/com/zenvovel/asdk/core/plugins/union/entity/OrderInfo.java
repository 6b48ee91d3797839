package com.zenvovel.asdk.core.plugins.union.entity;

/**
 * The order a game asks a union channel to pay. This code has no union plugin, so no member is read.
 */
public class OrderInfo {
}
