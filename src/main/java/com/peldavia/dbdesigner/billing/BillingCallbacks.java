/*
 * Gathers the Play Billing setup, purchase-update and consume listeners under one type, and adds a
 * SKU-details callback that delivers results both as a list and as a string-keyed map.
 */
package com.peldavia.dbdesigner.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Map;

public interface BillingCallbacks extends PurchasesUpdatedListener, BillingClientStateListener, ConsumeResponseListener {

    @Override
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);

    /**
     * Declared here rather than inherited from any of the three extended listeners.
     */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList,
                              Map<String, SkuDetails> skuDetailsMap);
}
