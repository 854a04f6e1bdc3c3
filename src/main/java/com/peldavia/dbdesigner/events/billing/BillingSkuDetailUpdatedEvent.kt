/*
 * Billing event with no data, marking that product details were updated.
 */
package com.peldavia.dbdesigner.events.billing

class BillingSkuDetailUpdatedEvent()
