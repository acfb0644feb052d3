/*
 * Binds the personal-data settings screen: a root constraint layout holding an info text view, a
 * recycler view and an included header layout that has its own binding. Three setters store the
 * font view model, the settings view model and the header back-button delegate. Each setter ORs
 * one bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those
 * bits and pushes only the affected values into the views and the header binding. invalidateAll
 * must run once, as the constructor does, so that the first pass also applies the fixed font type
 * and sets up the recycler adapter.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPdsBindingImpl extends FragmentPdsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts table has 4 slots, matching the count passed to mapBindings. The
        // header include sits inside slot 0 (the root), and its binding is stored at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {3},
            new int[] {com.brilalor.gjirafavideo.R.layout.new_mall_header_with_db});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding mboundView1;

    public FragmentPdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot: 0 is the
        // root, 1 the info text, 2 the recycler and 3 the header binding. The private constructor
        // depends on exactly this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed objects to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) bindings[3];
        // Registering the header as a contained binding ties it to this binding, so lifecycle and
        // rebinding reach the header as well.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.personalDataSettingsInfoTxt.setTag(null);
        this.xeeloRecycler.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing discards any pending setter bits. Every mask in
                // executeBindings includes 0x8, so all branches still run.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header can have pending work even when this binding's own flags are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id not listed here, so callers can tell that the variable is not
        // used by this layout. A value of the wrong type throws ClassCastException at the cast.
        if (21 == variableId) {
            setFontViewModel((viewmodels.helpers.FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((viewmodels.settings_fragments.PersonalDataSettingsViewModel) variable);
        }
        else if (2 == variableId) {
            setBackButtonDelegate((helpers.IHelper.HeaderBackButtonDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFontViewModel(@Nullable viewmodels.helpers.FontViewModel FontViewModel) {
        this.mFontViewModel = FontViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodels.settings_fragments.PersonalDataSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs after this point
            // sets a fresh bit and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewmodels.helpers.FontViewModel fontViewModel = mFontViewModel;
        android.app.Activity viewModelGetActivity = null;
        java.lang.String viewModelPersonalDataSettingsInfoText = null;
        viewmodels.settings_fragments.PersonalDataSettingsViewModel viewModel = mViewModel;
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        java.lang.String viewModelTitleText = null;

        // 0xa combines the viewModel bit (0x2) with full invalidation (0x8). For example, after
        // only setViewModel, dirtyFlags is 0x2. Then 0x2 & 0xa is nonzero, so the getters run,
        // while 0x2 & 0xc is zero, so the back-button delegate is not pushed again.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null view model the three locals stay null. The text is then cleared and
            // setupAdapter receives a null activity.
            if (viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.getTitleText();
                // read viewModel.getActivity()
                viewModelGetActivity = viewModel.getActivity();
                // read viewModel.personalDataSettingsInfoText
                viewModelPersonalDataSettingsInfoText = viewModel.getPersonalDataSettingsInfoText();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setBackButtonDelegate(backButtonDelegate);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setTitle(viewModelTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalDataSettingsInfoTxt, viewModelPersonalDataSettingsInfoText);
            viewmodels.settings_fragments.PersonalDataSettingsViewModel.setupAdapter(this.xeeloRecycler, viewModelGetActivity);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setViewModel(fontViewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Font type 5 is a constant, so it is applied only on a full invalidation.
            viewmodels.helpers.FontViewModel.setFontType(this.personalDataSettingsInfoTxt, 5);
        }
        // Runs the header binding's pending work right away, after its variables were set above,
        // instead of waiting for its own scheduled pass.
        executeBindingsOn(mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fontViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): backButtonDelegate
        flag 3 (0x8L): null
    flag mapping end*/
}
