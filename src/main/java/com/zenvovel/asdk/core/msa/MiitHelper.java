package com.zenvovel.asdk.core.msa;

import android.content.Context;

public class MiitHelper {
    private MsaInit imp;

    /**
     * Loads the implementation by class name. If that class is absent or fails to instantiate, imp
     * stays null: init does nothing, getOaid answers null and a registered callback gets empty ids
     * at once.
     */
    private MiitHelper() {
        try {
            imp = (MsaInit) Class.forName("com.zenvovel.asdk.msa.MsaInitImp").newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class MiitHelperHolder {
        private static final MiitHelper instance = new MiitHelper();
    }

    public static MiitHelper getInstance() {
        return MiitHelperHolder.instance;
    }

    public void init(Context context) {
        if (imp != null) {
            imp.init(context);
        }
    }

    /**
     * Returns null when no implementation was loaded.
     */
    public String getOaid(){
        if(imp != null){
            return imp.getOAid();
        }
        return null;
    }


    public void registerMsaCallback(MsaCallback msaCallback) {
        if (imp != null) {
            imp.register(msaCallback);
        } else if (msaCallback != null) {
            msaCallback.onSupport(new MsaIds.Builder().oaid("").vaid("").aaid("").build());
        }
    }


}
