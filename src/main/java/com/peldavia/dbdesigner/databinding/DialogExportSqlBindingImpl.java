/*
 * Binds the SQL-export dialog layout to typed view fields without any data variables or
 * expressions. The public constructor has mapBindings fill a 52-slot array from the inflated tree.
 * Slot 0 is the root, and slots 1 to 51 come from sViewsWithIds. The private constructor casts
 * slots 1 to 51 into superclass fields and keeps slot 0 in mboundView0. mDirtyFlags only tracks
 * whether a pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

public class DialogExportSqlBindingImpl extends DialogExportSqlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lloSelectLanguage, 1);
        sViewsWithIds.put(R.id.tveSelectLanguage, 2);
        sViewsWithIds.put(R.id.sSelectLanguage, 3);
        // Option rows take three consecutive slots of fixed types. For example, slot 4 is cast to
        // LinearLayout, slot 5 to TextViewE and slot 6 to SwitchCompat. A row added in the layout
        // needs three new slots and three casts in the same pattern.
        sViewsWithIds.put(R.id.lloIncludeKeysPrimary, 4);
        sViewsWithIds.put(R.id.tveLabelIncludeKeysPrimary, 5);
        sViewsWithIds.put(R.id.scIncludeKeysPrimary, 6);
        sViewsWithIds.put(R.id.lloIncludeKeysForeign, 7);
        sViewsWithIds.put(R.id.tveLabelIncludeKeysForeign, 8);
        sViewsWithIds.put(R.id.scIncludeKeysForeign, 9);
        sViewsWithIds.put(R.id.lloIncludeKeysForeignAction, 10);
        sViewsWithIds.put(R.id.tveLabelIncludeKeysForeignAction, 11);
        sViewsWithIds.put(R.id.scIncludeKeysForeignAction, 12);
        sViewsWithIds.put(R.id.lloIncludeDropTable, 13);
        sViewsWithIds.put(R.id.tveLabelIncludeDropTable, 14);
        sViewsWithIds.put(R.id.scIncludeDropTable, 15);
        sViewsWithIds.put(R.id.lloUseWrapperForNames, 16);
        sViewsWithIds.put(R.id.tveUseWrapperForNames, 17);
        sViewsWithIds.put(R.id.sUseWrapperForNames, 18);
        // Slot 20 uses the underscored id as it stands in the layout; the constructor casts it to
        // TextViewE.
        sViewsWithIds.put(R.id.lloShowMore, 19);
        sViewsWithIds.put(R.id.tve_show_more, 20);
        sViewsWithIds.put(R.id.ivShowMore, 21);
        sViewsWithIds.put(R.id.lloIncludeTableDescrIntoSQL, 22);
        sViewsWithIds.put(R.id.tveLabelIncludeTableDescrIntoSQL, 23);
        sViewsWithIds.put(R.id.scIncludeTableDescrIntoSQL, 24);
        sViewsWithIds.put(R.id.lloIncludeColumnsDescrIntoSQL, 25);
        sViewsWithIds.put(R.id.tveLabelIncludeColumnsDescrIntoSQL, 26);
        sViewsWithIds.put(R.id.scIncludeColumnsDescrIntoSQL, 27);
        sViewsWithIds.put(R.id.lloIncludeTableDescr, 28);
        sViewsWithIds.put(R.id.tveLabelIncludeTableDescr, 29);
        sViewsWithIds.put(R.id.scIncludeTableDescr, 30);
        sViewsWithIds.put(R.id.lloIncludeColumnDescr, 31);
        sViewsWithIds.put(R.id.tveLabelIncludeColumnDescr, 32);
        sViewsWithIds.put(R.id.scIncludeColumnDescr, 33);
        sViewsWithIds.put(R.id.lloIncludeTableLocation, 34);
        sViewsWithIds.put(R.id.tveLabelIncludeTableLocation, 35);
        sViewsWithIds.put(R.id.scIncludeTableLocation, 36);
        sViewsWithIds.put(R.id.lloIncludeColorsInfo, 37);
        sViewsWithIds.put(R.id.tveLabelIncludeColorsInfo, 38);
        sViewsWithIds.put(R.id.scIncludeColorsInfo, 39);
        sViewsWithIds.put(R.id.lloSelectExportTarget, 40);
        sViewsWithIds.put(R.id.tveSelectExportTarget, 41);
        sViewsWithIds.put(R.id.sSelectExportTarget, 42);
        // Slots 43 and 47 are cast to ConstraintLayout, not LinearLayout, so the layout must keep
        // those containers as ConstraintLayout.
        sViewsWithIds.put(R.id.clFileName, 43);
        sViewsWithIds.put(R.id.tveLabelFileName, 44);
        sViewsWithIds.put(R.id.etFileName, 45);
        sViewsWithIds.put(R.id.tvCantUseChars, 46);
        sViewsWithIds.put(R.id.clFileFolder, 47);
        sViewsWithIds.put(R.id.tvLabelSaveFolderPath, 48);
        sViewsWithIds.put(R.id.tvSaveFolder, 49);
        sViewsWithIds.put(R.id.bChangeFolder, 50);
        // Slot 51 is the highest slot, which is why 52 is passed to mapBindings.
        sViewsWithIds.put(R.id.tvSql, 51);
    }
    /**
     * Holds the root LinearLayout from slot 0. It stays private and is not handed to the
     * superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogExportSqlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 slots: the root at 0 plus 51 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private DialogExportSqlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, grouped by view type, so the slot
        // numbers jump. bindings[50], bChangeFolder's slot, comes first as the Button, then two
        // ConstraintLayouts, the EditText, the image view, the LinearLayouts, Spinners,
        // SwitchCompats and TextViewEs. Every slot from 1 to 51 is cast exactly once. A cast that
        // disagrees with the layout throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.EditText) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Spinner) bindings[42]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[46]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[48]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[49]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[51]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[44]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[38]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[32]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[26]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[14]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[8]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[29]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[23]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[35]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[41]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[2]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[20]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[17]
            );
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used, because there are no variables or fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observable fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; clearing the flag under the lock shared with invalidateAll is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
