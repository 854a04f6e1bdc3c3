package com.peldavia.dbdesigner.billing.listeners

/**
 * Told by BillingWrapper when consuming a purchase has finished, with the purchase's SKU key and
 * the consume response code.
 */
interface BillingCallback {
    fun onConsumeResponse(skuKey: String, status: Int)
}
