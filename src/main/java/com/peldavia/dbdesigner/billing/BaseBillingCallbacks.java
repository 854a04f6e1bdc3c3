/*
 * Supplies empty bodies for every BillingCallbacks method, so a subclass overrides only the
 * billing events it handles; any event it leaves alone is silently ignored.
 */
package com.peldavia.dbdesigner.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Map;

public class BaseBillingCallbacks implements BillingCallbacks {

    // BillingClientStateListener methods
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {}

    @Override
    public void onBillingServiceDisconnected() {}

    // PurchasesUpdatedListener method
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {}

    // ConsumeResponseListener method
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {}

    /**
     * Receives the SKU details both as a list and as a string-keyed map; the base ignores both, so
     * an overriding class chooses which form to read.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList,
                                     Map<String, SkuDetails> skuDetailsMap) {}
}
