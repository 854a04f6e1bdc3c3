/*
 * Turns an inflated structures layout into its binding. The public constructor runs mapBindings
 * over a three-slot array, and the private one casts the slots into the base fields. A single
 * dirty flag shared by invalidateAll, hasPendingBindings and executeBindings, each under the
 * instance lock, tracks whether a rebind is due, and the rebind only resets that flag.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldavia.dbdesigner.R;

/**
 * Concrete binding for fragment_structures with no variables, so setVariable and onFieldChange
 * accept input but change nothing.
 */
public class FragmentStructuresBindingImpl extends FragmentStructuresBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root (clCoordinator) is slot 0; the list and the button are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvContent, 1);
        sViewsWithIds.put(R.id.fabAddStructure, 2);
    }

    public FragmentStructuresBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentStructuresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the button, comes before slot 1, the list, because the base constructor takes
        // its views in name order.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (FloatingActionButton) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // Clears the root's layout tag; setRootTag then records this binding on the root.
        this.clCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this call, hasPendingBindings returns true until executeBindings sets the
                // flag back to 0.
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
            // No expressions: clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
