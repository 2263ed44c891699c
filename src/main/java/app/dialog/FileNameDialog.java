/*
 * Collects a file name in a single-line text field inside a non-cancelable alert dialog with OK
 * and Cancel buttons. setup must run before show, because show uses the builder that setup
 * creates. Each button sends the field's current text and BUTTON_OK or BUTTON_CANCEL to the
 * listener. The listener field is read only when a button is clicked, so it can be set after show.
 * With no listener set, a click just closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.norritec.welridor.R;

/**
 * Asks for a file name, with OK and Cancel. The listener may be set after show().
 */
public class FileNameDialog {
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;

    AlertDialog.Builder builder;
    EditText nameInput;
    OnFileNameListener listener;

    public void setup(Context context, Activity activity, String title, String defaultName) {
        nameInput = new EditText(activity);
        nameInput.setSingleLine(true);
        nameInput.setText(defaultName);
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.drawable.ic_launcher)
                .setView(nameInput)
                .setPositiveButton(context.getString(R.string.OK), (dialog, which) -> notifyListener(BUTTON_OK))
                .setNegativeButton(context.getString(R.string.CANCEL), (dialog, which) -> notifyListener(BUTTON_CANCEL))
                .setCancelable(false);
    }

    void notifyListener(int selected) {
        if (listener != null) listener.onFileNameSelected(getFileName(), selected);
    }

    public void show() {
        builder.show();
    }

    public void setOnFileNameListener(OnFileNameListener listener) {
        this.listener = listener;
    }

    public String getFileName() {
        return nameInput.getText().toString();
    }
}
