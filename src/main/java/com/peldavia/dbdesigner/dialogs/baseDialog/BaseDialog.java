/*
 * Provides a DialogFragment base that subclasses fill in by returning a DialogBuilder from
 * onCreateDialogBuilder. onCreateView inflates the shared layout, applies theme colors, then adds
 * the title, content view, buttons and menu icons from that builder, keeping each button and menu
 * object in a map keyed by id with its inflated view attached. onCreateDialog builds a titleless
 * Dialog whose back press calls the cancel button's listener when one was added, and otherwise the
 * overridable onBackPressed. onStart sizes the window either from a nonzero getWidth or to 0.9
 * times what U.getMinWidthValue returns.
 */
package com.peldavia.dbdesigner.dialogs.baseDialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.ThemeManager;
import com.peldavia.dbdesigner.U;
import com.peldavia.dbdesigner.databinding.DialogBaseDialogBinding;
import com.peldavia.dbdesigner.enums.ThemeKeys;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Assigned in onCreateView; getRoot, getContainer, showProgress and onStart all dereference
     * it, so they need the view to exist.
     */
    DialogBaseDialogBinding binding;
    /**
     * Filled by createButtons; a second button with the same id replaces the first entry here,
     * while both views stay in the layout.
     */
    Map<Integer, ButtonDialog> buttons = new HashMap<>();
    Map<Integer, MenuItemDialog> menuItems = new HashMap<>();
    protected Dialog dialog;

    /**
     * Captured from the button whose id is R.id.dialog_button_cancel; the back-press handler calls
     * its listener with this view as the argument.
     */
    private View cancelButton = null;
    private View.OnClickListener cancelButtonClickListener = null;


    /**
     * This relies on createMenu storing the MenuItemDialog as the view tag. Returning true consumes
     * the long click.
     */
    private View.OnLongClickListener menuItemLongClickListener = v -> {
        Toast.makeText(v.getContext(), ((MenuItemDialog)v.getTag()).mLabel, Toast.LENGTH_SHORT).show();
        return true;
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses the fragment's own inflater with no parent; the container argument is not used.
        binding = DialogBaseDialogBinding.inflate(getLayoutInflater());

        // Theme colors reach only the base layout; button and menu colors come from their own
        // objects.
        applyTheme();

        DialogBuilder builder = onCreateDialogBuilder();

        // A null builder leaves the themed layout with no title text, content, buttons or menu
        // icons.
        if (builder != null) {

            // A null or empty title hides the whole header, including the menu icon row, and sets
            // the content's top margin to 0. Because DialogBuilder starts with an empty title, a
            // builder that never calls setTitle gets no header.
            if(TextUtils.isEmpty(builder.getTitle())) {
                binding.vTitleBackground.setVisibility(View.GONE);
                binding.tvDialogTitle.setVisibility(View.GONE);
                binding.lloContextMenu.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.svContentContainer.getLayoutParams();
                params.topMargin = 0;
                binding.svContentContainer.setLayoutParams(params);
            } else {
                binding.tvDialogTitle.setText(builder.getTitle());
            }

            if (builder.getView() != null)
                binding.svContentContainer.addView(builder.getView());


            createButtons(inflater, builder);
            createMenu(inflater, builder);
        }
        return binding.getRoot();
    }

    private void createButtons(@Nullable LayoutInflater inflater, DialogBuilder builder) {
        // Removes any children already in the rows before the builder's buttons are added.
        binding.lloButtonsLeft.removeAllViews();
        binding.lloButtonsRight.removeAllViews();
        // With no buttons, the content's bottom margin is set to 0 so no gap remains above the
        // empty rows.
        if (builder.getButtons().size() == 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.svContentContainer.getLayoutParams();
            params.bottomMargin = 0;
            binding.svContentContainer.setLayoutParams(params);
        }
        for (ButtonDialog btn : builder.getButtons()) {
            // Only Gravity.RIGHT goes to the right row; any other value, LEFT or START included,
            // lands in the left row.
            ViewGroup parent = btn.mGravity == Gravity.RIGHT ? binding.lloButtonsRight : binding.lloButtonsLeft;
            // Passing the parent gives the view matching layout params, but attachment is done by
            // the addView call below.
            View view = inflater.inflate(R.layout.item_button_dialog_fragment, parent, false);
            TextView textView = view.findViewById(R.id.tv_base_dialog_button);
            textView.setText(btn.getTitle());
            textView.setTextColor(btn.getColor());
            // The view takes the button's id, so findViewById on the root can reach it later.
            view.setId(btn.getId());
            view.setOnClickListener(btn.getListner());
            parent.addView(view);

            // If several buttons share this id, the last one added becomes the back-press target.
            if (btn.mId == R.id.dialog_button_cancel) {
                cancelButton = view;
                cancelButtonClickListener = btn.mListner;
            }

            btn.view = view;
            buttons.put(btn.mId, btn);
        }
    }

    private void createMenu(@Nullable LayoutInflater inflater, DialogBuilder builder) {
        binding.lloContextMenu.removeAllViews();
        for (MenuItemDialog menuItem : builder.getMenuItems()) {
            ImageView view = (ImageView) inflater.inflate(R.layout.item_menu_dialog_fragment, binding.lloContextMenu, false);
            view.setImageResource(menuItem.mIcon);
            view.setColorFilter(menuItem.mColor);
            view.setId(menuItem.mId);
            // menuItemLongClickListener reads this tag to show the item's label as a toast.
            view.setTag(menuItem);
            view.setOnClickListener(menuItem.getListner());
            view.setOnLongClickListener(menuItemLongClickListener);

            binding.lloContextMenu.addView(view);

            menuItem.view = view;
            menuItems.put(menuItem.mId, menuItem);
        }
    }

    /**
     * Colors are read from ThemeManager at view creation, so a theme change shows only in dialogs
     * created afterwards.
     */
    private void applyTheme() {
        binding.vTitleBackground.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_TITLE_BACKGROUND));
        binding.tvDialogTitle.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_TITLE_TEXT));
        binding.clContainer.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_BACKGROUND));
        binding.lloButtonsLeft.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_BACKGROUND));
        binding.lloButtonsRight.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_BACKGROUND));
        binding.progressBackground.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_PROGRESS_BACKGROUND));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected ViewGroup getRoot() {
        return binding.getRoot();
    }

    /**
     * Runs on back press only when no cancel listener was captured; the default is empty and the
     * Dialog override does not call super, so back then leaves the dialog open.
     */
    protected void onBackPressed() {

    }

    protected abstract DialogBuilder onCreateDialogBuilder();

    protected ViewGroup getContainer() {
        return binding.svContentContainer;
    }

    /**
     * 0 means no fixed width; a nonzero value is written into the width of the content and
     * container layout params in onStart.
     */
    protected int getWidth() {
        return 0;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The method is final, so subclasses cannot replace this back-press routing; getTheme
        // supplies the dialog style.
        dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (cancelButtonClickListener != null) {
                    cancelButtonClickListener.onClick(cancelButton);
                } else {
                    BaseDialog.this.onBackPressed();
                }
            }
        };
        Window window = dialog.getWindow();
        // requestFeature has to run before content is set on the window, which is why it happens
        // here, before the fragment attaches its view.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (getWidth() != 0) {
                ViewGroup.LayoutParams params = binding.svContentContainer.getLayoutParams();
                params.width = getWidth();
                params = binding.clContainer.getLayoutParams();
                params.width = getWidth();
            } else {
                // Overrides the WRAP_CONTENT width set above; for example, a returned value of
                // 1080 gives a window 972 wide.
                dialog.getWindow().setLayout((int) (0.9f * U.getMinWidthValue(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showProgress(boolean show) {
        if (show) {
            binding.progressBackground.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.progressBackground.setVisibility(View.GONE);
            binding.progress.setVisibility(View.GONE);

        }
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the simple class name as the fragment tag, so two dialogs of the same class get the
        // same tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
