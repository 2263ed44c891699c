/*
 * Runs the About screen: it shows the app name and version, a fixed list of five actions, and an
 * email support button. onCreate inflates the layout and sets up the toolbar, then binds views
 * through initViews, reads the package version, fills items through loadItems, and hands them to
 * an AboutAdapter. A row tap goes to onItemClicked, which picks an action by comparing the tapped
 * position with the pos constants. The row order built in loadItems must therefore match those
 * constants.
 */
package com.norritec.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.common.Activity_webview;
import com.norritec.welridor.Myapp;
import com.norritec.welridor.R;

import java.util.ArrayList;

import app.about.AboutAdapter;
import app.about.AboutItem;
import app.launcher.AppLinks;
import app.util.EdgeToEdgeHelper;
import app.util.ShareUtil;

public class Activity_about_main extends AppCompatActivity implements View.OnClickListener {
    ListView listView;
    ImageButton emailButton;
    TextView versionView;
    TextView appNameView;
    AboutAdapter adapter;

    Myapp myApp ;
    final String logTag = "lc_app";
    /**
     * Holds the activity itself, so every helper call below receives this activity as its Context.
     */
    Context context = this;
    ArrayList items = new ArrayList<>();

    /**
     * Each constant must equal the index at which loadItems adds the matching row; moving a row
     * without changing its constant sends taps to the wrong action.
     */
    final int posFeatures = 0;
    final int posTellFriend = 1;
    final int posRateUs = 2;
    final int posMoreApp = 3;
    final int posInapp = 4;


    public void OnBtnSupport_Click(View view) {
        // Hands ShareUtil a single recipient and the app info text from ShareUtil.getAppInfo, with
        // an empty final argument.
        ShareUtil.sendEmail(context, new String[]{"support@developer.example"}, ShareUtil.getAppInfo(context), "");
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * it also makes this activity the email button's click listener.
     */
    public void initViews() {
        versionView = findViewById(R.id.tv_appver);
        appNameView = findViewById(R.id.tv_appname);
        emailButton = findViewById(R.id.ibtn_email);
        emailButton.setOnClickListener(this);
        listView = findViewById(R.id.lv);
    }

    public void openFeatures() {
        String url_start = "features_";
        String url_end = ".htm";
        // Joins "features_", "en" and ".htm" into "features_en.htm", which is sent as both the
        // file name and the default file name.
        final String defaultFilename = url_start + "en" + url_end;
        Bundle bundle = new Bundle();
        bundle.putString(Activity_webview.KEY_FILENAME, defaultFilename);
        bundle.putString(Activity_webview.KEY_DEFAULT_FILENAME, defaultFilename);
        bundle.putString(Activity_webview.KEY_TITLE, getString(R.string.Features));
        // The viewer opens with the Features string as its title and KEY_FLAG set to true.
        bundle.putBoolean(Activity_webview.KEY_FLAG, true);
        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void loadItems() {
        // Clearing first means a repeat call rebuilds the same five rows instead of appending
        // duplicates.
        items.clear();

        // The first argument numbers the rows 0 to 4 in the same order as the pos constants; only
        // the Features row carries a file name.
        items.add(new AboutItem(0, getString(R.string.Features), "features_en.htm", null));
        items.add(new AboutItem(1, getString(R.string.tell_a_friend), "", null));
        items.add(new AboutItem(2, getString(R.string.rate_us), "", null));
        items.add(new AboutItem(3, getString(R.string.MOREAPP_DEVELOPER), "", null));
        items.add(new AboutItem(4, getString(R.string.inapp_purchase), "", null));


    }

    public void onItemClicked(int position) {
        AboutItem item = (AboutItem) items.get(position);
        Log.d(logTag, "list_item_click: pos=" + position);
        // The list only has rows 0 to 4, so each tap matches exactly one branch.
        if (position == posFeatures) {
            openFeatures();
        } else if (position == posTellFriend) {
            AppLinks.shareApp(context);
        } else if (position == posRateUs) {
            AppLinks.rateApp(context);
        } else if (position == posMoreApp) {
            AppLinks.openMoreApps(context);
        } else if (position == posInapp) {
            Intent intent = new Intent(context, Activity_inapp.class);
            startActivity(intent);
        }


    }

    @Override
    public void onClick(View v) {
        // The email button is the only view registered with this listener, so other views never
        // reach the support action.
        if (v == emailButton)
            OnBtnSupport_Click(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_main);
        myApp = (Myapp) getApplication();
        setTitle(getString(R.string.ABOUT));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.ABOUT);
        EdgeToEdgeHelper.setupEdgeToEdge(this);


        initViews();

        // If the package lookup fails, the version stays empty and the screen shows just "v ".
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }

        appNameView.setText(context.getString(R.string.app_name));
        versionView.setText("v " + version);
        // Items are loaded before the adapter is built, so the adapter is created with all five
        // rows.
        loadItems();
        adapter =new AboutAdapter(context, this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });


    }
}
