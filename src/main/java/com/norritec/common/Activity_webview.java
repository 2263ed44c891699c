/*
 * Displays a bundled HTML asset in a WebView under a toolbar title. The title and page name come
 * from the launching intent's extras. The asset is probed by opening and closing it, and any
 * IOException swaps in the default page name before the file URL is loaded.
 */
package com.norritec.common;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.welridor.R;

import java.io.IOException;

import app.util.EdgeToEdgeHelper;

/**
 * Shows the asset page named by KEY_FILENAME, or KEY_DEFAULT_FILENAME when that asset is
 * missing, under the title KEY_TITLE.
 */
public class Activity_webview extends AppCompatActivity {
    public static final String KEY_FILENAME = "FILENAME";
    public static final String KEY_DEFAULT_FILENAME = "DEFAULT_FILENAME";
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_FLAG = "FLAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // getExtras returns null when the intent carries no extras, so a launching intent must
        // always supply some.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString(KEY_TITLE, "");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        setTitle(title);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        String filename = bundle.getString(KEY_FILENAME, "");
        // The stream is opened only to prove the asset exists and is closed at once; the WebView
        // then reads the page itself by URL.
        try {
            getAssets().open(filename).close();
        } catch (IOException e) {
            filename = bundle.getString(KEY_DEFAULT_FILENAME, "");
        }
        WebView webView = findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/" + filename);
    }
}
