/*
 * Tests the start screen and its check against the install source. installedBy sets the installer
 * that MessageProvider inspects, and mainAskingTheCheck sets up MainActivity, swaps its random
 * draw and taps Start. With the store as installer, Start opens the tab screen. Otherwise a dialog
 * shows the error code; its negative button mails a report to support and its positive button
 * closes the start screen.
 */
package com.norritec.welridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.lc.Activity_LC_tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

import app.sprites.SupportContact;
import util.MessageProvider;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final Context context = RuntimeEnvironment.getApplication();

    void installedBy(String installer) {
        // The installing and initiating package are both set to the same name.
        shadowOf(context.getPackageManager()).setInstallSourceInfo(context.getPackageName(), installer, installer);
    }

    /** MainActivity whose one-in-three draw always asks the start check. */
    MainActivity mainAskingTheCheck() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The swap happens after setup and before the click, so the draw the click makes returns 1
        // for any bound.
        main.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 1;
            }
        };
        main.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void startOpensTheTabScreenWithToolbarMenuAndThreeTabs() throws Exception {
        installedBy("com.android.vending");
        MainActivity main = mainAskingTheCheck();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_LC_tab.class.getName(), next.getComponent().getClassName());

        Activity_LC_tab tab = Robolectric.buildActivity(Activity_LC_tab.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = tab.findViewById(R.id.toolbar);
        assertEquals("LC Circuit", toolbar.getTitle().toString());
        Menu menu = toolbar.getMenu();
        assertEquals(2, menu.size());
        assertEquals("About", menu.findItem(R.id.menu_about).getTitle().toString());
        assertEquals("Setting", menu.findItem(R.id.menu_setting).getTitle().toString());
        TabLayout tabs = tab.findViewById(R.id.tabs);
        assertEquals("Circuit", tabs.getTabAt(0).getText().toString());
        assertEquals("Resonant freq", tabs.getTabAt(1).getText().toString());
        assertEquals("Component values", tabs.getTabAt(2).getText().toString());
        assertEquals("file:///android_asset/LC_circuit.html", shadowOf((WebView) tab.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Opening the asset throws if LC_circuit.html is missing, which is why the method declares
        // Exception.
        context.getAssets().open("LC_circuit.html").close();
        assertEquals("10", ((EditText) tab.findViewById(R.id.et_C)).getText().toString());
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", ((EditText) tab.findViewById(R.id.et_freq2)).getText().toString());
    }

    @Test
    public void theCheckHoldsACodeUnlessThePlayStoreInstalledTheApp() {
        // Robolectric's default install source, an unknown installer and the store are tried in
        // turn; only the store leaves the check without a code.
        assertTrue(new MessageProvider().create(context, false).hasValue());
        installedBy("com.example.other");
        assertTrue(new MessageProvider().create(context, false).hasValue());
        installedBy("com.android.vending");
        assertFalse(new MessageProvider().create(context, false).hasValue());
    }

    @Test
    public void aCodeShowsTheMessageAndEmailSendsTheReportToSupport() {
        MainActivity main = mainAskingTheCheck();
        // No installer is set here, so the default yields the not-from-store code: nothing is
        // started, and the dialog shows the code after "ERR:".
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ERR:" + MessageProvider.CODE_NOT_FROM_STORE, shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The negative button starts a chooser whose EXTRA_INTENT is an ACTION_SENDTO mail, first
        // addressed to support, with the code in its text. The start screen stays open.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(SupportContact.supportEmail, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("\"Error code \":" + MessageProvider.CODE_NOT_FROM_STORE));
        assertFalse(main.isFinishing());
    }

    @Test
    public void okOnTheMessageClosesTheStartScreen() {
        MainActivity main = mainAskingTheCheck();
        // The positive button finishes the start screen without starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
