/*
 * Runs the start screen: it loads the product catalog, prepares a file and a sprite sheet in
 * onCreate, and on every resume runs the billing chain (connect, query product details, query
 * owned in-app purchases). Connection and product details move on only with response code 0 (OK).
 * The last stage posts a message tagged arg2 = 1000 that MessageHandler delivers after 500 ms to
 * refreshAfterDelay, which updates the title and sprite mode from the shared products list. New
 * purchases reaching onPurchasesUpdated are acknowledged in handlePurchase, which posts the same
 * refresh. The start button shows a random message dialog or launches Activity_LC_tab, and this
 * screen finishes when that returns RESULT_OK.
 */
package com.norritec.welridor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norritec.lc.Activity_LC_tab;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.billing.ListUtils;
import app.billing.ProductItem;
import app.billing.PurchaseChecker;
import app.sprites.AppCatalog;
import app.sprites.SpriteSheet;
import app.sprites.TextBuffer;
import app.util.CodeDecoder;
import app.util.EdgeToEdgeHelper;
import util.MessageProvider;
import util.MessageSender;
import app.util.Md5Util;
import app.util.ShareUtil;
import app.util.ValueHolder;
import common.MessageDialog;
import common.OnFileNameListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener
{
    final String appName = "lc_app";
    Context context = this;

    Myapp app;
    Button startButton;
    final int requestCode = 1000;

    MessageHandler handler;
    private BillingClient billingClient;
    /**
     * Shared catalog list. loadProducts replaces it, the billing callbacks fill in prices and
     * purchased flags, and handlePurchase and the refresh read it.
     */
    ArrayList<ProductItem> products = new ArrayList<>();
    List<Purchase> purchases;
    List<ProductDetails> productDetails;
    /**
     * Index into products of the item being bought. At the initial -1, handlePurchase returns
     * before acknowledging anything.
     */
    int selectedIndex = -1;
    Random random;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list)
    {
        // Code 0 is BillingResponseCode.OK. On errors or a cancelled purchase the list may be
        // null, and nothing is processed.
        if (billingResult.getResponseCode() == 0 && list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                handlePurchase(list.get(i));
            }
        }
    }

    public void loadProducts()
    {
        products = AppCatalog.loadItems(context);
    }

    public void connectBillingClient()
    {
        // A new client is built on each call, and onResume makes that call every time the screen
        // returns. enablePendingPurchases lets pending purchases be delivered, but handlePurchase
        // skips them because their state is not PURCHASED.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // The connection is asynchronous, and product queries start only from
        // onBillingSetupFinished. onBillingServiceDisconnected does nothing, so queries wait for
        // the next resume to connect again.
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingServiceDisconnected()
            {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == 0)
                {
                    queryProductDetails();
                }
            }
        });
    }



    public void updateTitle()
    {
        // The edition suffix comes from ProductItem.getEditionName over the current products. The
        // title therefore shows purchases only after markPurchased or an acknowledgement has
        // updated that list.
        String mode_str = ProductItem.getEditionName(products);
        setTitle(context.getString(R.string.app_name) + " " + mode_str);
    }

    protected void initStartButton()
    {
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
    }

    /**
     * Acknowledges a purchase only if its first product id matches the selected catalog item and
     * it is purchased but not yet acknowledged; every other case returns without a message.
     * Example: with selectedIndex 2 and three products, a purchase of item 2's sku in state 1 is
     * acknowledged, then that item is flagged purchased and a refresh is posted.
     */
    public void handlePurchase(Purchase purchase)
    {
        List<String> skus = purchase.getProducts();
        if (skus.size() == 0) return;

        String sku = skus.get(0);

        if ((selectedIndex < 0) || (selectedIndex >= products.size()))
            return;

        if (!products.get(selectedIndex).details.sku.equals(sku))
            return;

        // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases and already
        // acknowledged ones are left alone.
        if ((purchase.getPurchaseState() != 1) || (purchase.isAcknowledged()))
            return;


        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener()
        {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == 0)
                {
                    // Purchase acknowledged
                    products.get(selectedIndex).details.purchased = true;
                    // Uses the same arg2 tag as queryInAppPurchases, so MessageHandler routes it
                    // to refreshAfterDelay after 500 ms.
                    android.os.Message msg = new android.os.Message();
                    msg.arg2 = 1000;
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only for request code 1000 with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1000)
        {
            if (resultCode == RESULT_OK)
            {
                finish();
                return;
            }
            Log.w("ERR", "Unknown Activity Result! " + resultCode);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view == startButton)
            onStartClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (Myapp) getApplication();

        initStartButton();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        // Setup edge-to-edge support
        EdgeToEdgeHelper.setupEdgeToEdge(this);

        // Seeded from the clock, so the one-in-three check in onStartClicked varies between
        // launches.
        random = new Random(System.currentTimeMillis());
        // Created in onCreate, before onResume can start billing, because handlePurchase and
        // queryInAppPurchases post to it from billing callbacks.
        handler = new MessageHandler(this);

        loadProducts();

        TextBuffer t96 = new TextBuffer();
        TextBuffer filename = new TextBuffer();
        // Each decodeAndDeliver call writes its result into the TextBuffer passed in. The two
        // results then serve as the asset name and the target file name.
        CodeDecoder.decodeAndDeliver("729==JjryuN3PVVdisTzZ9ff6HmgXPk198UStR", "32a0", t96);
        CodeDecoder.decodeAndDeliver("793dupldDEkoY2O198UStR", "32a1", filename);
        // Copies that asset into the files directory and stores the same full path as the Myapp
        // key. loadSheet, which receives app, is called only after both steps.
        ShareUtil.copyAsset(context, t96.getText(), app.getFilesDirPath() + filename.getText(), 48);
        app.setKey(app.getFilesDirPath()+filename.getText());
        SpriteSheet.getInstance().loadSheet(app);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Connecting on each resume reruns the whole billing chain, so owned purchases are queried
        // again whenever the screen returns.
        connectBillingClient();
    }

    public void queryInAppPurchases()
    {
        // Queries owned one-time (inapp) products. The result marks purchased catalog items and
        // goes to PurchaseChecker with a new empty list, then a refresh is scheduled.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list)
            {
                purchases = list;
                ProductItem.markPurchased(products, purchases);
                ArrayList<String> result = ListUtils.newArrayList();
                PurchaseChecker.checkPurchases(app, result, purchases);

                Message msg = new Message();
                msg.arg2 = 1000;
                handler.sendMessageDelayed(msg, 500);
            }
        });
    }

    /**
     * Static, holding the activity through a WeakReference, so a delayed message does not keep a
     * finished MainActivity reachable. Messages with any arg2 other than 1000 are dropped.
     */
    private static class MessageHandler extends android.os.Handler
    {
        private final WeakReference<MainActivity> activityRef;

        public MessageHandler(MainActivity activity)
        {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (msg != null)
            {
                if (msg.arg2 == 1000)
                {
                    MainActivity activity = activityRef.get();
                    // Null once the activity has been collected: nothing is left to refresh.
                    if (activity != null)
                        activity.refreshAfterDelay(msg);
                }
            }
        }
    }

    public void refreshAfterDelay(Message msg)
    {
        updateTitle();
        Myapp app = (Myapp) getApplication();

        // Passes the current products, with their purchased flags, to the sprite sheet singleton's
        // loadMode.
        SpriteSheet.getInstance().loadMode(products);
    }


    /**
     * With value 1, and only if MessageProvider yields a value, a MessageDialog is shown instead
     * of starting the tab screen. Its Email button sends the held value through MessageSender, and
     * its other button finishes this activity. In every other case, Activity_LC_tab is started for
     * result.
     */
    public void onStartClicked()
    {
        // Show message on one click in three, at random
        int value = random.nextInt(3);
        if (value == 1)
        {
            final ValueHolder holder = new MessageProvider().create(context, false);
            if (holder.hasValue())
            {
                MessageDialog d = new MessageDialog();
                d.init(context, this, getString(R.string.MESSAGE), Md5Util.reverseString("RRE") + ":" + holder.getValue(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);

                d.show();
                d.setOnFileNameListener(new OnFileNameListener()
                {
                    @Override
                    public void onFileName(String filename, int action)
                    {
                        if (action == MessageDialog.BUTTON_EMAIL)
                            MessageSender.send(context, holder);
                        else
                            finish();
                    }
                });
                return;
            }
        }


        Intent intent = new Intent(context, Activity_LC_tab.class);
        // onActivityResult checks request code 1000. The tab screen sets RESULT_OK when it is
        // created, so this activity finishes once the tab screen closes.
        startActivityForResult(intent, requestCode);
    }

    public void queryProductDetails()
    {
        // If the client is not ready, the chain stops with a toast. The only caller shown is
        // onBillingSetupFinished after an OK result.
        if (billingClient.isReady())
        {
            QueryProductDetailsParams queryProductDetailsParams;
            queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(ProductItem.buildInAppQueries(products))
                    .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener()
            {
                @Override
                public void onProductDetailsResponse(BillingResult g, List<ProductDetails> pdList)
                {
                    // An empty details list ends the chain, so owned purchases are not queried and
                    // no refresh is posted.
                    if (g.getResponseCode() == 0 && !pdList.isEmpty())
                    {
                        productDetails = pdList;
                        ProductItem.applyPrices(productDetails, products);
                        queryInAppPurchases();
                    }
                }
            });
        }
        else
        {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
        }
    }


}
