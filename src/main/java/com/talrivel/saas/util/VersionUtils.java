/*
 * Turns a dotted version string into one long whose numeric order follows the version order, and
 * reads the installed app's version name.
 */
package com.talrivel.saas.util;

import android.content.Context;

import com.talrivel.saas.app.DemoApplication;

/**
 * The app's version name, and version strings made comparable.
 */
public class VersionUtils {

    /** "1.10.2" -> 1_010_002_000: up to four dot-separated parts of at most 3 digits each. */
    public static long getVersionNum(String version) {
        long num = 0;
        int parts = 0;
        if (version != null) {
            for (String part : version.trim().split("\\.")) {
                if (parts == 4) {
                    break;
                }
                // Non-digits are dropped from each part and a part longer than three digits is
                // capped at 999, so "2.0.1-beta" yields 2, 0 and 1, padded to 2_000_001_000. A
                // null or empty version gives 0, and parts past the fourth are ignored.
                String digits = part.replaceAll("\\D", "");
                int value = digits.isEmpty() ? 0 : digits.length() > 3 ? 999 : Integer.parseInt(digits);
                num = num * 1000 + value;
                parts++;
            }
        }
        for (; parts < 4; parts++) {
            num *= 1000;
        }
        return num;
    }

    public static String getVersionName() {
        Context context = DemoApplication.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing name or any lookup error yields "" rather than null.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
