/*
 * Fills the map-settings binding's view fields from the inflated tree without binding any data to
 * them. A static table gives 55 view IDs the slots 1 to 55. mapBindings walks the root once and
 * puts those views, plus the root itself at slot 0, into a 56-slot array. The private constructor
 * casts that array slot by slot into the parent's constructor. The dirty-flag methods keep the
 * usual cycle of invalidate, check and execute, but with no variables and no observed fields,
 * executeBindings only clears the flag.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

/**
 * Concrete binding for FragmentSettingsMapBinding; besides the dirty flags it adds no state of its
 * own.
 */
public class FragmentSettingsMapBindingImpl extends FragmentSettingsMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings that there are no included layouts to turn into nested bindings.
        sIncludes = null;
        // Slots run from 1 to 55 with no gaps, and each must be unique because the constructor
        // reads them by number. For example, R.id.sLineType maps to 55, so bindings[55] becomes
        // the AppCompatSpinner sLineType.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lloContent, 1);
        sViewsWithIds.put(R.id.tveHeadElements, 2);
        sViewsWithIds.put(R.id.vHeadElements, 3);
        sViewsWithIds.put(R.id.lloShowGrid, 4);
        sViewsWithIds.put(R.id.tveShowGridLabel, 5);
        sViewsWithIds.put(R.id.scShowGrid, 6);
        sViewsWithIds.put(R.id.lloShowArrow, 7);
        sViewsWithIds.put(R.id.tveShowArrowLabel, 8);
        sViewsWithIds.put(R.id.scShowArrow, 9);
        sViewsWithIds.put(R.id.lloShowForeignKeyIcon, 10);
        sViewsWithIds.put(R.id.tveShowForeignKeyIconLabel, 11);
        sViewsWithIds.put(R.id.scShowForeignKeyIcon, 12);
        sViewsWithIds.put(R.id.lloShowAutoIncrementIcon, 13);
        sViewsWithIds.put(R.id.tveShowAutoIncrementIconLabel, 14);
        sViewsWithIds.put(R.id.scShowAutoIncrementIcon, 15);
        sViewsWithIds.put(R.id.lloShowNotNullIcon, 16);
        sViewsWithIds.put(R.id.tveShowNotNullIconLabel, 17);
        sViewsWithIds.put(R.id.scShowNotNullIcon, 18);
        sViewsWithIds.put(R.id.lloShowDefValue, 19);
        sViewsWithIds.put(R.id.tveShowDefValueLabel, 20);
        sViewsWithIds.put(R.id.scShowDefValue, 21);
        sViewsWithIds.put(R.id.lloShowTableDescription, 22);
        sViewsWithIds.put(R.id.tveShowTableDescriptionLabel, 23);
        sViewsWithIds.put(R.id.scShowTableDescription, 24);
        sViewsWithIds.put(R.id.lloShowColumnDescription, 25);
        sViewsWithIds.put(R.id.tveShowColumnDescriptionLabel, 26);
        sViewsWithIds.put(R.id.scShowColumnDescription, 27);
        sViewsWithIds.put(R.id.lloShowDataType, 28);
        sViewsWithIds.put(R.id.tveShowDataTypeLabel, 29);
        sViewsWithIds.put(R.id.scShowDataType, 30);
        sViewsWithIds.put(R.id.lloShowDataTypeSize, 31);
        sViewsWithIds.put(R.id.tveShowDataTypeSizeLabel, 32);
        sViewsWithIds.put(R.id.scShowDataTypeSize, 33);
        sViewsWithIds.put(R.id.lloPrintTableShadow, 34);
        sViewsWithIds.put(R.id.tvePrintTableShadow, 35);
        sViewsWithIds.put(R.id.tvePrintTableShadowDescription, 36);
        sViewsWithIds.put(R.id.scPrintTableShadow, 37);
        sViewsWithIds.put(R.id.clFlipArrow, 38);
        sViewsWithIds.put(R.id.tveFlipArrow, 39);
        sViewsWithIds.put(R.id.tveFlipArrowDescription, 40);
        sViewsWithIds.put(R.id.scFlipArrow, 41);
        sViewsWithIds.put(R.id.tveGridCellSizeLabel, 42);
        sViewsWithIds.put(R.id.etGridCellSize, 43);
        sViewsWithIds.put(R.id.clStickyGrid, 44);
        sViewsWithIds.put(R.id.tveStickyGrid, 45);
        sViewsWithIds.put(R.id.tveStickyGridDescription, 46);
        sViewsWithIds.put(R.id.scStickyGrid, 47);
        sViewsWithIds.put(R.id.clStickyGridRadius, 48);
        sViewsWithIds.put(R.id.tveStickyGridRadius, 49);
        sViewsWithIds.put(R.id.tveStickyGridRadiusDescription, 50);
        sViewsWithIds.put(R.id.sbStickyGridRadius, 51);
        sViewsWithIds.put(R.id.gsrStickyGridRadius, 52);
        sViewsWithIds.put(R.id.lloLineType, 53);
        sViewsWithIds.put(R.id.tveLineTypeLabel, 54);
        // This is the last slot, 55; the array size of 56 in the constructor must stay one above
        // it.
        sViewsWithIds.put(R.id.sLineType, 55);
    }

    /**
     * Collects every view in one walk of the tree. 56 covers slots 0 to 55, so an ID entry with a
     * higher slot would need a larger size.
     */
    public FragmentSettingsMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each cast must match the view class in the layout, or a
     * ClassCastException is thrown when the binding is built.
     */
    private FragmentSettingsMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields means nothing in this layout is watched for changes.
        // Arguments follow the parent constructor's order, so slot 38 goes first as clFlipArrow
        // and slot 3 last as vHeadElements.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.EditText) bindings[43]
            , (com.peldavia.dbdesigner.views.GridStickRadius) bindings[52]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[55]
            , (android.widget.SeekBar) bindings[51]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[47]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[39]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[40]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[42]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[2]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[54]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[35]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[36]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[8]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[14]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[26]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[29]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[32]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[20]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[17]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[23]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[45]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[46]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[49]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[50]
            , (android.view.View) bindings[3]
            );
        // Clears the tag that mapBindings used to find the root view, so the tag no longer carries
        // binding data.
        this.cvContent.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, narrows the flags to 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the only flag and schedules a rebind; there is no nested binding to invalidate.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class is made under this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll;
     * there is no included binding to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the value is discarded and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With zero observed fields there is no local field id to handle, so every notification is
     * declined and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0. No view receives a value here, so the views keep whatever state
     * callers give them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
