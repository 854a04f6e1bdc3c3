/*
 * Collects what BaseDialog needs to build a dialog: a title, a content view, buttons and menu
 * items. The getters return the live lists, which BaseDialog walks in the order items were added,
 * so that order decides where each button or icon appears within its row.
 */
package com.peldavia.dbdesigner.dialogs.baseDialog;

import android.view.Gravity;
import android.view.View;

import com.peldavia.dbdesigner.ThemeManager;
import com.peldavia.dbdesigner.enums.ThemeKeys;

import java.util.ArrayList;
import java.util.List;

public class DialogBuilder {

    private View mView;
    /**
     * Starts empty, which BaseDialog treats as no title and hides the whole header, menu icons
     * included.
     */
    private String mTitle = "";
    private String mMessage;

    private List<ButtonDialog> mButtons = new ArrayList<>();
    private List<MenuItemDialog> mMenuItems = new ArrayList<>();

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public List<ButtonDialog> getButtons() {
        return mButtons;
    }

    public List<MenuItemDialog> getMenuItems() {
        return mMenuItems;
    }

    public void addButton(int id, String title, View.OnClickListener listener) {
        // Places the button in the right row with the theme's neutral button color.
        addButton(id, title, listener, Gravity.RIGHT, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTONS_NEUTRAL));
    }

    public void addButton(int id, String title, View.OnClickListener listener, int gravity) {
        addButton(id, title, listener, gravity, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTONS_NEUTRAL));
    }

    public void addButton(int id, String title, View.OnClickListener listener, int gravity, int color) {
        mButtons.add(new ButtonDialog(id, title, listener, gravity, color));
    }

    /**
     * Same result as the five-argument overload above, with the listener moved to the end.
     */
    public void addButton(int id, String title, int gravity, int color, View.OnClickListener listener) {
        mButtons.add(new ButtonDialog(id, title, listener, gravity, color));
    }

    public void addButton(ButtonBuilder buttonBuilder) {
        // Adds the builder's own ButtonDialog instance, so setter calls on the builder after this
        // still take effect.
        mButtons.add(buttonBuilder.button);
    }

    /**
     * Menu items become tinted icons in the header row, with the label shown as a toast on long
     * press.
     */
    public void addMenuItem(int id, String label, int icon, View.OnClickListener listener, int color) {
        mMenuItems.add(new MenuItemDialog(id, label, icon, listener, color));
    }

    public void addMenuItem(MenuItemBuilder menuItemBuilder) {
        mMenuItems.add(menuItemBuilder.menuItem);
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public View getView() {
        return mView;
    }

    public void setView(View mView) {
        this.mView = mView;
    }
}
