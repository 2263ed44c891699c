/*
 * Hosts a tabbed pager of LC screens, with a shared options menu and an exit confirmation.
 * onCreate resets all three component series in the SeriesSettings singleton to e24. It creates an
 * LC_Circuit folder when storage is ready and may show a rating prompt. It then asks the media
 * scanner to index that folder and its config.txt, and attaches an LcPagerAdapter to the
 * ViewPager. A back key press opens a non-cancelable dialog whose OK button finishes the screen
 * with RESULT_OK. Each options menu item is forwarded to an AppActions helper.
 */
package com.norritec.welridor.welridor.freq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.common.AppActions;
import com.norritec.welridor.R;
import com.norritec.welridor.RatePrompt;
import com.norritec.welridor.SeriesSettings;
import com.norritec.welridor.StorageHelper;

public class Activity_LC_tab extends AppCompatActivity {
    Context context = this;
    PagerTabStrip tabStrip;
    LcPagerAdapter pagerAdapter;

    /**
     * Passes the paths to the system media scanner, which works asynchronously, so onCreate does
     * not wait for it. The callback only logs each scanned path and its resulting URI, and null
     * MIME types leave the file type to the scanner.
     */
    public void scanFiles(String str_array[]) {
        MediaScannerConnection.scanFile(this, str_array, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
                Log.i("scanner", "scanned" + s + ":");
                Log.i("scanner", "->uri=" + String.valueOf(uri));
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key-down stops the default back handling from closing the screen, so
        // the confirmation dialog decides instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    showExitDialog();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void showExitDialog() {
        // Because the dialog is not cancelable, it closes only through its buttons. OK sets
        // RESULT_OK and finishes the activity, while CANCEL just dismisses the dialog and leaves
        // the screen open.
        new AlertDialog.Builder(context)
                // set title
                .setTitle(getString(R.string.app_name))

                // set icon
                .setIcon(R.drawable.ic_launcher)

                //set message
                .setMessage(getString(R.string.EXIT_PROGRAM))

                //set positive button (Yes)
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_OK);
                        finish();
                    }
                })

                // set negative button (No)
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setCancelable(false)

                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welridor_tab);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Setting RESULT_OK here means the result is already RESULT_OK however the screen ends,
        // not only through the exit dialog.
        setResult(RESULT_OK);
        // Each creation of this screen overwrites all three series with e24, replacing any earlier
        // choices held in the singleton.
        SeriesSettings.getInstance().setResistorSeries(SeriesSettings.ESeries.e24);
        SeriesSettings.getInstance().setCapacitorSeries(SeriesSettings.ESeries.e24);
        SeriesSettings.getInstance().setInductorSeries(SeriesSettings.ESeries.e24);


        // The folder is created only when StorageHelper.isReady returns true, but the media scan
        // below runs either way.
        if (StorageHelper.isReady() == true) {
            StorageHelper.createFolder("LC_Circuit");
        }


        // Show rate prompt
        if (RatePrompt.shouldShowPrompt(context) == true) {
            // OK opens rating through AppActions.rateApp and CANCEL calls RatePrompt.postpone. The
            // dialog is cancelable, so dismissing it with back calls neither, and the prompt's own
            // rule decides whether it shows again.
            new AlertDialog.Builder(context)
                    // set title
                    .setTitle(getString(R.string.app_name))

                    // set icon
                    .setIcon(R.drawable.ic_launcher)

                            //set message
                    .setMessage(getString(R.string.RATE_DESC))

                            //set positive button (Yes)
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppActions.rateApp(context);
                        }
                    })

                            // set negative button (No)
                    .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            RatePrompt.postpone(context);
                        }
                    })

                    .setCancelable(true)
                    .show();
        }

        // Scan files
        String str_array[] = new String[2];
        // Both paths are built from the external storage root and use the same folder name passed
        // to createFolder above.
        str_array[0] = Environment.getExternalStorageDirectory().toString() + "/LC_Circuit";
        str_array[1] = Environment.getExternalStorageDirectory().toString() + "/LC_Circuit/config.txt";
        scanFiles(str_array);

        // Bind views.
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the support fragment manager, so the pager's pages are fragments owned
        // by this activity.
        pagerAdapter = new LcPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerTabStrip) findViewById(R.id.pagerTabStrip);
        tabStrip.setTabIndicatorColor(0x3F51B5);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every listed item is handled and returns true, while an unknown id falls through to the
        // default handling and its result.
        switch (item.getItemId()) {
            case R.id.menu_filemanager:
                AppActions.openFileManager(context);
                break;

            case R.id.menu_share:
                AppActions.shareApp(context);
                break;

            case R.id.menu_rate:
                AppActions.rateApp(context);
                break;

            case R.id.menu_moreapp:
                AppActions.showMoreApps(context);
                break;

            case R.id.menu_gopro:
                AppActions.openProVersion(context);
                break;

            case R.id.menu_about:
                AppActions.showAbout(context);
                break;


            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
