/*
 * Concrete binding for a column-editing dialog whose root is a TableLayout with 62 id-bearing
 * views. The static block gives each id a slot from 1 to 62, mapBindings fills a 63-slot array
 * once, and the private constructor casts every slot to its widget type and passes it to the
 * superclass: twelve AnimatedCheckBox, five EditText, five Spinner, eleven TableRow, three
 * LinearLayout, two AppCompatImageView and 24 text labels. With no variables or observed fields,
 * invalidateAll sets the dirty flag and executeBindings clears it without touching any view.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

public class DialogCreateColumnBindingImpl extends DialogCreateColumnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order the ids are put here, and the constructor's casts use these exact
        // numbers, so inserting an id mid-list means renumbering every later slot and its cast.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 alternate label and input: even slots are EditText fields except slot 4, a
        // Spinner; odd slots are TextViewE labels except slot 7, which is cast to plain
        // android.widget.TextView.
        sViewsWithIds.put(R.id.tveName, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.tveDataType, 3);
        sViewsWithIds.put(R.id.sDataType, 4);
        sViewsWithIds.put(R.id.tveLabelSize, 5);
        sViewsWithIds.put(R.id.etSize, 6);
        sViewsWithIds.put(R.id.tveLabelComma, 7);
        sViewsWithIds.put(R.id.etSizePrecision, 8);
        sViewsWithIds.put(R.id.tveLabelDefault, 9);
        sViewsWithIds.put(R.id.etDefault, 10);
        sViewsWithIds.put(R.id.tveLabelDescription, 11);
        sViewsWithIds.put(R.id.etDescription, 12);
        // Slots 13 to 18 cover the colour and info rows: 14 and 18 are AppCompatImageView, 15 is a
        // TableRow and 16 a LinearLayout.
        sViewsWithIds.put(R.id.tveLabelColumnColorPick, 13);
        sViewsWithIds.put(R.id.iv_bg_color_column, 14);
        sViewsWithIds.put(R.id.trColorHex, 15);
        sViewsWithIds.put(R.id.lloInfo, 16);
        sViewsWithIds.put(R.id.tveLabelInfo, 17);
        sViewsWithIds.put(R.id.ivIconInfo, 18);
        // Slots 19 to 32 form the short-flag group: each AnimatedCheckBox (20, 22, 24, 27, 30, 32)
        // follows its TextViewE label, and slots 25 and 28 are LinearLayouts placed before the
        // auto-increment and unsigned pairs.
        sViewsWithIds.put(R.id.tveLabelIsPrimaryShort, 19);
        sViewsWithIds.put(R.id.acbIsPrimaryShort, 20);
        sViewsWithIds.put(R.id.tveLabelAllowNullsShort, 21);
        sViewsWithIds.put(R.id.acbAllowNullsShort, 22);
        sViewsWithIds.put(R.id.tveLabelIsUniqueShort, 23);
        sViewsWithIds.put(R.id.acbIsUniqueShort, 24);
        sViewsWithIds.put(R.id.lloIsAutoIncrementShort, 25);
        sViewsWithIds.put(R.id.tveLabelIsAutoIncrementShort, 26);
        sViewsWithIds.put(R.id.acbIsAutoIncrementShort, 27);
        sViewsWithIds.put(R.id.lloIsUnsignedShort, 28);
        sViewsWithIds.put(R.id.tveLabelIsUnsignedShort, 29);
        sViewsWithIds.put(R.id.acbIsUnsignedShort, 30);
        sViewsWithIds.put(R.id.tveLabelIsForeignShort, 31);
        sViewsWithIds.put(R.id.acbIsForeignShort, 32);
        // Slots 33 to 50 repeat the six flags in long form as TableRow, TextViewE label and
        // AnimatedCheckBox triples, e.g. trIsPrimary 33, its label 34, acbIsPrimary 35.
        sViewsWithIds.put(R.id.trIsPrimary, 33);
        sViewsWithIds.put(R.id.tveLabelIsPrimary, 34);
        sViewsWithIds.put(R.id.acbIsPrimary, 35);
        sViewsWithIds.put(R.id.trAllowNulls, 36);
        sViewsWithIds.put(R.id.tveLabelAllowNulls, 37);
        sViewsWithIds.put(R.id.acbAllowNulls, 38);
        sViewsWithIds.put(R.id.trIsUnique, 39);
        sViewsWithIds.put(R.id.tveLabelIsUnique, 40);
        sViewsWithIds.put(R.id.acbIsUnique, 41);
        sViewsWithIds.put(R.id.trIsAutoincrement, 42);
        sViewsWithIds.put(R.id.tveLabelIsAutoIncrement, 43);
        sViewsWithIds.put(R.id.acbAutoincrement, 44);
        sViewsWithIds.put(R.id.trIsUnsigned, 45);
        sViewsWithIds.put(R.id.tveLabelIsUnsigned, 46);
        sViewsWithIds.put(R.id.acbIsUnsigned, 47);
        sViewsWithIds.put(R.id.trIsForeign, 48);
        sViewsWithIds.put(R.id.tveLabelIsForeign, 49);
        sViewsWithIds.put(R.id.acbIsForeign, 50);
        // Slots 51 to 62 are four more TableRow, TextViewE and Spinner triples; slots 53, 56, 59
        // and 62 are the Spinners.
        sViewsWithIds.put(R.id.trRefTable, 51);
        sViewsWithIds.put(R.id.tveLabelRefTable, 52);
        sViewsWithIds.put(R.id.sRefTable, 53);
        sViewsWithIds.put(R.id.trRefField, 54);
        sViewsWithIds.put(R.id.tveLabelRefField, 55);
        sViewsWithIds.put(R.id.sRefField, 56);
        sViewsWithIds.put(R.id.trOnDelete, 57);
        sViewsWithIds.put(R.id.tveLabelOnDelete, 58);
        sViewsWithIds.put(R.id.sOnDelete, 59);
        sViewsWithIds.put(R.id.trOnUpdate, 60);
        sViewsWithIds.put(R.id.tveLabelOnUpdate, 61);
        sViewsWithIds.put(R.id.sOnUpdate, 62);
    }
    // views
    @NonNull
    private final TableLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCreateColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 is one root slot plus the 62 ids; mapBindings stores the root TableLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private DialogCreateColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in superclass parameter order, not slot order: the first is slot 38,
        // R.id.acbAllowNulls, then slot 22, R.id.acbAllowNullsShort; a view of the wrong widget
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[38]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[22]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[44]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[27]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[50]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[32]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[35]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[20]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[41]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[24]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[47]
            , (com.peldavia.animatedcheckbox.AnimatedCheckBox) bindings[30]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[59]
            , (android.widget.Spinner) bindings[62]
            , (android.widget.Spinner) bindings[56]
            , (android.widget.Spinner) bindings[53]
            , (android.widget.TableRow) bindings[36]
            , (android.widget.TableRow) bindings[42]
            , (android.widget.TableRow) bindings[15]
            , (android.widget.TableRow) bindings[48]
            , (android.widget.TableRow) bindings[57]
            , (android.widget.TableRow) bindings[60]
            , (android.widget.TableRow) bindings[33]
            , (android.widget.TableRow) bindings[54]
            , (android.widget.TableRow) bindings[51]
            , (android.widget.TableRow) bindings[39]
            , (android.widget.TableRow) bindings[45]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[3]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[37]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[21]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[9]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[17]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[43]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[26]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[49]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[31]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[34]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[19]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[40]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[23]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[46]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[29]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[58]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[61]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[55]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[52]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[1]
            );
        // Slot 0 is the layout root, so the cast needs the root to be a TableLayout.
        this.mboundView0 = (android.widget.TableLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding, so the binding
        // can later be looked up from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass: invalidateAll sets the dirty bit and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; with no variables there is nothing else to mark dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // concurrent caller sees a consistent flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given zero local fields, so no observable
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire bind; no view is written, as no expression exists.
            mDirtyFlags = 0;
        }
    }
}
