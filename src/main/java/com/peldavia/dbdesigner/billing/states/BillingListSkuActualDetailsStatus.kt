package com.peldavia.dbdesigner.billing.states

/**
 * Whether the SKU details (prices, sale availability) have been read from the store (ACTUAL) or
 * still need reading (OLD).
 */
enum class BillingListSkuActualDetailsStatus {
    OLD, ACTUAL
}
