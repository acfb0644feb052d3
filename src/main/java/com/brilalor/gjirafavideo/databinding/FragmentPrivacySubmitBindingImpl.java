/*
 * Connects a feedback form screen to its view models: name, surname, email and message fields with
 * header labels, a send card, and an included title bar. Each setter only records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and applies only the view updates they select. Typing in each field goes through a reusable
 * watcher to the matching view-model method. A click on the send card reaches
 * _internalCallbackOnClick through mCallback1, which passes all four edit fields to the view
 * model.
 */
package com.brilalor.gjirafavideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.brilalor.gjirafavideo.R;
import com.brilalor.gjirafavideo.generated.callback.OnClickListener;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacySubmitViewModel;

/**
 * Implements OnClickListener.Listener so the click wrapper created with source id 1 can call back
 * into _internalCallbackOnClick.
 */
public class FragmentPrivacySubmitBindingImpl extends FragmentPrivacySubmitBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 slots match the array size passed to mapBindings; the root layout at slot 0
        // includes the header layout, whose binding lands at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {11},
            new int[] {R.layout.new_mall_header_with_db});
        // Container views that receive no bound values still get fixed indexes 12 to 15, so
        // mapBindings puts them where the superclass constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameContainer, 12);
        sViewsWithIds.put(R.id.surnameContainer, 13);
        sViewsWithIds.put(R.id.emailContainer, 14);
        sViewsWithIds.put(R.id.yourMessageContainer, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor; it is attached to the send card only during a full rebind.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    // listeners
    private OnTextChangedImpl mSurnameTextWatcher;
    /**
     * Each watcher is created lazily on the first view-model bind and then reused; later rebinds
     * only swap the view model it points to.
     */
    private OnTextChangedImpl1 mNameTextWatcher;
    private OnTextChangedImpl2 mEmailTextWatcher;
    private OnTextChangedImpl3 mMessageTextWatcher;
    // dirty flags: 0x1 titleBar, 0x2 fontViewModel, 0x4 viewModel, 0x8 backButtonDelegate, 0x10 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into a 16-slot array and hands it to the private constructor.
     */
    public FragmentPrivacySubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacySubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 is the single observed field, the title bar, handled as local
        // field id 0 in onFieldChange; each cast reads the array index assigned by sIncludes or
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[14]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[12]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (CardView) bindings[9]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[13]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (NewMallHeaderWithDbBinding) bindings[11]
            , (ConstraintLayout) bindings[15]
            , (EditText) bindings[8]
            , (TextView) bindings[7]
            );
        // Tags are cleared once mapping is done, so the layout's binding markers do not stay on
        // the bound views.
        this.emailEditText.setTag(null);
        this.emailHeaderTxt.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEditText.setTag(null);
        this.nameHeaderTxt.setTag(null);
        this.sendFeedbackCardView.setTag(null);
        this.sendFeedbackTxt.setTag(null);
        this.surnameEditText.setTag(null);
        this.surnameHeaderTxt.setTag(null);
        this.yourMessageEditText.setTag(null);
        this.yourMessageHeaderTxt.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, so the first executeBindings does a full rebind, including fonts and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone forces every block in executeBindings to run, because every mask
                // there (0x14, 0x10, 0x12, 0x18) includes it.
                mDirtyFlags = 0x10L;
        }
        // The included header is invalidated as well, so a full rebind also reaches its views.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is any dirty bit here, or pending work in the title bar checked below.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; any other id
        // returns false, so the caller learns that this layout has no such variable.
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((PrivacySubmitViewModel) variable);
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
        // Views are not touched here; the new value is stored, bit 0x2 is set, and the actual
        // update waits for executeBindings.
        this.mFontViewModel = FontViewModel;
        synchronized(this) {
            // Example: with only 0x2 set, just the 0x12 block matches, so the only work is
            // titleBar.setViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PrivacySubmitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both 0x14 blocks, so every header text, the button text, the title
            // and all four watchers are rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setBackButtonDelegate(@Nullable IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            // Bit 0x8 matches only the 0x18 block, which passes the delegate to the title bar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same lifecycle owner, so its observers follow this screen.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((NewMallHeaderWithDbBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(NewMallHeaderWithDbBinding TitleBar, int fieldId) {
        // Only field id 0 marks the title bar dirty; any other field id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x1 makes hasPendingBindings report true until the next
                    // executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step; a setter that runs during this pass
            // sets fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals, so a setter running on another thread cannot
        // change them partway through this pass.
        FontViewModel fontViewModel = mFontViewModel;
        PrivacySubmitViewModel viewModel = mViewModel;
        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        java.lang.String viewModelTitleText = null;
        OnTextChangedImpl surnameEditTextandroidTextAttrChanged = null;
        OnTextChangedImpl1 nameEditTextandroidTextAttrChanged = null;
        OnTextChangedImpl2 emailEditTextandroidTextAttrChanged = null;
        OnTextChangedImpl3 yourMessageEditTextandroidTextAttrChanged = null;
        java.lang.String viewModelYourMessageHeaderText = null;
        java.lang.String viewModelEmailHeaderText = null;
        java.lang.String viewModelNameHeaderText = null;
        java.lang.String viewModelSurnameHeaderText = null;
        java.lang.String viewModelSendMessageText = null;

        // Runs when the view model changed or on a full rebind. If the view model is null, every
        // local stays null: the texts are set to null and the null watchers detach the ones bound
        // before.
        if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                    // read viewModel::onSurnameTextChanged
                    surnameEditTextandroidTextAttrChanged = ((mSurnameTextWatcher == null) ? (mSurnameTextWatcher = new OnTextChangedImpl()) : mSurnameTextWatcher).setValue(viewModel);
                    // read viewModel::onNameTextChanged
                    nameEditTextandroidTextAttrChanged = ((mNameTextWatcher == null) ? (mNameTextWatcher = new OnTextChangedImpl1()) : mNameTextWatcher).setValue(viewModel);
                    // read viewModel.nameHeaderText
                    viewModelNameHeaderText = viewModel.getNameHeaderText();
                    // read viewModel::onEmailTextChanged
                    emailEditTextandroidTextAttrChanged = ((mEmailTextWatcher == null) ? (mEmailTextWatcher = new OnTextChangedImpl2()) : mEmailTextWatcher).setValue(viewModel);
                    // read viewModel.emailHeaderText
                    viewModelEmailHeaderText = viewModel.getEmailHeaderText();
                    // read viewModel::onMessageTextChanged
                    yourMessageEditTextandroidTextAttrChanged = ((mMessageTextWatcher == null) ? (mMessageTextWatcher = new OnTextChangedImpl3()) : mMessageTextWatcher).setValue(viewModel);
                    // read viewModel.sendMessageText
                    viewModelSendMessageText = viewModel.getSendMessageText();
                    // read viewModel.surnameHeaderText
                    viewModelSurnameHeaderText = viewModel.getSurnameHeaderText();
                    // read viewModel.yourMessageHeaderText
                    viewModelYourMessageHeaderText = viewModel.getYourMessageHeaderText();
                }
        }
        // Full rebind only: font types are applied and the click listener is attached once, since
        // neither depends on any variable.
        if ((dirtyFlags & 0x10L) != 0) {
            FontViewModel.setFontType(this.emailEditText, 7);
            FontViewModel.setFontType(this.emailHeaderTxt, 5);
            FontViewModel.setFontType(this.nameEditText, 7);
            FontViewModel.setFontType(this.nameHeaderTxt, 5);
            this.sendFeedbackCardView.setOnClickListener(mCallback1);
            FontViewModel.setFontType(this.sendFeedbackTxt, 7);
            FontViewModel.setFontType(this.surnameEditText, 7);
            FontViewModel.setFontType(this.surnameHeaderTxt, 5);
            FontViewModel.setFontType(this.yourMessageEditText, 7);
            FontViewModel.setFontType(this.yourMessageHeaderTxt, 5);
        }
        // The watchers and texts read above are applied; the title text goes to the included
        // header.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, emailEditTextandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            TextViewBindingAdapter.setText(this.emailHeaderTxt, viewModelEmailHeaderText);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, nameEditTextandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            TextViewBindingAdapter.setText(this.nameHeaderTxt, viewModelNameHeaderText);
            TextViewBindingAdapter.setText(this.sendFeedbackTxt, viewModelSendMessageText);
            TextViewBindingAdapter.setTextWatcher(this.surnameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, surnameEditTextandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            TextViewBindingAdapter.setText(this.surnameHeaderTxt, viewModelSurnameHeaderText);
            this.titleBar.setTitle(viewModelTitleText);
            TextViewBindingAdapter.setTextWatcher(this.yourMessageEditText, (TextViewBindingAdapter.BeforeTextChanged)null, yourMessageEditTextandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            TextViewBindingAdapter.setText(this.yourMessageHeaderTxt, viewModelYourMessageHeaderText);
        }
        // Runs when the font view model changed or on a full rebind.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleBar.setViewModel(fontViewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleBar.setBackButtonDelegate(backButtonDelegate);
        }
        // Runs the header's own pending bindings after this pass has set its title, view model and
        // delegate.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        PrivacySubmitViewModel viewModel = mViewModel;
        // A click with no view model bound is ignored; sourceId is not checked because only one
        // callback exists.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendFeedbackClickListener(callbackArg_0, nameEditText, surnameEditText, emailEditText, yourMessageEditText);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        /**
         * A static class holds no reference to the binding; setValue returns null for a null view
         * model, so setTextWatcher then receives no callback.
         */
        private PrivacySubmitViewModel value;
        public OnTextChangedImpl setValue(PrivacySubmitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // This watcher serves the surname field; the Impl1, Impl2 and Impl3 classes below
            // forward name, email and message in the same way.
            value.onSurnameTextChanged(text, start, before, count); 
        }
    }
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        private PrivacySubmitViewModel value;
        public OnTextChangedImpl1 setValue(PrivacySubmitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            value.onNameTextChanged(text, start, before, count); 
        }
    }
    public static class OnTextChangedImpl2 implements TextViewBindingAdapter.OnTextChanged{
        private PrivacySubmitViewModel value;
        public OnTextChangedImpl2 setValue(PrivacySubmitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            value.onEmailTextChanged(text, start, before, count); 
        }
    }
    public static class OnTextChangedImpl3 implements TextViewBindingAdapter.OnTextChanged{
        private PrivacySubmitViewModel value;
        public OnTextChangedImpl3 setValue(PrivacySubmitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            value.onMessageTextChanged(text, start, before, count); 
        }
    }
}
