/*
 * Shows a page packaged in the app's assets inside a WebView, with file access, JavaScript and
 * built-in zoom enabled before it loads.
 */
package app.welridor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norritec.welridor.R;

public class WebFragment extends Fragment {
   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_welridor_frag_circuit,null);

        WebView wv = (WebView) view.findViewById(R.id.webView1);
        String url = "file:///android_asset/LC_circuit.html";

        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.loadUrl(url);

        return view;
    }
}
