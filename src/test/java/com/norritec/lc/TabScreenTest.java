/*
 * Exercises the LC tab screen under Robolectric. It covers the exit dialog on back and its three
 * buttons, the rate prompt driven by RatePrefs' launch count, and menu navigation. It also covers
 * the tolerance settings whose series the increment buttons step through, storage permission
 * results, window insets and the day and night tab colours. press() clicks a button on the newest
 * dialog and idles, and started() reads the class of the next started activity.
 */
package com.norritec.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import com.norritec.about.Activity_about_main;
import com.norritec.act.Activity_tolerance;
import com.norritec.act.Activity_lc_circuit;
import com.norritec.more_app.Activity_moreapp;
import com.norritec.welridor.Activity_calculator_main;
import com.norritec.welridor.MainActivity;
import com.norritec.welridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.util.RatePrefs;
import app.util.ResistorSeriesSettings;
import app.util.ResistorSeriesSettings.ResistorSeries;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {
    final Context context = RuntimeEnvironment.getApplication();

    static Activity_LC_tab open() {
        Activity_LC_tab tab = Robolectric.buildActivity(Activity_LC_tab.class).setup().get();
        idle();
        return tab;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog press(int button) {
        // Reads the newest dialog, so it must follow whatever showed that dialog; the idle lets
        // the button's posted effects run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls step through
        // started activities in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backAsksToExit() {
        // With the store's installer package set, MainActivity's start check passes, so Start
        // opens the tab screen instead of the error dialog.
        shadowOf(context.getPackageManager()).setInstallSourceInfo(context.getPackageName(), "com.android.vending", "com.android.vending");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        Intent forTabs = shadowOf(main).getNextStartedActivity();
        Activity_LC_tab tab = Robolectric.buildActivity(Activity_LC_tab.class, forTabs).setup().get();
        idle();
        // A raw back key event and the back dispatcher must both bring up the same exit dialog;
        // its negative button only dismisses it.
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Exit the program?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(tab.isFinishing());

        tab.getOnBackPressedDispatcher().onBackPressed();
        // Neutral opens the more-apps list with EN_APP true and leaves the tab screen open.
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent more = shadowOf(tab).getNextStartedActivity();
        assertEquals(Activity_moreapp.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getBooleanExtra("EN_APP", false));
        assertFalse(tab.isFinishing());

        tab.getOnBackPressedDispatcher().onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tab.isFinishing());
        assertFalse(main.isFinishing());
        // Positive finishes only the tab. receiveResult hands the tab's result to MainActivity,
        // which must then finish too.
        shadowOf(main).receiveResult(forTabs, shadowOf(tab).getResultCode(), shadowOf(tab).getResultIntent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratePromptOnEveryThirdCountWhileOnline() {
        // Each open() is one launch: after two the stored count is 3 and no prompt shows, and the
        // third shows it and leaves 4. A launch starting at 6 prompts as well; positive opens the
        // market page and marks the app rated.
        open();
        open();
        assertEquals(3, RatePrefs.getLaunchCount(context));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open();
        assertEquals("If you like this app, please take a moment to rate it. Thank you!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, RatePrefs.getLaunchCount(context));

        RatePrefs.setLaunchCount(context, 6);
        Activity_LC_tab tab = open();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.norritec.welridor", shadowOf(tab).getNextStartedActivity().getDataString());
        assertTrue(RatePrefs.isRated(context));
    }

    @Test
    public void noRatePromptOffline() {
        RatePrefs.setLaunchCount(context, 3);
        // A count of 3 would prompt online; with no active network the same launch shows no
        // dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuOpensAboutAndSettings() {
        Activity_LC_tab tab = open();
        shadowOf(tab).clickMenuItem(R.id.menu_about);
        assertEquals(Activity_about_main.class.getName(), started(tab));
        shadowOf(tab).clickMenuItem(R.id.menu_setting);
        assertEquals(Activity_tolerance.class.getName(), started(tab));
    }

    @Test
    public void settingsSaveTheSeriesOnBackAndTheResonantTabStepsThroughIt() {
        Activity_LC_tab tab = open();
        Activity_tolerance settings = Robolectric.buildActivity(Activity_tolerance.class).setup().get();
        assertFalse(settings.findViewById(R.id.rad_res_1pc).isEnabled());
        assertFalse(settings.findViewById(R.id.rad_cap_5pc).isEnabled());
        assertFalse(settings.findViewById(R.id.rad_Ind_5pc).isEnabled());
        ((RadioButton) settings.findViewById(R.id.rad_cap_10pc)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.rad_ind_20pc)).setChecked(true);
        // Back saves the choices into the ResistorSeriesSettings singleton, mapping capacitor 10%
        // to E12 and inductor 20% to E6. The increment buttons read that singleton, so they are
        // pressed after saving.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        assertEquals(ResistorSeries.e12, ResistorSeriesSettings.getInstance().getCapacitorSeries());
        assertEquals(ResistorSeries.e6, ResistorSeriesSettings.getInstance().getInductorSeries());

        // C starts at 10, and the next E12 step is 12, shown as "12.00"; L likewise moves to 1.50,
        // an E6 value.
        tab.findViewById(R.id.btn_C_inc).performClick();
        assertEquals("12.00", ((EditText) tab.findViewById(R.id.et_C)).getText().toString());
        tab.findViewById(R.id.btn_L_inc).performClick();
        assertEquals("1.50", ((EditText) tab.findViewById(R.id.et_L)).getText().toString());
    }

    @Test
    public void storagePermissionResult() {
        Activity_LC_tab tab = open();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 2000 with a grant logs the screen name as the first Analytics entry.
        tab.onRequestPermissionsResult(2000, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("LC_Circuit", ShadowLog.getLogsForTag("Analytics").get(0).msg);

        // A denial shows the go-to-settings message, and its positive button opens this app's
        // details settings.
        tab.onRequestPermissionsResult(2000, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(context.getString(R.string.PERMISSION_STORAGE_POST_SETTING),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(tab).getNextStartedActivity().getAction());

        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // An empty result array is neither grant nor denial; with the rationale flag set, the
        // first-time explanation shows instead.
        tab.onRequestPermissionsResult(2000, storage, new int[0]);
        assertEquals(context.getString(R.string.PERMISSION_STORAGE_FIRST),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theOlderScreensOpen() {
        // Activity_calculator_main starts the tab screen as soon as it is set up, and it finishes
        // once that screen returns RESULT_OK.
        Activity_calculator_main calculator = Robolectric.buildActivity(Activity_calculator_main.class).setup().get();
        Intent forTabs = shadowOf(calculator).getNextStartedActivity();
        assertEquals(Activity_LC_tab.class.getName(), forTabs.getComponent().getClassName());
        shadowOf(calculator).receiveResult(forTabs, Activity.RESULT_OK, null);
        assertTrue(calculator.isFinishing());

        // The older tolerance screen also saves on back: an inductor choice of 10% becomes E12.
        com.norritec.welridor.Activity_tolerance series = Robolectric.buildActivity(com.norritec.welridor.Activity_tolerance.class).setup().get();
        ((RadioButton) series.findViewById(R.id.rad_Ind_10pc)).setChecked(true);
        series.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ResistorSeries.e12, ResistorSeriesSettings.getInstance().getInductorSeries());

        Activity_lc_circuit circuit = Robolectric.buildActivity(Activity_lc_circuit.class).setup().get();
        assertFalse(circuit.isFinishing());
    }

    @Test
    public void insetsPadTheMainViewAndTheAppBar() {
        Activity_LC_tab tab = open();
        // A 24 px status bar and a 48 px navigation bar are split: the main view takes the bottom
        // as padding and the app bar takes the top.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build();
        ViewCompat.dispatchApplyWindowInsets(tab.findViewById(R.id.main), insets);
        assertEquals(48, tab.findViewById(R.id.main).getPaddingBottom());
        assertEquals(24, tab.findViewById(R.id.appbar).getPaddingTop());
        assertEquals(context.getColor(R.color.btn_color_light), ((ColorDrawable) tab.findViewById(R.id.tabs).getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "night")
    public void theTabStripTakesTheDarkColourAtNight() {
        // The night qualifier switches the tab strip from the light to the dark button colour.
        View tabs = open().findViewById(R.id.tabs);
        assertEquals(context.getColor(R.color.btn_color_dark), ((ColorDrawable) tabs.getBackground()).getColor());
    }
}
