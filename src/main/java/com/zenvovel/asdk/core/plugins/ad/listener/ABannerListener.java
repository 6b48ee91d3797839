/*
 * Banner ad callbacks: load outcomes carry nothing or an AAdError, while click, show, close and
 * auto-refresh outcomes carry the AAdInfo or AAdError of that ad.
 */
package com.zenvovel.asdk.core.plugins.ad.listener;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;

public interface ABannerListener {

    void onBannerLoaded();

    void onBannerFailed(AAdError aAdError);

    void onBannerClicked(AAdInfo aAdInfo);

    void onBannerShow(AAdInfo aAdInfo);

    void onBannerClose(AAdInfo aAdInfo);

    void onBannerAutoRefreshed(AAdInfo aAdInfo);

    void onBannerAutoRefreshFail(AAdError aAdError);
}
