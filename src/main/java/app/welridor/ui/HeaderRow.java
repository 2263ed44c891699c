package app.welridor.ui;

/**
 * Element type of the header list. HeaderAdapter shows fixed labels, so a row holds nothing.
 */
public class HeaderRow {
}
