package common;

public interface OnFileNameListener {
    /** Called when a button of MessageDialog closes it: action is BUTTON_OK or BUTTON_EMAIL. */
    void onFileName(String filename, int action);
}
