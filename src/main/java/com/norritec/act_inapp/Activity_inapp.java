/*
 * Lists purchasable catalog items and sells them through Google Play Billing. Each onResume opens
 * a BillingClient connection. After a successful setup, querySkuDetails fetches product details
 * and prices, then queryInAppPurchases marks owned items. Those steps post a REFRESH_SCREEN
 * message to ActivityHandler, which calls refreshItems after a delay. Tapping a row runs
 * purchaseItem, which records selectedPosition and launches the purchase flow. Results come back
 * to onPurchasesUpdated, where handlePurchase acknowledges a purchase matching the tapped row and
 * marks it purchased. Restore repeats the connect, details and purchases chain.
 */
package com.norritec.act_inapp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.norritec.welridor.Myapp;
import com.norritec.welridor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.billing.ProductItem;
import app.inapp.InAppAdapter;
import app.sprites.AppCatalog;
import app.sprites.SpriteSheet;
import app.util.DialogUtil;
import app.util.EdgeToEdgeHelper;
import app.util.AppUtil;
import util.VersionUtil;

public class Activity_inapp extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {
    Myapp myApp ;
    final String logTag = "lc_app";
    /**
     * Holds the activity itself, so billing, dialog and toast calls use this activity as their
     * Context.
     */
    Context context = this;
    TextView appNameView;
    ListView listView;
    ArrayList productItems = new ArrayList<>();
    InAppAdapter adapter;
    private BillingClient billingClient;
    /**
     * Stays null until a details query returns OK with a non-empty list; purchaseItem uses null to
     * choose between reconnecting and launching a purchase.
     */
    List skuDetailsList;
    List purchaseList;
    ActivityHandler handler;

    /**
     * -1 means no row has been tapped; handlePurchase acts only when this points at a row whose
     * sku matches the purchase.
     */
    int selectedPosition = -1;



    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Purchases reported with any other response code, or a null list, are ignored; each
        // purchase in an OK result goes to handlePurchase.
        if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK && purchases!=null)
        {
            for(int i=0; i<purchases.size(); i++)
            {
                Purchase p=(Purchase) purchases.get(i);
                handlePurchase(p);
            }

        }
    }

    public void loadItems()
    {
        // Replaces the list with the catalog; onCreate calls this before building the adapter.
        productItems = AppCatalog.loadItems(context);
    }


    public void initViews() {
        appNameView = findViewById(R.id.tv_appname);
        listView = findViewById(R.id.lv);
    }

    public void startBillingConnection()
    {
        // Each call builds a new client and replaces the previous reference; onResume and
        // restorePurchases both call it.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() { }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup starts the chain of details query, purchase query and
                // screen refresh.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
        });
    }

    public void purchaseItem(int pos)
    {
        // Recorded before the network check, so a later purchase callback can be matched to this
        // row.
        selectedPosition = pos;
        ProductItem i = (ProductItem) productItems.get(pos);
        String sku = i.details.sku;
        if (!AppUtil.isNetworkAvailable(context)) {
            DialogUtil.showAlert(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
        } else {
            if (skuDetailsList != null) {
                // Finds the stored details whose product id equals the tapped item's sku.
                ProductDetails d = ProductItem.findDetailsBySku(sku, skuDetailsList);
                d.getProductId();
                // The flow is built for exactly one product: the tapped item.
                ImmutableList p  = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(d).build());
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(p).build();

                billingClient.launchBillingFlow(this, flowParams);
            } else {
                // Without details yet, a new connection is started, and its setup callback runs
                // the details query again.
                startBillingConnection();
                queryInAppPurchases();
            }
        }
    }

    public void handlePurchase(Purchase purchase) {

        // Only the first product id in the purchase is compared with the tapped row.
        List purchasedSKUs = purchase.getProducts();
        if(purchasedSKUs.size()==0)
            return;

        String sku1 = (String) purchasedSKUs.get(0);

        // Example: if row 2 was tapped and the purchase's first product equals row 2's sku and is
        // PURCHASED, it is handled; a pending purchase or one for a different sku is left alone.
        if( selectedPosition >=0 && selectedPosition < productItems.size()
                && ((ProductItem) productItems.get(selectedPosition)).details.sku.equals(sku1)
                &&  purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED)
        {
            // Already acknowledged purchases are skipped here; their purchased flag comes from
            // markPurchased in queryInAppPurchases instead.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams p = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // Acknowledge purchase and grant the item to the user
                        if (billingResult.getResponseCode()==0) {
                            ( (ProductItem) productItems.get(selectedPosition)).details.purchased = true;
                            // The redraw is posted through the handler as a message whose arg2 is
                            // REFRESH_SCREEN, delayed by REFRESH_DELAY.
                            Message m=new Message();
                            m.arg2= ActivityHandler.REFRESH_SCREEN;
                            handler.sendMessageDelayed(m, ActivityHandler.REFRESH_DELAY);
                        }
                    }
                };
                billingClient.acknowledgePurchase(p, listener);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp);
        double android_ver = VersionUtil.getAndroidVersion(this);
        // On Android versions below 7.0 the screen is locked to portrait.
        if (!(android_ver >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.inapp_purchase));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inapp_purchase);
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        myApp = (Myapp) getApplication();

        initViews();

        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }



        // Created before any billing work starts in onResume, so callbacks always have a handler
        // to post refresh messages to.
        handler = new ActivityHandler(this);

        loadItems();
        adapter = new InAppAdapter(context, productItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                onItemClicked(position);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_inapp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_restore:
                // Restore only reconnects; owned items come back through the setup callback's
                // query chain.
                restorePurchases();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reconnecting on every resume re-runs the details and purchase queries, so prices and
        // owned flags are refreshed each time the screen returns.
        startBillingConnection();
    }


    public void onItemClicked(int pos) {
        purchaseItem(pos);

    }

    public void queryInAppPurchases()
    {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        PurchasesResponseListener ownPurchases = new PurchasesResponseListener() {

            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
                // Keeps the owned purchases, marks the matching catalog items purchased, and
                // schedules a redraw 500 ms later.
                purchaseList = purchases;
                ProductItem.markPurchased(productItems, purchaseList);
                Message m=new Message();
                m.arg2=ActivityHandler.REFRESH_SCREEN;
                handler.sendMessageDelayed(m, ActivityHandler.REFRESH_DELAY);
            }
        };
        billingClient.queryPurchasesAsync(params, ownPurchases);
    }

    public void refreshItems(Message m)
    {
        // Redraws the list, then passes the updated items to SpriteSheet's shared instance through
        // loadMode.
        adapter.notifyDataSetChanged();
        myApp = (Myapp) getApplication();
        SpriteSheet.getInstance().loadMode(productItems);
    }

    public void restorePurchases()
    {
        // Without a network connection only an alert is shown and no billing work starts.
        if (!AppUtil.isNetworkAvailable(context)) {
            DialogUtil.showAlert(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
        } else {
            startBillingConnection();
        }
    }


    public void querySkuDetails() {


        // If the client is not connected yet, a toast is shown and nothing is queried.
        if (billingClient.isReady()) {
            List skuList = ProductItem.buildInAppQueries(productItems);
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
            ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {

                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List skuDetailsList) {
                    // An empty result is treated like a failure: the stored details stay as they
                    // were and the purchase query is not run.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !skuDetailsList.isEmpty()) {
                        // Qualified with the outer class because the callback parameter has the
                        // same name as the field.
                        Activity_inapp.this.skuDetailsList = skuDetailsList;
                        ProductItem.applyPrices(skuDetailsList, productItems);
                        queryInAppPurchases();
                    }
                }
            };
            billingClient.queryProductDetailsAsync(params, listener);
        } else {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A static nested class holding only a weak reference, so delayed messages still queued do not
     * keep a finished activity in memory.
     */
    private static class ActivityHandler extends Handler
    {
        /**
         * Delay in milliseconds, as sendMessageDelayed expects.
         */
        static final int REFRESH_DELAY = 500;
        /**
         * Carried in the message's arg2 field, not in its what field.
         */
        public static final int REFRESH_SCREEN = 1000;
        private final WeakReference activityRef;

        public ActivityHandler(Activity_inapp activity) {
            activityRef= new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if(msg!=null)
            {
                // Messages with any other arg2 value are ignored.
                if(msg.arg2==REFRESH_SCREEN)
                {
                    // Null once the activity has been collected: nothing is left to refresh.
                    Activity_inapp activity = (Activity_inapp) activityRef.get();
                    if(activity!=null)
                        activity.refreshItems(msg);
                }

            }

        }
    }


}
