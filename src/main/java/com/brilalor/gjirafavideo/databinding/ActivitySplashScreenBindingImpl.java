/*
 * Concrete splash binding that turns changes of the splash view model into an image update,
 * tracked by a bit mask of dirty flags. Setting the model or invalidating sets a bit and requests
 * a rebind. executeBindings later takes and clears the mask under a lock, asks the model for a
 * logo drawable using the root view's context, and pushes it into the splash image. All access to
 * the mask synchronizes on the binding, so setters and the binding pass never lose each other's
 * bits.
 */
package com.brilalor.gjirafavideo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import viewmodels.activities.SplashViewModel;

public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds both views through their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivitySplashScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the two bound views into a two-slot array that the private constructor then
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        // Clears the binding tags once the views are mapped.
        this.parentLayout.setTag(null);
        this.splashImg.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first executeBindings sets the image even if no view model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh; it is part of the 0x3 mask that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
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
        // 46: viewModel variable id
        if (46 == variableId) {
            // Id 46 is the only variable accepted; any other id returns false so the caller knows
            // nothing was set.
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the view model reference changed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new model, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is never registered as an observed field here, so no field change can
        // dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask in one locked step, so bits set while this pass runs are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplashViewModel viewModel = mViewModel;
        android.content.Context androidxDatabindingViewDataBindingGetRootView = null;
        Drawable viewModelGetLogoImageContextViewDrawable = null;
        View androidxDatabindingViewDataBindingGetRoot = null;

        // 0x3 covers the model bit and the refresh bit; after invalidateAll the mask is 0x2, and
        // 0x2 & 0x3 is nonzero, so the logo is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null model the drawable stays null, and that null is what the image
                    // receives.
                    if (viewModel != null) {
                        // read viewModel.getLogoImage(context)
                        androidxDatabindingViewDataBindingGetRoot = getRoot();
                        androidxDatabindingViewDataBindingGetRootView = androidxDatabindingViewDataBindingGetRoot.getContext();

                        viewModelGetLogoImageContextViewDrawable = viewModel.getLogoImage(androidxDatabindingViewDataBindingGetRootView);
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.splashImg, viewModelGetLogoImageContextViewDrawable);
        }
    }
    /**
     * Starts with every bit set; the constructor then replaces it with 0x2 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
