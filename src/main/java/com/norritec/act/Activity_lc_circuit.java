/*
 * Displays the activity_lc_circuit layout and adds no behaviour of its own.
 */
package com.norritec.act;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.welridor.R;

public class Activity_lc_circuit extends AppCompatActivity {
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_circuit);
    }
}
