/*
 * Searches for capacitor and inductor pairs whose LC resonant frequency lies within 10% of a
 * target frequency entered by the user. The calculate handler reads the target from the input and
 * its unit spinner, then steps capacitance through values from UnitFormatter. For each capacitance
 * it computes the matching inductance, snaps it, and appends each pair that is close enough to
 * rows as a CalcResult. The rows list is shared with ResultAdapter, so each change is followed by
 * notifyDataSetChanged. Saving asks for a file name, writes rows to CSV under the app files
 * directory and shares the file.
 */
package app.welridor.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.FileNameDialog;
import app.dialog.OnFileNameListener;
import app.export.FileExporter;
import app.format.UnitFormatter;
import app.sprites.SupportContact;
import app.util.AppUtil;
import app.util.DialogUtil;
import app.util.ShareUtil;

import com.norritec.welridor.Myapp;
import com.norritec.welridor.R;

import java.util.ArrayList;
import java.util.Locale;

public class CompSearchFragment extends Fragment {
    EditText freqInput;
    Spinner freqSpinner;
    ListView resultList;
    ListView headerList;
    ResultAdapter resultAdapter ;
    HeaderAdapter headerAdapter;
    Button clearButton;
    Button calculateButton;
    ImageButton saveButton;
    /**
     * Passed by reference to ResultAdapter, so adds and clears here change what the list shows
     * once the adapter is notified.
     */
    public ArrayList<CalcResult> rows = new ArrayList<>();
    public ArrayList<HeaderRow> headerRows = new ArrayList<>();
    /**
     * Indexed by freqSpinner position; input 4 at position 2 becomes 4 × 1,000,000 = 4e6 Hz.
     */
    double[] freqMultipliers = new double[]{1, 1000, 1000000};
    double[] unitMultipliers = new double[]{1e-6, 1e-9, 1e-12};
    final int defaultUnitIndex = 1;
    Myapp app;
    /**
     * Acts only when the clicked view is saveButton.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageButton ibtn = (ImageButton) view;
            if (ibtn.equals(saveButton)) {
                OnBtnSave_Click(view);
            }
        }
    };
    /**
     * Shared by the clear and calculate buttons; the clicked view is compared with each field to
     * pick the handler.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button button = (Button) view;
            if (button.equals(clearButton)) {
                OnBtnClear_Click(view);
            } else if (button.equals(calculateButton)) {
                OnBtnCalculate_Click(view);
            }
        }
    };

    /**
     * Must run before the other methods here, since they all use these fields; setupViews calls it
     * first.
     */
    public void bindViews(View view) {
        freqInput = (EditText) view.findViewById(R.id.et_freq2);
        freqSpinner = (Spinner) view.findViewById(R.id.spinner_freq);
        resultList = (ListView) view.findViewById(R.id.listView1);
        headerList = (ListView) view.findViewById(R.id.lv_header);
        clearButton = (Button) view.findViewById(R.id.btn_clear);
        calculateButton = (Button) view.findViewById(R.id.btn_calculate);
        saveButton = (ImageButton) view.findViewById(R.id. ibtn_save);
    }
    public double getFrequencyHz() {
        double baseValue = AppUtil.parseDouble(freqInput.getText().toString(),0);
        // A spinner with no selection reports -1, which would make the array lookup below throw;
        // positions must stay within 0..2.
        int unitIndex = freqSpinner.getSelectedItemPosition();

        double value = baseValue * freqMultipliers[unitIndex];
        return value;
    }

    protected void setupViews(View view) {
        bindViews(view);
        // These defaults give a 4e6 Hz target: 4 at spinner position 2.
        freqInput.setText("4");
        freqSpinner.setSelection(2);

        // HeaderAdapter always reports one row, so the header shows even while headerRows is
        // empty.
        headerAdapter= new HeaderAdapter(requireActivity(),headerRows);
        headerList.setAdapter(headerAdapter);

        resultAdapter = new ResultAdapter(requireActivity(),rows);
        resultList.setAdapter(resultAdapter);

        clearButton.setOnClickListener(buttonClickListener);
        calculateButton.setOnClickListener(buttonClickListener);
        saveButton.setOnClickListener(saveClickListener);
    }

    public void exportCsv(String fi) {
        FragmentActivity ma = requireActivity();
        double fo = this.getFrequencyHz();
        // The title reads the frequency field at export time, so it reflects any edit made after
        // the last calculation.
        String title = String.format(Locale.getDefault(), "Resonant frequency fo = %s", UnitFormatter.formatFrequency(fo));
         FileExporter.saveItemsToCsv(ma, rows, fi, title);
     }

    public void addRow(CalcResult entry) {
        rows.add(entry);
    }

    /**
     * Lists standard C/L pairs that resonate within 10% of the target. C starts at 1 pF and steps
     * through UnitFormatter.nextCapacitance.
     */
    public void OnBtnCalculate_Click(View view) {
        double c = 1E-12;
        int oldcnt;

        final FragmentActivity ma = requireActivity();
        // Tolerance in percent; a pair qualifies only when its deviation is strictly below it.
        double ftol = 10.0;
        double fo_target;

        // Rows are cleared before validation, so an out-of-range target returns with the list
        // already emptied.
        this.clearRows();

        fo_target = getFrequencyHz();

        // Bounds are inclusive: exactly 1 Hz and 1e9 Hz are accepted.
        if (fo_target < 1 || fo_target > 1E9)
        {
            Toast.makeText(ma,"Freq range 1 Hz ~ 1000 MHz",Toast.LENGTH_SHORT).show();
            return;
        }
        c = 1e-12;

        // Step through standard capacitor values and pick the standard inductor for each one
        while (true) {
            // From fo = 1/(2π√(LC)), L = 1/((2π fo)² C). For 4e6 Hz and C = 1e-12: (2π·4e6)² ≈
            // 6.32e14, so L ≈ 1/(6.32e14 × 1e-12) ≈ 1.58e-3 before snapping.
            double L = 1/ Math.pow(2 * Math.PI * fo_target,2);
            L = L/c;
            // Snapping L moves the real resonant frequency away from the target, so fo1 is
            // recomputed from the snapped pair and compared.
            L = UnitFormatter.nearestStandardValue(L);
            double fo1 = 1/(2 * Math.PI * Math.sqrt(c*L));
            // Positive when the pair resonates above the target; for example, fo1 = 4.2e6 against
            // 4e6 gives +5.0.
            double dcPercent = 100 * ((fo1 - fo_target)/fo_target);
            if (Math.abs(dcPercent) < ftol) {
                 CalcResult row = new CalcResult();
                row.setCapacitance(c, UnitFormatter.formatCapacitance(c));
                row.setInductance(L, UnitFormatter.formatInductance(L));
                row.setDeviation(dcPercent, String.format(Locale.getDefault(), "%+.1f %%", dcPercent));
                row.setFrequency(fo1, UnitFormatter.formatFrequency(fo1));
                Log.i("comp", String.format(Locale.getDefault(),"C=%3.3e L=%3.3e",c,L));
                addRow(row);
            }

            // Counted after the possible add. At most one row is added per pass, so the count
            // passes through exactly 10, which the equality test relies on.
            oldcnt = getRowCount();


            // Outside mode one, results stop at 10 rows.
            if ( (SupportContact.isModeOne(app) == false) && (oldcnt == 10)) break;

            double nxtC = UnitFormatter.nextCapacitance(c);
            // Otherwise the loop ends only when nextCapacitance returns its input unchanged, or
            // at the 10-row limit.
            if (nxtC == c) break;
            c = nxtC;
        }

        // One notify after the loop refreshes the list with all rows found.
        resultAdapter.notifyDataSetChanged();
        int cnt2 = getRowCount();
        // oldcnt holds the count from the last pass. Reaching 10 outside mode one shows
        // showGoProDialog in place of the empty-result toast.
        if ( (SupportContact.isModeOne(app) == false) && (oldcnt>=10))
        {
            DialogUtil.showGoProDialog(ma);
        }
        else
        {
            if (cnt2 == 0) Toast.makeText(ma,"No data available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the input and the list; the adapter must be notified because rows is shared with it.
     */
    public void OnBtnClear_Click(View view)
    {
        freqInput.setText("");
        clearRows();
        resultAdapter.notifyDataSetChanged();
    }

    public void OnBtnSave_Click(View view){
        FragmentActivity ma = requireActivity();
        int cnt = getRowCount();
        // With nothing to write, an alert is shown and no file dialog opens.
        if (cnt == 0) {
            DialogUtil.showAlert(ma, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }
        else
        {
            showSaveDialog();
        }
    }
    public void showSaveDialog()
    {
        // Declared final so the anonymous listener can read the entered name from it.
        final FileNameDialog dialog = new FileNameDialog();
        dialog.setup(requireActivity(), requireActivity(), getString(R.string.fm_SAVE), "");
        dialog.show();
        dialog.setOnFileNameListener(new OnFileNameListener() {
            @Override
            public void onFileNameSelected(String filename, int selected) {
                // Only the OK selection saves; other selections do nothing here.
                if (selected == FileNameDialog.BUTTON_OK)
                {
                    String fpath = dialog.getFileName();
                    saveToFile(fpath);
                }
            }
        });
    }
    public void clearRows() {
        rows.clear();
    }

    public int getRowCount() {
        return rows.size();
    }

    public void saveToFile(String fn) {

        String fi = fn;
        // Adds the extension only when it is missing: "lc" becomes "lc.csv", and "lc.csv" stays as
        // is.
        if (!fn.endsWith(".csv")) fi += ".csv";
        // The file goes into the directory from app.getFilesDirPath(), and the same full path is
        // both written and shared.
        String fpath = app.getFilesDirPath() + "/" + fi;

        exportCsv(fpath);
        ShareUtil.shareFile(requireActivity(),fpath);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_welridor_frag_comp,null);
        // app must be set here before the calculate and save handlers run, since both read it.
        app = (Myapp)requireActivity().getApplication();
        setupViews(view);
        return view;
    }
}
