/*
 * Holds one menu icon's id, label, drawable resource, listener and tint. BaseDialog sets the icon
 * with this tint, shows the label as a toast on long press, and stores the inflated ImageView in
 * view.
 */
package com.peldavia.dbdesigner.dialogs.baseDialog;

import android.view.View;

import com.peldavia.dbdesigner.ThemeManager;
import com.peldavia.dbdesigner.enums.ThemeKeys;

public class MenuItemDialog {


    public int mId;
    public String mLabel;
    public int mIcon;
    public View.OnClickListener mListner;
    /**
     * The tint defaults to the theme's menu icon color, read when the object is constructed.
     */
    public int mColor = ThemeManager.get().getColor(ThemeKeys.DIALOG_MENU_ICONS);
    public View view;


    public MenuItemDialog(int id) {
        mId = id;
    }

    public MenuItemDialog(int id, String label, int icon, View.OnClickListener listner, int color) {
        mId = id;
        mLabel = label;
        mIcon = icon;
        mListner = listner;
        mColor = color;
    }

    public int getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getIcon() {
        return mIcon;
    }

    public View.OnClickListener getListner() {
        return mListner;
    }

    public int getColor() {
        return mColor;
    }
}
