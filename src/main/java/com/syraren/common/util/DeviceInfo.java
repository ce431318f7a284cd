/*
 * Reads identity facts for the running app and device, with fixed fallbacks when no Context is
 * given. The device ID is computed once, saved in shared preferences and cached in a static field,
 * so later calls and later launches return the same string. The app name, version name and version
 * code are looked up from PackageManager on each call.
 */
package com.syraren.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Process-wide cache of the device ID; null until getDeviceId first runs with a non-null
     * context.
     */
    protected static String sID = null;

    /**
     * 获取设备唯一ID
     */
    public static String getDeviceId(Context context) {

        // A null context returns a fixed placeholder and leaves the cache empty, so a later call
        // with a context still computes the real ID.
        if (context == null) {
            return "uuid";
        }
        if (sID == null) {
            synchronized (DeviceInfo.class) {

                // A stored value takes priority over every computed source, which keeps the ID
                // stable even if the Android ID or permission state changes later.
                SharedPreferences sharedPrefs = context.getSharedPreferences(
                        "PREFS_FILE",
                        Context.MODE_PRIVATE);
                String id = sharedPrefs.getString("PREFS_DEVICE_ID", null);
                if (id != null) {
                    // Use the ids previously computed and stored in the prefs file
                    sID = id;
                } else {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    try {
                        // The Android ID is hashed unless it is missing or equals this one fixed
                        // value; then the telephony device ID is tried instead.
                        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                            // nameUUIDFromBytes builds a name-based UUID, so the same input bytes
                            // always map to the same UUID string.
                            sID = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                        } else {
                            // Reading the telephony ID needs READ_PHONE_STATE; without that
                            // permission, the Android ID is hashed anyway, or a random UUID is
                            // taken when there is none.
                            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) ==
                                    PackageManager.PERMISSION_GRANTED) { // 已授权
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context
                                        .TELEPHONY_SERVICE)).getDeviceId();
                                sID = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"))
                                        .toString() : UUID.randomUUID().toString();
                            } else {
                                sID = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8"))
                                        .toString() : UUID.randomUUID().toString();
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        // Wrapped unchecked so the method needs no throws clause.
                        throw new RuntimeException(e);
                    }
                    // Write the value out to the prefs file
                    sharedPrefs.edit().putString("PREFS_DEVICE_ID", sID).commit();
                }
            }
        }
        // After the first successful computation, calls return the cached value without taking the
        // lock.
        return sID;
    }

    public static String getAppName(Context context) {

        if (context == null) {
            return "app";
        }
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // A failed lookup leaves appInfo null and yields the empty string, distinct from the "app"
        // returned for a null context.
        if (appInfo != null) {
            return (String) pm.getApplicationLabel(appInfo);
        }
        return "";
    }

    public static String getAppVersionName(Context context) {

        if (context == null) {
            return "ver";
        }
        // Default returned when the package lookup throws; a null context returns "ver" instead.
        String versionName = "1.0";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 返回当前应用的VERSION_CODE
     */
    public static int getAppVersionCode(Context context) {

        if (context == null) {
            return 1;
        }
        // Default returned when the package lookup throws, the same value given for a null
        // context.
        int versionCode = 1;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
