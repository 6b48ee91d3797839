package com.zenvovel.asdk.core.crash;

/**
 * One crash record, saved as JSON by CrashHandler and uploaded to api/exception.
 */
public class ExceptionInfo {
    private String message;
    private String stack;
    //时间戳(毫秒)
    private long time;

    public ExceptionInfo(String message, String stack) {
        this.message = message;
        this.stack = stack;
        // The time is set when the record is built, not when it is uploaded.
        this.time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }
}
