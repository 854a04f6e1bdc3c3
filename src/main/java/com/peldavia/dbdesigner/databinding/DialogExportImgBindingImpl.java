/*
 * Binds the image-export dialog layout to typed view fields; no data variables or expressions are
 * involved. The public constructor has mapBindings walk the inflated tree into a 16-slot array,
 * with slot 0 holding the root and slots 1 to 15 the views listed in sViewsWithIds. The private
 * constructor casts each slot into a superclass field. mDirtyFlags is set by invalidateAll and
 * cleared by executeBindings, and it only records whether a pass is pending.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;

public class DialogExportImgBindingImpl extends DialogExportImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.bChangeFolder
        // goes to slot 7, which the constructor casts to Button. A new id needs a new slot here, a
        // larger count at mapBindings and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivExample, 1);
        sViewsWithIds.put(R.id.pbProgress, 2);
        sViewsWithIds.put(R.id.lloMiniMap, 3);
        sViewsWithIds.put(R.id.swIsMinimap, 4);
        sViewsWithIds.put(R.id.tvLabelSaveFolderPath, 5);
        sViewsWithIds.put(R.id.tvSaveFolder, 6);
        sViewsWithIds.put(R.id.bChangeFolder, 7);
        sViewsWithIds.put(R.id.tveLabelResolution, 8);
        sViewsWithIds.put(R.id.sResolution, 9);
        sViewsWithIds.put(R.id.tveLabelQuality, 10);
        sViewsWithIds.put(R.id.tvQualityValue, 11);
        sViewsWithIds.put(R.id.sbQuality, 12);
        sViewsWithIds.put(R.id.tveLabelFileName, 13);
        sViewsWithIds.put(R.id.etFileName, 14);
        sViewsWithIds.put(R.id.tvCantUseChars, 15);
    }

    public DialogExportImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: 15 ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogExportImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The casts follow the superclass
        // parameter order rather than slot order, and each one throws ClassCastException if the
        // layout's view at that slot has another type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Spinner) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[15]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[6]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[13]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[10]
            , (com.peldavia.dbdesigner.views.TextViewE) bindings[8]
            );
        // Slot 0, the root LinearLayout, is exposed as lloContent. Its layout tag is cleared here,
        // and setRootTag then stores this binding on the root view.
        this.lloContent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules one executeBindings pass.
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
            // Returns true from construction until executeBindings runs and zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent;
            // there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
