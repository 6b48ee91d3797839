/*
 * Reads the device's advertising identifiers through the MdidSdkHelper library and reports them,
 * or three empty strings, through msaCallback inherited from MsaInitDefault. init loads the
 * library, starts the query in callFromReflect, then branches on the returned code: five listed
 * codes report empty ids at once, while 1008614 leaves the result to the listener and schedules a
 * one-second fallback.
 */
package com.zenvovel.asdk.msa;

import android.content.Context;
import android.os.Build;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MsaInitDefault;
import com.zenvovel.asdk.core.util.HandlerHelper;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MsaInitImp extends MsaInitDefault {
    
    @Override
    public void init(final Context context) {
        int errCode;
        try {
            // A failure here is only printed, and the query still runs afterwards.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long startMsaTime = System.currentTimeMillis();
        errCode = callFromReflect(context);
        long msaTime = System.currentTimeMillis() - startMsaTime;
        // Each failing code reports empty ids so callers still get a result; a code not listed
        // takes no branch and leaves reporting to the listener.
        if (errCode == 1008612) {
            LogUtils.e("Tip:不支持的设备");
            msaCallback("", "", "");
        } else if (errCode == 1008613) {
            LogUtils.e("Tip:加载配置文件出错");
            msaCallback("", "", "");
        } else if (errCode == 1008611) {
            LogUtils.e("Tip:不支持的设备厂商");
            msaCallback("", "", "");
        } else if (errCode == 1008614) {
            // For this code the listener reports later; the delayed check runs on the main handler
            // after 1000 ms and reports empty ids only while msaIds is still null, so a listener
            // result that arrived first is kept.
            LogUtils.e("Tip:获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            //超时后仍未回调则设置默认值，防止游戏卡在初始化页面
            HandlerHelper.getInstance()
                         .getMainHandler()
                         .postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 if (msaIds == null) {
                                     LogUtils.e("MSA异步回调未执行，设置为默认值");
                                     msaCallback("", "", "");
                                 }
                             }
                         }, 1000L);
        } else if (errCode == 1008615) {
            LogUtils.e("Tip:\u53cd\u5c04\u8c03\u7528\u51fa\u9519");
            msaCallback("", "", "");
        } else if (errCode == -1) {
            LogUtils.e("Tip:android版本小于等于4.4，获取失败");
            msaCallback("", "", "");
        }
    }

    /**
     * Returns InitSdk's code, or -1 without calling InitSdk when SDK_INT is KitKat or lower.
     */
    private int callFromReflect(Context context) {
        int errCode = -1;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // The listener is the only path that reports real identifiers; every other msaCallback
            // call in this class passes empty strings.
            errCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    // A null supplier ends with empty ids instead of an exception when its getters
                    // are called.
                    if (_supplier == null) {
                        LogUtils.d("idSupplier is null,init failed");
                        msaCallback("", "", "");
                        return;
                    }
                    String oaid = _supplier.getOAID();
                    String vaid = _supplier.getVAID();
                    String aaid = _supplier.getAAID();
                    LogUtils.d("Tip:oaid=" + oaid);
                    LogUtils.d("Tip:vaid=" + vaid);
                    LogUtils.d("Tip:aaid=" + aaid);
                    msaCallback(oaid, vaid, aaid);
                }
            });
        } else {
            msaCallback("", "", "");
        }
        return errCode;
    }
}
