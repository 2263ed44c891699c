/*
 * Lets the user choose the value series used for resistors, capacitors and inductors, shown as
 * tolerance radio buttons. onCreate inflates the layout and calls bindViews. It then disables the
 * 1% resistor option and the 5% capacitor and inductor options, relabelling each as Pro only.
 * Finally syncRadioChecks ticks the button that matches each series currently held in the
 * ResistorSeriesSettings singleton. Choices reach the singleton only through saveAndExit, which
 * dispatchKeyEvent calls on a back key press; it copies each group's checked choice into the
 * singleton, logs a summary and finishes the screen. bindViews must run before the other two
 * methods, because both use the fields it fills.
 */
package com.norritec.welridor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ResistorSeriesSettings;

/**
 * Screen for picking the value series per component type. Choices are written into the
 * ResistorSeriesSettings singleton only when the user leaves with the back key.
 */
public class Activity_tolerance extends AppCompatActivity {
    Context context = this;
    RadioGroup resGroup, capGroup, indGroup;
    RadioButton res5pcButton, res1pcButton, cap20pcButton, cap10pcButton, cap5pcButton, ind20pcButton, ind10pcButton, ind5pcButton;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key-down keeps the default back handling from closing the screen
        // before the choices are saved; every other key and action goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    saveAndExit();
                    return true;

            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void bindViews() {
        resGroup = (RadioGroup) findViewById(R.id.rg_Res);
        capGroup = (RadioGroup) findViewById(R.id.rg_Cap);
        indGroup = (RadioGroup) findViewById(R.id.rg_Ind);
        res5pcButton = (RadioButton) findViewById(R.id.rad_res_5pc);
        res1pcButton = (RadioButton) findViewById(R.id.rad_res_1pc);
        cap20pcButton = (RadioButton) findViewById(R.id.rad_cap_20pc);
        cap10pcButton = (RadioButton) findViewById(R.id.rad_cap_10pc);
        cap5pcButton = (RadioButton) findViewById(R.id.rad_cap_5pc);
        ind20pcButton = (RadioButton) findViewById(R.id.rad_ind_20pc);
        ind10pcButton = (RadioButton) findViewById(R.id.rad_Ind_10pc);
        ind5pcButton = (RadioButton) findViewById(R.id.rad_Ind_5pc);
    }

    /**
     * Ticks at most one button per group from the singleton's current series. A series with no
     * button here, such as e6 or e12 for resistors, leaves that group unchecked, and saveAndExit
     * then leaves that setting unchanged.
     */
    public void syncRadioChecks() {
        ResistorSeriesSettings.ResistorSeries rs, cs, ls;
        rs = ResistorSeriesSettings.getInstance().getResistorSeries();
        cs = ResistorSeriesSettings.getInstance().getCapacitorSeries();
        ls = ResistorSeriesSettings.getInstance().getInductorSeries();
        // Resistors map e96 to 1% and e24 to 5%; capacitors and inductors map e6, e12 and e24 to
        // 20%, 10% and 5%.
        if (rs == ResistorSeriesSettings.ResistorSeries.e96) {
            res1pcButton.setChecked(true);
        }
        if (rs == ResistorSeriesSettings.ResistorSeries.e24) {
            res5pcButton.setChecked(true);
        }

        if (cs == ResistorSeriesSettings.ResistorSeries.e6) {
            cap20pcButton.setChecked(true);
        }

        if (cs == ResistorSeriesSettings.ResistorSeries.e12) {
            cap10pcButton.setChecked(true);
        }

        if (cs == ResistorSeriesSettings.ResistorSeries.e24) {
            cap5pcButton.setChecked(true);
        }

        if (ls == ResistorSeriesSettings.ResistorSeries.e6) {
            ind20pcButton.setChecked(true);
        }

        if (ls == ResistorSeriesSettings.ResistorSeries.e12) {
            ind10pcButton.setChecked(true);
        }

        if (ls == ResistorSeriesSettings.ResistorSeries.e24) {
            ind5pcButton.setChecked(true);
        }
    }

    /**
     * Each switch reads its group's checked id. A group with no checked button returns -1, matches
     * no case, keeps its previous series and leaves its label part empty.
     */
    public void saveAndExit() {
        String sSetting="";
        String sCap = "", sInd = "";
        String sRes = "";
        switch (resGroup.getCheckedRadioButtonId()) {
            case R.id.rad_res_5pc:
                ResistorSeriesSettings.getInstance().setResistorSeries(ResistorSeriesSettings.ResistorSeries.e24);
                sRes = "Res E24";
                break;
            case R.id.rad_res_1pc:
                ResistorSeriesSettings.getInstance().setResistorSeries(ResistorSeriesSettings.ResistorSeries.e96);
                sRes = "Res E96";
                break;


        }
        switch (capGroup.getCheckedRadioButtonId()) {
            case R.id.rad_cap_20pc:
                ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e6);
                sCap = "Cap E6";
                break;
            case R.id.rad_cap_10pc:
                ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e12);
                sCap = "Cap E12";
                break;
            case R.id.rad_cap_5pc:
                ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e24);
                sCap = "Cap E24";
                break;
        }
        switch (indGroup.getCheckedRadioButtonId()) {
            case R.id.rad_ind_20pc:
                ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e6);
                sInd = "Ind E6";
                break;
            case R.id.rad_Ind_10pc:
                ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e12);
                sInd = "Ind E12";
                break;
            case R.id.rad_Ind_5pc:
                ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e24);
                sInd = "Ind E24";
                break;
        }
        // Parts are joined with single spaces, for example "Res E24 Cap E12 Ind E6", or "Res E24
        // Ind E6" when no capacitor button is checked.
        sSetting += sRes + " ";
        sSetting += sCap + " ";
        sSetting += sInd;
        Log.i("Setting:", sSetting);
        // The singleton already holds the new series by the time the screen closes.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolerance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        // Disabling only stops the user picking these options. A series already set to e96 or e24
        // still shows as checked through syncRadioChecks, and saveAndExit writes it back
        // unchanged.
        res1pcButton.setEnabled(false);
        res1pcButton.setText("1% (Pro version)");
        cap5pcButton.setEnabled(false);
        cap5pcButton.setText("5% (Pro version)");
        ind5pcButton.setEnabled(false);
        ind5pcButton.setText("5% (Pro version)");

        // Must follow bindViews, since it writes into the button fields that bindViews assigns.
        syncRadioChecks();
    }

}
