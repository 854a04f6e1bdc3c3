/*
 * Binds the interface-settings screen's view tree to typed fields and keeps one included layout's
 * binding in step with it. The static tables tell mapBindings which views go into which of 27
 * array slots, and the constructor casts those slots into the parent class's fields. The included
 * binding is linked as contained, so its work runs through this binding. No variables are bound
 * here, so invalidateAll, hasPendingBindings and executeBindings mostly pass their work on to the
 * included binding.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.BR;
import com.peldavia.dbdesigner.R;

public class FragmentSettingsInterfaceBindingImpl extends FragmentSettingsInterfaceBinding {

    /**
     * Describes the one include: the view at slot 1 hosts it, and its own binding object goes into
     * slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 must match the array size passed to mapBindings below, which is one more than the
        // highest slot, 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The FrameLayout at slot 1 holds include_create_edite_table_column, and the constructor
        // casts slot 2 to IncludeCreateEditeTableColumnBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_create_edite_table_column"},
            new int[] {2},
            new int[] {R.layout.include_create_edite_table_column});
        // Gives each view ID its slot so mapBindings can place views it finds by ID; slots 3 to 26
        // come from here, while slots 0, 1 and 2 are filled without an ID entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lloContent, 3);
        sViewsWithIds.put(R.id.tveHeadInterface, 4);
        sViewsWithIds.put(R.id.vHeadInterface, 5);
        sViewsWithIds.put(R.id.lloShowMiniMap, 6);
        sViewsWithIds.put(R.id.tveShowMiniMapLabel, 7);
        sViewsWithIds.put(R.id.scShowMiniMap, 8);
        sViewsWithIds.put(R.id.lloShowNavigateToStartButton, 9);
        sViewsWithIds.put(R.id.tveShowNavigateToStartButtonLabel, 10);
        sViewsWithIds.put(R.id.scShowNavigateToStartButton, 11);
        sViewsWithIds.put(R.id.lloShowZoomButtons, 12);
        sViewsWithIds.put(R.id.tveShowZoomButtonsLabel, 13);
        sViewsWithIds.put(R.id.scShowZoomButtons, 14);
        sViewsWithIds.put(R.id.lloMouseZoomScale, 15);
        sViewsWithIds.put(R.id.tveMouseZoomScaleValueLabel, 16);
        sViewsWithIds.put(R.id.tveMouseZoomScaleDescription, 17);
        sViewsWithIds.put(R.id.tveMouseZoomScaleValue, 18);
        sViewsWithIds.put(R.id.sbMouseZoomScale, 19);
        sViewsWithIds.put(R.id.clDefaultNamesForTablesColumns, 20);
        sViewsWithIds.put(R.id.tveDefaultNamesForTablesColumnsLabel, 21);
        sViewsWithIds.put(R.id.tveFlipArrowDescription, 22);
        sViewsWithIds.put(R.id.scDefaultNamesForTablesColumns, 23);
        sViewsWithIds.put(R.id.lloCompactColumnProp, 24);
        sViewsWithIds.put(R.id.tveCompactColumnPropLabel, 25);
        // Slot 26 is the last one, which is why the array size is 27.
        sViewsWithIds.put(R.id.scCompactColumnProp, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentSettingsInterfaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsInterfaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the included binding. Arguments follow the
        // parent constructor's parameter order, so slot 20 comes first as a ConstraintLayout and
        // slot 0, the root, third as the ScrollView.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.peldavia.dbdesigner.databinding.IncludeCreateEditeTableColumnBinding) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.SeekBar) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[25]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[21]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[22]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[4]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[17]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[18]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[16]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[7]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[10]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[13]
            , (android.view.View) bindings[5]
            );
        // Makes this binding the container of columnProperties, so a rebind that the included
        // binding requests is routed through this one.
        setContainedBinding(this.columnProperties);
        // Clears the tag that mapBindings used to find the root, so the tag no longer carries
        // binding data.
        this.cvContent.setTag(null);
        // Slot 1 has no public field in the parent class, so it is kept here.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks this binding and the included one stale so that both rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class is made under this lock.
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones starting value, so
                // right after construction the flags read 0x2.
                mDirtyFlags = 0x2L;
        }
        columnProperties.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work if this binding's own flags are set or if the included binding has work of its
     * own. For example, with the flags at 0 the result is still true while columnProperties is
     * dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (columnProperties.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so the value is not stored and true is returned for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the owner to the included binding so that both use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        columnProperties.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included binding, is handled; any other id returns false and
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColumnProperties((com.peldavia.dbdesigner.databinding.IncludeCreateEditeTableColumnBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets flag 0x1 and returns true; a change to a single property
     * returns false and leaves the flags as they are.
     */
    private boolean onChangeColumnProperties(com.peldavia.dbdesigner.databinding.IncludeCreateEditeTableColumnBinding ColumnProperties, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before running the included binding's pending work, so a change that
     * arrives during the pass sets a flag again instead of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(columnProperties);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ColumnProperties
        flag 1 (0x2L): null
    flag mapping end*/
}
