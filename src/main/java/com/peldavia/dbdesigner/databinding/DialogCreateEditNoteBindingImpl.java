/*
 * Concrete binding for a note dialog whose LinearLayout root holds seven id-bearing views: two
 * EditText fields, three TextViewE labels, a LinearLayout and an AppCompatImageView. mapBindings
 * fills eight slots once, and the constructor passes them to the superclass and requests a rebind.
 * With no variables or observed fields, executeBindings only clears the dirty flag.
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

public class DialogCreateEditNoteBindingImpl extends DialogCreateEditNoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tveLabelTableName, 1);
        sViewsWithIds.put(R.id.etTitle, 2);
        sViewsWithIds.put(R.id.tveLabelTableDescription, 3);
        sViewsWithIds.put(R.id.etDescription, 4);
        // Slots 5 to 7 are the colour row: slot 5 the LinearLayout, 6 a TextViewE label, 7 the
        // AppCompatImageView.
        sViewsWithIds.put(R.id.lloColor, 5);
        sViewsWithIds.put(R.id.tveLabelChooseColor, 6);
        sViewsWithIds.put(R.id.ivBgColor, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCreateEditNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCreateEditNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order starts with slot 4, R.id.etDescription, then slot 2, R.id.etTitle; the
        // three labels come last as slots 6, 3 and 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[6]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this clear, hasPendingBindings reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
