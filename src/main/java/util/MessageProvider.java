package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.util.ValueHolder;

/**
 * The start check: a code when the app was not installed by the Play store's package, none
 * otherwise.
 */
public class MessageProvider {
    static final String STORE_INSTALLER = "com.android.vending";
    public static final int CODE_NOT_FROM_STORE = 101;

    /** flag is passed false by its caller and does not change the check. */
    public ValueHolder create(Context context, boolean flag) {
        ValueHolder holder = new ValueHolder();
        String installer = null;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No install source is known: not installed by the store.
        }
        if (!STORE_INSTALLER.equals(installer)) {
            holder.set("installer", CODE_NOT_FROM_STORE);
        }
        return holder;
    }
}
