// Stand-in for Google Play Billing (see README): the Play store and its service cannot run here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
