/*
 * Implements the change-language binding by mapping inflated views into the base fields and
 * tracking changed inputs in the bit mask mDirtyFlags. Setters and observable change callbacks set
 * bits under the object lock and request a rebind. executeBindings takes and clears the mask in
 * one step, then updates only the views whose bits are set, and finally runs the header's own
 * pending bindings. Local field 0 is the header and local field 1 is the observed view model; the
 * other two variables are stored without observation.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import java.util.ArrayList;

import models.LanguageSwitchModel;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangeLanguageViewModel;

public class FragmentChangeLanguageBindingImpl extends FragmentChangeLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for four bound views; entry 0, the root, includes the header layout, which lands
        // in binding slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {3},
            new int[] {R.layout.new_mall_header_with_db});
        // No views need mapping by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChangeLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four: slot 0 is the root ConstraintLayout, 1 the info
        // text, 2 the recycler and 3 the header binding, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChangeLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers slot 0 (header) and slot 1 (view model), the same ids
        // that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (NewMallHeaderWithDbBinding) bindings[3]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clears the tags left on these views once they have been captured.
        this.languageInfoTxt.setTag(null);
        this.languagesRecycler.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass of every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x10, so
                // this single bit makes all sections run, including the one-time font setup.
                mDirtyFlags = 0x10L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then asks the nested header.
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
        // These ids are the same ones each setter passes to notifyPropertyChanged; any other id
        // returns false, meaning this layout has no such variable.
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((ChangeLanguageViewModel) variable);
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
            // Font bit 0x4 makes the next pass push the font view model into the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChangeLanguageViewModel ViewModel) {
        // Moves observation from any old view model to the new one, so its change notifications
        // arrive in onFieldChange as local field 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Keeps the nested header on the same lifecycle owner as this binding.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((NewMallHeaderWithDbBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((ChangeLanguageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {
        // Only notifications with field id 0 mark the binding dirty; any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not tested in executeBindings; setting it only triggers a rebind
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChangeLanguageViewModel ViewModel, int fieldId) {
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
        // The mask is snapshot and cleared under the lock, so changes that arrive while views
        // update set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontViewModel fontViewModel = mFontViewModel;
        ChangeLanguageViewModel viewModel = mViewModel;
        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        String viewModelTitleText = null;
        Activity viewModelActivity = null;
        String viewModelDescriptionText = null;
        ArrayList<LanguageSwitchModel> viewModelOptions = null;
        FragmentManager viewModelFragmentManager = null;

        // Example: after setViewModel the mask is 0x2, and 0x2 & 0x12 is nonzero, so the values
        // are read here; 0x2 & 0x18 is zero, so the back-button delegate is not pushed again.
        if ((dirtyFlags & 0x12L) != 0) {



                // With a null view model every local stays null, so the title, description and
                // list setup below receive nulls.
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                    // read viewModel.activity
                    viewModelActivity = viewModel.getActivity();
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.getDescriptionText();
                    // read viewModel.options
                    viewModelOptions = viewModel.getOptions();
                    // read viewModel.fragmentManager
                    viewModelFragmentManager = viewModel.getFragmentManager();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the delegate changed (0x8) or on a full pass (0x10).
            this.headerLayout.setBackButtonDelegate(backButtonDelegate);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerLayout.setViewModel(fontViewModel);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.headerLayout.setTitle(viewModelTitleText);
            TextViewBindingAdapter.setText(this.languageInfoTxt, viewModelDescriptionText);
            // The static helper receives the recycler, the root's context and the options,
            // fragment manager and activity read above.
            ChangeLanguageViewModel.setupLanguage(this.languagesRecycler, getRoot().getContext(), viewModelOptions, viewModelFragmentManager, viewModelActivity);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only runs on full invalidation, because 0x10 is set only by invalidateAll; the
            // constant 7 is passed through as it stands.
            FontViewModel.setFontType(this.languageInfoTxt, 7);
        }
        // Runs after the header has received its new values, so they show up in the same pass.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fontViewModel
        flag 3 (0x8L): backButtonDelegate
        flag 4 (0x10L): null
    flag mapping end*/
}
