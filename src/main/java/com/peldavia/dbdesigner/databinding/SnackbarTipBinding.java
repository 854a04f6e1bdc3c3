package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Binding for the snackbar_tip layout that HintManager puts into a hint snackbar. The layout has
 * no variables or expressions, so a rebind only clears the dirty flag.
 */
public class SnackbarTipBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array. Slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.tvButtonIGotIt, 3);
    }

    @NonNull
    public final TextViewE tvTitle;

    @NonNull
    public final TextViewE tvMessage;

    @NonNull
    public final TextViewE tvButtonIGotIt;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SnackbarTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SnackbarTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextViewE) bindings[1];
        this.tvMessage = (TextViewE) bindings[2];
        this.tvButtonIGotIt = (TextViewE) bindings[3];
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
