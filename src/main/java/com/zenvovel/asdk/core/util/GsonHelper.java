package com.zenvovel.asdk.core.util;

import com.google.gson.Gson;

/**
 * One shared Gson instance; Gson is thread-safe.
 */
public class GsonHelper {
    /**
     * One instance is shared so that Gson's cached type adapters are reused.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
