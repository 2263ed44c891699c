// Stand-in for the analytics service (see README): none runs here, so events go to the log.
package util;

import android.util.Log;

public abstract class AnalyticsUtil {
    public static boolean isEnabled() {
        return true;
    }

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
