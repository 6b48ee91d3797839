package com.zenvovel.asdk.core.plugins.union.entity;

/**
 * The union server's answer to a pre-order, handed to IUnion.pay. This code has no union plugin, so no member is read.
 */
public class PreOrderResult {
}
