/*
 * Names the view ids for the list screen's toolbar and list and for the two text fields of a row.
 */
package applist;

import com.norritec.welridor.R;

public abstract class ViewIds {
    public static final int TOOLBAR = R.id.toolbar;
    public static final int LIST = R.id.lv;
    public static final int NAME = R.id.tv_name;
    public static final int DESCRIPTION = R.id.tv_name2;
}
