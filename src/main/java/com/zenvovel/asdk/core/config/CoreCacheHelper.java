/*
 * Caches the values from a successful init response in a singleton so later code can read them
 * without the response object. setInitSuc copies every field and then marks init as done, and
 * clear resets everything to defaults and the flag to false.
 */
package com.zenvovel.asdk.core.config;

import com.zenvovel.asdk.core.net.init.InitResult;

public class CoreCacheHelper {
    private boolean initSuc = false;
    //时间戳
    private int time;
    //令牌标识
    private String init_token;
    private int debug;
    private String terms;
    private   int show_terms;
    private boolean af_switch;

    private CoreCacheHelper() {
    }

    public static CoreCacheHelper getInstance() {
        return CoreCacheHelperHolder.instance;
    }

    private static class CoreCacheHelperHolder {
        private static final CoreCacheHelper instance = new CoreCacheHelper();
    }

    public void setInitSuc(InitResult initResult){
        if(initResult ==null){
            // A null result leaves the previous cached values and flag unchanged.
            return;
        }
        time = initResult.getTime();
        init_token = initResult.getInit_token();
        debug = initResult.getDebug();
        terms = initResult.getTerms();
        show_terms = initResult.getShow_terms();
        af_switch = initResult.isAf_switch();
        // Set only after all fields are copied, so the flag is true only when the cache is filled.
        initSuc = true;
    }

    public boolean isInitSuc() {
        return initSuc;
    }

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

    public void clear(){
        // Resets to the same defaults the fields have before any init.
        initSuc = false;
        //时间戳
        time =0;
        //令牌标识
        init_token =null;
        debug =0;
        terms =null;
        show_terms = 0;
        af_switch = false;
    }
}
