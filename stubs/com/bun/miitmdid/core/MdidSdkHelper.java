// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which is not served. It derives this
// device's ids from its ANDROID_ID and the app's package and, like the real SDK, answers on a worker
// thread with the code for "result comes in the callback".
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId == null ? android.os.Build.FINGERPRINT : androidId;
        final String oaid = id("oaid", device);
        final String vaid = id("vaid", device + context.getPackageName());
        final String aaid = id("aaid", device + context.getPackageName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Always reports support in this stub; the real SDK reports false on devices
                // without an id service.
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }

                    @Override
                    public String getVAID() {
                        return vaid;
                    }

                    @Override
                    public String getAAID() {
                        return aaid;
                    }
                });
            }
        }).start();
        return INIT_RESULT_DELAY;
    }

    private static String id(String kind, String seed) {
        return UUID.nameUUIDFromBytes((kind + ":" + seed).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
