/*
 * Builds the concrete binding for fragment_settings_general. It walks the inflated tree once,
 * collects views by id into an indexed array and hands each slot to the matching field of the
 * parent class. A static table maps each view id to its array slot. mapBindings fills a 43-slot
 * array from that table, and the private constructor casts the array slot by slot. No variables
 * are handled, so the rebinding cycle of invalidateAll, executeBindings and hasPendingBindings
 * only sets and clears a dirty flag and never changes a view.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

public class FragmentSettingsGeneralBindingImpl extends FragmentSettingsGeneralBinding  {

    /**
     * Null here means no included layouts are mapped, and mapBindings receives that null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is absent from the
     * table; the constructor later casts it to the ScrollView cvContent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run without gaps from 1 for lloContent to 42 for scVibroBeforeDragTable; together
        // with slot 0 they fill exactly the 43 slots requested below.
        sViewsWithIds.put(R.id.lloContent, 1);
        sViewsWithIds.put(R.id.tveHeadLang, 2);
        sViewsWithIds.put(R.id.vHeadLang, 3);
        sViewsWithIds.put(R.id.tvLanguage, 4);
        sViewsWithIds.put(R.id.tveHeadAutosave, 5);
        sViewsWithIds.put(R.id.vHeadAutosave, 6);
        sViewsWithIds.put(R.id.tveAutosaveBeforeExitLabel, 7);
        sViewsWithIds.put(R.id.scAutosaveBeforeExit, 8);
        sViewsWithIds.put(R.id.tveAutosaveLabel, 9);
        sViewsWithIds.put(R.id.scAutosave, 10);
        sViewsWithIds.put(R.id.tveAutosavePeriodLabel, 11);
        sViewsWithIds.put(R.id.etAutosavePeriod, 12);
        sViewsWithIds.put(R.id.etAutosavePeriodRestriction, 13);
        sViewsWithIds.put(R.id.tveAutosaveMessageLabel, 14);
        sViewsWithIds.put(R.id.scAutosaveMessage, 15);
        sViewsWithIds.put(R.id.tveHeadOpenParametrs, 16);
        sViewsWithIds.put(R.id.vHeadOpenParametrs, 17);
        sViewsWithIds.put(R.id.tveOpenTheSamePositionLabel, 18);
        sViewsWithIds.put(R.id.scOpenTheSamePosition, 19);
        sViewsWithIds.put(R.id.tveHeadQuestions, 20);
        sViewsWithIds.put(R.id.vHeadQuestions, 21);
        sViewsWithIds.put(R.id.tveQuestionsBeforeSaveLabel, 22);
        sViewsWithIds.put(R.id.tveQuestionsBeforeSaveDescription, 23);
        sViewsWithIds.put(R.id.scQuestionsBeforeSave, 24);
        sViewsWithIds.put(R.id.tveQuestionsBeforeCancelLabel, 25);
        sViewsWithIds.put(R.id.tveQuestionsBeforeCancelDescription, 26);
        sViewsWithIds.put(R.id.scQuestionsBeforeCancel, 27);
        sViewsWithIds.put(R.id.tveQuestionsBeforeDeleteLabel, 28);
        sViewsWithIds.put(R.id.scQuestionsBeforeDelete, 29);
        sViewsWithIds.put(R.id.tveHeadActions, 30);
        sViewsWithIds.put(R.id.vHeadActions, 31);
        sViewsWithIds.put(R.id.tveCopyDataTypeFromPrimaryLabel, 32);
        sViewsWithIds.put(R.id.tveCopyDataTypeFromPrimaryDescription, 33);
        sViewsWithIds.put(R.id.scCopyDataTypeFromPrimary, 34);
        sViewsWithIds.put(R.id.tveDoubleTapForExit, 35);
        sViewsWithIds.put(R.id.scDoubleTapForExit, 36);
        sViewsWithIds.put(R.id.tveLinkingWithoutPrimaryLabel, 37);
        sViewsWithIds.put(R.id.tveLinkingWithoutPrimaryDescription, 38);
        sViewsWithIds.put(R.id.scLinkingWithoutPrimary, 39);
        sViewsWithIds.put(R.id.tveVibroBeforeDragTableLabel, 40);
        sViewsWithIds.put(R.id.tveVibroBeforeDragTableDescription, 41);
        sViewsWithIds.put(R.id.scVibroBeforeDragTable, 42);
    }

    /**
     * mapBindings walks root and returns an array of 43 entries before the private constructor
     * casts them. The size must be at least the highest slot in sViewsWithIds plus one, so 42 + 1
     * = 43, or slot 42 would have no place.
     */
    public FragmentSettingsGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument reads the slot given by the id table but follows the parent's alphabetical
     * parameter order, so the indices jump around. For example, etAutosavePeriod is bindings[12]
     * because R.id.etAutosavePeriod maps to 12, and scAutosave is bindings[10]. The 0 passed first
     * means no observable local fields are tracked.
     */
    private FragmentSettingsGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.EditText) bindings[12]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[42]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[4]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[7]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[9]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[14]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[33]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[32]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[35]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[30]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[2]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[16]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[20]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[38]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[37]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[18]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[26]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[25]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[28]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[23]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[22]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[41]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[40]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            );
        // Clears the plain tag on cvContent after mapping has read it.
        this.cvContent.setTag(null);
        // Ties this binding to the root view, so a later bind or lookup on the same view can
        // return it instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled. This also replaces the all-ones start
        // value of mDirtyFlags, which the field initializer wrote when super returned, just before
        // this body ran.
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
