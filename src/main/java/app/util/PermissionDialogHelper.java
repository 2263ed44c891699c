/*
 * Shows a non-cancelable dialog with a chosen message, one button that opens this app's system
 * settings page and one that just closes the dialog.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norritec.welridor.R;

public abstract class PermissionDialogHelper {
    /**
     * context supplies the dialog and its strings, while activity supplies the package name and
     * starts the settings screen.
     */
    public static void showPermissionDialog(Context context, Activity activity, int messageResId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setMessage(context.getString(messageResId));
        dialog.setPositiveButton(context.getString(R.string.SETTING), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The package: URI points the settings screen at this app's own details page,
                // where its permissions can be changed.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task rather than on
                // top of this activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        dialog.setNegativeButton(context.getResources().getString(R.string.NOT_NOW), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.setCancelable(false); // not dismissed by back key or outside touch

        dialog.create().show();
    }
}
