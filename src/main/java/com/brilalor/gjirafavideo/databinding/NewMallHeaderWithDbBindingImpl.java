/*
 * Binds a small header with a back button and a title. setTitle and setBackButtonDelegate store
 * their value, OR a bit into mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits under the lock and updates only the views whose bits are set. The first pass,
 * forced from the constructor through invalidateAll, attaches the click listener to backBtnLayout
 * and sets the title font. A click comes back through _internalCallbackOnClick, which reads
 * whatever delegate is stored at that moment.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalor.gjirafavideo.R;

public class NewMallHeaderWithDbBindingImpl extends NewMallHeaderWithDbBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * backImg has no binding expression but still needs a handle, so its id is mapped to slot 3 of
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backImg, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once and handed to backBtnLayout on the first full pass; the id 1 identifies this
     * source when the click is reported back.
     */
    private final android.view.View.OnClickListener mCallback25;

    public NewMallHeaderWithDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the root ConstraintLayout, 1 is
        // backBtnLayout, 2 is titleTxt and 3 is backImg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewMallHeaderWithDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings has already located these views, so their tags are cleared once the array is
        // built.
        this.backBtnLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings installs the listener and the
        // font type.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed. 0x8 alone satisfies both masks in
            // executeBindings, because 0x8 & 0x8 and 0x8 & 0x9 are both nonzero.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * There is no nested binding here, so only this binding's own dirty bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false and the value is ignored. The cast throws ClassCastException if a
     * value of the wrong type arrives for a known id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setViewModel((viewmodels.helpers.FontViewModel) variable);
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
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 41, that setVariable routes to this setter.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodels.helpers.FontViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            // No view update tests bit 0x4 on its own. The delegate matters only when a click
            // reads it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and nothing can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A setter that runs during
            // this pass re-marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;

        // This block runs only on a full rebind, so the listener and font type 7 are applied once
        // rather than on every title change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backBtnLayout.setOnClickListener(mCallback25);
            viewmodels.helpers.FontViewModel.setFontType(this.titleTxt, 7);
        }
        // Mask 0x9 is title or full rebind. After setTitle alone, dirtyFlags is 0x1: 0x1 & 0x8 is
        // 0, so the listener is left alone, while 0x1 & 0x9 is 0x1, so the text is updated.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // backButtonDelegate != null
        boolean backButtonDelegateJavaLangObjectNull = false;
        // backButtonDelegate
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;



        // With no delegate stored, a click does nothing.
        backButtonDelegateJavaLangObjectNull = (backButtonDelegate) != (null);
        if (backButtonDelegateJavaLangObjectNull) {


            backButtonDelegate.onBackButtonPressed(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 2 (0x4L): backButtonDelegate
        flag 3 (0x8L): all (full rebind)
    flag mapping end*/
}
