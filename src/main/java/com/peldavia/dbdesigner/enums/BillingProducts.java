/*
 * Lists the support items a user can buy. Each one pairs a string key with icon, title and
 * description resource ids and a fixed float price. priceStr starts null and is only filled
 * through setPriceStr. Enum constants are single shared instances, so a price string set there is
 * seen by every user of that constant for the life of the process. getByKey turns a stored key
 * back into a constant, and valuesAsArray gives a list in declaration order.
 */
package com.peldavia.dbdesigner.enums;

import com.peldavia.dbdesigner.R;

import java.util.ArrayList;
import java.util.List;

public enum BillingProducts {

    COFFEE("coffee",
            R.drawable.ic_coffee_cup,
            R.string.support_project_item_coffee_title,
            R.string.support_project_item_coffee_description,
            1f),
    CROISSANT("croissant",
            R.drawable.ic_croissant,
            R.string.support_project_item_croissant_title,
            R.string.support_project_item_croissant_description,
            2f),
    BURGER("burger",
            R.drawable.ic_burger,
            R.string.support_project_item_burger_title,
            R.string.support_project_item_burger_description,
            5f),
    BURGER_MENU("burger_menu",
            R.drawable.ic_burger_menu,
            R.string.support_project_item_burgermenu_title,
            R.string.support_project_item_burgermenu_description,
            10f),

    /**
     * A lone semicolon ends the constant list before the fields.
     */
    ;

    private String key;
    private int icon;
    private int title;
    private int description;
    private float price;
    /**
     * Stays null until setPriceStr is called, so callers must allow for no price text.
     */
    private String priceStr;

    BillingProducts(String key, int icon, int title, int description, float price) {
        this.key = key;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.price = price;
    }

    public String getKey() {
        return key;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    /**
     * The match is exact and case-sensitive, and any key that is unknown falls back to COFFEE. For
     * example, "burger" gives BURGER, but "Burger" or a null key gives COFFEE, because
     * equals(null) is false.
     */
    public static BillingProducts getByKey(String key) {
        for (BillingProducts item : BillingProducts.values()) {
            if (item.getKey().equals(key))
                return item;
        }
        return COFFEE;
    }

    /**
     * Builds a new ArrayList on each call, so callers can change it without touching the enum.
     */
    public static List<BillingProducts> valuesAsArray() {
        List<BillingProducts> list = new ArrayList<>();
        for (BillingProducts st : BillingProducts.values())
            list.add(st);
        return list;
    }

}
