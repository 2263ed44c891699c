/*
 * Supplies a single bold header row with the fixed labels L, C, Freq and Δ to a ListView. The
 * count comes from headerCount, not from the rows list, so the header shows even when that list is
 * empty. getView fills the labels the same way for any position and never reads rows.
 */
package app.welridor.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.welridor.R;

import java.util.ArrayList;

public class HeaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ArrayList<HeaderRow> rows;

    public HeaderAdapter(Context c, ArrayList<HeaderRow> rows) {
        inflater = LayoutInflater.from(c);
        this.rows = rows;
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public HeaderRow getRowAt(int position) {
        int count = rows.size();
        if (position < 0 || position >= count) return null;
        return rows.get(position);
    }

    /**
     * Fixed at one row; getCount relies on this rather than on rows.
     */
    public int headerCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return headerCount();
    }

    @Override
    public Object getItem(int position) {
        getRowAt(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Inflates and tags a new view only when there is none to recycle; otherwise the holder
        // comes from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_rlcircuit_header, null);
            holder = new HeaderViewHolder();
            holder.lLabel = (TextView) convertView.findViewById(R.id.tvlist_ra);
            holder.cLabel = (TextView) convertView.findViewById(R.id.tvlist_c);
            holder.freqLabel = (TextView) convertView.findViewById(R.id.tvlist_freq);
            holder.dcLabel = (TextView) convertView.findViewById(R.id.tvlist_dc);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        holder.lLabel.setText("L");
        holder.cLabel.setText("C");
        holder.freqLabel.setText("Freq");
        // Δ heads the column where ResultAdapter puts the deviation text.
        holder.dcLabel.setText("\u0394");

        // A null typeface means the default family in that style.
        holder.lLabel.setTypeface(null, Typeface.BOLD);
        holder.cLabel.setTypeface(null, Typeface.BOLD);
        holder.freqLabel.setTypeface(null, Typeface.BOLD);
        holder.dcLabel.setTypeface(null, Typeface.BOLD);

        return convertView;
    }

    /**
     * Caches the label views so a recycled header skips findViewById.
     */
    static class HeaderViewHolder {
        TextView lLabel;
        TextView cLabel;
        TextView freqLabel;
        TextView dcLabel;
    }
}
