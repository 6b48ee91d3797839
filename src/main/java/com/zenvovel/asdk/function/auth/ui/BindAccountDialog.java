/*
 * Shows the shared grid picker with a fixed Chinese title asking the user to choose a binding
 * method; the list, layout and tap handling all come from GridDialog.
 */
package com.zenvovel.asdk.function.auth.ui;

import android.content.Context;

import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.function.base.GridDialog;

import java.util.List;

public class BindAccountDialog extends GridDialog {
    public BindAccountDialog(Context context, List<GridItem> list) {
        super(context, list);
    }
    
    @Override
    protected String getTitle() {
        return "请选择绑定方式";
    }
}
