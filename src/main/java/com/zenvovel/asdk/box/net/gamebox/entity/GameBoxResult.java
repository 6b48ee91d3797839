package com.zenvovel.asdk.box.net.gamebox.entity;

/**
 * The data of api/gameBoxesV2, mapped by Gson.
 */
public class GameBoxResult {
    private String box_url;

    public String getBox_url() {
        return box_url;
    }

    @Override
    public String toString() {
        return "GameBoxResult{" + "box_url='" + box_url + '\'' + '}';
    }
}
