/*
 * Runs the start path once and prints it. After MainActivity is set up and its looper settled,
 * Start is tapped, and either the start check's dialog message is printed or the tab screen is
 * built from the started intent. For the tab screen it prints the toolbar title, each menu title,
 * then each tab's label with what describe() reads from that page.
 */
package com.norritec.welridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.lc.Activity_LC_tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The README's start command, not a test (surefire's default names leave it out): it starts
 * MainActivity under Robolectric, taps Start, and prints what each screen shows. The start check
 * stays in force, so on one tap in three it may show its message instead of the tab screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("MainActivity: title \"" + main.getTitle() + "\"; tapping Start");
        main.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // No started intent means the start check showed its dialog, whose message is printed
        // instead.
        if (next == null) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Start check: " + shadowOf(dialog).getMessage() + " (the tab screen does not open)");
            return;
        }
        Activity_LC_tab tab = Robolectric.buildActivity(Activity_LC_tab.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = tab.findViewById(R.id.toolbar);
        System.out.println(next.getComponent().getClassName() + ": toolbar \"" + toolbar.getTitle() + "\"");
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) System.out.println("  menu: " + menu.getItem(i).getTitle());
        TabLayout tabs = tab.findViewById(R.id.tabs);
        ViewPager pager = tab.findViewById(R.id.pager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each page is read only after switching to it and idling, so its posted work has run
            // before describe() looks at it.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  tab " + i + ": " + tabs.getTabAt(i).getText() + " -> " + describe(tab, i));
        }
    }

    /**
     * Index 0 gives the WebView's last URL, 1 gives the C and L fields, and any other index gives
     * et_freq2, which covers the three tabs.
     */
    static String describe(Activity_LC_tab tab, int page) {
        if (page == 0) return "WebView " + shadowOf((WebView) tab.findViewById(R.id.webView1)).getLastLoadedUrl();
        if (page == 1) return "C " + text(tab, R.id.et_C) + " uF, L " + text(tab, R.id.et_L) + " mH";
        return "fo " + text(tab, R.id.et_freq2) + " MHz";
    }

    static String text(Activity_LC_tab tab, int id) {
        return ((EditText) tab.findViewById(id)).getText().toString();
    }
}
