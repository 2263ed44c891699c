/*
 * Writes a list of CalcResult entries to a tab-separated text file in UTF-16LE with a byte order
 * mark, and reports the outcome as an int code. saveItemsToCsv first rejects an empty list and
 * unmounted external storage, then creates a storage folder if needed. It then writes an optional
 * description line, a header row and one numbered row per result, with units scaled to uH, nF and
 * kHz. Storage and write failures also show a Toast.
 */
package app.export;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.norritec.welridor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;

import app.welridor.ui.CalcResult;

public abstract class FileExporter {
    /**
     * Returns 0 on success, -1 for an empty list (with no Toast), -2 when external storage is not
     * mounted, and -4 when creating or writing the file throws. fileName is used as the full path,
     * as given.
     */
    public static int saveItemsToCsv(Context context, ArrayList items, String fileName, String description) {
        if (items.size() == 0) {
            return -1;
        }
        if (!isSdCardMounted()) {
            Toast.makeText(context, context.getString(R.string.SDCardNotFound), Toast.LENGTH_LONG).show();
            return -2;
        }
        createStorageDir("LC_Circuit");
        try {
            File file = new File(fileName);
            file.createNewFile();
            // The stream is closed on every path, a failed write included.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // UTF-16LE byte order mark
                byte[] bArr = new byte[2];
                bArr[0] = (byte) -1;
                bArr[1] = (byte) -2;
                fileOutputStream.write(bArr);
                // The writer wraps the same stream after the two BOM bytes are written, so those
                // bytes stay first in the file.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-16LE");
                if (description.length() != 0) {
                    outputStreamWriter.append(description + "\r\n");
                }
                outputStreamWriter.append("Item\t" + "L / uH\t" + "C / nF" + "\t" + "Delta %" + "\t" + "Resonant Frequency fo / kHz\r\n");
                for (int i = 0; i < items.size(); i++) {
                    CalcResult calcResult = (CalcResult) items.get(i);
                    // Rows are numbered from 1. Example: inductance 0.0001 H prints 100.000000,
                    // capacitance 2.2e-9 F prints 2.200000, and frequency 10730 Hz prints
                    // 10.730000. Since %f follows the device locale, the decimal separator may be
                    // a comma. deviation is appended through string concatenation, without a
                    // format.
                    outputStreamWriter.append(String.format(Locale.getDefault(), "%d", i + 1) + "\t" + String.format(Locale.getDefault(), "%f", calcResult.inductance * 1000000.0d) + "\t" + String.format(Locale.getDefault(), "%f", calcResult.capacitance * 1.0E9d) + "\t" + calcResult.deviation + "\t" + String.format(Locale.getDefault(), "%f", calcResult.frequency / 1000.0d) + "\r\n");
                }
                outputStreamWriter.close();
                fileOutputStream.close();
                return 0;
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return -4;
        }
    }

    public static boolean createStorageDir(String currPath) {
        // Returns true if the folder already exists or mkdirs creates it, and false only when
        // mkdirs fails.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + currPath);
        if (!file.exists() && !file.mkdirs()) {
            return false;
        }
        return true;
    }

    public static boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
