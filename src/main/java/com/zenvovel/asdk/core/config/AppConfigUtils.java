/*
 * Reads a JSON config file from the app's assets and splits it into an AppConfigInfo: the
 * "appInfo" object is mapped through Gson, and the channel, tracker, ad and function sections are
 * kept as raw JSON. getAppConfig calls getJson with the shared static file name, which
 * setAppConfigFileName can change beforehand.
 */
package com.zenvovel.asdk.core.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.util.GsonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigUtils {


    /***
     * 配置文件名称
     */
    private static String appConfigFileName = "zenvovel_asdk_config.json";

    /**
     * 获取json
     *
     * @param context
     * @return
     */
    public static AppConfigInfo getAppConfig(Context context) {
        // If the file cannot be read this is an empty string, which makes the JSONObject
        // constructor throw, so the method returns null.
        String json = getJson(appConfigFileName, context);
        AppConfigInfo configInfo = new AppConfigInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            //解析appInfo
            JSONObject appInfoObject = jsonObject.optJSONObject("appInfo");
            // A missing or non-object "appInfo" gives null here and this call throws, so the whole
            // method returns null rather than a partial config.
            String appInfoJson = appInfoObject.toString();
            AppInfo appInfo = GsonHelper.getGson().fromJson(appInfoJson, AppInfo.class);
            configInfo.setAppInfo(appInfo);
            //解析channelParams
            JSONObject channelParams = jsonObject.optJSONObject("channelParams");
            // The remaining sections are optional: optJSONObject and optJSONArray give null when a
            // key is absent or has another type, and that null is stored as is.
            configInfo.setChannelParams(channelParams);
            //解析trackerParams
            JSONArray trackerParams = jsonObject.optJSONArray("trackerParams");
            configInfo.setTrackerParams(trackerParams);
            //解析ad
            JSONArray ad = jsonObject.optJSONArray("adParams");
            configInfo.setAdParams(ad);
            //解析functionParams
            JSONArray functionParams = jsonObject.optJSONArray("functionParams");
            configInfo.setFunctionParams(functionParams);
            return configInfo;
        } catch (Exception e) {
            LogUtils.printE("解析json配置文件失败" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取json
     *
     * @param fileName
     * @param context
     * @return
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // The name is resolved inside the assets folder, not the file system.
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line endings, so the lines are joined without newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            LogUtils.printE("json配置文件读取失败:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // After a read error this holds whatever was read before the failure, possibly nothing.
        return stringBuilder.toString();
    }

    /**
     * Only affects getAppConfig calls made after it, for every caller, since the name is static.
     */
    public static void setAppConfigFileName(String appConfigFileName){
        AppConfigUtils.appConfigFileName = appConfigFileName;
    }
}
