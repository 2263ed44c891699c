/*
 * Builds the app's modal alert dialogs: a one-button notice and an upgrade prompt whose positive
 * button opens the Activity_inapp screen through AppLinks. Both are set non-cancelable, so only
 * their buttons close them.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.welridor.R;

import app.launcher.AppLinks;

public abstract class DialogUtil {
    /**
     * AppLinks.rateApp uses this to report that the store could not be opened.
     */
    public static void showAlert(Context context, String title, String content) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(content)
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Canceling from the only button is the one way out, because
                        // setCancelable(false) below ignores the back key and outside touches.
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void showGoProDialog(Context context) {
        // The limit of 10 and the listed Pro features are fixed text in the message, not read from
        // any setting.
        String strMsg = context.getString(R.string.app_name) + " reaches max 10";
        String strTitle = context.getString(R.string.app_name);
        strMsg += " suggestions.\r\n\r\nIf you like this app, please purchase the Pro version\r\n- no Ads\r\n- no limitation\r\n- selectable 5%,10%,20% preferred values\r\n\r\n";
        new AlertDialog.Builder(context)
                .setTitle(strTitle)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(strMsg)
                .setPositiveButton(context.getString(R.string.GOPRO), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog by default, so it closes as the
                        // Activity_inapp screen opens.
                        AppLinks.openInApp(context);
                    }
                })
                .setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

}
