package com.peldavia.dbdesigner.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * A support item as the billing screen shows it: the store key, icon, title and description of an
 * enums.BillingProducts item, plus what Google Play reports for it (price, whether it is for sale)
 * and whether this device has bought it.
 */
public class BillingProducts {

    private final com.peldavia.dbdesigner.enums.BillingProducts product;
    /**
     * Null until the store's SKU details give the price.
     */
    private String priceStr;
    public boolean alreadyBought = false;
    /**
     * Set only when the store returns details for this key; the support list shows only these.
     */
    public boolean allowedForSale = false;

    public BillingProducts(com.peldavia.dbdesigner.enums.BillingProducts product) {
        this.product = product;
    }

    public String getKey() {
        return product.getKey();
    }

    public int getIcon() {
        return product.getIcon();
    }

    public int getTitle() {
        return product.getTitle();
    }

    public int getDescription() {
        return product.getDescription();
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public boolean isAllowedForSale() {
        return allowedForSale;
    }

    /**
     * One new item per enums.BillingProducts constant, in declaration order, on each call.
     */
    public static List<BillingProducts> valuesAsArray() {
        List<BillingProducts> list = new ArrayList<>();
        for (com.peldavia.dbdesigner.enums.BillingProducts st : com.peldavia.dbdesigner.enums.BillingProducts.values())
            list.add(new BillingProducts(st));
        return list;
    }
}
