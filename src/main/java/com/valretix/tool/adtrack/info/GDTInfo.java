/*
 * Stores an action set ID and secret key as given, and reports whether both are present.
 */
package com.valretix.tool.adtrack.info;

import android.text.TextUtils;

public class GDTInfo {
    public String yourUserActionSetID;
    public String yourAppSecretKey;

    public GDTInfo(String setid, String key) {
        yourUserActionSetID = setid;
        yourAppSecretKey = key;
    }

    public boolean isParamCheck(){
        // TextUtils.isEmpty treats null and "" alike, so either missing value gives false.
        return !(TextUtils.isEmpty(yourUserActionSetID) || TextUtils.isEmpty(yourAppSecretKey));
    }
}
