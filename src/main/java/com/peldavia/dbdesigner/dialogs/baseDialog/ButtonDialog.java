/*
 * Holds one dialog button's id, label, click listener, text color and row gravity; BaseDialog
 * reads these when it inflates the button and stores the inflated view back in view.
 */
package com.peldavia.dbdesigner.dialogs.baseDialog;

import android.view.Gravity;
import android.view.View;

import com.peldavia.dbdesigner.ThemeManager;
import com.peldavia.dbdesigner.enums.ThemeKeys;

public class ButtonDialog {

    public int mId;
    public String mTitle;
    public View.OnClickListener mListner;
    /**
     * Read from the theme when the object is constructed, so the one-argument constructor gives
     * the neutral color on the right row.
     */
    public int mColor = ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTONS_NEUTRAL);
    public int mGravity = Gravity.RIGHT;
    public View view;
    public View additionalView;

    public ButtonDialog(int id) {
        mId = id;
    }

    public ButtonDialog(int id, String title, View.OnClickListener listner, int gravity, int color) {
        mId = id;
        mTitle = title;
        mListner = listner;
        mGravity = gravity;
        mColor = color;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public View.OnClickListener getListner() {
        return mListner;
    }

    public int getColor() {
        return mColor;
    }

    public int getGravity() {
        return mGravity;
    }
}
