/*
 * Binds the settings fragment layout: a root ConstraintLayout, an included header binding, a
 * RecyclerView and a FrameLayout. Each setter stores its variable, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values into the header: the view model's title text, the back button delegate and the
 * font view model. The header is a contained binding, so invalidation, pending-binding checks, the
 * lifecycle owner and binding execution are all passed on to it. Changes inside the observed view
 * model arrive through onFieldChange and mark the view model bit.
 */
package com.brilalor.gjirafavideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.activities.SettingsViewModel;
import viewmodels.helpers.FontViewModel;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in the binding array: the root at 0, the included header at 1 and the two
        // id-only views at 2 and 3; the header is declared as an include inside the root, index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {1},
            new int[] {R.layout.new_mall_header_with_db});
        sViewsWithIds = new SparseIntArray();
        // These indexes must match the casts in the private constructor: bindings[2] is the
        // RecyclerView and bindings[3] the FrameLayout.
        sViewsWithIds.put(R.id.settingsRecycler, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the header and 1 is the view model registered in
        // setViewModel; onFieldChange switches on these same ids.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (NewMallHeaderWithDbBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask that executeBindings tests, so a full invalidation
                // reapplies all three header bindings on the next pass.
                mDirtyFlags = 0x10L;
        }
        mallHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding too.
        if (mallHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 21, 46 and 2 are the same ids passed to notifyPropertyChanged in the setters; any
        // other id returns false so the caller knows this layout has no such variable.
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((SettingsViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Registers the view model as observed local field 1, so its own change notifications
        // reach onFieldChange; the font view model and delegate are not observed, so only
        // replacing them causes an update.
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
        mallHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMallHeader((NewMallHeaderWithDbBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMallHeader(NewMallHeaderWithDbBinding MallHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 is the notification for the whole object; any such change marks bit 0x2 so the
     * title text is read again, while other field ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleText = null;
        SettingsViewModel viewModel = mViewModel;
        FontViewModel fontViewModel = mFontViewModel;
        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;

        // Mask 0x12 is the view model bit 0x2 or the full-invalidation bit 0x10. For example,
        // after only setViewModel, dirty is 0x2: 0x2 & 0x12 is nonzero, so the title is read and
        // pushed, while 0x2 & 0x18 is zero, so the delegate is left alone.
        if ((dirtyFlags & 0x12L) != 0) {
                // With a null view model the title stays null and null is passed to the header as
                // its title.
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mallHeader.setBackButtonDelegate(backButtonDelegate);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mallHeader.setTitle(viewModelTitleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mallHeader.setViewModel(fontViewModel);
        }
        // Runs the header's own pending bindings right away, so the values just set appear in the
        // same pass.
        executeBindingsOn(mallHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mallHeader
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fontViewModel
        flag 3 (0x8L): backButtonDelegate
        flag 4 (0x10L): null
    flag mapping end*/
}
