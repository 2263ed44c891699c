/*
 * Builds the list of purchasable items and turns their stored encoded title and sku into readable
 * text. buildItems makes one ProductItem per entry of nameIds, pairing the string resource at that
 * index with the encodedKeys entry at the same index. loadItems then passes each item's title and
 * sku, with the salt appended, to CodeDecoder, using the item's index as the key. It writes back
 * whatever the shared TextBuffer holds afterwards.
 */
package app.sprites;

import android.content.Context;

import com.norritec.welridor.R;

import java.util.ArrayList;

import app.billing.ProductItem;
import app.billing.ProductInfo;
import app.util.CodeDecoder;

/**
 * @brief Contains the static product entries built from string resources
 */
public abstract class AppCatalog
{
    /**
     * Indexed in step with nameIds: buildItems reads encodedKeys[i] for every index of nameIds, so
     * this array must be at least as long.
     */
    static final String encodedKeys[]= new String[]{
        "748cNPjj7NhnCKlwb0Enf9B9a6k"
    };


    static int[] nameIds= new int[]{
            R.string.ESFVGGCH
    };

    /**
     * Create all products and decode their titles and skus
     */
    public static ArrayList loadItems(Context ctx)
    {
        final String salt_v="972CQnZ";
        ArrayList arr= buildItems(ctx);
        TextBuffer data = new TextBuffer();

        for (int i = 0; i < arr.size(); i++)
        {
            ProductItem pi = (ProductItem) arr.get(i);
            //decode product title
            CodeDecoder.decodeAndDeliver(pi.title+salt_v, ""+i, data);
            // One buffer serves both decodes, so each getText must come straight after its own
            // decodeAndDeliver call, before the next call overwrites the text.
            pi.title = data.getText();
            //decode product sku
            CodeDecoder.decodeAndDeliver(pi.details.sku+salt_v, ""+i, data);
            pi.details.sku = data.getText();
        }
        return arr;
    }

    static ArrayList buildItems(Context ctx)
    {
        ArrayList<ProductItem> arr = new ArrayList<ProductItem>();
        int i;
        for(i=0; i<nameIds.length;i++)
        {
            ProductItem pi = new ProductItem();
            pi.setDetails(new ProductInfo(ctx.getString(nameIds[i]), encodedKeys[i],"",false));
            arr.add(pi);
        }
        return arr;
    }
}
