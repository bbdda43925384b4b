/*
 * Computes one device identifier for the whole app when the process starts. The secure Android ID
 * is MD5-hashed to lowercase hex and then uppercased. The result is kept with the application
 * context in static fields that activities read, such as MainActivity when it starts registration.
 */
package com.bk.Activity;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApplicationLoader extends Application {

    public static Context appContext;
    public static String deviceId;

    public String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());

            byte[] bytes = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255 before formatting, so -16
                // becomes 240 and prints as "f0". A 16-byte digest therefore yields 32 characters.
                hexString.append(String.format("%02x", 0xFF & bytes[i]));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, in which case the device ID becomes an empty
        // string.
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        String android_id = Settings.Secure.getString(ApplicationLoader.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceId = md5Hex(android_id);
        deviceId = deviceId.toUpperCase();
    }
}
