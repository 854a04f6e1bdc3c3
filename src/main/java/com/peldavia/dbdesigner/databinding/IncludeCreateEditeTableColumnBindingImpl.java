/*
 * Binds the column-editing layout: it maps every view with an id into a slot array once, hands the
 * slots to the parent constructor, and then runs a minimal rebind cycle. The layout declares no
 * variables or observable fields, so the dirty-flag methods only record whether a rebind is
 * pending, and executeBindings only clears that record. Construction order matters: the public
 * constructor maps the views, and the private one casts and stores them, tags the root, then
 * invalidates, which schedules the first executeBindings.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavia.dbdesigner.R;

public class IncludeCreateEditeTableColumnBindingImpl extends IncludeCreateEditeTableColumnBinding {

    /**
     * Null, so no included sub-layout bindings are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so the ids take slots 1 to 39. A view added to the layout needs a new entry
        // here, a larger slot count in the public constructor and a matching cast in the private
        // one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trCompactProperties, 1);
        sViewsWithIds.put(R.id.lloInfo, 2);
        sViewsWithIds.put(R.id.tveInfoLabel, 3);
        sViewsWithIds.put(R.id.ivInfoIcon, 4);
        sViewsWithIds.put(R.id.tvePkLabel, 5);
        sViewsWithIds.put(R.id.acbIsPrimary, 6);
        sViewsWithIds.put(R.id.tveAnLabel, 7);
        sViewsWithIds.put(R.id.acbAllowNulls, 8);
        sViewsWithIds.put(R.id.tveUqLabel, 9);
        sViewsWithIds.put(R.id.acbIsUnique, 10);
        sViewsWithIds.put(R.id.tveAiLabel, 11);
        sViewsWithIds.put(R.id.acbIsAutoIncrement, 12);
        sViewsWithIds.put(R.id.lloIsUnsignedShort, 13);
        sViewsWithIds.put(R.id.tveLabelIsUnsignedShort, 14);
        sViewsWithIds.put(R.id.acbIsUnsignedShort, 15);
        sViewsWithIds.put(R.id.tveFkLabel, 16);
        sViewsWithIds.put(R.id.acbIsForeign, 17);
        sViewsWithIds.put(R.id.trPrimaryKey, 18);
        sViewsWithIds.put(R.id.tvePrimKeyLabel, 19);
        sViewsWithIds.put(R.id.rowAcbIsPrimary, 20);
        sViewsWithIds.put(R.id.trAllowNulls, 21);
        sViewsWithIds.put(R.id.tveAllowNullsLabel, 22);
        sViewsWithIds.put(R.id.rowAcbAllowNulls, 23);
        sViewsWithIds.put(R.id.trUnique, 24);
        sViewsWithIds.put(R.id.tveUniqueLabel, 25);
        sViewsWithIds.put(R.id.rowAcbIsUnique, 26);
        sViewsWithIds.put(R.id.trAutoIncrement, 27);
        sViewsWithIds.put(R.id.tveAutoIncrLabel, 28);
        sViewsWithIds.put(R.id.rowAcbIsAutoIncrement, 29);
        sViewsWithIds.put(R.id.trUnsigned, 30);
        sViewsWithIds.put(R.id.tveLabelIsUnsigned, 31);
        sViewsWithIds.put(R.id.acbIsUnsigned, 32);
        sViewsWithIds.put(R.id.trForeignKey, 33);
        sViewsWithIds.put(R.id.tveForKeyLabel, 34);
        sViewsWithIds.put(R.id.rowAcbIsForeign, 35);
        sViewsWithIds.put(R.id.trRefTable, 36);
        sViewsWithIds.put(R.id.sRefTable, 37);
        sViewsWithIds.put(R.id.trRefField, 38);
        sViewsWithIds.put(R.id.sRefField, 39);
    }

    public IncludeCreateEditeTableColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the slot count: the root in slot 0 plus the 39 mapped ids. mapBindings walks the
        // views under root and stores each one at the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private IncludeCreateEditeTableColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds assigned, in the parent constructor's
        // parameter order. For example, R.id.sRefField maps to 39, so bindings[39] is cast to
        // Spinner and becomes sRefField, while bindings[0], the root, becomes lloAddColumnContent.
        // The 0 before them means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[8]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[12]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[17]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[6]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[10]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[32]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[23]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[29]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[35]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[20]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[26]
            , (android.widget.Spinner) bindings[39]
            , (android.widget.Spinner) bindings[37]
            , (android.widget.TableRow) bindings[21]
            , (android.widget.TableRow) bindings[27]
            , (android.widget.TableRow) bindings[1]
            , (android.widget.TableRow) bindings[33]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TableRow) bindings[38]
            , (android.widget.TableRow) bindings[36]
            , (android.widget.TableRow) bindings[24]
            , (android.widget.TableRow) bindings[30]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[22]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[7]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[28]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[16]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[34]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[31]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[14]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[19]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[25]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[9]
            );
        // Clears the plain tag on the root view. setRootTag then records this binding on root
        // under its own key, so later lookups on that view return this binding.
        this.lloAddColumnContent.setTag(null);
        setRootTag(root);
        // mDirtyFlags is still 0 inside the parent constructor. Its all-ones initializer runs
        // after that constructor returns, and invalidateAll here narrows it to bit 0 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, since no variable has a flag of its own.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so requestRebind schedules executeBindings instead of running
        // it while this object is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every variableId is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing to watch, so this path never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so running the bindings amounts to clearing the
            // pending flag under the same lock the other methods use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
