/*
 * Concrete no-internet dialog binding that pushes the dialog texts and loader visibility from an
 * observable view model into the views, and routes two clicks back to that model. setViewModel
 * registers the model under local field 0, so its property changes arrive in onFieldChange and set
 * dirty bits. executeBindings then swaps out the mask and applies only the groups whose bits are
 * set: listeners and fonts on the refresh bit 0x8, texts on 0x9, loader visibility on 0xd. Clicks
 * come in through _internalCallbackOnClick, keyed by the source id each listener was created with.
 */
package com.brilalor.gjirafavideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilalor.gjirafavideo.R;
import com.brilalor.gjirafavideo.generated.callback.OnClickListener;

import viewmodels.dialogs.NoInternetViewModel;
import viewmodels.helpers.FontViewModel;

public class DialogNoInternetLayoutBindingImpl extends DialogNoInternetLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding tags are found by id and placed in slots 4 to 6, after the tagged
        // views in slots 0 to 3; the constructor casts use the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 4);
        sViewsWithIds.put(R.id.viewBackground, 5);
        sViewsWithIds.put(R.id.dialogContainer, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;

    public DialogNoInternetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: four tagged views plus the three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogNoInternetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, used by the observable view model registration in
        // setViewModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (CardView) bindings[6]
            , (View) bindings[4]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        this.cancelDialogText.setTag(null);
        // The root layout is not among the superclass fields, so it is kept here only to clear its
        // tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noInternetButton.setTag(null);
        this.noInternetTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks tested in executeBindings (0x8, 0x9, 0xd), so
                // this pass sets listeners, fonts, texts and visibility.
                mDirtyFlags = 0x8L;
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
        // 21: fontViewModel variable id, 46: viewModel variable id
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((NoInternetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFontViewModel(@Nullable FontViewModel FontViewModel) {
        // Only stores the reference: no bit is set and no rebind requested, since executeBindings
        // never reads this instance.
        this.mFontViewModel = FontViewModel;
    }

    public void setViewModel(@Nullable NoInternetViewModel ViewModel) {
        // Puts the model in observed slot 0, replacing any earlier registration there, so its
        // later property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the texts and the loader state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; other slots report no change.
                return onChangeViewModel((NoInternetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NoInternetViewModel ViewModel, int fieldId) {
        // 0: any property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        // 39: property that drives the loader visibility
        else if (fieldId == 39) {
            synchronized(this) {
                    // Bit 0x4 alone refreshes only the loader: 0x4 & 0xd is nonzero, but 0x4 & 0x9
                    // and 0x4 & 0x8 are zero, so texts, listeners and fonts stay as they are.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step, so bits set during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoaderShowViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNoInternetTitleText = null;
        boolean viewModelIsShowLoader = false;
        java.lang.String viewModelNoInternetCancelText = null;
        java.lang.String viewModelNoInternetButtonText = null;
        NoInternetViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8: a model swap, a loader change or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


                // 0x9 is 0x1 | 0x8, so texts are re-read only on a model swap or a full refresh.
                if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noInternetTitleText
                        viewModelNoInternetTitleText = viewModel.getNoInternetTitleText();
                        // read viewModel.noInternetCancelText
                        viewModelNoInternetCancelText = viewModel.getNoInternetCancelText();
                        // read viewModel.noInternetButtonText
                        viewModelNoInternetButtonText = viewModel.getNoInternetButtonText();
                    }
                }


                    // read viewModel.isShowLoader()
                    viewModelIsShowLoader = viewModel != null ? viewModel.isShowLoader() : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsShowLoader) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (viewModel.isShowLoader()) ? View.VISIBLE : View.GONE
                    viewModelLoaderShowViewVISIBLEViewGONE = ((viewModelIsShowLoader) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners and fonts depend on no model value, so they are set only on the refresh
            // bit.
            this.cancelDialogText.setOnClickListener(mCallback5);
            FontViewModel.setFontType(this.cancelDialogText, 5);
            this.noInternetButton.setOnClickListener(mCallback4);
            FontViewModel.setFontType(this.noInternetButton, 5);
            FontViewModel.setFontType(this.noInternetTitle, 5);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null model leaves these strings null, which clears the texts.
            TextViewBindingAdapter.setText(this.cancelDialogText, viewModelNoInternetCancelText);
            TextViewBindingAdapter.setText(this.noInternetButton, viewModelNoInternetButtonText);
            TextViewBindingAdapter.setText(this.noInternetTitle, viewModelNoInternetTitleText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model reads as not loading, so the loader is GONE.
            this.loadingLayout.setVisibility(viewModelLoaderShowViewVISIBLEViewGONE);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the current model at click time, so a model set after the listeners were attached
        // is still used.
        NoInternetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no model set does nothing.
                if (viewModelJavaLangObjectNull) {



                    // Source id 1 belongs to the retry button listener.
                    viewModel.onRetryDialogClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 2 belongs to the cancel text listener.
                    viewModel.onCancelDialogClicked();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): fontViewModel
        flag 2 (0x4L): viewModel.isShowLoader()
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isShowLoader() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isShowLoader() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
