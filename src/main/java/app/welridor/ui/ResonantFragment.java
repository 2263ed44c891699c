/*
 * Computes the resonant frequency of an LC pair entered by the user and lets each value be stepped
 * to a neighbouring value from UnitFormatter. getValue turns an input's text and its unit spinner
 * into one scaled value. setValue does the reverse, choosing the spinner position so the displayed
 * number suits its unit. The step buttons read through getValue, ask UnitFormatter for the next or
 * previous capacitance or inductance, and write the result back through setValue. Calculate reads
 * both values and shows fo = 1/(2π√(LC)) in the result text.
 */
package app.welridor.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norritec.welridor.R;

import java.util.Locale;

import app.format.UnitFormatter;
import app.util.AppUtil;

public class ResonantFragment extends Fragment {
    EditText cInput;
    EditText lInput;
    Spinner cUnitSpinner;
    Spinner lUnitSpinner;
    Button clearButton;
    Button calculateButton;
    Button cIncButton;
    Button cDecButton;
    Button lIncButton;
    Button lDecButton;
    TextView resultText;
    /**
     * Compile-time constants, as their use as case labels in getValue requires.
     */
    final int indexC = 0;
    final int indexL = 1;
    double[] freqMultipliers = new double[]{1, 1000, 1000000};
    /**
     * Scale factors by C spinner position (1e-6, 1e-9, 1e-12); setValue selects positions in the
     * same order.
     */
    double[] cMultipliers = new double[]{1e-6, 1e-9, 1e-12};
    /**
     * Scale factors by L spinner position; setValue uses the same order, choosing position 0 for
     * values from 1e-3 up.
     */
    double[] lMultipliers = new double[]{1e-3, 1e-6, 1e-9};
    /**
     * Dispatch passes null as the view, which none of the handlers reads.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button button = (Button) view;
            if (button.equals(clearButton)) {
                OnBtnClear_Click(null);
            } else if (button.equals(calculateButton)) {
                OnBtnCalculate_Click(null);
            } else if (button.equals(cIncButton)) {
                OnBtn_C_Inc_Click(null);
            } else if (button.equals(cDecButton)) {
                OnBtn_C_Dec_Click(null);
            } else if (button.equals(lIncButton)) {
                incrementL(null);
            } else if (button.equals(lDecButton)) {
                decrementL(null);
            }
        }
    };
    /**
     * Returns the input's number times its unit factor; for example, "10" at C position 0 gives
     * 1e-5. Any index other than indexC or indexL gives 0.
     */
    public double getValue(int index)
    {
        double value;
        double multiplier;

        if (index < 0 || index > 1) return 0;

        int spinnerIndex;
        switch (index)
        {
            case indexC:
                value = AppUtil.parseDouble(cInput.getText().toString(), 0);
                // A spinner with no selection reports -1, which would make the lookup throw.
                spinnerIndex = cUnitSpinner.getSelectedItemPosition();
                multiplier = cMultipliers[spinnerIndex];
                value *= multiplier;
                break;
            case indexL:
                value = AppUtil.parseDouble(lInput.getText().toString(), 0);
                spinnerIndex = lUnitSpinner.getSelectedItemPosition();
                multiplier = lMultipliers[spinnerIndex];
                value *= multiplier;
                break;
            default:
                return 0;
        }

        return value;
    }
    public void bindViews(View view) {
        cInput = (EditText) view.findViewById(R.id.et_C);
        lInput = (EditText) view.findViewById(R.id.et_L);
        cUnitSpinner = (Spinner) view.findViewById(R.id.spinner_C);
        lUnitSpinner = (Spinner) view.findViewById(R.id.spinner_L);
        clearButton = (Button) view.findViewById(R.id.btn_clear);
        calculateButton = (Button) view.findViewById(R.id.btn_calculate);
        cIncButton = (Button) view.findViewById(R.id.btn_C_inc);
        cDecButton = (Button) view.findViewById(R.id.btn_C_dec);
        lIncButton = (Button) view.findViewById(R.id.btn_L_inc);
        lDecButton = (Button) view.findViewById(R.id.btn_L_dec);
        resultText = (TextView) view.findViewById(R.id.tv_result);
    }

    /**
     * These defaults give C = 10 × 1e-6 = 1e-5 and L = 1 × 1e-3 = 1e-3, so calculate would show fo
     * = 1/(2π·1e-4) ≈ 1591.5 Hz.
     */
    protected void setupViews(View view) {
        bindViews(view);

        cInput.setText("10");
        cUnitSpinner.setSelection(0);
        lInput.setText("1");
        lUnitSpinner.setSelection(0);

        clearButton = (Button) view.findViewById(R.id.btn_clear);
        calculateButton = (Button) view.findViewById(R.id.btn_calculate);
        cIncButton = (Button) view.findViewById(R.id.btn_C_inc);
        cDecButton = (Button) view.findViewById(R.id.btn_C_dec);
        lIncButton = (Button) view.findViewById(R.id.btn_L_inc);
        lDecButton = (Button) view.findViewById(R.id.btn_L_dec);

        // All six buttons share one listener, which dispatches on the clicked view.
        clearButton.setOnClickListener(buttonClickListener);
        calculateButton.setOnClickListener(buttonClickListener);
        cIncButton.setOnClickListener(buttonClickListener);
        cDecButton.setOnClickListener(buttonClickListener);
        lIncButton.setOnClickListener(buttonClickListener);
        lDecButton.setOnClickListener(buttonClickListener);
    }

    /**
     * The new value is written back through setValue, which may also switch the unit spinner.
     */
    public void decrementL(View v) {
        double L = getValue(indexL);
        double prev_l = UnitFormatter.previousInductance(L);
        setValue(indexL, prev_l);
    }

    public void incrementL(View v) {
        double L = getValue(indexL);
        double new_l = UnitFormatter.nextInductance(L);
        setValue(indexL, new_l);
    }

    /**
     * Computes only when both values are non-zero, so an empty or zero input leaves the previous
     * result text in place.
     */
    public void OnBtnCalculate_Click(View view) {
        double c = getValue(indexC);
        double l = getValue(indexL);

        if (c != 0 && l != 0) {
            // Example: C = 1e-7 and L = 1e-5 give √(1e-12) = 1e-6, so fo ≈ 159,155 Hz.
            double fo = 1 / (2 * Math.PI * Math.sqrt(c * l));
            String str = "Resonant frequency fo = " + UnitFormatter.formatFrequency(fo);
             resultText.setText(str);
        }
    }
    public void OnBtnClear_Click(View view) {
        cInput.setText("");
        lInput.setText("");
        resultText.setText("");
    }
    /**
     * Steps C down. next_c feeds only the log line; the value written comes from
     * previousCapacitance on a fresh read of the input.
     */
    public void OnBtn_C_Dec_Click(View view) {
         double c = getValue(indexC);
        double next_c = UnitFormatter.nextCapacitance(c);
         Log.v("Cap", "Current cap "+ c + " -> "+next_c);

        double prev_C = UnitFormatter.previousCapacitance(getValue(indexC));
        setValue(indexC, prev_C);
      }

    /**
     * Replaces C with the next value from nextCapacitance. next_c only feeds the log line.
     */
    public void OnBtn_C_Inc_Click(View view) {
        double c = getValue(indexC);
        double next_c = UnitFormatter.nextCapacitance(c);
        Log.v("Cap", "Current cap "+ c + " -> "+next_c);
        double next_C = UnitFormatter.nextCapacitance(getValue(indexC));
        setValue(indexC, next_C);

    }

    /**
     * Writes the value back in the unit that keeps the shown number at least 1 where possible,
     * with two decimals in the default locale. It moves the spinner to match, so getValue reads
     * back the same magnitude.
     */
    public void setValue(int index,double value)
    {
        // Both arrays are indexed by indexC and indexL.
        EditText[] input_csl = new EditText[]{cInput, lInput};
        Spinner[] spinner_csl = new Spinner[]{cUnitSpinner, lUnitSpinner};

        if (index < 0 || index > 1) return;
        String str;

        if (index == indexC)
        {
            // Example: 4.7e-10 is below 1e-9, so it shows as 470.00 at position 2.
            if (value < 1e-9)
            {
                value *= 1E12;
                // Two decimals can round the value: 1.234e-12 shows as 1.23 and is read back as
                // 1.23e-12.
                str = String.format(Locale.getDefault(), "%.2f", value);
                input_csl[index].setText(str);
                spinner_csl[index].setSelection(2);
            }
            else if (value < 1e-6)
            {
                value *= 1E9;
                str = String.format(Locale.getDefault(), "%.2f", value);
                input_csl[index].setText(str);
                spinner_csl[index].setSelection(1);
            }
            else
            {
                value *= 1E6;
                str = String.format(Locale.getDefault(), "%.2f", value);
                input_csl[index].setText(str);
                spinner_csl[index].setSelection(0);
            }
        }
        else
        {
            // Example: 2.2e-5 lies between 1e-6 and 1e-3, so it shows as 22.00 at position 1.
            if (value < 1e-6)
            {
                value *= 1E9;
                str = String.format(Locale.getDefault(), "%.2f", value);
                input_csl[index].setText(str);
                spinner_csl[index].setSelection(2);
            }
            else if (value < 1e-3)
            {
                value *= 1E6;
                str = String.format(Locale.getDefault(), "%.2f", value);
                input_csl[index].setText(str);
                spinner_csl[index].setSelection(1);
            }
            else
            {
                value *= 1E3;
                str = String.format(Locale.getDefault(), "%.2f", value);
                input_csl[index].setText(str);
                spinner_csl[index].setSelection(0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; setupViews binds the views and fills in the defaults before the
        // view is returned.
        View view = inflater.inflate(R.layout.activity_welridor_frag_resonant, null);
        setupViews(view);
        return view;
    }
}
