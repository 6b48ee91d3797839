/*
 * Holds share items, bind-account items and one current box function, and sends share,
 * bind-account and box requests to them. share and bindAccount run one item directly when a
 * nonzero scene or platform is given. Otherwise they open a selection dialog over the candidates.
 * Failures go to the share listener, or to the bind-account listener registered for the state.
 * Calls that need the box function log and return while none is set.
 */
package com.zenvovel.asdk.function;

import android.app.Activity;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.function.api.IFunction;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.function.auth.ui.BindAccountDialog;
import com.zenvovel.asdk.function.share.ShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FunctionHelper {
    private List<ShareItem> shareItems = new ArrayList<>();;
    private List<GridItem> bindAccountItems = new ArrayList<>();;

    /**
     * Set by setCurBoxFunction. clear leaves it in place, so it outlives the item lists.
     */
    private IFunction curBoxFunction;


    public void setPlayerId(String playerId){
        if(curBoxFunction == null){
            LogUtils.printE("curDownloadFunction is null,return");
            return;
        }
        this.curBoxFunction.setPlayerId(playerId);
    }
    /**
     * Platform 0 lets the user pick from a dialog. Any other value runs the first item whose scene
     * equals it.
     */
    public void bindAccount(Activity activity, int platform,String state){
        if(bindAccountItems == null || bindAccountItems.size() <= 0){
            // Error code 1 means no items are registered. getBindAccountListener supplies a
            // placeholder that only logs when nothing was stored for state.
            FunctionListenerHelper.getInstance().getBindAccountListener(state).onFail(platform,1,"无授权登录插件可用");
            return;
        }
        if(platform != 0){
            boolean find = false;
            for (GridItem item : this.bindAccountItems){
                if(platform == item.getScene()){
                    find = true;
                    // Only the first matching item runs. Later items with the same scene are
                    // ignored.
                    item.executeCallback(state);
                    break;
                }
            }
            if(!find){
                // Error code 2 means items exist but none matches platform.
                FunctionListenerHelper.getInstance().getBindAccountListener(state).onFail(platform,2,"未找到对应授权登录插件");
            }
            return;
        }
        new BindAccountDialog(activity,this.bindAccountItems).setState(state).show();
    }

    public void bindAccountReq(Activity activity,Map<String, Object> params, String state) {
        if(curBoxFunction == null){
            LogUtils.printE("curDownloadFunction is null,return");
            return;
        }
        this.curBoxFunction.bindAccountReq(activity,params,state);
    }

    /**
     * Null items are ignored, and the same item added twice appears twice.
     */
    public void addBindAccountItem(GridItem item){
        if(item == null){
            return;
        }
        bindAccountItems.add(item);
    }

    /**
     * Errors go to the listener in shareParams: -100 when no items are registered, -102 when a
     * nonzero scene matches none, and -101 when no item supports the share type.
     */
    public void share(Activity activity, ShareParams shareParams){
        if(shareItems == null || shareItems.size() <= 0){
            LogUtils.e("shareItems is empty,return");
            shareParams.getShareListener().onFail(-100,"无分享插件注册");
            return;
        }

        LogUtils.d("shareItems.size:" + shareItems.size());
        if(shareParams.getScene() != 0){
            boolean find = false;
            for (ShareItem item : this.shareItems){
                if(shareParams.getScene() == item.getScene()){
                    find = true;
                    item.executeShare(shareParams);
                    break;
                }
            }
            if(!find){
                shareParams.getShareListener().onFail(-102,"分享的场景不支持");
            }
            return;
        }
        // With scene 0, the dialog lists only items whose type list contains the requested type.
        // For example, items supporting [1,2] and [2] both appear for type 2, but only the first
        // appears for type 1.
        ArrayList<ShareItem> supportedItems = new ArrayList<>();
        for(ShareItem item : shareItems){
            if(item.getShareTypeList().contains(shareParams.getShareType()))
                supportedItems.add(item);
        }
        if(supportedItems.size() > 0){
            new ShareDialog(activity,supportedItems,shareParams).show();
        }else{
            shareParams.getShareListener().onFail(-101,"没有支持该分享类型的插件");
        }
    }

    public void withdrawal(Activity activity) {
        if(curBoxFunction == null){
            LogUtils.printE("curDownloadFunction is null,return");
            return;
        }
        this.curBoxFunction.withdrawal(activity);
    }

    public void showGameBox(Activity activity) {
        if(curBoxFunction == null){
            LogUtils.printE("curDownloadFunction is null,return");
            return;
        }
        this.curBoxFunction.showGameBox(activity);
    }

    public void addShareItem(ShareItem shareItem){
        if(shareItem == null){
            return;
        }
        shareItems.add(shareItem);
    }
    public void setCurBoxFunction(IFunction function){
        this.curBoxFunction = function;
    }

    public void clear() {
        this.shareItems.clear();
        this.bindAccountItems.clear();
    }
}
