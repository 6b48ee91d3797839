package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * Run by GridItem.executeCallback with the item itself, its state already updated.
 */
public interface GridCallback {

    /**
     * The item already holds its updated state, so reads here see the new values.
     */
    void onCallback(GridItem item);
}
