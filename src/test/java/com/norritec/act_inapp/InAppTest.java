/*
 * Checks under Robolectric what buying the in-app product changes: its purchased flag, the price
 * line, SpriteSheet's mode, the Pro title and the search results. open() builds Activity_inapp and
 * settles the looper. Tests then tap the first product or the restore menu. They fake ownership
 * with BillingClient.recordPurchase on that product's sku, and they go offline by clearing the
 * active network. One test patches the Android release and the locale to check the portrait lock.
 */
package com.norritec.act_inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.norritec.lc.Activity_LC_tab;
import com.norritec.welridor.MainActivity;
import com.norritec.welridor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

import app.billing.ProductItem;
import app.sprites.AppCatalog;
import app.sprites.SpriteSheet;
import app.welridor.ui.CompSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class InAppTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void notPro() {
        // SpriteSheet is a shared singleton, so its mode is reloaded from the catalog before each
        // test; otherwise a purchase in one test would make the next one start as pro.
        SpriteSheet.getInstance().loadMode(AppCatalog.loadItems(context));
    }

    static void settle() {
        // idleFor advances the looper clock by one second, so tasks posted with a delay run too,
        // not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Activity_inapp open() {
        Activity_inapp inapp = Robolectric.buildActivity(Activity_inapp.class).setup().get();
        settle();
        return inapp;
    }

    static TextView priceLine(Activity_inapp inapp) {
        ListView list = inapp.findViewById(R.id.lv);
        // Takes a new view of row 0 from the adapter, so its text and visibility follow the first
        // product's current state.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name2);
    }

    static void tapProduct(Activity_inapp inapp) {
        ListView list = inapp.findViewById(R.id.lv);
        // A null view with position 0 is enough to fire the item click listener for the first
        // product.
        list.performItemClick(null, 0, 0);
        settle();
    }

    void offline() {
        // Clearing the active network info is how these tests make the screen offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String sku(Activity_inapp inapp) {
        return ((ProductItem) inapp.productItems.get(0)).details.sku;
    }

    @Test
    public void theUnpaidAnswerChangesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("LC Circuit ", main.getTitle().toString());
        Activity_inapp inapp = open();
        assertEquals("---", priceLine(inapp).getText().toString());
        tapProduct(inapp);
        assertFalse(((ProductItem) inapp.productItems.get(0)).details.purchased);
        assertEquals(View.VISIBLE, priceLine(inapp).getVisibility());
        assertFalse(SpriteSheet.getInstance().isModeOne());
    }

    @Test
    public void aRecordedPurchaseIsAcknowledgedAndTurnsTheAppPro() {
        Activity_inapp inapp = open();
        // The purchase is recorded before the tap, so the flow the tap starts finds the product
        // owned.
        BillingClient.recordPurchase(context, sku(inapp));
        tapProduct(inapp);
        assertTrue(((ProductItem) inapp.productItems.get(0)).details.purchased);
        assertEquals(View.GONE, priceLine(inapp).getVisibility());
        assertTrue(SpriteSheet.getInstance().isModeOne());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("LC Circuit Pro", main.getTitle().toString());

        Activity_LC_tab tab = Robolectric.buildActivity(Activity_LC_tab.class).setup().get();
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
        settle();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompSearchFragment) {
                f.getView().findViewById(R.id.btn_calculate).performClick();
                assertTrue(((CompSearchFragment) f).getRowCount() > 10);
            }
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void restoreMarksOwnedPurchasesAndNeedsTheNetwork() {
        Activity_inapp inapp = open();
        BillingClient.recordPurchase(context, sku(inapp));
        shadowOf(inapp).clickMenuItem(R.id.menu_restore);
        settle();
        assertEquals(View.GONE, priceLine(inapp).getVisibility());

        offline();
        // No settle follows this click, so the No_internet dialog must appear during the click
        // itself.
        shadowOf(inapp).clickMenuItem(R.id.menu_restore);
        assertEquals(context.getString(R.string.No_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void tappingOfflineShowsNoInternet() {
        Activity_inapp inapp = open();
        offline();
        tapProduct(inapp);
        assertEquals(context.getString(R.string.No_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aTapBeforeTheDetailsCameReconnects() {
        // Only create() runs and nothing settles, so skuDetailsList is still null and the tap
        // alone must fill it.
        Activity_inapp inapp = Robolectric.buildActivity(Activity_inapp.class).create().get();
        assertNull(inapp.skuDetailsList);
        tapProduct(inapp);
        assertNotNull(inapp.skuDetailsList);
    }

    @Test
    public void releasesBeforeAndroidSevenLockThePortrait() {
        // The release and the default locale are static state, so both are saved here and restored
        // in finally to keep later tests unaffected.
        String release = Build.VERSION.RELEASE;
        Locale locale = Locale.getDefault();
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "6.0.1");
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open().getRequestedOrientation());
            // A German default locale must not change the outcome: "6.0.1" locks portrait both
            // times, while "7.0" leaves the orientation unspecified.
            Locale.setDefault(Locale.GERMANY);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open().getRequestedOrientation());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "7.0");
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, open().getRequestedOrientation());
        } finally {
            Locale.setDefault(locale);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", release);
        }
    }
}
