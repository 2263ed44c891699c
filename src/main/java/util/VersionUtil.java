package util;

import android.content.Context;
import android.os.Build;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public abstract class VersionUtil {
    /**
     * The Android release as a number of its first two parts: "7.1.2" gives 7.1, "15" gives 15.0,
     * read alike in every locale; a release that is not a number gives 0.
     */
    public static double getAndroidVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        String version = parts[0] + (parts.length > 1 ? "." + parts[1] : "");
        try {
            return NumberFormat.getInstance(Locale.ROOT).parse(version).doubleValue();
        } catch (ParseException e) {
            return 0;
        }
    }
}
