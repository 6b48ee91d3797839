package com.zenvovel.asdk.core.util;

import android.content.Context;

public class ResUtils {

    /**
     * Looks a resource up by name in the app's package; 0 when there is none.
     */
    public static int getIdentifier(String name, String type) {
        // AppMsgHelper must already hold a context, or the lookup cannot run.
        Context context = AppMsgHelper.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
