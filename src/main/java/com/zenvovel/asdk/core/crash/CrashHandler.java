/*
 * Installs itself as the default handler for uncaught exceptions, writes each crash's stack traces
 * as JSON to an internal file, and then hands the crash to the handler that was installed before
 * it. uploadCrashLog later posts every saved log on a background thread, deletes each file once
 * its upload succeeds, and trims old logs. init must run first, because both paths use the stored
 * context.
 */
package com.zenvovel.asdk.core.crash;

import android.content.Context;
import android.os.SystemClock;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.net.OkHttpUtil;
import com.zenvovel.asdk.core.net.RsaAuthHttpListener;
import com.zenvovel.asdk.core.util.DateUtil;
import com.zenvovel.asdk.core.util.GsonHelper;
import com.zenvovel.asdk.core.util.InternalStorageUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    private static final String FILE_PRE = "ZenvovelSdkCrashLog-";
    //日志超过该数量时清理较早的日志
    private static final int MAX_CRASH_LOG_NUM = 5;
    private static final int KEEP_CRASH_LOG_NUM = 3;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context context;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.instance;
    }

    public void init(Context context) {
        this.context = context;
        // Keeps the previous handler so uncaughtException can forward the crash to it after
        // logging.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
        mDefaultHandler.uncaughtException(t, e);
    }

    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        PrintWriter printWriter = null;
        try {
            StringWriter stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            // Prints the top trace, then walks the cause chain and prints each cause in turn into
            // the same buffer.
            e.printStackTrace(printWriter);
            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            String result = stringWriter.toString();
            ExceptionInfo exceptionInfo = new ExceptionInfo(e.getLocalizedMessage(), result);
            String jsonStr = GsonHelper.getGson().toJson(exceptionInfo);
            // Every file starts with FILE_PRE, which is how getFileList finds them for upload and
            // trimming.
            InternalStorageUtils.writeStr(context, jsonStr, FILE_PRE + DateUtil.timestampToDate(exceptionInfo.getTime()) + ".json");
            // Blocks the crashing thread for three seconds before the previous handler runs.
            SystemClock.sleep(3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        // The result is ignored by uncaughtException; only a null throwable gives false.
        return true;
    }

    public void uploadCrashLog() {
        // Reading files and posting happen off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkUploadCrashLog();
            }
        }).start();
    }

    private void checkUploadCrashLog() {
        ArrayList<String> fileLists = InternalStorageUtils.getFileList(context, FILE_PRE);
        if (fileLists != null && fileLists.size() > 0) {
            for (final String fileName : fileLists) {
                String fileStr = InternalStorageUtils.readStr(context, fileName);
                // Each file is posted asynchronously and removed only in onSuccess, so a failed
                // upload keeps the file for a later attempt.
                OkHttpUtil.postJsonAsyncRsaAuth(NetHelper.getInstance().getExceptionUrl(), fileStr, NetHelper.getInstance().getRsaAuthParam(), new RsaAuthHttpListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        LogUtils.d("checkUploadCrashLog->onSuccess:" + result);
                        //删除上传成功的日志文件
                        context.deleteFile(fileName);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LogUtils.d("checkUploadCrashLog->fial,code:" + errorCode + ",msg:" + errorMessage);
                    }
                });
            }
            //保留最近的几份记录，删除较早的记录
            clearPartCrashLog();
        }
    }

    private void clearPartCrashLog() {
        ArrayList<String> fileLists = InternalStorageUtils.getFileList(context, FILE_PRE);
        if (fileLists == null) {
            return;
        }
        int size = fileLists.size();
        // Sorted by name, and the names differ only in their date part, so the first entries are
        // the ones deleted.
        Collections.sort(fileLists);
        // With 7 files, 7 is above 5, so the first 4 (7 - 3) are deleted and 3 remain; with 5
        // files or fewer nothing is deleted.
        if (size > MAX_CRASH_LOG_NUM) {
            for (int i = 0; i < size - KEEP_CRASH_LOG_NUM; i++) {
                context.deleteFile(fileLists.get(i));
            }

        }
    }

    private static class CrashHandlerHolder {
        private static final CrashHandler instance = new CrashHandler();
    }
}
