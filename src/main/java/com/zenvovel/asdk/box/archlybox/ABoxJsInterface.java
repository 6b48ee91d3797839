package com.zenvovel.asdk.box.archlybox;

/**
 * What the A box page calls on window.downloadJsInterface.
 */
public interface ABoxJsInterface {

    void onBack();

    /**
     * @param fileInfoJson one game of the box list, as ABoxInfo reads it
     */
    void startDownload(String fileInfoJson);
}
