/*
 * Checks connectivity, decides when to show a rate dialog from the counters in RatePrefs, and
 * parses numbers with a fallback default.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public abstract class AppUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // makes that case count as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean shouldShowRateDialog(Context context) {
        boolean bOnline = isNetworkAvailable(context);
        boolean bRate = RatePrefs.isRated(context);
        int launchCount = RatePrefs.getLaunchCount(context);
        Log.v("Util:", "bRate=" + bRate + " launchCnt=" + launchCount);

        if (bRate) {
            return false;
        }

        // The stored count defaults to 1. Calls therefore advance it 1→2→3, and at 3 the dialog is
        // offered if online. The count is not advanced here, so while offline it stays at 3 and
        // every call returns false until a connection appears.
        if (launchCount % 3 == 0) {
            if (bOnline) {
                return true;
            }
            return false;
        }

        RatePrefs.setLaunchCount(context, launchCount + 1);
        return false;
    }

    /**
     * Called after the dialog is dismissed, this moves the count off a multiple of 3. For example
     * 3→4, after which two more shouldShowRateDialog calls reach 6 and offer it again.
     */
    public static void onRateDialogCancelled(Context context) {
        int launchCount = RatePrefs.getLaunchCount(context);
        launchCount += 1;
        RatePrefs.setLaunchCount(context, launchCount);
        Log.v("Util:", "rate dialog cancel , launchCnt=" + launchCount);
    }

    public static double parseDouble(String text, double defaultValue) {
        return NumberParser.parseDoubleOrDefault(text, defaultValue);
    }

    public static int parseInt(String text, int defaultValue) {
        int value;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
            // out-of-int-range text. For example "12a" or "3000000000" both yield defaultValue.
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return value;
    }

}
