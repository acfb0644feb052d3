/*
 * Binds the change-password screen's views to a ChangePasswordViewModel, a FontViewModel and a
 * header back-button delegate, and sends clicks and typing back to the view model. Setters and
 * observed-property callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then pushes just the affected values into the
 * views and the included header binding. The view model, its changePassModel and the header are
 * observed through local field slots 2, 0 and 1, so their changes come back in through
 * onFieldChange. Clicks on the eye image and the save card arrive at _internalCallbackOnClick with
 * source ids 1 and 2.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalor.gjirafavideo.R;

/**
 * Implementing the click-callback Listener lets both click listeners built in the constructor
 * route back into _internalCallbackOnClick, tagged with their source id.
 */
public class FragmentChangePassBindingImpl extends FragmentChangePassBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    /**
     * Ten binding slots in all: the root in slot 0 includes the new_mall_header_with_db layout,
     * whose binding lands in slot 6 and becomes headerLayout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {6},
            new int[] {R.layout.new_mall_header_with_db});
        // Views that have an id but no binding expression are found by id and put in slots 7 to 9:
        // the scroller and the two password containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroller, 7);
        sViewsWithIds.put(R.id.currentPasswordContainer, 8);
        sViewsWithIds.put(R.id.newPasswordContainer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both click listeners are created once in the constructor and reused. mCallback9 carries
     * source id 1 (eye image) and mCallback10 carries source id 2 (save card).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Created on the first rebind that has a view model, then reused; each later rebind only swaps
     * the view model it points at.
     */
    @Nullable
    private OnTextChangedImpl mOnPasswordTextChanged;
    /**
     * Pending-update bits: 0x1 changePassModel, 0x2 header, 0x4 viewModel, 0x8 fontViewModel, 0x10
     * backButtonDelegate, 0x20 showPasswordEye, 0x40 full rebind. The field starts with every bit
     * set and is always read or written inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChangePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-element array from the root view using the include and id tables
        // above, and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local field slots later passed to updateRegistration. The
        // casts pick the array slots mapped above, for example slot 8 for the current-password
        // container.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[7]
            );
        this.currentPasswordET.setTag(null);
        // The eye image starts with the tag "HIDE", while the other bound views have their tags
        // cleared.
        this.eyeImg.setTag("HIDE");
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPasswordET.setTag(null);
        this.savePasswordCardView.setTag(null);
        this.savePasswordTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any earlier bits rather than adding to them. Every mask
                // tested in executeBindings includes 0x40, so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        // The included header keeps its own dirty state, so it has to be invalidated separately.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit of this binding is set or the included header still
            // has bindings to run.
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
        // Maps variable ids 21, 46 and 2 to their typed setters. Any other id changes nothing and
        // returns false. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (21 == variableId) {
            setFontViewModel((viewmodels.helpers.FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((viewmodels.settings_fragments.ChangePasswordViewModel) variable);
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
        // Only the field and bit 0x8 change here. The font view model is not registered for
        // observation, so its own later changes do not trigger a rebind of this binding.
        this.mFontViewModel = FontViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodels.settings_fragments.ChangePasswordViewModel ViewModel) {
        // Registers the new view model in slot 2, in place of whatever that slot observed before,
        // so its property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // Dispatches by the slot number given to updateRegistration. Returning true reports a real
        // change, which leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChangePassModel((models.ChangePassModel) object, fieldId);
            case 1 :
                return onChangeHeaderLayout((com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((viewmodels.settings_fragments.ChangePasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChangePassModel(models.ChangePassModel ViewModelChangePassModel, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1. Property id 40 sets 0x20, which
        // the flag table at the end of the class pairs with showPasswordEye. Any other property is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {
        // Only a whole-object change of the header, field id 0, is recorded, as bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(viewmodels.settings_fragments.ChangePasswordViewModel ViewModel, int fieldId) {
        // A whole-object change of the view model sets 0x4, the same bit setViewModel uses, so
        // titles, hints, the save text and the text watchers are all read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the bind
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleText = null;
        viewmodels.helpers.FontViewModel fontViewModel = mFontViewModel;
        viewmodels.settings_fragments.ChangePasswordViewModel viewModel = mViewModel;
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        int viewModelShowPasswordEyeViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelNewPasswordHintText = null;
        boolean viewModelShowPasswordEye = false;
        OnTextChangedImpl viewModelOnPasswordTextChangedJavaLangObjectNullOnTextChangedImpl = null;
        java.lang.String viewModelCurrentPasswordHintText = null;
        java.lang.String viewModelSavePasswordText = null;
        models.ChangePassModel viewModelChangePassModel = null;

        // 0x65 combines the full-rebind, viewModel, showPasswordEye and changePassModel bits, and
        // each of them can alter the eye visibility. Example: a change to showPasswordEye alone
        // gives 0x20. It passes this test but fails the 0x44 test, so hints and watchers are not
        // read again.
        if ((dirtyFlags & 0x65L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                // With a null view model all strings and the listener stay null. The code below
                // then clears the hints and the save text and attaches no watcher.
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                    // read viewModel.currentPasswordHintText
                    viewModelCurrentPasswordHintText = viewModel.getCurrentPasswordHintText();
                    // reuse one text-changed listener bound to viewModel::onPasswordTextChanged
                    viewModelOnPasswordTextChangedJavaLangObjectNullOnTextChangedImpl = (((mOnPasswordTextChanged == null) ? (mOnPasswordTextChanged = new OnTextChangedImpl()) : mOnPasswordTextChanged).setValue(viewModel));
                    // read viewModel.newPasswordHintText
                    viewModelNewPasswordHintText = viewModel.getNewPasswordHintText();
                    // read viewModel.savePasswordText
                    viewModelSavePasswordText = viewModel.getSavePasswordText();
                }
            }

            // changePassModel is read whenever this block runs, not only under 0x44, because a
            // swap of the model object itself (0x1) also needs the new instance.
            if (viewModel != null) {
                // read viewModel.changePassModel
                viewModelChangePassModel = viewModel.getChangePassModel();
            }

            // Re-registers slot 0 on every pass so observation follows the current
            // changePassModel. A null model leaves slot 0 observing nothing.
            updateRegistration(0, viewModelChangePassModel);

            if (viewModelChangePassModel != null) {
                // read viewModel.changePassModel.showPasswordEye
                viewModelShowPasswordEye = viewModelChangePassModel.isShowPasswordEye();
            }
            if ((dirtyFlags & 0x65L) != 0) {
                if(viewModelShowPasswordEye) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read viewModel.changePassModel.showPasswordEye ? View.VISIBLE : View.INVISIBLE
            viewModelShowPasswordEyeViewVISIBLEViewINVISIBLE = ((viewModelShowPasswordEye) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // INVISIBLE rather than GONE keeps the eye image's space in the layout while it is hidden.
        // The image is hidden when showPasswordEye is false or the model is null.
        if ((dirtyFlags & 0x65L) != 0) {
            this.eyeImg.setVisibility(viewModelShowPasswordEyeViewVISIBLEViewINVISIBLE);
        }
        // These calls depend on no variable, so they run only on a full rebind. Each applies font
        // type 7 through FontViewModel's static helper and attaches the reused click listeners.
        if ((dirtyFlags & 0x40L) != 0) {
            viewmodels.helpers.FontViewModel.setFontType(this.currentPasswordET, 7);
            this.eyeImg.setOnClickListener(mCallback9);

            viewmodels.helpers.FontViewModel.setFontType(this.newPasswordET, 7);
            this.savePasswordCardView.setOnClickListener(mCallback10);

            viewmodels.helpers.FontViewModel.setFontType(this.savePasswordTxt, 7);
        }
        // The same OnTextChangedImpl instance is attached to both password fields, so typing in
        // either one calls the view model's onPasswordTextChanged.
        if ((dirtyFlags & 0x44L) != 0) {
            this.currentPasswordET.setHint(viewModelCurrentPasswordHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPasswordET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnPasswordTextChangedJavaLangObjectNullOnTextChangedImpl, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // The header title comes from the change-password view model, so it is refreshed under
            // 0x44 and not under the font bit.
            this.headerLayout.setTitle(viewModelTitleText);
            this.newPasswordET.setHint(viewModelNewPasswordHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnPasswordTextChangedJavaLangObjectNullOnTextChangedImpl, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savePasswordTxt, viewModelSavePasswordText);
        }
        // 0x48 and 0x50 pass the font view model and the back-button delegate into the header.
        // Each runs only when its own bit or the full-rebind bit is pending.
        if ((dirtyFlags & 0x48L) != 0) {
                this.headerLayout.setViewModel(fontViewModel);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                this.headerLayout.setBackButtonDelegate(backButtonDelegate);
        }
        // Runs the header's pending bindings now, after the values above were pushed into it, so
        // the header is updated in the same pass.
        executeBindingsOn(headerLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        viewmodels.settings_fragments.ChangePasswordViewModel viewModel = mViewModel;



        // Source id 1 is the eye image and id 2 is the save card. Each passes the clicked view and
        // both password fields to the view model, and does nothing while no view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.eyeClickListener(callbackArg_0, this.currentPasswordET, this.newPasswordET);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.submitNewPasswordClickListener(callbackArg_0, this.currentPasswordET, this.newPasswordET);
                }
                break;
            }
        }
    }
    /**
     * Adapts the binding library's OnTextChanged callback to
     * ChangePasswordViewModel.onPasswordTextChanged, passing along the text and the three int
     * arguments unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private viewmodels.settings_fragments.ChangePasswordViewModel value;
        public OnTextChangedImpl setValue(viewmodels.settings_fragments.ChangePasswordViewModel value) {
            this.value = value;
            // Returning null for a null view model means no watcher gets attached, so
            // onTextChanged is never reached with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPasswordTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag = 0x0000000000000001 = 0b1L = 0b1_0x1_L
    //         is viewModel.changePassModel
    // dirty flag = 0x0000000000000020 = 0b100000L = 0b10_0x20_L
    //         is viewModel.changePassModel.showPasswordEye
    // dirty flag = 0x0000000000000008 = 0b1000L = 0b1_0x8_L
    //         is fontViewModel
}
