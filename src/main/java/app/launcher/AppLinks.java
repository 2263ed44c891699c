/*
 * Launches the app's own Activity_inapp, Activity_moreapp and Activity_tolerance screens, plus two
 * outside actions: a store page for rating and a share chooser carrying a store link. Each method
 * takes a Context and starts one activity from it, and no state is kept between calls. Only
 * rateApp touches stored preferences, where it sets the rated flag that
 * AppUtil.shouldShowRateDialog checks.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.act.Activity_tolerance;
import com.norritec.welridor.R;
import com.norritec.more_app.Activity_moreapp;

import app.util.DialogUtil;
import app.util.RatePrefs;

public abstract class AppLinks {
    public static void openInApp(Context context) {
        context.startActivity(new Intent(context, Activity_inapp.class));
    }

    public static void openMoreApps(Context context) {
        Intent intent = new Intent(context, Activity_moreapp.class);
        Bundle bundle = new Bundle();
        // Both extras go into one Bundle: EN_APP is always true and TITLE is the app's display
        // name.
        bundle.putBoolean("EN_APP", true);
        bundle.putString("TITLE", context.getString(R.string.app_name));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openTolerance(Context context) {
        context.startActivity(new Intent(context, Activity_tolerance.class));
    }

    public static void rateApp(Context context) {
        // The market: scheme resolves only if an installed store app handles it. Otherwise
        // startActivity throws ActivityNotFoundException, and the catch below shows an alert
        // instead.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The rated flag is written before the launch is tried, so it stays true even when the
            // store cannot be opened and the alert appears. Once it is true,
            // AppUtil.shouldShowRateDialog always returns false.
            RatePrefs.setRated(context, true);
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            DialogUtil.showAlert(context, context.getString(R.string.app_name),
                    context.getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));
        }
    }

    public static void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the recommendation line, a CRLF line break, then a store web link
        // built from this package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I would like to recommend you an application \"" + context.getString(R.string.app_name) + "\"\r\n" + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser makes the user pick the receiving app each time, and no
        // default is remembered.
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
