/*
 * Names the layout resources for the app list screen, its section headers and its app rows.
 */
package applist;

import com.norritec.welridor.R;

public abstract class LayoutIds {
    public static final int MAIN = R.layout.activity_moreapp;
    public static final int HEADER = R.layout.listadapter_section;
    public static final int ENTRY = R.layout.listadapter_app;
}
