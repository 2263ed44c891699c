package app.inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.welridor.R;

import app.billing.ProductItem;
import app.sprites.SpriteSheet;
import app.sprites.TextBuffer;
import app.util.CodeDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Lists products with title, price and an icon, one for products not owned and one for owned ones.
 */
public class InAppAdapter extends BaseAdapter {
    LayoutInflater inflater;

    Context context;

    ArrayList items;
    Bitmap ownedIcon, notOwnedIcon;

    public InAppAdapter(Context c, ArrayList mitems){
        this.inflater= LayoutInflater.from(c);
        this.context=c;

        items =mitems;
        // Both bitmaps are fetched through a method whose name is resolved at runtime
        try {

            SpriteSheet spritesheet = SpriteSheet.getInstance();
            Class myclass = spritesheet.getClass();
            TextBuffer methodname = new TextBuffer();

            // The method name is decoded into methodname at runtime; the lookup then needs a
            // declared method taking a single String.
            CodeDecoder.decodeAndDeliver("934=DXZ172UQnR", "324AC", methodname);
            final Method method = myclass.getDeclaredMethod(methodname.getText(), String.class);
            // If any step here throws, the exception is only logged and both icons stay null, so
            // rows show no icon.
            notOwnedIcon = (Bitmap) method.invoke(spritesheet, "337zjECn2Zd691ZSmW");
            ownedIcon = (Bitmap) method.invoke(spritesheet, "147ykEAo2Xe313WKoT");

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of the product, so callers must read the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {

        View vi=v;
        final ViewHolder holder;
        if (v == null) {

            vi = inflater.inflate(R.layout.listadapter_inapp, null);

            holder=new ViewHolder();
            holder.nameView =(TextView) vi.findViewById(R.id.tv_name);
            holder.nameView2=(TextView) vi.findViewById(R.id.tv_name2);
            holder.img=(ImageView)  vi.findViewById(R.id.iv);

            vi.setTag(holder);
        } else {
            holder=(ViewHolder) vi.getTag();
        }

        ProductItem item = (ProductItem) items.get(pos);
        holder.nameView.setText(item.title);
        // An empty price shows a placeholder; price must not be null.
        if (item.details.price.length() != 0) {
            holder.nameView2.setText(item.details.price);
        } else {
            holder.nameView2.setText("---");
        }
        // Owned products hide the price line. The else branch restores visibility because a
        // recycled row may have been hidden before.
        if (item.details.purchased) {
            holder.img.setImageBitmap(ownedIcon);
            holder.nameView2.setText("");
            holder.nameView2.setVisibility(View.GONE);
        } else {
            holder.img.setImageBitmap(notOwnedIcon);
            holder.nameView2.setVisibility(View.VISIBLE);
        }

        return vi;
    }


    static class ViewHolder {

        TextView nameView;
        TextView nameView2;
        ImageView img;

    }
}
