/*
 * Concrete binding for dialog_add_chose_action that finds its eight id-bearing views once, hands
 * them to the superclass fields and otherwise binds nothing. With no variables or observed fields,
 * the dirty-flag cycle only runs from invalidateAll through requestRebind to executeBindings,
 * which just clears the flag.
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

public class DialogAddChoseActionBindingImpl extends DialogAddChoseActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these slots
        // run 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lloAddTable, 1);
        sViewsWithIds.put(R.id.acivIconTable, 2);
        sViewsWithIds.put(R.id.tvCreateNewTable, 3);
        sViewsWithIds.put(R.id.vDividerCreateNewTable, 4);
        sViewsWithIds.put(R.id.lloAddNote, 5);
        sViewsWithIds.put(R.id.acivIconNote, 6);
        sViewsWithIds.put(R.id.tvCreateNewNote, 7);
        sViewsWithIds.put(R.id.vDividerCreateNewNote, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogAddChoseActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers the root plus the eight mapped ids; a smaller size would overflow the
        // array when mapBindings stores a mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogAddChoseActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: acivIconNote comes from
        // slot 6, acivIconTable from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[7]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping, then setRootTag attaches this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit this binding uses, so
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
