/*
 * Fills a ButtonDialog through chained setters that each return the builder.
 * DialogBuilder.addButton(ButtonBuilder) adds this same button object, so later setter calls still
 * change the button it holds.
 */
package com.peldavia.dbdesigner.dialogs.baseDialog;

import android.view.View;

public class ButtonBuilder {

    public ButtonDialog button;

    public ButtonBuilder(int id) {
        button = new ButtonDialog(id);
    }

    public ButtonBuilder label(String title) {
        button.mTitle = title;
        return this;
    }

    public ButtonBuilder listner(View.OnClickListener listner) {
        button.mListner = listner;
        return this;
    }

    public ButtonBuilder color(int color) {
        button.mColor = color;
        return this;
    }

    public ButtonBuilder gravity(int gravity) {
        button.mGravity = gravity;
        return this;
    }


}
