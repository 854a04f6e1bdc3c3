/*
 * Implements the structure dialog's binding. It keeps the name and description edit fields in
 * two-way sync with the view model's observable fields, and hides the database-type spinner and
 * its label while the model is open for edit. Setting the model, or a change in either observable
 * field, sets bits in mDirtyFlags and requests a rebind; executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed. Text typed into either edit field
 * flows back into the model through an inverse binding listener.
 */
package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.views.TextViewE;

public class DialogCreateStructureBindingImpl extends DialogCreateStructureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed at these indexes of the
        // bindings array; indexes 0 to 4 come from tags the layout gives bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tveStructureNameLabel, 5);
        sViewsWithIds.put(R.id.tveStructureDescriptionLabel, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogCreateStructureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCreateStructureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields watched: slot 0 holds vm.description and slot 1
        // holds vm.name. Array indexes are not in field order; for example, index 2 is the
        // description field and index 1 the name field.
        super(bindingComponent, root, 2
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (Spinner) bindings[4]
            , (TextViewE) bindings[3]
            , (TextViewE) bindings[6]
            , (TextViewE) bindings[5]
            );
        // Clears the binding markers left in these views' tags once the views have been mapped.
        this.etStructureDescription.setTag(null);
        this.etStructureName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sRdbmsType.setTag(null);
        this.tveDbTypeLabel.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit so the first executeBindings also installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 description changed, 0x2 name changed, 0x4 model replaced and 0x8
                // full invalidation. This assigns rather than ORs, because every mask in
                // executeBindings includes 0x8, so it alone stands for all the others.
                mDirtyFlags = 0x8L;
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
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls under the masks for visibility, description and name, so replacing the
            // model recomputes all three.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the description field, 1 for
        // the name field.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDescription(androidx.databinding.ObservableField<java.lang.String> VmDescription, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits that the next pass picks up instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when vm is null: isOpenForEdit false yields VISIBLE below, and both
        // texts stay null.
        int vmIsOpenForEdit2View8 = 0;
        java.lang.String vmDescriptionGet = null;
        boolean vmIsOpenForEdit = false;
        androidx.databinding.ObservableField<java.lang.String> vmDescription = null;
        java.lang.String vmNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureViewModel vm = mVm;

        if ((dirtyFlags & 0xfL) != 0) {
        

            // 0xc means model replaced or full invalidation. After setVm the flags are 0x4, and
            // 0x4 & 0xc is nonzero, so visibility is recomputed; a name-only change (0x2) skips
            // this block.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (vm != null) {
                        // read vm.isOpenForEdit
                        vmIsOpenForEdit = vm.isOpenForEdit();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(vmIsOpenForEdit) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // the database type cannot be changed while editing
                    vmIsOpenForEdit2View8 = ((vmIsOpenForEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xd means description changed, model replaced or full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (vm != null) {
                        // read vm.description
                        vmDescription = vm.getDescription();
                    }
                    // Re-registers slot 0 on the current description field and drops the listener
                    // on any previous one, so later sets on it reach onFieldChange; a null field
                    // just clears the slot.
                    updateRegistration(0, vmDescription);


                    if (vmDescription != null) {
                        // read vm.description.get()
                        vmDescriptionGet = vmDescription.get();
                    }
            }
            // Same test for the name field. With only 0x2 set, 0x2 & 0xe is nonzero but 0x2 & 0xd
            // is zero, so only the name is re-read.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (vm != null) {
                        // read vm.name
                        vmName = vm.getName();
                    }
                    updateRegistration(1, vmName);


                    if (vmName != null) {
                        // read vm.name.get()
                        vmNameGet = vmName.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // text pushed back by the inverse listener does not reset the field again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStructureDescription, vmDescriptionGet);
        }
        // Watchers are attached only on a full invalidation, which the constructor triggers, not
        // on every model or text change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etStructureDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etStructureDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etStructureName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etStructureNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStructureName, vmNameGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both views are GONE while the model is open for edit and VISIBLE otherwise,
            // including when vm is null.
            this.sRdbmsType.setVisibility(vmIsOpenForEdit2View8);
            this.tveDbTypeLabel.setVisibility(vmIsOpenForEdit2View8);
        }
    }
    /**
     * Called by the text watcher after the description text changes. It writes the text into
     * vm.description and does nothing if vm or that field is null.
     */
    private InverseBindingListener etStructureDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.description.get()
            //         is vm.description.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etStructureDescription);
            // vm.description
            androidx.databinding.ObservableField<java.lang.String> vmDescription = null;
            // vm != null
            boolean static_vmJavaLangObjectNull = false;
            // vm
            com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureViewModel vm = mVm;
            // vm.description != null
            boolean vmDescriptionJavaLangObjectNull = false;



            static_vmJavaLangObjectNull = (vm) != (null);
            if (static_vmJavaLangObjectNull) {


                vmDescription = vm.getDescription();

                vmDescriptionJavaLangObjectNull = (vmDescription) != (null);
                if (vmDescriptionJavaLangObjectNull) {




                    // Setting the field notifies slot 0, sets bit 0x1 and schedules a rebind,
                    // which then finds the text already in place.
                    vmDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the description listener, for the name field and vm.name.
     */
    private InverseBindingListener etStructureNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.name.get()
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etStructureName);
            // vm
            com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureViewModel vm = mVm;
            // vm != null
            boolean static_vmJavaLangObjectNull = false;
            // vm.name
            androidx.databinding.ObservableField<java.lang.String> vmName = null;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;



            static_vmJavaLangObjectNull = (vm) != (null);
            if (static_vmJavaLangObjectNull) {


                vmName = vm.getName();

                vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {




                    vmName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
}
