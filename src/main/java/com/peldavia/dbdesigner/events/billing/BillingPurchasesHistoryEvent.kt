/*
 * Event object that carries a list of billing purchase history records, set once when it is
 * constructed.
 */
package com.peldavia.dbdesigner.events.billing

import com.android.billingclient.api.PurchaseHistoryRecord

class BillingPurchasesHistoryEvent(purchasesList: List<PurchaseHistoryRecord>) {
    lateinit var purchasesList: List<PurchaseHistoryRecord>

    init {
        this.purchasesList = purchasesList
    }
}
