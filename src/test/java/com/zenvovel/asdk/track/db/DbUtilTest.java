/*
 * Exercises DbUtil, the store behind event tracking, through DbOperaHelper.save. Rows carry a
 * status and are read back by status, oldest first and up to a limit, as an id list plus a JSON
 * array of their payloads. Rows can then be moved to another status or deleted by id, and each
 * data type number gets a store of its own.
 */
package com.zenvovel.asdk.track.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The event store. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowsAreSavedReadByStatusWithLimitUpdatedAndDeleted() throws Exception {
        DbUtil db = DbUtil.getInstance(context, 1);
        long first = DbOperaHelper.save("event", Collections.singletonMap("n", 1), DbOperaHelper.STATUS_SEND_FAIL, db);
        DbOperaHelper.save("event", Collections.singletonMap("n", 2), DbOperaHelper.STATUS_SEND_FAIL, db);
        DbOperaHelper.save("event", Collections.singletonMap("n", 3), DbOperaHelper.STATUS_SEND_FAIL, db);
        DbOperaHelper.save("event", Collections.singletonMap("n", 4), DbOperaHelper.STATUS_SEND_ING, db);

        // Three rows are failed, so limit 2 gives the first two, with n=1 first.
        DbUtil.QueryData two = db.queryDataFromWithLimit(DbOperaHelper.STATUS_SEND_FAIL, 2);
        assertEquals(2, two.m_idList.size());
        assertEquals(String.valueOf(first), two.m_idList.get(0));
        assertEquals(1, new JSONArray(two.m_jsonStr).getJSONObject(0).getInt("n"));

        // Moving row 1 to SEND_ING and deleting row 2 leaves only n=3 failed, and SEND_ING then
        // holds n=1 and n=4.
        db.updateStatusById(String.valueOf(first), DbOperaHelper.STATUS_SEND_ING);
        db.deleteFromById(two.m_idList.get(1));
        DbUtil.QueryData failed = db.queryDataFromWithLimit(DbOperaHelper.STATUS_SEND_FAIL, 10);
        assertEquals(1, failed.m_idList.size());
        assertEquals(3, new JSONArray(failed.m_jsonStr).getJSONObject(0).getInt("n"));
        assertEquals(2, db.queryDataFromWithLimit(DbOperaHelper.STATUS_SEND_ING, 10).m_idList.size());
    }

    @Test
    public void eachDataTypeHasItsOwnTable() {
        DbUtil tracker = DbUtil.getInstance(context, 1);
        DbUtil crash = DbUtil.getInstance(context, 2);
        DbOperaHelper.save("event", Collections.singletonMap("n", 1), DbOperaHelper.STATUS_SEND_FAIL, tracker);
        assertNotEquals(-1, DbOperaHelper.save("crash", Collections.singletonMap("n", 2), DbOperaHelper.STATUS_SEND_FAIL, crash));
        // Only the crash row is counted, although the tracker store also has a failed row; type 3
        // has no store and gives null.
        assertEquals(1, crash.queryDataFromWithLimit(DbOperaHelper.STATUS_SEND_FAIL, 10).m_idList.size());
        assertNull(DbUtil.getInstance(context, 3));
    }
}
