/*
 * Reports whether the activity's current configuration is in night mode.
 */
package app.util;

import android.app.Activity;
import android.content.res.Configuration;

public abstract class NightModeUtil {
    public static boolean isDarkMode(Activity activity) {
        int nightModeFlags =
                activity.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        // Only UI_MODE_NIGHT_YES gives true. The undefined value and any other value count as
        // light mode.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                return false;
        }
        return false;
    }
}
