/*
 * Keeps event records in a shared SQLite file, with one table for each DbUtil and the table picked
 * by a numeric data type. Rows are added through insert, usually built by DbOperaHelper.
 * queryDataFromWithLimit fetches a batch by status, returning the row ids together with a JSON
 * array of the decoded values, and callers then update or delete rows by id. open and close are
 * paired through databaseOpenCounter, so the connection is fetched when the count rises to one and
 * closed when it falls back to zero.
 */
package com.zenvovel.asdk.track.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.zenvovel.asdk.core.log.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one table of zenvovel.db. Every method opens the database, does its work and closes it again
 * in finally.
 */
public class DbUtil {
    private final String TAG = "DbUtil";
    private final String DB_NAME = "zenvovel.db";
    private Context context;
    private SQLiteDatabase sqLiteDataBase;
    private DBHelper dbHelper;
    private String tableName;

    /**
     * Counts opens not yet matched by a close; the connection is closed only when a close brings
     * it back to zero.
     */
    private AtomicInteger databaseOpenCounter;
    private static ConcurrentHashMap<Integer, DbUtil> utilInstances = new ConcurrentHashMap<>();

    private DbUtil(Context context, String tableName) {
        this.context = context;
        dbHelper = new DBHelper(context);
        this.tableName = tableName;
        databaseOpenCounter = new AtomicInteger();
    }

    /**
     * Type 1 and type 2 each map to a fixed table name; any other type, or a null context, returns
     * null, so callers must check the result.
     */
    public static DbUtil getInstance(Context context, Integer dataType) {
        if (null == context) {
            LogUtils.printE("DbUtil.getInstance,context is null,return");
            return null;
        }
        String tableName = null;
        switch (dataType) {
            case 1:
                tableName = "ZenvovelTracker";
                break;
            case 2:
                tableName = "Crash";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(tableName)) {
            LogUtils.printE("DbUtil.getInstance,tableName is null,return");
            return null;
        }
        return new DbUtil(context, tableName);
    }

    /**
     * m_idList holds row ids as strings in cursor order, and they match, position by position, the
     * entries of the JSON array in m_jsonStr.
     */
    public class QueryData {
        public ArrayList<String> m_idList;
        public String m_jsonStr;

        public QueryData(ArrayList<String> dataIdList, String jsonStr) {
            m_idList = dataIdList;
            m_jsonStr = jsonStr;
        }
    }

    private void open() {
        // When a connection is already open this returns without changing the counter, so only an
        // open that finds the database closed or absent increments it.
        if (sqLiteDataBase != null && sqLiteDataBase.isOpen()) {
            Log.w(TAG, "Database was opened!" + databaseOpenCounter.get());
            return;
        }
        // The step from 0 to 1 fetches the writable database, and SQLiteOpenHelper then runs
        // onCreate or onOpen in DBHelper.
        if (databaseOpenCounter.incrementAndGet() == 1) {
            sqLiteDataBase = dbHelper.getWritableDatabase();
        }
        // This only logs; the operation goes on with the read-only handle.
        if (sqLiteDataBase.isReadOnly()) {
            Log.w(TAG, "Your memory is not enough!");
        }
    }

    private void close() {
        if (sqLiteDataBase != null && !sqLiteDataBase.isOpen()) {
            Log.w(TAG, "Database was closed!" + databaseOpenCounter.get());
            return;
        }
        // For example, after one open the counter is 1, and this close brings it to 0 and closes
        // the connection.
        if (databaseOpenCounter.decrementAndGet() == 0) {
            sqLiteDataBase.close();
        }
    }

    private long insert(String tableName, ContentValues contentValues) {
        try {
            open();
            // Returns the new row id, or -1 when SQLiteDatabase.insert fails; a thrown exception
            // is also turned into -1.
            return sqLiteDataBase.insert(tableName, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            close();
        }
    }

    private void delete(String tableName, String whereClause, String[] whereArgs) {
        try {
            open();
            sqLiteDataBase.delete(tableName, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    private QueryData queryDataWithLimit(String tableName, int status, int size) {
        Cursor cursor = null;
        QueryData result = null;
        try {
            open();
            // The table name is concatenated because SQL cannot bind it, and it comes only from
            // getInstance's fixed names. For status 0 and size 50, the arguments are bound as "0"
            // and "50", so at most 50 rows come back, in whatever order SQLite returns them.
            cursor = sqLiteDataBase
                    .rawQuery("SELECT * FROM " + tableName + " WHERE status=? limit ?",
                            new String[]{String.valueOf(status), String.valueOf(size)});

            if (cursor != null) {
                ArrayList<String> dataIdList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray();

                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    byte[] data = cursor.getBlob(cursor.getColumnIndex("value"));
                    dataIdList.add(String.valueOf(id));
                    // A row whose value is not valid JSON adds a null entry, so the array stays
                    // aligned with dataIdList.
                    jsonArray.put(byteArrayToJsonObj(data));
                }
                // When no rows match, this gives an empty list and "[]"; the result stays null
                // only if an exception is thrown first.
                result = new QueryData(dataIdList, jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both branches call close, so the open at the start of the try is balanced whether or
            // not a cursor was returned.
            if (cursor != null) {
                cursor.close();
                close();
            } else {
                close();
            }
        }
        return result;
    }

    private void updateStatus(String tableName, int status, String whereClause, String[] whereArgs) {
        if (context == null) {
            Log.w(TAG, "mContext is Null when update status from database" + databaseOpenCounter.get());
            return;
        }
        try {
            open();
            if (sqLiteDataBase != null) {
                ContentValues values = new ContentValues();
                values.put("status", status);
                sqLiteDataBase.update(tableName, values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public long insert(ContentValues contentValues) {
        return insert(tableName, contentValues);
    }

    public void deleteFromById(String id) {
        delete(tableName, "_id=?", new String[]{id});
    }

    public QueryData queryDataFromWithLimit(int status, int size) {
        return queryDataWithLimit(tableName, status, size);
    }

    /**
     * Used to move a row between DbOperaHelper's send statuses, for example to 1 while a batch is
     * being sent and back to 0 if the send fails.
     */
    public void updateStatusById(String id, int status) {
        updateStatus(tableName, status, "_id=?", new String[]{id});
    }

    private JSONObject byteArrayToJsonObj(byte[] data) {
        // The bytes are decoded with the platform default charset.
        String jsonStr = new String(data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException ignore) {
        }
        return jsonObject;
    }

    private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            // The database version is 1, and onUpgrade is empty, so the schema is not migrated.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This runs when zenvovel.db is first created, and onOpen runs it again for the table
            // of each DbUtil. The status column holds DbOperaHelper's STATUS_SEND_ING or
            // STATUS_SEND_FAIL.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + tableName
                    + " "
                    + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, what char, value BLOB, status INTEGER);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            onCreate(db);
        }
    }
}
