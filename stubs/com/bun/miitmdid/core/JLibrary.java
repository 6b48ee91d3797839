// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which is not served. The real entry loads
// the SDK's native code; there is none here, so it only checks its argument.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
