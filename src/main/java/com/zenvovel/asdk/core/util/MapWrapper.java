/*
 * Typed lookups into a String-to-Object map. Each getter casts the value for key to one type; if
 * the lookup or cast throws, it logs the key and message and returns a fallback. printMap renders
 * a map as key:value pairs in braces.
 */
package com.zenvovel.asdk.core.util;

import com.zenvovel.asdk.core.log.LogUtils;

import java.util.Map;

public class MapWrapper {
    /**
     * Returns null when the key is absent or map is null, and logs and returns null when the value
     * is not a String.
     */
    public static String getStr(String key,Map<String,Object> map){
        String result = null;
        try{
            result = (String) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }
    public static Integer getInteger(String key,Map<String,Object> map){
        Integer result = null;
        try{
            result = (Integer) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }
    /**
     * Primitive variant that returns -1 when the key is absent, because unboxing null throws
     * inside the try. A stored -1 looks the same as this fallback.
     */
    public static int getInt(String key,Map<String,Object> map) {
        int result = -1;
        try {
            result = (Integer) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }

    /**
     * An absent key yields defaultVal, since unboxing null throws and is caught. A stored Boolean
     * replaces the default.
     */
    public static boolean getBoolean(String key,Map<String,Object> map,boolean defaultVal){
        boolean result = defaultVal;
        try{
            result = (Boolean) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }
    /**
     * The values are not widened: an Integer 5 stored under key fails the Double cast, and the
     * method returns -1.
     */
    public static double getDouble(String key,Map<String,Object> map) {
        double result = -1;
        try {
            result = (Double) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }
    public static Double getDoubleObject(String key,Map<String,Object> map) {
        Double result = null;
        try {
            result = (Double) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }

    /**
     * Likewise, an Integer stored under key returns -1 here, not its value.
     */
    public static long getLong(String key,Map<String,Object> map){
        long result = -1;
        try{
            result = (Long) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }

    public static Long getLongObject(String key,Map<String,Object> map){
        Long result = null;
        try{
            result = (Long) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }

    /**
     * The unchecked cast checks only that the value is a Map. Its key and value types are not
     * checked here.
     */
    public static Map<String,Object> getMap(String key,Map<String,Object> map){
        Map<String, Object> result = null;
        try {
            result = (Map<String, Object>) map.get(key);
        }catch (Exception e){
            LogUtils.e( "key = " + key + ",e:" + e.getMessage());
        }
        return result;
    }
    /**
     * Returns an empty string for a null or empty map. Each entry appends key:value and a comma,
     * and the last comma is then deleted. For keys a=1 and b=2, iterated in that order, the result
     * is {a:1,b:2}.
     */
    public static String printMap(Map<String,Object> map){
        String result = "";
        if (map != null && map.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            for (String key : map.keySet()) {
                sb.append(key).append(":").append(map.get(key)).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append("}");
            result = sb.toString();
        }
        return result;
    }
}
