/*
 * Binds the report-bug screen by mapping the inflated view tree into the field slots and tracking
 * which inputs changed in a bit mask. On executeBindings it pushes view model texts, hints, text
 * watchers, fonts and the click listener into the views. The three variable setters store the
 * value, set a dirty bit and request a rebind. executeBindings then swaps the mask for zero under
 * the lock and updates only the view groups whose bits are set. The included header binding
 * receives the title, font view model and back delegate, and it is executed at the end of each
 * pass. Typing in the three edit texts reaches the view model through reusable watcher objects,
 * and a tap on the send card calls the view model with all three edit texts.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ReportBugViewModel;

public class ReportBugLayoutBindingImpl extends ReportBugLayoutBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the number of view slots mapBindings fills. Slot 1, the inner ConstraintLayout,
        // includes the header layout, whose binding lands in slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"new_mall_header_with_db"},
            new int[] {10},
            new int[] {com.brilalor.gjirafavideo.R.layout.new_mall_header_with_db});
        // Views located by id rather than by tag go into slots 11 to 14: the linear container and
        // the three field containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.linearContainer, 11);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.fullNameContainer, 12);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.emailContainer, 13);
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.yourMessageContainer, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private OnTextChangedImpl1 mEmailTextWatcher;
    private OnTextChangedImpl mFullNameTextWatcher;
    private OnTextChangedImpl2 mMessageTextWatcher;
    // listeners
    private final View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReportBugLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReportBugLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the header binding, which
        // is local field 0 in onFieldChange. Array indexes follow sIncludes and sViewsWithIds; for
        // example, slot 5 is the email edit text and slot 8 is the send card.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings read to place each view in its slot.
        this.emailEditText.setTag(null);
        this.emailHeaderTxt.setTag(null);
        this.fullNameEditText.setTag(null);
        this.fullNameHeaderTxt.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.sendFeedbackCardView.setTag(null);
        this.sendFeedbackTxt.setTag(null);
        this.yourMessageEditText.setTag(null);
        this.yourMessageHeaderTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to bind every group, including the one-time fonts
        // and click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x10 is part of every mask
                // tested in executeBindings (0x14, 0x10, 0x12, 0x18), so every group rebinds.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated as well, so its own views also rebind fully.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, because executeBindings is
        // what runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by numeric variable id, and each id is the same one its setter passes to
        // notifyPropertyChanged. An unknown id leaves the binding untouched and returns false.
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((ReportBugViewModel) variable);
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
            // The bit is set before requestRebind so the change is not lost, since the next pass
            // reads and clears the mask under the same lock. For example, setFontViewModel alone
            // leaves mask 0x2, so only the 0x12 block runs and only the header gets the new font
            // view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ReportBugViewModel ViewModel) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding registered by the base constructor; any
                // other id is reported as unhandled.
                return onChangeTitleBar((com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding TitleBar, int fieldId) {
        // fieldId 0 is the library's id for a change of the whole object. It sets bit 0x1, which
        // makes hasPendingBindings true and leads to a pass where only executeBindingsOn(titleBar)
        // does work.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Copying and resetting under the lock means a setter that runs during this pass sets
            // bits for the next pass instead of having them cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works on one consistent set of
        // values.
        FontViewModel fontViewModel = mFontViewModel;
        ReportBugViewModel viewModel = mViewModel;
        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        java.lang.String viewModelGetTitleText = null;
        java.lang.String viewModelGetHintEmail = null;
        java.lang.String viewModelGetFilledNameGetRootGetContext = null;
        java.lang.String viewModelGetFilledEmailGetRootGetContext = null;
        OnTextChangedImpl1 viewModelEmailTextWatcherAndroidX = null;
        OnTextChangedImpl viewModelFullNameTextWatcherAndroidX = null;
        OnTextChangedImpl2 viewModelMessageTextWatcherAndroidX = null;
        java.lang.String viewModelGetHintName = null;
        java.lang.String viewModelGetHintMessage = null;
        java.lang.String viewModelGetSendText = null;

        // 0x14 is 0x4 | 0x10, meaning a new report view model or a full invalidation. With a null
        // view model every local stays null, so the texts below are cleared and the watchers are
        // removed.
        if ((dirtyFlags & 0x14L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelGetTitleText = viewModel.getTitleText();


                    // read viewModel::onFullNameTextChanged
                    viewModelFullNameTextWatcherAndroidX = (((mFullNameTextWatcher == null) ? (mFullNameTextWatcher = new OnTextChangedImpl()) : mFullNameTextWatcher).setValue(viewModel));
                    // read viewModel::onEmailTextChanged
                    viewModelEmailTextWatcherAndroidX = (((mEmailTextWatcher == null) ? (mEmailTextWatcher = new OnTextChangedImpl1()) : mEmailTextWatcher).setValue(viewModel));
                    // read viewModel.getFilledName(getRoot().getContext())
                    viewModelGetFilledNameGetRootGetContext = viewModel.getFilledName(getRoot().getContext());
                    // read viewModel::onMessageTextChanged
                    viewModelMessageTextWatcherAndroidX = (((mMessageTextWatcher == null) ? (mMessageTextWatcher = new OnTextChangedImpl2()) : mMessageTextWatcher).setValue(viewModel));
                    // read viewModel.hintEmail
                    viewModelGetHintEmail = viewModel.getHintEmail();
                    // read viewModel.getFilledEmail(getRoot().getContext())
                    viewModelGetFilledEmailGetRootGetContext = viewModel.getFilledEmail(getRoot().getContext());
                    // read viewModel.hintName
                    viewModelGetHintName = viewModel.getHintName();
                    // read viewModel.hintMessage
                    viewModelGetHintMessage = viewModel.getHintMessage();
                    // read viewModel.sendText
                    viewModelGetSendText = viewModel.getSendText();
                }
        }

        if ((dirtyFlags & 0x14L) != 0) {

            // Text is set before its watcher is attached, so on the first pass the prefilled email
            // does not reach onEmailTextChanged. On later passes, the previously attached watcher
            // is still in place when setText runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelGetFilledEmailGetRootGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelEmailTextWatcherAndroidX, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailHeaderTxt, viewModelGetHintEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameEditText, viewModelGetFilledNameGetRootGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelFullNameTextWatcherAndroidX, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameHeaderTxt, viewModelGetHintName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendFeedbackTxt, viewModelGetSendText);
            // The title goes through the header binding's own setter, which schedules that
            // header's rebind.
            this.titleBar.setTitle(viewModelGetTitleText);
            // The message field gets only a watcher here; no initial text is pushed into it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.yourMessageEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelMessageTextWatcherAndroidX, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yourMessageHeaderTxt, viewModelGetHintMessage);
        }
        // Only full invalidation sets 0x10, so fonts and the send-card click listener are applied
        // on the first pass and after invalidateAll, not on view model changes. The edit texts and
        // the send label share one font type value, and the field headers share another.
        if ((dirtyFlags & 0x10L) != 0) {

            FontViewModel.setFontType(this.emailEditText, 7);
            FontViewModel.setFontType(this.emailHeaderTxt, 5);
            FontViewModel.setFontType(this.fullNameEditText, 7);
            FontViewModel.setFontType(this.fullNameHeaderTxt, 5);
            this.sendFeedbackCardView.setOnClickListener(mCallback2);
            FontViewModel.setFontType(this.sendFeedbackTxt, 7);
            FontViewModel.setFontType(this.yourMessageEditText, 7);
            FontViewModel.setFontType(this.yourMessageHeaderTxt, 5);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.titleBar.setViewModel(fontViewModel);
        }
        // 0x18 is 0x8 | 0x10, meaning a new back delegate or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            this.titleBar.setBackButtonDelegate(backButtonDelegate);
        }
        // Runs the header's pending bindings after the setters above, so it sees this pass's
        // values.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ReportBugViewModel viewModel = mViewModel;



        // A tap before any view model is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // All three edit texts are passed so the view model can read the current input from
            // the views at click time.
            viewModel.sendReportBugClickListener(callbackArg_0, this.fullNameEditText, this.emailEditText, this.yourMessageEditText);
        }
    }
    /**
     * Forwards the text-changed callback to onFullNameTextChanged; OnTextChangedImpl1 and
     * OnTextChangedImpl2 do the same for email and message. value is replaced only when
     * executeBindings sees a non-null view model, and for a null view model no watcher is
     * attached.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ReportBugViewModel value;
        public OnTextChangedImpl setValue(ReportBugViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setTextWatcher, which then detaches the watcher.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onFullNameTextChanged(s, start, before, count);
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ReportBugViewModel value;
        public OnTextChangedImpl1 setValue(ReportBugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onEmailTextChanged(s, start, before, count);
        }
    }
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ReportBugViewModel value;
        public OnTextChangedImpl2 setValue(ReportBugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onMessageTextChanged(s, start, before, count);
        }
    }

}
