/*
 * Keeps the rate-app state in the private "pref" shared-preferences file: a rated flag that
 * defaults to false and a launch counter that defaults to 1. AppUtil reads and advances the
 * counter, and AppLinks sets the flag.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class RatePrefs {
    public static boolean isRated(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getBoolean("RateApp", false);
    }

    public static int getLaunchCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getInt("LaunchCount", 1);
    }

    public static void setRated(Context context, boolean isRated) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is saved before the method returns.
        pref.edit().putBoolean("RateApp", isRated).commit();
    }

    public static void setLaunchCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        pref.edit().putInt("LaunchCount", count).commit();
    }
}
