/*
 * Builds the theme settings binding by collecting the eight id-tagged views and the ScrollView
 * root in one mapBindings pass, then passing them to the base constructor in its order. A single
 * dirty flag under the instance lock is the only state. invalidateAll sets it to 1 and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavia.dbdesigner.R;

/**
 * Binds the eight views with ids; the root scroll view has none and is kept only to clear its
 * tag. The layout holds no variables or expressions.
 */
public class FragmentSettingsThemeBindingImpl extends FragmentSettingsThemeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the views here and are the indices read back in the
        // private constructor; slot 0 stays with the root.
        sViewsWithIds.put(R.id.tveHeadColorTheme, 1);
        sViewsWithIds.put(R.id.vHeadColorTheme, 2);
        sViewsWithIds.put(R.id.rvThemesList, 3);
        sViewsWithIds.put(R.id.lloColorsHeader, 4);
        sViewsWithIds.put(R.id.tveHeadColor, 5);
        sViewsWithIds.put(R.id.ivOpen, 6);
        sViewsWithIds.put(R.id.vHeadColor, 7);
        sViewsWithIds.put(R.id.lloThemeColors, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids, so adding an id above needs this count raised
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ivOpen is slot 6 and goes first, while tveHeadColorTheme is slot 1 and goes
        // sixth, because the base constructor lists its views by name.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value is replaced here during construction, which runs
                // after the field initializer, so the instance starts with exactly one pending
                // bit.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
