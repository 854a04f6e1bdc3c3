package com.peldavia.dbdesigner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.viewmodels.FeedbackVM;
import com.peldavia.dbdesigner.views.TextViewE;

/**
 * Binds edName, edEmail and edWishes both ways to viewModel.name, email and wishes, so the typed
 * text lives in the view model and outlives the view.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1-3 are the bound fields, found by their binding_N tags; the rest by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 4);
        sViewsWithIds.put(R.id.flProgress, 5);
        sViewsWithIds.put(R.id.tveInfo, 6);
        sViewsWithIds.put(R.id.tweLableName, 7);
        sViewsWithIds.put(R.id.tweLableEmail, 8);
        sViewsWithIds.put(R.id.tweLableWishes, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 is viewModel.name, 1 viewModel.email, 2 viewModel.wishes.
        super(bindingComponent, root, 3
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (TextViewE) bindings[6]
            , (TextViewE) bindings[8]
            , (TextViewE) bindings[7]
            , (TextViewE) bindings[9]
            );
        this.edEmail.setTag(null);
        this.edName.setTag(null);
        this.edWishes.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; 0x1 name, 0x2 email, 0x4 wishes changed, 0x8
                // viewModel replaced.
                mDirtyFlags = 0x10L;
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
        // 1 is the id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((FeedbackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedbackVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports from set().
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackVM viewModel = mViewModel;
        // Each field is re-read when it changed, the view model was replaced or all is rebound.
        if ((dirtyFlags & 0x19L) != 0) {
            bindText(0, viewModel != null ? viewModel.getName() : null, this.edName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            bindText(1, viewModel != null ? viewModel.getEmail() : null, this.edEmail);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            bindText(2, viewModel != null ? viewModel.getWishes() : null, this.edWishes);
        }
        // Watchers are installed only on a full rebind, so each field gets them once.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edName, null, null, null, edNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edEmail, null, null, null, edEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edWishes, null, null, null, edWishesandroidTextAttrChanged);
        }
    }

    private void bindText(int localFieldId, @Nullable ObservableField<String> field, EditText view) {
        // Moves the change listener onto the current field; a null field leaves the slot empty.
        updateRegistration(localFieldId, field);
        TextViewBindingAdapter.setText(view, field != null ? field.get() : null);
    }

    /** Inverse of viewModel.name.get(): the typed text goes to viewModel.name.set(). */
    private InverseBindingListener edNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null && mViewModel.getName() != null) {
                mViewModel.getName().set(TextViewBindingAdapter.getTextString(edName));
            }
        }
    };
    private InverseBindingListener edEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null && mViewModel.getEmail() != null) {
                mViewModel.getEmail().set(TextViewBindingAdapter.getTextString(edEmail));
            }
        }
    };
    private InverseBindingListener edWishesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null && mViewModel.getWishes() != null) {
                mViewModel.getWishes().set(TextViewBindingAdapter.getTextString(edWishes));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
}
