package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Product row for the billing list: display fields plus a ProductInfo in details, which the static
 * helpers below read and change.
 */
public class ProductItem {

    public int state = 0;

    public String title = "";

    public String subtitle = "";

    public String footer = "";

    public String name = "";

    public boolean enabled = false;

    public int order = 0;

    public String price = "";

    public boolean purchased = false;

    public boolean pending = false;

    public boolean checked = false;
    public boolean expanded = false;
    public int selected_index = -1;

    public ProductInfo details;

    /** True once product details have been attached via setDetails(). */
    public boolean detail_ok = false;

    public boolean visible = false;


    /**
     * p_details must be non-null. Its title overwrites this item's title. Returns this so calls
     * can be chained.
     */
    public ProductItem setDetails(ProductInfo p_details)
    {
        this.details    = p_details;
        this.title   = p_details.title;   // pre-populate title from the product details
        this.detail_ok  = true;
        return this;
    }



    // ── Static helpers ────────────────────────────────────────────────────────

    /** Returns the index of the last item whose product id matches, or -1. */
    public static int indexOfSku(ArrayList<ProductItem> list, String sku) {
        // The scan continues after a match, so with duplicate ids the last index wins. Every item
        // must have non-null details here, unlike buildInAppQueries, which skips null ones.
        int idx = -1;
        for (int i = 0; i < list.size(); ++i) {
            String Skuin = list.get(i).details.sku;
            if (sku.equals(Skuin)) {
                idx = i;
            }
        }
        return idx;
    }

    /**
     * Returns the details with the given product id; when none matches, the last entry
     * of the list (or null for an empty list) is returned.
     */
    public static ProductDetails findDetailsBySku(String sku, List<ProductDetails> prod_detailz) {
        ProductDetails pd = null;
        for (int i = 0; i < prod_detailz.size(); ++i) {
            pd = prod_detailz.get(i);
            if (pd.getProductId().equals(sku))
                break;
        }
        return pd;
    }

    /**
     * Returns "Pro" when the first product has been purchased, otherwise an empty string.
     */
    public static String getEditionName(ArrayList<ProductItem> list) {
        int i = getProFlag(list);
        if (i == 0)
            return "";
        if (i == 1)
            return "Pro";
        return "";
    }

    /**
     * Returns 1 when the first product has been purchased, otherwise 0.
     */
    public static int getProFlag(ArrayList<ProductItem> array) { return array.get(0).details.purchased ? 1 : 0; }


    /**
     * Build query list for in-app product details.
     */

    public static ArrayList buildInAppQueries(ArrayList<ProductItem> list) {
        // Items without details or with an empty id are skipped, so the query can be shorter than
        // the list. Every entry is requested as type "inapp".
        ArrayList query_list = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            ProductItem pd = list.get(i);
            if (pd.details == null) continue;
            String pd_sku = pd.details.sku;
            if (pd_sku.length() == 0) continue;
            query_list.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(list.get(i).details.sku)
                            .setProductType("inapp")
                            .build()
            );
        }
        return query_list;
    }

    public static void markPurchased(ArrayList<ProductItem> list, List<Purchase> purchase_l) {
        // Only the first product id of each purchase is matched, and purchases with no id are
        // skipped. Items are only ever set to purchased here, never cleared. A null list changes
        // nothing.
        int status = -1;

        if (purchase_l != null) {
            for (int i = 0; i < purchase_l.size(); ++i) {
                Purchase p = purchase_l.get(i);
                List<String> skuz = p.getProducts();
                if (skuz.size() == 0) continue;
                status = indexOfSku(list, skuz.get(0));
                if (status != -1) {
                    ProductItem itz = list.get(status);
                    itz.details.purchased = true;
                    list.set(status, itz);
                }
            }
        }
    }

    /**
     * Copies each price text into the matching item's details. Details with no matching item are
     * ignored.
     */
    public static void applyPrices(List<ProductDetails> prodDetails, ArrayList<ProductItem> list) {

        for (int i = 0; i < prodDetails.size(); ++i) {
            ProductDetails pd = prodDetails.get(i);
            String sku = pd.getProductId();
            String price = pd.getOneTimePurchaseOfferDetails().getFormattedPrice();
            int j = indexOfSku(list,sku);
            if (j != -1) {
                ProductItem item = list.get(j);
                item.details.price = price;
                list.set(j, item);
            }

        }

    }

}
