/*
 * Base provider that caches ids and holds pending callbacks. A subclass calls msaCallback once the
 * ids are known; it stores them, notifies every held callback and then clears the map. Callbacks
 * registered after that are answered at once from the cache.
 */
package com.zenvovel.asdk.core.msa;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MsaInitDefault implements MsaInit {

    /**
     * Keyed by callback.toString(), so two callbacks with equal strings keep only the later one.
     */
    protected Map<String, MsaCallback> callbackMap = new HashMap<>();

    protected MsaIds msaIds;

    @Override
    public void init(Context context) {

    }

    protected void msaCallback(String oaid, String vaid, String aaid) {
        this.msaIds = new MsaIds.Builder()
                .oaid(oaid)
                .vaid(vaid)
                .aaid(aaid)
                .build();
        for (MsaCallback callback : callbackMap.values()) {
                callback.onSupport(msaIds);
        }
        callbackMap.clear();
    }


    @Override
    public void register(MsaCallback callback) {
        if (callback == null) {
            return;
        }
        callbackMap.put(callback.toString(), callback);
        if(msaIds != null){
            callback.onSupport(msaIds);
        }else {
            callbackMap.put(callback.toString(), callback);
        }
    }

    @Override
    public String getOAid() {
        // Each getter answers null until msaCallback has run.
        return msaIds == null ? null : msaIds.getOaid();
    }

    @Override
    public String getAAid() {
        return msaIds == null ? null : msaIds.getAaid();
    }

    @Override
    public String getVAid() {
        return msaIds == null ? null : msaIds.getVaid();
    }
}
