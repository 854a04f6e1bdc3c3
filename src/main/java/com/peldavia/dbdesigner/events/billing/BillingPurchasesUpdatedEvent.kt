/*
 * Event that carries the updated billing purchases; the list may be null.
 */
package com.peldavia.dbdesigner.events.billing

import com.android.billingclient.api.Purchase

class BillingPurchasesUpdatedEvent(var purchases: List<Purchase>?)
