/*
 * Converts a list of billing products into a new list of their key strings, in the same order.
 */
package com.peldavia.dbdesigner.utils

import com.peldavia.dbdesigner.billing.BillingProducts

class BillingU {

    companion object {
        fun convert(billingProducts: ArrayList<BillingProducts>): ArrayList<String> {
            return ArrayList<String>().apply {
                billingProducts.forEach {
                    add(it.key)
                }
            }
        }
    }
}
