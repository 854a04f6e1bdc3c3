/*
 * Concrete data binding for the designer layout. It finds each view with an id once, passes the
 * views to FragmentDesignerBinding, and tracks only whether a rebind is pending. The layout binds
 * no variables or observed fields, so executeBindings just clears the dirty flag, setVariable
 * keeps nothing and onFieldChange never reports a change. Reads and writes of mDirtyFlags happen
 * under the instance lock, so hasPendingBindings, invalidateAll and executeBindings never
 * interleave on the flag.
 */
package com.peldavia.dbdesigner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavia.dbdesigner.R;

public class FragmentDesignerBindingImpl extends FragmentDesignerBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot in the bindings array. Slot 0 is the root FrameLayout and the ids
        // fill slots 1 to 35, so mapBindings needs 36 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vThiefFocus, 1);
        sViewsWithIds.put(R.id.planeView, 2);
        sViewsWithIds.put(R.id.vStatusBar, 3);
        sViewsWithIds.put(R.id.flActionBar, 4);
        sViewsWithIds.put(R.id.lloDefaultContent, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivUndo, 8);
        sViewsWithIds.put(R.id.ivRedo, 9);
        sViewsWithIds.put(R.id.ivSave, 10);
        sViewsWithIds.put(R.id.ivSearch, 11);
        sViewsWithIds.put(R.id.ivOpenMore, 12);
        sViewsWithIds.put(R.id.lloSearchContent, 13);
        sViewsWithIds.put(R.id.ivSearchBack, 14);
        sViewsWithIds.put(R.id.etSearch, 15);
        sViewsWithIds.put(R.id.vDivider, 16);
        sViewsWithIds.put(R.id.tvResultCurrent, 17);
        sViewsWithIds.put(R.id.tvResultDivider, 18);
        sViewsWithIds.put(R.id.tvResultAll, 19);
        sViewsWithIds.put(R.id.ivSearchUp, 20);
        sViewsWithIds.put(R.id.ivSearchDown, 21);
        sViewsWithIds.put(R.id.ivSearchExit, 22);
        sViewsWithIds.put(R.id.clContent, 23);
        sViewsWithIds.put(R.id.miniMap, 24);
        sViewsWithIds.put(R.id.fabContainer, 25);
        sViewsWithIds.put(R.id.goToCenter, 26);
        sViewsWithIds.put(R.id.goToCenterIcon, 27);
        sViewsWithIds.put(R.id.lloZoomButtons, 28);
        sViewsWithIds.put(R.id.zoomIn, 29);
        sViewsWithIds.put(R.id.tvZoom, 30);
        sViewsWithIds.put(R.id.zoomOut, 31);
        sViewsWithIds.put(R.id.addNote, 32);
        sViewsWithIds.put(R.id.addNoteIcon, 33);
        sViewsWithIds.put(R.id.addTable, 34);
        sViewsWithIds.put(R.id.addTableIcon, 35);
    }

    public FragmentDesignerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the root slot plus the 35 ids mapped above. Adding an id with a new slot requires
        // raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentDesignerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, and each one reads its
        // slot from the map above. For example, addNote comes first and reads bindings[32] because
        // R.id.addNote was put at 32, while flContent reads bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (com.peldavia.dbdesigner.views.plaine_view.MiniMap) bindings[24]
            , (com.peldavia.dbdesigner.views.plaine_view.PlaneView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            );
        // Clears the root FrameLayout's tag before setRootTag ties this binding to the root view.
        this.flContent.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set. This call lowers it to 1 and schedules the first
        // pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for the whole layout, because no variable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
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
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. After it, hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
