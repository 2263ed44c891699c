/*
 * Sets an activity up for edge-to-edge drawing by padding its main view and app bar with the
 * system insets. It then sets the status and navigation bar colours and picks the icon appearance
 * from the current night mode. Nothing happens unless the layout has a view with id main, and an
 * appbar view is expected alongside it.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;

import com.norritec.welridor.R;

public abstract class EdgeToEdgeHelper {
    public static void setupEdgeToEdge(Activity activity) {
        // Activities whose layout lacks a main view are left untouched, and no listener or colours
        // are set.
        if (activity.findViewById(R.id.main) == null)
            return;

        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(R.id.main), (v, insets) -> {

            Insets cutouts = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // The top padding of main stays 0 because the status-bar height goes onto the app bar
            // instead. The side and bottom padding cover both the system bars and any display
            // cutout.
            v.setPadding(cutouts.left, 0, cutouts.right, cutouts.bottom);

            Insets topInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            // The app bar must exist whenever main does. findViewById would return null otherwise,
            // and this call would throw inside the listener.
            activity.findViewById(R.id.appbar).setPadding(0, topInsets.top, 0, 0);

            // Returning CONSUMED keeps child views from receiving the insets again and padding
            // twice.
            return WindowInsetsCompat.CONSUMED;
        });

        Window window = activity.getWindow();
        // The status bar colour set here is replaced below with colorPrimaryDark; only the
        // navigation bar stays transparent.
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));

        boolean bDarkMode = NightModeUtil.isDarkMode(activity);
        // A light appearance means dark icons. So light mode gets dark status-bar icons, and dark
        // mode gets light ones.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(!bDarkMode);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        if (currentApiVersion >= android.os.Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // Navigation bar icons are always drawn in the light style, whatever the night mode.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightNavigationBars(false);

        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            // From API 29, this stops the system adding its own translucent scrim behind a
            // transparent navigation bar.
            activity.getWindow().setNavigationBarContrastEnforced(false);
        }
    }
}
