/*
 * Binds the terms fragment layout: a root ConstraintLayout, the terms RecyclerView and an included
 * header binding. Setters store a variable, mark a dirty bit and request a rebind; executeBindings
 * takes and clears the bits, passes the delegate and font view model to the header, and hands the
 * RecyclerView plus the view model's activity and title text view to TermsViewModel.setupAdapter.
 * Only the header is observed, so changes inside the terms view model don't trigger a rebind; only
 * a new view model does. Invalidation, pending checks, the lifecycle owner and binding execution
 * are passed on to the header.
 */
package com.brilalor.gjirafavideo.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.TermsViewModel;

public class FragmentTermsBindingImpl extends FragmentTermsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, RecyclerView 1, header 2. No view is bound by id alone, so
        // sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {2},
            new int[] {R.layout.new_mall_header_with_db});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the header at id 0; the terms view model is never registered,
        // unlike the settings binding.
        super(bindingComponent, root, 1
            , (NewMallHeaderWithDbBinding) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to find the RecyclerView in the layout.
        this.termsRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in all three masks in executeBindings, so every binding is reapplied
                // after this.
                mDirtyFlags = 0x10L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((TermsViewModel) variable);
        }
        else if (2 == variableId) {
            setBackButtonDelegate((IHelper.HeaderBackButtonDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFontViewModel(@Nullable FontViewModel FontViewModel) {
        this.mFontViewModel = FontViewModel;
        synchronized(this) {
            // The bit layout differs from the settings binding: here the font view model is 0x2
            // and the view model 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TermsViewModel ViewModel) {
        // No updateRegistration call, so only replacing the view model marks bit 0x4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setBackButtonDelegate(@Nullable IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((NewMallHeaderWithDbBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        FontViewModel fontViewModel = mFontViewModel;
        TermsViewModel viewModel = mViewModel;
        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        Activity viewModelActivity = null;
        TextView viewModelTitleTextView = null;

        // Mask 0x14 is the view model bit 0x4 or the full bit 0x10; the activity and title text
        // view are always read together, and both stay null if the view model is null.
        if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.getActivity();
                    // read viewModel.titleTextView
                    viewModelTitleTextView = viewModel.getTitleTextView();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerLayout.setBackButtonDelegate(backButtonDelegate);
        }
        // Mask 0x12 is the font view model bit 0x2 or 0x10; the header calls this same font model
        // its view model.
        if ((dirtyFlags & 0x12L) != 0) {
            this.headerLayout.setViewModel(fontViewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs with the same mask as the reads above, so setupAdapter always gets values taken
            // in this pass, possibly both null.
            TermsViewModel.setupAdapter(this.termsRecycler, viewModelActivity, viewModelTitleTextView);
        }
        // Executes the header's bindings at once so its new values show in the same pass.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): fontViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): backButtonDelegate
        flag 4 (0x10L): null
    flag mapping end*/
}
