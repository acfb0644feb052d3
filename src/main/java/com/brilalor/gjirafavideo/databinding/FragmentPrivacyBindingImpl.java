/*
 * Binds the privacy screen. Three card views each get a click listener that forwards to the
 * privacy view model, and four text views show the title and three labels that the view model
 * supplies. The view model is registered as an observed object in slot 1. A change it reports
 * reaches onFieldChange, sets bit 0x2 and makes executeBindings re-read its texts. The font view
 * model and back-button delegate are passed on to the included header binding. The click listeners
 * and fixed font types are attached only on the full invalidation that the constructor starts, and
 * clicks arrive at _internalCallbackOnClick with a source id.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 15 slots: 0 is the root, 1 to 6 are the cards and bound texts, 7 is the header
        // binding, and 8 to 14 are the views without bindings listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {7},
            new int[] {com.brilalor.gjirafavideo.R.layout.new_mall_header_with_db});
        // Views without binding expressions are found by resource id. Each id maps to the slot the
        // constructor reads the view from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.scroller, 8);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.personaldpLayout, 9);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.rightArrowImg, 10);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.privacySettingsLayout, 11);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.rightArrowImg2, 12);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.personaldsLayout, 13);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.rightArrowImg3, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView personaldpCard;
    @NonNull
    private final androidx.cardview.widget.CardView privacySettingsCard;
    @NonNull
    private final androidx.cardview.widget.CardView personaldsCard;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public FragmentPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-object slots, 0 for the header layout and 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ScrollView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.personaldpCard = (androidx.cardview.widget.CardView) bindings[1];
        this.personaldpCard.setTag(null);
        this.privacySettingsCard = (androidx.cardview.widget.CardView) bindings[3];
        this.privacySettingsCard.setTag(null);
        this.personaldsCard = (androidx.cardview.widget.CardView) bindings[5];
        this.personaldsCard.setTag(null);
        this.personalDataProtectionTxt.setTag(null);
        this.personalDataSettingsTxt.setTag(null);
        this.privacySettingsTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit so that the first pass attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces any pending bits. Every mask in executeBindings contains
                // 0x10, so all branches still run.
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
        if (46 == variableId) {
            setViewModel((viewmodels.settings_fragments.PrivacyViewModel) variable);
        }
        else if (21 == variableId) {
            setFontViewModel((viewmodels.helpers.FontViewModel) variable);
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
    public void setViewModel(@Nullable viewmodels.settings_fragments.PrivacyViewModel ViewModel) {
        // Swaps the observed object in slot 1. The previous view model stops reporting into this
        // binding and the new one starts, so its property changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setFontViewModel(@Nullable viewmodels.helpers.FontViewModel FontViewModel) {
        this.mFontViewModel = FontViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the change came from. Any other slot returns false, meaning
        // nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((viewmodels.settings_fragments.PrivacyViewModel) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeHeaderLayout(com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {
        // Only fieldId 0 marks the header dirty. Bit 0x1 is in none of the masks in
        // executeBindings, so its only effect there is the pass that ends in executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(viewmodels.settings_fragments.PrivacyViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts. Changes reported under any other property id return false and
        // leave the texts unchanged.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewmodels.helpers.FontViewModel fontViewModel = mFontViewModel;
        viewmodels.settings_fragments.PrivacyViewModel viewModel = mViewModel;
        java.lang.String viewModelPersonalDataProtectionText = null;
        java.lang.String viewModelPersonalDataSettingsText = null;
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        java.lang.String viewModelPrivacySettingsText = null;
        java.lang.String viewModelTitleText = null;

        // 0x12 combines the viewModel bit (0x2) with full invalidation (0x10). For example, a view
        // model change reported with fieldId 0 sets 0x2. Then 0x2 & 0x12 re-reads all four texts,
        // while 0x2 & 0x18 and 0x2 & 0x14 are zero, so the header keeps its delegate and font view
        // model.
        if ((dirtyFlags & 0x12L) != 0) {
            // A null view model leaves all four strings null, so the title and the three labels
            // are cleared.
            if (viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.getTitleText();
                // read viewModel.personalDataProtectionText
                viewModelPersonalDataProtectionText = viewModel.getPersonalDataProtectionText();
                // read viewModel.personalDataSettingsText
                viewModelPersonalDataSettingsText = viewModel.getPersonalDataSettingsText();
                // read viewModel.privacySettingsText
                viewModelPrivacySettingsText = viewModel.getPrivacySettingsText();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerLayout.setBackButtonDelegate(backButtonDelegate);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.headerLayout.setTitle(viewModelTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalDataProtectionTxt, viewModelPersonalDataProtectionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalDataSettingsTxt, viewModelPersonalDataSettingsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacySettingsTxt, viewModelPrivacySettingsText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.headerLayout.setViewModel(fontViewModel);
        }
        // The listeners and font type 7 never change, so they are applied only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.personaldpCard.setOnClickListener(mCallback9);
            this.privacySettingsCard.setOnClickListener(mCallback8);
            this.personaldsCard.setOnClickListener(mCallback10);
            viewmodels.helpers.FontViewModel.setFontType(this.personalDataProtectionTxt, 7);
            viewmodels.helpers.FontViewModel.setFontType(this.personalDataSettingsTxt, 7);
            viewmodels.helpers.FontViewModel.setFontType(this.privacySettingsTxt, 7);
        }
        // Runs the header's pending bindings now, after its title, delegate and view model were
        // set above.
        executeBindingsOn(headerLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel
        viewmodels.settings_fragments.PrivacyViewModel viewModel = mViewModel;

        // mViewModel is read at click time. A view model set after binding is therefore used, a
        // null one makes the click do nothing, and an unknown source id is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onPrivacySettingsClicked()
                    viewModel.onPrivacySettingsClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // viewModel.onPersonalDataSettingsClicked()
                    viewModel.onPersonalDataSettingsClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    // viewModel.onPersonalDataProtectionClicked()
                    viewModel.onPersonalDataProtectionClicked();
                }
                break;
            }
        }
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
