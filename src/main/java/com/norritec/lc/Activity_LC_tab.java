/*
 * Hosts three tabbed fragments under a toolbar and puts leaving by back behind a confirmation
 * dialog. onCreate sets the shared component series, may offer a rating prompt, then builds a
 * TabPagerAdapter whose fragment order fixes which title each tab gets. The back key and the back
 * dispatcher both lead to showExitDialog, whose OK button returns RESULT_OK. MainActivity starts
 * this screen with request code 1000 and finishes on RESULT_OK, so confirming here closes both
 * screens. The options menu opens the about screen or the tolerance link, and storage permission
 * results lead to an analytics event or to follow-up dialogs.
 */
package com.norritec.lc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norritec.about.Activity_about_main;
import com.norritec.welridor.Myapp;
import com.norritec.welridor.R;
import com.norritec.more_app.Activity_moreapp;

import app.launcher.AppLinks;
import app.sprites.SupportContact;
import util.AnalyticsUtil;
import app.util.AppUtil;
import app.util.DialogUtil;
import app.util.EdgeToEdgeHelper;
import app.util.NightModeUtil;
import app.util.PermissionDialogHelper;
import app.util.ResistorSeriesSettings;
import app.welridor.ui.CompSearchFragment;
import app.welridor.ui.ResonantFragment;
import app.welridor.ui.WebFragment;
import common.TabPagerAdapter;

public class Activity_LC_tab extends AppCompatActivity
{

    Context context = this;
    Myapp app;
    TabPagerAdapter pagerAdapter;
    final int requestCode = 1001;

    /**
     * Request code that onRequestPermissionsResult matches; results for any other code only reach
     * the superclass.
     */
    final int permissionRequestCode = 2000;
    int currentTab = 0;


    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Consuming only the key-down opens the dialog once per press, not again on key-up.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
        {
            showExitDialog();
            // Returning true stops the event here, so the framework's default back handling never
            // finishes the activity directly.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds a non-cancelable three-button dialog, so the user must pick a button. OK ends this
     * screen with RESULT_OK, Cancel only closes the dialog, and the neutral button opens the
     * more-apps screen while this screen stays underneath.
     */
    public void showExitDialog()
    {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // MainActivity's onActivityResult checks for RESULT_OK with request code
                        // 1000, so it finishes too and the user leaves both screens.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i)
                    {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(getString(R.string.MORE_APP), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i)
                    {
                        Bundle bundle = new Bundle();
                        // The dialog is closed before launching, so returning from the more-apps
                        // screen shows the tabs without the dialog.
                        dialog.cancel();
                        Intent intent = new Intent(context, Activity_moreapp.class);
                        bundle.putBoolean("EN_APP", true);
                        bundle.putString("TITLE", "More app from developer");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Sets resistors to E96 and capacitors and inductors to E24 in the ResistorSeriesSettings
     * singleton. It then shows the rating prompt only when AppUtil.shouldShowRateDialog allows it.
     * The prompt is cancelable, so dismissing it with back calls neither AppLinks.rateApp nor
     * AppUtil.onRateDialogCancelled.
     */
    public void showRateDialog()
    {

        if (SupportContact.isModeOne(app))
        {
            ResistorSeriesSettings.getInstance().setResistorSeries(ResistorSeriesSettings.ResistorSeries.e96);
            ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e24);
            ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e24);
        }
        else
        {
            ResistorSeriesSettings.getInstance().setResistorSeries(ResistorSeriesSettings.ResistorSeries.e96);
            ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e24);
            ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e24);
        }

        if (AppUtil.shouldShowRateDialog(context))
        {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            AppLinks.rateApp(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int i)
                        {
                            AppUtil.onRateDialogCancelled(context);
                        }
                    })
                    .setCancelable(true)
                    .show();
        }
    }

    public void startAboutActivity()
    {
        Intent it_about = new Intent(context, Activity_about_main.class);
        startActivity(it_about);
    }

    /**
     * Logs the LC_Circuit event only when AnalyticsUtil reports analytics enabled; otherwise a
     * granted permission has no visible effect here.
     */
    public void onStoragePermissionGranted()
    {
        if (AnalyticsUtil.isEnabled())
        {
            AnalyticsUtil.logEvent("LC_Circuit");
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welridor_tab);
        // Setting RESULT_OK up front means MainActivity still gets RESULT_OK and closes as well if
        // this screen is finished without the exit dialog.
        setResult(RESULT_OK);
        // The cast throws ClassCastException if the Application is not a Myapp. It must run before
        // showRateDialog, which passes app to SupportContact.isModeOne.
        app = (Myapp) getApplication();

        showRateDialog();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        // Setup edge-to-edge support
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Add back callback
        OnBackPressedCallback callback = new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                showExitDialog();
            }
        };
        // With this activity as lifecycle owner, back events raised through the dispatcher reach
        // the same exit dialog that dispatchKeyEvent opens for the back key.
        getOnBackPressedDispatcher().addCallback(this, callback);

        ViewPager viewPager = findViewById(R.id.pager);
        // The order of the addFragment calls sets the page indexes 0, 1 and 2 that the tab titles
        // below are set against. Reordering them without changing the titles mislabels the tabs.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new WebFragment());
        pagerAdapter.addFragment(new ResonantFragment());
        pagerAdapter.addFragment(new CompSearchFragment());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(2) needs at least three
        // fragments. With fewer, it returns null and setText throws NullPointerException.
        tabLayout.getTabAt(0).setText("Circuit");
        tabLayout.getTabAt(1).setText("Resonant freq");
        tabLayout.getTabAt(2).setText("Component values");

        if (!NightModeUtil.isDarkMode(this))
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_light));
        else
            tabLayout.setBackgroundColor(getResources().getColor(R.color.btn_color_dark));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.menu_about)
        {
            startAboutActivity();
            return true;
        }
        if ( id== R.id.menu_setting)
        {
            AppLinks.openTolerance(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made with code 2000 is handled. The length check is needed because an
        // interrupted request can deliver an empty grantResults, which counts as a denial here.
        if (requestCode == permissionRequestCode)
        {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                onStoragePermissionGranted();
            }
            else
            {
                // on dont ask again
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // The rationale API exists from API 23, so older devices get no follow-up.
                    // After a denial, false here means the system will not ask again, and the user
                    // is pointed to settings through PermissionDialogHelper. True means a plain
                    // denial, which gets the first explanation alert.
                    boolean showRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (!showRationale)
                    {
                        PermissionDialogHelper.showPermissionDialog(context, this, R.string.PERMISSION_STORAGE_POST_SETTING);
                    }
                    else    // Show Alert again
                    {
                        DialogUtil.showAlert(context, "", getString(R.string.PERMISSION_STORAGE_FIRST));
                    }
                }
            }
        }
    }
}
