/*
 * Robolectric tests of the about screens and the page viewer they open. tap clicks a row of the
 * about list, drains the main looper and returns the next started intent. inChooser checks that an
 * intent is a chooser and returns the intent it wraps. The tests check the list labels and where
 * each row leads, the fallback to a default features page, the alert shown when no activity can
 * open the store link, and how the older about screen wires its buttons and its pro menu item.
 */
package com.norritec.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.common.Activity_webview;
import com.norritec.more_app.Activity_moreapp;
import com.norritec.welridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.about.AboutItem;
import app.util.ShareUtil;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    static Intent tap(Activity_about_main about, int position) {
        ListView list = about.findViewById(R.id.lv);
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call.
        return shadowOf(about).getNextStartedActivity();
    }

    static Intent inChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aboutListsItsEntriesAndEachOpensItsPlace() {
        Activity_about_main about = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        assertEquals("LC Circuit", ((TextView) about.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("v 1.0", ((TextView) about.findViewById(R.id.tv_appver)).getText().toString());
        StringBuilder labels = new StringBuilder();
        // Joining the item labels with | checks the rows and their order in one assertion.
        for (Object item : about.items) labels.append(((AboutItem) item).label).append('|');
        assertEquals("Features|Tell a friend|Rate us|More apps from the developer|In-app purchase|", labels.toString());

        Intent features = tap(about, 0);
        assertEquals("features_en.htm", features.getStringExtra(Activity_webview.KEY_FILENAME));
        // The features intent is passed to a real Activity_webview to check the title and asset
        // URL it produces.
        Activity_webview page = Robolectric.buildActivity(Activity_webview.class, features).setup().get();
        assertEquals("Features", page.getTitle().toString());
        assertEquals("file:///android_asset/features_en.htm", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());

        // Tell a friend opens a chooser around a text share that names the app.
        assertTrue(inChooser(tap(about, 1)).getStringExtra(Intent.EXTRA_TEXT).startsWith("I would like to recommend you an application \"LC Circuit\""));
        // Rate us starts the store page through a market URI, with no chooser.
        assertEquals("market://details?id=com.norritec.welridor", tap(about, 2).getDataString());
        Intent more = tap(about, 3);
        assertEquals(Activity_moreapp.class.getName(), more.getComponent().getClassName());
        // The more-apps screen receives the app name as its title extra.
        assertEquals("LC Circuit", more.getStringExtra("TITLE"));
        assertEquals(Activity_inapp.class.getName(), tap(about, 4).getComponent().getClassName());

        about.findViewById(R.id.ibtn_email).performClick();
        // The email button also goes through a chooser; the wrapped intent carries the support
        // address and a subject from ShareUtil.getAppInfo.
        Intent email = inChooser(shadowOf(about).getNextStartedActivity());
        assertEquals("support@developer.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(ShareUtil.getAppInfo(about), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateUsShowsTheAlertWhenNothingOpensTheStore() {
        Activity_about_main about = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device without the store, so the screen shows its alert.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(about, 2);
        assertEquals("Cannot launch Google Play.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aMissingFeaturesPageFallsBackToTheDefault() {
        // features_xx.htm is not among the assets, so the viewer must fall back to the default
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_webview.class)
                .putExtra(Activity_webview.KEY_FILENAME, "features_xx.htm")
                .putExtra(Activity_webview.KEY_DEFAULT_FILENAME, "features_en.htm")
                .putExtra(Activity_webview.KEY_TITLE, "Features");
        Activity_webview page = Robolectric.buildActivity(Activity_webview.class, intent).setup().get();
        assertEquals("file:///android_asset/features_en.htm", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    static String clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the started class name, or for a chooser the action of the intent it wraps.
        return next.getComponent() != null ? next.getComponent().getClassName() : inChooser(next).getAction();
    }

    @Test
    public void theOlderAboutScreenWiresItsButtonsAndItsProItem() {
        Activity_about about = Robolectric.buildActivity(Activity_about.class).setup().get();
        assertEquals("Version : 1.0", ((TextView) about.findViewById(R.id.tv_appver)).getText().toString());
        assertEquals(Activity_moreapp.class.getName(), clicked(about, R.id.btn_moreapp));
        assertEquals(Intent.ACTION_SEND, clicked(about, R.id.btn_share));
        // Rate is checked separately because its intent has no component and is not a chooser, so
        // clicked would fail on it.
        about.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.norritec.welridor", shadowOf(about).getNextStartedActivity().getDataString());
        assertEquals(Intent.ACTION_SENDTO, clicked(about, R.id.btn_support));
        // clickMenuItem fires the options-menu item directly, without opening the menu.
        shadowOf(about).clickMenuItem(R.id.menu_pro);
        assertEquals(Activity_inapp.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
