package util;

import android.content.Context;
import android.os.Build;

import app.util.AppUtil;

public abstract class VersionUtil {
    /**
     * The Android release as a number of its first two parts: "7.1.2" gives 7.1, "15" gives 15.0.
     */
    public static double getAndroidVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        String version = parts[0] + (parts.length > 1 ? "." + parts[1] : "");
        return AppUtil.parseDouble(version, 0);
    }
}
