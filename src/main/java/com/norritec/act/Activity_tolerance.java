/*
 * Lets the user pick the standard value series (E-series) used for resistors, capacitors and
 * inductors, stored in the shared ResistorSeriesSettings instance. onCreate binds the three radio
 * groups, disables and relabels the 1% resistor and 5% capacitor and inductor buttons, then checks
 * the buttons that match the current settings. The settings are written back only when the back
 * key is pressed, which also closes the screen. Tolerance maps to series as 1% to E96, 5% to E24,
 * 10% to E12 and 20% to E6.
 */
package com.norritec.act;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ResistorSeriesSettings;

import com.norritec.welridor.R;

public class Activity_tolerance extends AppCompatActivity {
    /**
     * Each button is named by the tolerance it stands for, and updateRadioStates and saveSettings
     * pair it with a series.
     */
    RadioButton res1pcButton, res5pcButton, cap20pcButton, cap10pcButton, cap5pcButton,
            ind5pcButton, ind10pcButton, ind20pcButton;
    RadioGroup resGroup, capGroup, indGroup;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-down event is taken. Returning true keeps the framework from seeing it, so
        // closing happens through saveSettings' finish and not through the default back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    saveSettings();
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Writes only the checked button of each group to the shared ResistorSeriesSettings. With nothing
     * checked the id is -1 and no case matches, so that setting is kept and its log label stays
     * empty.
     */
    public void saveSettings() {
        String res_type = "";
        String cap_type = "";
        String ind_type = "";

        //Handle Res type
        switch (resGroup.getCheckedRadioButtonId()) {
            // The 1% resistor choice stores E96. The 5% choice at the next case stores E24.
            case R.id.rad_res_1pc:
                res_type = "Res E96";
                ResistorSeriesSettings.getInstance().setResistorSeries(ResistorSeriesSettings.ResistorSeries.e96);
                break;
            case R.id.rad_res_5pc:
                res_type = "Res E24";
                ResistorSeriesSettings.getInstance().setResistorSeries(ResistorSeriesSettings.ResistorSeries.e24);
                break;
        }

        // For capacitors 5% stores E24, 10% stores E12 and 20% stores E6. The inductor switch
        // below uses the same mapping.
        switch (capGroup.getCheckedRadioButtonId()) {
            case R.id.rad_cap_5pc:
                cap_type = "Cap E24";
                ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e24);
                break;
            case R.id.rad_cap_10pc:
                cap_type = "Cap E12";
                ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e12);
                break;
            case R.id.rad_cap_20pc:
                cap_type = "Cap E6";
                ResistorSeriesSettings.getInstance().setCapacitorSeries(ResistorSeriesSettings.ResistorSeries.e6);
                break;
        }

        // The case ids must match the layout ids exactly, including the mixed rad_Ind and rad_ind
        // spellings.
        switch (indGroup.getCheckedRadioButtonId()) {
            case R.id.rad_Ind_5pc:
                ind_type = "Ind E24";
                ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e24);
                break;
            case R.id.rad_Ind_10pc:
                ind_type = "Ind E12";
                ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e12);
                break;
            case R.id.rad_ind_20pc:
                ind_type = "Ind E6";
                ResistorSeriesSettings.getInstance().setInductorSeries(ResistorSeriesSettings.ResistorSeries.e6);
                break;
        }
        // With 5%, 10% and 20% checked this logs "Res E24 Cap E12 Ind E6".
        Log.i("Setting:", res_type + " " + cap_type + " " + ind_type);
        // finish comes after all three writes, so the calling screen sees the new series when it
        // resumes.
        finish();
    }

    /**
     * Must run before onCreate touches the buttons and before updateRadioStates, since every field
     * is null until it is bound here.
     */
    public void initViews() {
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
     * Each series is compared on its own. Checking a button in a RadioGroup unchecks the others in
     * that group. A value with no matching button leaves that group as the layout set it.
     */
    public void updateRadioStates() {
        ResistorSeriesSettings.ResistorSeries res_tol = ResistorSeriesSettings.getInstance().getResistorSeries();
        ResistorSeriesSettings.ResistorSeries cap_tol = ResistorSeriesSettings.getInstance().getCapacitorSeries();
        ResistorSeriesSettings.ResistorSeries ind_tol = ResistorSeriesSettings.getInstance().getInductorSeries();

        if (res_tol == ResistorSeriesSettings.ResistorSeries.e96)
            res1pcButton.setChecked(true);

        if (res_tol == ResistorSeriesSettings.ResistorSeries.e24)
            res5pcButton.setChecked(true);

        if (cap_tol == ResistorSeriesSettings.ResistorSeries.e6)
            cap20pcButton.setChecked(true);

        if (cap_tol == ResistorSeriesSettings.ResistorSeries.e12)
            cap10pcButton.setChecked(true);

        if (cap_tol == ResistorSeriesSettings.ResistorSeries.e24)
            cap5pcButton.setChecked(true);

        if (ind_tol == ResistorSeriesSettings.ResistorSeries.e6)
            ind20pcButton.setChecked(true);
        if (ind_tol == ResistorSeriesSettings.ResistorSeries.e12)
            ind10pcButton.setChecked(true);
        if (ind_tol == ResistorSeriesSettings.ResistorSeries.e24)
            ind5pcButton.setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolerance);

        //Lock in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();

        //Show Pro text for free version
        res1pcButton.setEnabled(false);
        res1pcButton.setText("1% (Pro version)");

        //Show Pro text for free version
        cap5pcButton.setEnabled(false);
        cap5pcButton.setText("5% (Pro version)");

        //Show Pro text for free version
        ind5pcButton.setEnabled(false);
        ind5pcButton.setText("5% (Pro version)");

        // This runs after the buttons are disabled. setChecked still works on a disabled button,
        // so a stored E96 shows as a checked 1% button, and saveSettings then writes it back
        // unchanged.
        updateRadioStates();
    }


}
