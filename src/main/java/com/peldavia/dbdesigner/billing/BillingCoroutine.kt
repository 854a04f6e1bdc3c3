/*
 * Turns the callback-based Play Billing client calls into suspend extension functions. Each one
 * builds its request, starts the async call, and suspends the caller until the listener runs. It
 * then resumes with a result object that pairs the BillingResult with the returned data, and
 * callers check that BillingResult themselves.
 */
package com.peldavia.dbdesigner.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun BillingClient.querySkuDetailsSuspend(skusList: List<String>): SkuDetailsResult {
    return suspendCoroutine { continuation ->
        val params = SkuDetailsParams.newBuilder().setSkusList(skusList).setType(BillingClient.SkuType.INAPP).build()
        querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            continuation.resume(SkuDetailsResult(billingResult, skuDetailsList))
        }
    }
}

suspend fun BillingClient.queryPurchasesSuspend(): PurchasesResult {
    return suspendCoroutine { continuation ->
        queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchasesList ->
            continuation.resume(PurchasesResult(billingResult, purchasesList))
        }
    }
}

suspend fun BillingClient.consumeSuspend(purchaseToken: String): ConsumeResult {
    return suspendCoroutine { continuation ->
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // This lambda parameter shadows the function's purchaseToken, so the result carries the
        // token the callback reports.
        consumeAsync(consumeParams) { billingResult, purchaseToken ->
            continuation.resume(ConsumeResult(billingResult, purchaseToken))
        }
    }
}

/**
 * Any type the client accepts can be passed in skuType.
 */
suspend fun BillingClient.queryPurchaseHistorySuspend(skuType: String): PurchaseHistoryResult {
    return suspendCoroutine { continuation ->
        queryPurchaseHistoryAsync(skuType) { billingResult, historyRecords ->
            continuation.resume(PurchaseHistoryResult(billingResult, historyRecords))
        }
    }
}
