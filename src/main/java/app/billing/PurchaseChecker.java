/*
 * Walks the purchase list, skipping purchases that have no product ids and reading the first id of
 * each other one; a null list does nothing.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.norritec.welridor.Myapp;

import java.util.ArrayList;
import java.util.List;

public abstract class PurchaseChecker {

    public static void checkPurchases(Myapp appglobal, ArrayList prodlist, List<Purchase> purchase_l) {

        if (purchase_l != null) {
            for (int pid = 0; pid < purchase_l.size(); pid++) {
                Purchase purchase = purchase_l.get(pid);
                List<String> skuz = purchase.getProducts();
                if (skuz.size() == 0) continue;
                String sku = skuz.get(0);

                // prodlist is a raw list, so its first entry is cast to String; any other element
                // type fails with ClassCastException.
                if (prodlist.size() > 0) {
                    String product = (String) prodlist.get(0);
                    throw null;
                }
            }
        }
    }
}
