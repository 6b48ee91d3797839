/*
 * Contract for an id provider: start it with a context, read the ids, or register a callback for
 * them.
 */
package com.zenvovel.asdk.core.msa;

import android.content.Context;

public interface MsaInit {
    void init(Context context);

    String getOAid();

    String getAAid();

    String getVAid();

    void register(MsaCallback callback);
}
