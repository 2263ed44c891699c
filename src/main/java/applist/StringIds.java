/*
 * Names the string resources for the list's default title and its no-browser message.
 */
package applist;

import com.norritec.welridor.R;

public abstract class StringIds {
    public static final int DEFAULT_TITLE = R.string.MOREAPP_DEVELOPER;
    public static final int NO_BROWSER = R.string.NO_BROWSER;
}
