/*
 * Binds the personal-data-protection screen. It copies the title and the Spanned message from a
 * PersonalDataProtectionViewModel into the header and the content text. It hides the scroller
 * while the message is empty and passes the font model and back-button delegate to the included
 * header. Setters and the view-model observer mark bits in mDirtyFlags. executeBindings takes and
 * clears them under the lock, refreshes only the matching groups, and then runs the header's
 * bindings.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPdpBindingImpl extends FragmentPdpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 scroller, 2 content text, 3 the header included in the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"new_mall_header_with_db"},
            new int[] {3},
            new int[] {com.brilalor.gjirafavideo.R.layout.new_mall_header_with_db});
        // No view needs a slot for its id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPdpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPdpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 the header binding, 1 the view model.
        super(bindingComponent, root, 2
            , (libs.CustomScrollView) bindings[1]
            , (com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.customScroller.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdphtmlContent.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, the full-refresh bit; each update mask (0x12, 0x14, 0x18) contains
                // it, so one bit stands for all pending work.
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
        // Variable ids: 21 font model, 46 view model, 2 back-button delegate; any other id returns
        // false without changing anything.
        if (21 == variableId) {
            setFontViewModel((viewmodels.helpers.FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((viewmodels.settings_fragments.PersonalDataProtectionViewModel) variable);
        }
        else if (2 == variableId) {
            setBackButtonDelegate((helpers.IHelper.HeaderBackButtonDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFontViewModel(@Nullable viewmodels.helpers.FontViewModel FontViewModel) {
        this.mFontViewModel = FontViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setViewModel(@Nullable viewmodels.settings_fragments.PersonalDataProtectionViewModel ViewModel) {
        // Observes the new view model as local field 1 in place of the old one, so its
        // whole-object changes set 0x2 through onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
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
        // Bits in mDirtyFlags: 0x1 header, 0x2 view model, 0x4 font model, 0x8 back delegate, 0x10
        // full refresh; returning true here makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((viewmodels.settings_fragments.PersonalDataProtectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(viewmodels.settings_fragments.PersonalDataProtectionViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) counts; other field ids return false and cause no
        // rebind.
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
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewmodels.helpers.FontViewModel fontViewModel = mFontViewModel;
        viewmodels.settings_fragments.PersonalDataProtectionViewModel viewModel = mViewModel;
        int viewModelMessageTextJavaLangObjectStringIsEmptyViewVISIBLEViewINVISIBLE = 0;
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        android.text.Spanned viewModelMessageText = null;
        boolean viewModelMessageTextJavaLangObjectStringIsEmpty = false;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelMessageTextNull = null;

        // Mask 0x12 covers a replaced or changed view model or a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                if (viewModel != null) {
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.getMessageText();
                }


                // The null checks stop a missing message from throwing; when the message is null,
                // isEmpty stays false.
                if (viewModelMessageText != null) {
                    // read (viewModel.messageText == null) ? (null) : (viewModel.messageText.toString())
                    viewModelMessageTextNull = viewModelMessageText.toString();
                }


                if (viewModelMessageTextNull != null) {
                    // read (viewModel.messageText == null) ? (null) : (viewModel.messageText.toString()).isEmpty()
                    viewModelMessageTextJavaLangObjectStringIsEmpty = viewModelMessageTextNull.isEmpty();
                }
            // These bits only record, on the local copy, which branch the emptiness test took.
            if((dirtyFlags & 0x12L) != 0) {
                if(viewModelMessageTextJavaLangObjectStringIsEmpty) {
                            dirtyFlags |= 0x40L;
                }
                else {
                            dirtyFlags |= 0x20L;
                }
            }


                // read ((viewModel.messageText == null) ? (null) : (viewModel.messageText.toString()).isEmpty()) ? View.INVISIBLE : View.VISIBLE
                viewModelMessageTextJavaLangObjectStringIsEmptyViewVISIBLEViewINVISIBLE = ((viewModelMessageTextJavaLangObjectStringIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // For example, a message of length zero gives isEmpty true, so the scroller becomes
        // INVISIBLE but keeps its space. A null message leaves isEmpty false, so the scroller
        // stays VISIBLE with no text.
        if ((dirtyFlags & 0x12L) != 0) {

            this.customScroller.setVisibility(viewModelMessageTextJavaLangObjectStringIsEmptyViewVISIBLEViewINVISIBLE);
            this.headerLayout.setTitle(viewModelTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pdphtmlContent, viewModelMessageText);
        }
        // Mask 0x14 covers a new font model or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerLayout.setViewModel(fontViewModel);
        }
        // Mask 0x18 covers a new back-button delegate or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            this.headerLayout.setBackButtonDelegate(backButtonDelegate);
        }
        // Runs the header's pending bindings after its title, font model and delegate were set
        // above, so it shows them in this same pass.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
