/*
 * Copies bundled assets to files, opens email and file-share choosers, and builds a one-line app
 * and device summary. The methods are independent and share no state.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norritec.welridor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ShareUtil {
    /**
     * Returns 0 on success and -1 when either name is empty or any exception occurs. An existing
     * destination file is overwritten.
     */
    public static int copyAsset(Context context, String strFromAssets, String strDestPath, int skip) {
        byte buf[] = new byte[1024];
        int len;
        if (strFromAssets.length() == 0 || strDestPath.length() == 0)
            return -1;

        // Both streams are closed on every path, a failed read or write included.
        try (InputStream inf = context.getAssets().open(strFromAssets)) {  // open the assets to read
            if (skip > 0) {
                // The first skip bytes of the asset are left out of the copy. With skip 16,
                // copying starts at the 17th byte.
                inf.skip(skip);
            }

            File dstFile = new File(strDestPath);
            try (OutputStream out = new FileOutputStream(dstFile)) {
                // read returns -1 at the end of the asset, so the copy proceeds in chunks of up to
                // 1024 bytes until then.
                while ((len = inf.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure partway through can leave a partly written destination file.
            return -1;
        }

        return 0;
    }

    public static void sendEmail(Context context, String[] recipients, String subject, String strBody) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, strBody);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "Choose an email client from..."));
        } catch (android.content.ActivityNotFoundException ex) {
            // With no handler, a toast is shown in place of the ActivityNotFoundException.
            Toast.makeText(context, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

    public static void shareFile(Context context, String strPathname) {
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        String provider = "com.example.welridor.myfileprovider";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Log.d("lc_app", "Share_file: provider = " + provider);
        Log.d("lc_app", "Share_file: strPathname = " + strPathname);
        Uri photoURI = FileProvider.getUriForFile(context,
                provider,
                new File(strPathname));
        shareIntent.setDataAndType(photoURI, "*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The read grant lets the chosen app open the content URI without needing storage
        // permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share file using"));
    }

    public static String getAppInfo(Context context) {
        String appName = context.getString(R.string.app_name);
        String appVersion = "";
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String android_ver = Build.VERSION.RELEASE;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }

        // The result reads like "<name> <version> (<manufacturer>_<model>, V<release>)". The
        // version is empty if the package lookup failed.
        String result = appName + " " + appVersion + " (" + manufacturer + "_" + model + ", V" + android_ver + ")";
        return result;
    }
}
