/*
 * Fills a MenuItemDialog through chained setters that each return the builder;
 * DialogBuilder.addMenuItem(MenuItemBuilder) adds this same object, so later calls still change
 * it.
 */
package com.peldavia.dbdesigner.dialogs.baseDialog;

import android.view.View;

public class MenuItemBuilder {

   public MenuItemDialog menuItem;

   public MenuItemBuilder(int id) {
      menuItem = new MenuItemDialog(id);
   }

   public MenuItemBuilder label(String label) {
      menuItem.mLabel = label;
      return this;
   }

   public MenuItemBuilder listener(View.OnClickListener listener) {
      menuItem.mListner = listener;
      return this;
   }

   public MenuItemBuilder icon(int icon) {
      menuItem.mIcon = icon;
      return this;
   }

   public MenuItemBuilder color(int color) {
      menuItem.mColor = color;
      return this;
   }


}
