/*
 * Helpers for request parameters. One adds the device and app fields sent with requests, and the
 * other turns a JSON object into a key-sorted key=value string joined by &.
 */
package com.syraren.common.util;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些扩展方法的工具
 */
@SuppressWarnings("WeakerAccess")
public final class ParamUtils {

    /**
     * 填充公共参数
     *
     * @param params  参数集合
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void putCommonParams(Map params, Context context) {

        // Built in a separate typed map and then merged, so any caller entry with the same key is
        // overwritten by these values; the timestamp is in milliseconds.
        Map<String, String> common = new HashMap<>();
        String appName = DeviceInfo.getAppName(context);
        common.put("appName", appName == null ? "" : appName);
        common.put("appVer", "" + DeviceInfo.getAppVersionCode(context));
        common.put("sysPlatform", "Android");
        common.put("udid", DeviceInfo.getDeviceId(context));
        common.put("model", Build.MODEL);
        common.put("sysVersion", String.valueOf(Build.VERSION.SDK_INT));
        common.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.putAll(common);
    }

    /**
     * 将参数按键名排序后拼接为 key=value&amp;key=value 形式的签名字符串
     *
     * @param json 参数
     * @return 字符串
     */
    public static String buildSignString(JSONObject json) {

        Iterator<String> keys = json.keys();
        Map<String, Object> map = new HashMap<>();

        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Numbers keep their type so the loop below can print whole values without a
                // fraction; everything else is stored as its string form.
                if (json.get(key) instanceof Number) {
                    map.put(key, json.get(key));
                } else {
                    map.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Set<String> keySet = map.keySet();
        List<String> sortedKeys = new ArrayList<>(keySet);
        // String natural order compares char codes, so uppercase keys sort before lowercase ones,
        // e.g. "Z" before "a".
        Collections.sort(sortedKeys);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sortedKeys.size(); i++) {
            Object value = map.get(sortedKeys.get(i));
            sb.append(sortedKeys.get(i)).append("=");
            if (value instanceof Number) {
                Number number = (Number) value;
                // E.g. 3.0 prints as 3 and 2.5 stays 2.5, so {"b":3.0,"a":"x"} becomes a=x&b=3.
                if (number.longValue() == number.floatValue()) { // 如果是整数直接取整，否则会出现1.0
                    sb.append(number.longValue());
                } else {
                    sb.append(value);
                }
            } else {
                sb.append(value);
            }

            // No separator goes after the last pair, and an empty object yields an empty string.
            if (i < sortedKeys.size() - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

}
