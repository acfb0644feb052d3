/*
 * Wires three variables into the included header. Each setter stores its value, sets its dirty bit
 * and asks for a rebind, and changes observed on the header binding or on the view model set bits
 * through onFieldChange. executeBindings takes and clears the bits under the lock and pushes only
 * the header values whose own bit, or the invalidate-all bit 0x10, is set. It then runs the
 * header's own pending bindings.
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

/**
 * Binding for settings_activity_with_sections. Like the settings fragment binding, it forwards the
 * back-button delegate, the view model's title and the font view model into the included header.
 */
public class SettingsActivityWithSectionsBindingImpl extends SettingsActivityWithSectionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 5 slots: 0 for the root, 1 for the included header, then the
        // views that only have ids: 2 the frame layout, 3 the loading layout, 4 the recycler.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root layout, index 0, includes new_mall_header_with_db, which is bound into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {1},
            new int[] {R.layout.new_mall_header_with_db});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.settingsRecycler, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SettingsActivityWithSectionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 5 slots from the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsActivityWithSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the included header and 1 is the settings view
        // model.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[2]
            , (View) bindings[3]
            , (NewMallHeaderWithDbBinding) bindings[1]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag marks the root so the binding can be found
        // from its view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets, rather than adds, the flags to 0x10, which is part of every mask in
                // executeBindings, so the next pass pushes all three header values.
                mDirtyFlags = 0x10L;
        }
        // The header's flags are its own, so it is invalidated separately.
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
        // Pending work in the header counts too, since this binding's executeBindings runs it.
        if (mallHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids follow BR: 46 viewModel, 21 fontViewModel, 2 backButtonDelegate; any other id sets
        // nothing and returns false.
        if (46 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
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
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Only the view model is registered for change callbacks, as local field 1; the font view
        // model and the delegate change only through their setters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        // requestRebind schedules executeBindings instead of running it, so setters called in a
        // row share one pass.
        super.requestRebind();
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
        // The header gets the same lifecycle owner, so both bindings observe with it.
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
        // fieldId 0 is BR._all, so only a whole-object change of the header sets bit 0x1; any
        // other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        // Likewise only BR._all sets the view model's bit 0x2; any single property id returns
        // false without marking anything.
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
            // Read and cleared under the lock, so a setter that runs during this pass sets fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        String viewModelTitleText = null;
        SettingsViewModel viewModel = mViewModel;
        FontViewModel fontViewModel = mFontViewModel;
        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;

        // 0x12 is the view model bit 0x2 or the invalidate-all bit 0x10; e.g. after setViewModel
        // the flags are 0x2, 0x2 & 0x12 is non-zero, and the title is read.
        if ((dirtyFlags & 0x12L) != 0) {
                // A null view model leaves the title null, and null is what the header receives.
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Reached when the delegate bit 0x8 or 0x10 is set.
            this.mallHeader.setBackButtonDelegate(backButtonDelegate);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mallHeader.setTitle(viewModelTitleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Reached on 0x4 or 0x10; the header's viewModel variable is given the font view
            // model.
            this.mallHeader.setViewModel(fontViewModel);
        }
        // Runs the header's pending bindings now, so its views update in this same pass.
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
