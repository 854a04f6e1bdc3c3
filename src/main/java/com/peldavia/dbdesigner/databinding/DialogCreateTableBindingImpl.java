/*
 * Concrete binding for a table dialog whose LinearLayout root holds eleven id-bearing views, among
 * them a RecyclerView in slot 8 and an AutoCompleteTextView in slot 4. The static block gives each
 * id a slot, mapBindings fills a twelve-slot array once, and the constructor casts the slots and
 * passes them to the superclass before requesting a rebind. With no variables or observed fields,
 * executeBindings only clears the dirty flag.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

public class DialogCreateTableBindingImpl extends DialogCreateTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tveLabelTableName, 1);
        sViewsWithIds.put(R.id.etTableName, 2);
        sViewsWithIds.put(R.id.tveLabelTableDescription, 3);
        sViewsWithIds.put(R.id.etTableDescription, 4);
        sViewsWithIds.put(R.id.lloColorTableTitle, 5);
        sViewsWithIds.put(R.id.tveLabelChooseColor, 6);
        sViewsWithIds.put(R.id.ivBgColorHeader, 7);
        // Slot 8 is the RecyclerView, followed by the LinearLayout at 9, AppCompatImageView at 10
        // and TextViewE at 11.
        sViewsWithIds.put(R.id.rvColumnContainer, 8);
        sViewsWithIds.put(R.id.lloAddColumn, 9);
        sViewsWithIds.put(R.id.ivPlus, 10);
        sViewsWithIds.put(R.id.tvPlusLabel, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCreateTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the root slot plus eleven ids; mapBindings puts the root LinearLayout in slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCreateTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to AutoCompleteTextView while slot 2 is a plain EditText, so the layout's
        // R.id.etTableDescription view must be an AutoCompleteTextView.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[6]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single dirty bit, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
