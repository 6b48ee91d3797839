/*
 * Builds one row for a DbUtil table, with the tag in what, the object as Gson JSON in value and
 * the send status, and returns the new row id or -1.
 */
package com.zenvovel.asdk.track.db;

import android.content.ContentValues;

import com.zenvovel.asdk.core.util.GsonHelper;

public class DbOperaHelper {

    public static final int STATUS_SEND_ING = 1;
    public static final int STATUS_SEND_FAIL = 0;

    public static long save(String what, Object object,  int status, DbUtil dbUtil) {
        ContentValues values = new ContentValues();
        values.put("what", what);
        values.put("value", GsonHelper.getGson().toJson(object));
        values.put("status", status);
        return dbUtil.insert(values);
    }

}
