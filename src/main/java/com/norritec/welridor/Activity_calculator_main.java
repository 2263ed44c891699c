/*
 * Shows its layout, then at once starts Activity_LC_tab for a result with request code 1. When
 * that activity returns, it finishes itself with RESULT_OK, ignoring the result code and data it
 * was given.
 */
package com.norritec.welridor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.norritec.lc.Activity_LC_tab;

public class Activity_calculator_main extends Activity {
    Context context = this;

    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_main);
        //Lock in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();

        // RESULT_OK is set before the launch, so the caller gets it even if this activity is
        // closed some other way.
        setResult(Activity.RESULT_OK);
        Intent intent = new Intent(context, Activity_LC_tab.class);
        startActivityForResult(intent,1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
