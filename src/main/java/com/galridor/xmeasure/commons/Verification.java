package com.galridor.xmeasure.commons;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Whether this device is registered: a file in the app folder holding the device's id.
 */
public class Verification {

    private static boolean VERIFICATION = false;

    public static boolean isVERIFICATION() {
        return VERIFICATION;
    }

    public static void setVERIFICATION(boolean verification) {
        VERIFICATION = verification;
    }

    /**
     * Sets VERIFICATION to whether fileName in the app folder holds Settings.Secure.ANDROID_ID;
     * false when there is no such file.
     */
    public static void checkDeviceAndFile(String fileName, Context con) {
        VERIFICATION = false;
        String id = Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
        File file = new File(FileUtil.getMainDir(con), fileName);
        if (id == null || id.length() == 0 || !file.exists()) {
            return;
        }
        try {
            for (String line : FileUtil.readLines(new FileInputStream(file))) {
                if (line.contains(id)) {
                    VERIFICATION = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
