package app.dialog;

public interface OnFileNameListener {
    /**
     * Called when a button of FileNameDialog closes it: selected is FileNameDialog.BUTTON_OK or
     * BUTTON_CANCEL.
     */
    void onFileNameSelected(String filename, int selected);
}
