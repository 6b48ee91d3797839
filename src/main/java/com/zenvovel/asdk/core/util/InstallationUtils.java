package com.zenvovel.asdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

/**
 * An id made once per install and kept in a private file, so it lasts until the app is removed.
 */
public class InstallationUtils {
    private static final String INSTALLATION = "INSTALLATION";

    /**
     * Synchronized so that two threads on a first run cannot write two different ids.
     */
    public static synchronized String getInstallId(Context context) {
        String id = null;
        // The existence check keeps a first run off readStr's failure path.
        if (new File(context.getFilesDir(), INSTALLATION).exists()) {
            id = InternalStorageUtils.readStr(context, INSTALLATION);
        }
        // An empty or unreadable file also gets a fresh id, which overwrites the file.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            InternalStorageUtils.writeStr(context, id, INSTALLATION);
        }
        return id;
    }
}
