/*
 * Shows an about screen with the app version and buttons that hand off to AppLinks and ShareUtil
 * to open other apps, share, rate, email support or open the in-app store. onCreate sets the
 * layout, locks portrait and binds the views through initViews before writing the version text,
 * because versionText stays null until initViews has run. The in-app store action can be reached
 * from the menu item and from the pro button, and the pro button is hidden as soon as it is bound.
 */
package com.norritec.about;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.launcher.AppLinks;
import app.util.ShareUtil;

import com.norritec.welridor.R;

public class Activity_about extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    TextView versionText;
    Button proButton;

    /***
     * Init views
     */
    public void initViews() {
        versionText = (TextView) findViewById(R.id.tv_appver);

        proButton = (Button)findViewById(R.id.btn_pro);
        proButton.setOnClickListener(this);

        // A GONE view takes no clicks, so while it stays hidden the menu item is the only way to
        // reach the in-app store.
        proButton.setVisibility(View.GONE);
    }

    public void OnBtnMoreApp_Click(View view) {
        AppLinks.openMoreApps(context);
    }

    public void OnBtnShare_Click(View view) {
        AppLinks.shareApp(context);
    }
    public void OnBtnRate_Click(View view) { AppLinks.rateApp( context ); }

    public void OnBtnSupport_Click(View view) {
        // The subject comes from ShareUtil.getAppInfo and the body is left empty.
        ShareUtil.sendEmail(context, new String[]{"support@mail.example"}, ShareUtil.getAppInfo(context), "");
    }

    @Override
    public void onClick(View v) {
        // The activity is the click listener for the pro button only, so any other view is ignored
        // here.
        if (v == proButton) {
            AppLinks.openInApp(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //Lock in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.about));

        // If the package lookup fails, version stays empty and the label ends with the separator
        // and no number.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        versionText.setText(context.getString(R.string.VERSION) + " : " + version);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_pro) {
            AppLinks.openInApp(context);
            return true;
        }

        // Any other item, such as the home button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
