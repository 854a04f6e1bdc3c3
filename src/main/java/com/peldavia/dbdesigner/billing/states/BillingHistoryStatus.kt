package com.peldavia.dbdesigner.billing.states

/**
 * Whether the purchase history has been read from the store in this run (ACTUAL) or not yet.
 */
enum class BillingHistoryStatus {
    NOTHING, ACTUAL
}
