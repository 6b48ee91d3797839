/*
 * Gson fills the fields by name, so a key absent from the reply leaves 0, false or null; debug and
 * show_terms are ints, so callers test them as numbers rather than booleans.
 */
package com.zenvovel.asdk.core.net.init;

/**
 * The data of api/init, mapped by Gson.
 */
public class InitResult {
    //时间戳
    private int time;
    //令牌标识
    private String init_token;
    private int debug;
    private String terms;
    private int show_terms;
    private boolean af_switch;

    public int getTime() {
        return time;
    }

    public String getInit_token() {
        return init_token;
    }

    public int getDebug() {
        return debug;
    }

    public String getTerms() {
        return terms;
    }

    public int getShow_terms() {
        return show_terms;
    }

    public boolean isAf_switch() {
        return af_switch;
    }
}
