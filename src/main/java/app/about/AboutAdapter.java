/*
 * Feeds a list view from an ArrayList of AboutItem entries and shows only each entry's label, in a
 * row inflated from listadapter_about. Rows are recycled. A new row gets a ViewHolder stored as
 * its tag, and a reused row reads that holder back, so each row looks up its text view only once.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.welridor.R;

import java.util.ArrayList;

public class AboutAdapter extends BaseAdapter {
    Context context;
    ArrayList items;

    private LayoutInflater inflater=null;


    public AboutAdapter(Context c, Activity act, ArrayList mitems){
        this.inflater=LayoutInflater.from(c);


        this.context=c;

        items =mitems;
    }

    public int getCount() {

        return items.size();
    }

    public Object getItem(int arg) {
        return items.get(arg);
    }

    public long getItemId(int arg) {
        return arg;
    }


    /**
     * A non-null v must be a row this adapter inflated, because its tag is cast straight to
     * ViewHolder. Every element of items must be an AboutItem.
     */
    public View getView(int pos, View v, ViewGroup parent) {

        View vi=v;
        final ViewHolder holder;
        if (v == null) {
            vi = inflater.inflate(R.layout.listadapter_about, null);

            holder=new ViewHolder();
            holder.nameView=(TextView) vi.findViewById(R.id.tv_name);

            vi.setTag(holder);
        } else {
            holder=(ViewHolder) vi.getTag();
        }

        AboutItem list_msg = (AboutItem) items.get(pos);
        holder.nameView.setText(list_msg.label);


        return vi;
    }

    static class ViewHolder {

        TextView nameView;

    }
}
