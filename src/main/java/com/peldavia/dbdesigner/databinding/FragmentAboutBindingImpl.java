/*
 * Holds the views of the about screen's layout as a data binding that has no variables or
 * expressions. The public constructor collects the views with ids into a seven-slot array. The
 * private constructor hands that array to FragmentAboutBinding in that class's parameter order.
 * invalidateAll then marks the binding dirty and asks for a rebind, and executeBindings only
 * clears that mark.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavia.dbdesigner.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array. Slot 0 is kept for the root, so the ids
        // take 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svContent, 1);
        sViewsWithIds.put(R.id.tveAppName, 2);
        sViewsWithIds.put(R.id.tveAppVersion, 3);
        sViewsWithIds.put(R.id.tveText, 4);
        sViewsWithIds.put(R.id.tveGratitude, 5);
        sViewsWithIds.put(R.id.tvCopyright, 6);
    }

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root view plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[6]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[2]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[4]
            );
        // Clears the root FrameLayout's tag before setRootTag ties this binding to the root view.
        this.flContainer.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set. This call lowers it to 1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable has a bit of its own. requestRebind then
                // schedules executeBindings.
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
        // Returns true for any id without keeping the value.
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
            // Clearing the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
