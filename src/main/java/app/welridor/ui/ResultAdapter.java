/*
 * Adapts a list of CalcResult rows to a ListView, one row per entry, each showing the inductance,
 * capacitance, frequency and deviation text. The list is held by reference, so the owner's later
 * adds and clears appear after notifyDataSetChanged.
 */
package app.welridor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.welridor.R;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {
    ArrayList<CalcResult> rows;
    private LayoutInflater inflater;

    public ResultAdapter(Context c, ArrayList<CalcResult> rows) {
        inflater = LayoutInflater.from(c);
        this.rows = rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * Positions outside the list return null instead of throwing.
     */
    public CalcResult getRow(int position) {
        int count = rows.size();
        if (position < 0 || position >= count) return null;
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return getRowCount();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the recycled view and its holder when one is passed in, and inflates and tags a new
     * view only when convertView is null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_rlcircuit, null);
            holder = new ResultViewHolder();
            holder.lLabel = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.cLabel = (TextView) convertView.findViewById(R.id.tvlist_c);
            holder.freqLabel = (TextView) convertView.findViewById(R.id.tvlist_freq);
            holder.dcLabel = (TextView) convertView.findViewById(R.id.tvlist_dc);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        // The L text goes into the view with id tvlist_ra, the same id HeaderAdapter uses for its
        // L label.
        holder.lLabel.setText(getRow(position).inductanceText);
        holder.cLabel.setText(getRow(position).capacitanceText);
        holder.freqLabel.setText(getRow(position).frequencyText);
        holder.dcLabel.setText(getRow(position).deviationText);

        return convertView;
    }

    /**
     * Caches the four TextViews so findViewById runs only once per inflated row.
     */
    static class ResultViewHolder {
        TextView lLabel;
        TextView cLabel;
        TextView freqLabel;
        TextView dcLabel;
    }
}
