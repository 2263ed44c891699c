/*
 * Shows a non-cancelable alert with a title, icon, message and two buttons whose labels come from
 * the caller. init must run before show. Each button passes BUTTON_OK or BUTTON_EMAIL to the
 * listener along with an empty file name. The listener is read at click time, so it can be set
 * after show.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with an OK and an Email button. The listener may be set after show().
 */
public class MessageDialog {
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_EMAIL = 2;

    AlertDialog.Builder builder;
    OnFileNameListener listener;

    public void init(Context context, Activity activity, String title, String message, String okText, String emailText, int iconId) {
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(iconId)
                .setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> notifyListener(BUTTON_OK))
                .setNegativeButton(emailText, (dialog, which) -> notifyListener(BUTTON_EMAIL))
                .setCancelable(false);
    }

    void notifyListener(int action) {
        if (listener != null) listener.onFileName("", action);
    }

    public void show() {
        builder.show();
    }

    public void setOnFileNameListener(OnFileNameListener listener) {
        this.listener = listener;
    }
}
