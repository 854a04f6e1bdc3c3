/*
 * Binds the SQL-import dialog layout to typed view fields with no variables or expressions.
 * mapBindings fills a 4-slot array: the root at slot 0 and three views at slots 1 to 3. The
 * constructor casts the three views into superclass fields and keeps the root privately.
 * mDirtyFlags marks a pending pass until executeBindings clears it.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

public class DialogImportSqlBindingImpl extends DialogImportSqlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids take slots 1 to 3. With the root at slot 0, that gives the count 4 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tveInfo, 1);
        sViewsWithIds.put(R.id.etSql, 2);
        sViewsWithIds.put(R.id.tvePasteFromClipboard, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogImportSqlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogImportSqlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the EditText from slot 2 before the TextViewEs from slots 1 and 3, matching the
        // superclass parameter order; a wrong cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[1]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            );
        // The root LinearLayout from slot 0 has its layout tag cleared, and setRootTag then stores
        // this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, under the same lock as invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
