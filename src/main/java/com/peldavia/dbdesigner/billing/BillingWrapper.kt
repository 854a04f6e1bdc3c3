/*
 * Wraps the Play Billing client so that suspending callers can connect, load product prices, sync
 * purchase history, launch a purchase and consume finished purchases. init must run first, because
 * it builds the client that billingClient unwraps with !! and it seeds billingProducts and
 * skuList, which the queries read. Results land in the billingProducts flags and in
 * SharedSettings, which keeps the local purchase records. onPurchasesUpdated receives the outcome
 * of a launched flow, records each attempt, consumes completed ones and reports each consume
 * result to registered BillingCallback listeners. Two status fields cache the detail and history
 * loads so that repeat calls skip the query.
 */
package com.peldavia.dbdesigner.billing

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResult
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.billing.listeners.BillingCallback
import com.peldavia.dbdesigner.billing.states.BillingHistoryStatus
import com.peldavia.dbdesigner.billing.states.BillingListSkuActualDetailsStatus
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.BillingU
import com.peldavia.dbdesigner.utils.SharedSettings

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONObject

class BillingWrapper(private val context: Context) : PurchasesUpdatedListener {
    private var mBillingClient: BillingClient? = null
    /**
     * Stays NOTHING until a history query returns OK with at least one record; after that,
     * updatePurchasesHistory returns at once.
     */
    private var billingHistoryStatus = BillingHistoryStatus.NOTHING
    /**
     * Becomes ACTUAL after a successful detail query, and updateSkuDetails_ then answers from
     * mSkuDetailsMap unless force is true.
     */
    private var listSkuActualDetailsStatus = BillingListSkuActualDetailsStatus.OLD
    private var skuList: List<String> = arrayListOf()
    /**
     * Keyed by sku. Entries are added or replaced but never removed here, so launchBilling_ can
     * still find a sku that the latest query left out.
     */
    private val mSkuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()
    var billingProducts: ArrayList<BillingProducts> = arrayListOf()
        private set
    private var billingCallbacks: ArrayList<BillingCallback> = arrayListOf()

    val billingClient: BillingClient
        get() = mBillingClient!!
    val connectionStatus: Int
        get() = billingClient.connectionState

    // ----- COROUTINES WRAPPERTS -----

    suspend fun init() {
        // The guard keeps a second init from replacing a client that may already be connected.
        if (mBillingClient == null) {
            mBillingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }
        // Seeding only while the list is empty keeps repeated init calls from duplicating
        // products; skuList is derived from this list at the same moment.
        if (billingProducts.size == 0) {
            billingProducts.addAll(BillingProducts.valuesAsArray())
            skuList = BillingU.convert(billingProducts)
            // Marks products as bought from locally saved keys before any network query.
            loadLocalSavedPurchases()
        }
    }

    suspend fun connect_(): Boolean {
        return suspendCoroutine { cont ->
            if (connectionStatus == BillingClient.ConnectionState.CONNECTING || connectionStatus == BillingClient.ConnectionState.CONNECTED) {
                cont.resume(true)
            } else {
                billingClient.startConnection(object : BillingClientStateListener {

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Any non-OK setup code resumes with false, and the caller decides what to
                        // do next.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) cont.resume(true) else cont.resume(
                            false
                        )
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            }
        }
    }

    private fun loadLocalSavedPurchases() {
        // Only the keys of this JSON object are checked here; its values are not read.
        val localSkuMap: JSONObject = SharedSettings.get().billings
        for (k in billingProducts) {
            if (localSkuMap.has(k.key)) {
                k.alreadyBought = true
            }
        }
    }

    suspend fun updateSkuDetails_(force: Boolean = false): SkuDetailsResult {
        // The cached path builds its own OK result, so callers handle both paths the same way.
        return if (listSkuActualDetailsStatus == BillingListSkuActualDetailsStatus.ACTUAL && !force) {
            val result =
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK)
                    .build()
            SkuDetailsResult(result, mSkuDetailsMap.values.toList())
        } else {
            val res = billingClient.querySkuDetailsSuspend(skuList)

            if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK && res.skuDetailsList != null) {
                //save with similar skuDetails
                res.skuDetailsList?.forEach {
                    mSkuDetailsMap[it.sku] = it
                }
                //fill sale availability and price in products list
                for (k in billingProducts) {
                    // Reset first, so a product missing from the new details ends up marked not
                    // for sale.
                    k.allowedForSale = false
                    val details = mSkuDetailsMap[k.key]
                    if (details != null) {
                        k.allowedForSale = true
                        k.priceStr = details.price
                    }
                }
                // Reached only on OK with a list; a failed query leaves the status OLD, so the
                // next call queries again.
                listSkuActualDetailsStatus = BillingListSkuActualDetailsStatus.ACTUAL
            }
            // The raw result is returned whether or not the query succeeded.
            res
        }
    }

    suspend fun updatePurchasesHistory() {
        if (billingHistoryStatus == BillingHistoryStatus.ACTUAL) return
        val res = billingClient.queryPurchaseHistorySuspend(BillingClient.SkuType.INAPP)
        // A successful but empty history leaves the status NOTHING, so the next call queries
        // again.
        if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK && (res.purchaseHistoryRecordList?.size
                ?: 0) > 0
        ) {
            res.purchaseHistoryRecordList?.forEach {
                for (k in it.skus) {
                    SharedSettings.get().addBoughtSku(k)
                }
                // Only the first sku of each record is matched to a product, while every sku was
                // saved as bought just above.
                billingProducts.find { f -> f.key == it.skus[0] }?.alreadyBought = true
            }
            billingHistoryStatus = BillingHistoryStatus.ACTUAL
        }
    }

    suspend fun launchBilling_(activity: Activity, skuId: String) {
        // Needs details loaded by updateSkuDetails_; without them the call does nothing.
        if (!TextUtils.isEmpty(skuId) && mSkuDetailsMap.containsKey(skuId)) {
            // Leftover purchased items are consumed before the new flow starts.
            consumeAllNotConsumedPurchases()
            launchBillingWithoutCheckConsumedProduct(activity, skuId)
        }
    }

    /**
     * Потребляет старые покупки, оставшиеся в непотреблённом состоянии
     */
    suspend fun consumeAllNotConsumedPurchases(): Boolean? {
        // Stays null when no PURCHASED item is found; otherwise the last attempted consume decides
        // the result, so OK then failure gives false and failure then OK gives true. An OK result
        // with a null token leaves the value unchanged.
        var consumed: Boolean? = null
        val res = billingClient.queryPurchasesSuspend()
        for (k in res.purchasesList) {
            // Pending and other states are skipped and left unconsumed.
            if (k.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val t = billingClient.consumeSuspend(k.purchaseToken)
            if (t.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                t.purchaseToken?.let {
                    // The consume response code is stored as the purchase state, not a Purchase
                    // state value.
                    updatePurchaseState(
                        it,
                        t.billingResult.responseCode
                    )
                    markSkuFromPurchaseAsBought(it)
                    consumed = true
                }
            } else consumed = false
        }
        return consumed
    }

    private fun launchBillingWithoutCheckConsumedProduct(activity: Activity, skuId: String) {
        val details = mSkuDetailsMap[skuId]
        if (details != null) {
            val params =
                BillingFlowParams.newBuilder().setSkuDetails(details).build()
            // The outcome arrives later through onPurchasesUpdated, not from this call.
            billingClient.launchBillingFlow(activity, params)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Non-OK results, such as a cancelled flow, are ignored here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            //payment
            if (purchases[0].purchaseState == Purchase.PurchaseState.PENDING) {
                // Only the first purchase decides whether the pending toast is shown.
                Toast.makeText(context, LangH.getLocaledString(R.string.billing_payment_sent), Toast.LENGTH_LONG)
                    .show()
            }
            //consume
            purchases.forEach { pt ->
                SharedSettings.get().addPurchaseAttempt(
                    pt.orderId,
                    pt.skus[0],
                    pt.purchaseToken,
                    pt.purchaseTime,
                    pt.purchaseState
                )
                // Every attempt is recorded before this filter, so pending purchases are kept in
                // the saved records too.
                if (pt.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
                val params = ConsumeParams.newBuilder().setPurchaseToken(pt.purchaseToken).build()
                // Uses the nullable field, so nothing happens if the client is missing. The
                // callback runs after the consume finishes, not in line.
                mBillingClient?.consumeAsync(params) { consumeResult, purchaseToken ->
                    if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        updatePurchaseState(purchaseToken, consumeResult.responseCode)
                        markSkuFromPurchaseAsBought(purchaseToken)
                    } else {
                        Toast.makeText(
                            context,
                            LangH.getLocaledString(R.string.billing_last_purchase_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    //notify callbacks when the consume operation completes
                    getSkuFromPurchase(purchaseToken)?.let { sku ->
                        if (billingCallbacks.size > 0) {
                            // Listeners hear about both success and failure, but only when the
                            // token maps to a purchase saved in onPurchasesUpdated.
                            billingCallbacks.forEach { callback ->
                                callback.onConsumeResponse(sku, consumeResult.responseCode)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getSkuFromPurchase(purchaseToken: String): String? {
        // A token never recorded as a purchase attempt yields null, which skips marking and
        // notification.
        val p = SharedSettings.get().getSavedPurchase(purchaseToken)
        return p?.skuKey
    }

    private fun markSkuFromPurchaseAsBought(purchaseToken: String) {
        //find the product by the sku key saved with the purchase and mark it as bought
        val skuKey = getSkuFromPurchase(purchaseToken)
        if (skuKey != null) {
            SharedSettings.get().addBoughtSku(skuKey)
            billingProducts.find { f -> f.key == skuKey }?.alreadyBought = true
        }
    }

    private fun updatePurchaseState(purchaseToken: String, purchaseState: Int) {
        SharedSettings.get().updatePurchaseState(
            purchaseToken,
            purchaseState
        )
    }

    fun addBillingCallbackListener(listener: BillingCallback) {
        // Duplicates are allowed, so a listener added twice is notified twice.
        billingCallbacks.add(listener)
    }

    fun removeBillingCallbackListener(listener: BillingCallback) {
        // Removes every occurrence of the listener, not just the first.
        val it = billingCallbacks.iterator()
        while (it.hasNext()) {
            val cal = it.next()
            if (cal == listener) {
                it.remove()
            }
        }
    }
}
