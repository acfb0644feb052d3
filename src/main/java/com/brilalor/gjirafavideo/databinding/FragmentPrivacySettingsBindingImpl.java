/*
 * Binds the privacy settings layout to a PrivacySettingsViewModel, a FontViewModel and a header
 * back-button delegate. It fills the title, the personalisation and remarketing texts, the font
 * types and the two switches. Each setter stores its value, sets one bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views that depend on a changed input. The included header binding gets the
 * title, font model and delegate, is invalidated along with this binding, and is flushed at the
 * end of every pass.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacySettingsViewModel;

public class FragmentPrivacySettingsBindingImpl extends FragmentPrivacySettingsBinding {

    /**
     * Describes the one included layout: the root at slot 0 contains the header layout, whose
     * binding goes into slot 7 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps layout ids to bindings-array slots for views found by id rather than by tag; slots 8 to
     * 10 are filled this way.
     */
    @Nullable

    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // 11 is the size of the bindings array and must match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);

        sIncludes.setIncludes(0, new String[] { "new_mall_header_with_db" }, new int[] { 7 }, new int[] { R.layout.new_mall_header_with_db });

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.container, 8);

        sViewsWithIds.put(R.id.personalizationContainer, 9);

        sViewsWithIds.put(R.id.remarketingContainer, 10);

    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit set of inputs waiting to be rebound: 0x1 header changed, 0x2 font model, 0x4 view model,
     * 0x8 back-button delegate, 0x10 full refresh. It starts at -1 (all bits set) until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentPrivacySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks the view tree once and returns 11 slots, which the private constructor
        // casts to their view types.
        this(bindingComponent, root,

                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));

    }

    private FragmentPrivacySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 1 as the local field count because the header binding is local field 0, so its
        // change events reach onFieldChange.
        super(bindingComponent, root, 1,

                (LinearLayout) bindings[8],

                (NewMallHeaderWithDbBinding) bindings[7],

                (TextView) bindings[2],

                (TextView) bindings[1],

                (ConstraintLayout) bindings[9],

                (SwitchCompat) bindings[3],

                (ConstraintLayout) bindings[10],

                (TextView) bindings[5],

                (SwitchCompat) bindings[6],

                (TextView) bindings[4]);

        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.personalisationInfoTxt.setTag(null);

        this.personalisationTitle.setTag(null);

        this.personalizationSwitch.setTag(null);

        this.remarketingInfoTxt.setTag(null);

        this.remarketingSwitch.setTag(null);

        this.remarketingTitle.setTag(null);

        setRootTag(root);

        // Marks everything dirty so the first executeBindings runs every block, including the
        // one-time font and switch setup.
        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized(this) {

            // Assigns instead of ORing, since every block in executeBindings tests 0x10. Any
            // single bits set earlier would add nothing.
            mDirtyFlags = 16L;

        }

        // The header is invalidated as well, so it also redraws fully on the next pass.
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

        // Pending work in the included header counts as pending for this binding too.
        if (headerLayout.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;

        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and leaves every field unchanged.
        if (21 == variableId) {

            setFontViewModel((FontViewModel) variable);

        }

        else if (46 == variableId) {

            setViewModel((viewmodels.settings_fragments.PrivacySettingsViewModel) variable);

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

            // Bit 0x2 selects only the header's view-model update in executeBindings.
            mDirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(21);

        super.requestRebind();

    }

    @Override

    public void setViewModel(@Nullable viewmodels.settings_fragments.PrivacySettingsViewModel ViewModel) {

        this.mViewModel = ViewModel;

        synchronized(this) {

            // Bit 0x4 reruns the five text reads. For example, setViewModel sets 0x4; 0x4 & 0x14 =
            // 0x4, so the texts refresh, while 0x4 & 0x10 = 0 skips the font and switch setup.
            mDirtyFlags |= 0x4L;

        }

        notifyPropertyChanged(46);

        super.requestRebind();

    }

    @Override

    public void setBackButtonDelegate(@Nullable IHelper.HeaderBackButtonDelegate BackButtonDelegate) {

        this.mBackButtonDelegate = BackButtonDelegate;

        synchronized(this) {

            // Bit 0x8 reruns only the header's setBackButtonDelegate.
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

        // Local field 0 is the header binding and no other local field exists, so any other id
        // returns false.
        switch (localFieldId) {

            case 0 :

                return onChangeHeaderLayout((NewMallHeaderWithDbBinding) object, fieldId);

        }

        return false;

    }

    private boolean onChangeHeaderLayout(NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {

        // 0 is the "all properties" field id
        if (fieldId == 0) {

            // Specific property changes from the header are ignored; only the all-properties
            // signal sets 0x1 and reports a change.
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

            // Takes a snapshot and clears under the lock. A setter that runs during this pass then
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        FontViewModel fontViewModel = mFontViewModel;

        java.lang.String reMarketingInfoText = null;

        java.lang.String reMarketingTitleText = null;

        viewmodels.settings_fragments.PrivacySettingsViewModel viewModel = mViewModel;

        java.lang.String personalisationTitleText = null;

        java.lang.String titleText = null;

        IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;

        java.lang.String personalisationInfoText = null;

        // 0x14 is the view-model bit plus the full-refresh bit.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null view model all five strings stay null, and the texts and header
                // title are bound as null.
                if (viewModel != null) {

                    // read viewModel.personalisationInfoText

                    personalisationInfoText = viewModel.getPersonalisationInfoText();

                    // read viewModel.titleText

                    titleText = viewModel.getTitleText();

                    // read viewModel.reMarketingTitleText

                    reMarketingTitleText = viewModel.getReMarketingTitleText();

                    // read viewModel.reMarketingInfoText

                    reMarketingInfoText = viewModel.getReMarketingInfoText();

                    // read viewModel.personalisationTitleText

                    personalisationTitleText = viewModel.getPersonalisationTitleText();

                }

        }

        if ((dirtyFlags & 0x14L) != 0) {

            this.headerLayout.setTitle(titleText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalisationInfoTxt, personalisationInfoText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalisationTitle, personalisationTitleText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarketingInfoTxt, reMarketingInfoText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarketingTitle, reMarketingTitleText);

        }

        // 0x18 is the delegate bit or full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            this.headerLayout.setBackButtonDelegate(backButtonDelegate);

        }

        // 0x12 is the font-model bit or full refresh. The header takes the FontViewModel as its
        // own view model.
        if ((dirtyFlags & 0x12L) != 0) {

            this.headerLayout.setViewModel(fontViewModel);

        }

        // Runs only on a full refresh. The fixed font type codes and the switch setup, which gets
        // the root's Context, are applied once per invalidateAll and not on every input change.
        if ((dirtyFlags & 0x10L) != 0) {

            FontViewModel.setFontType(this.personalisationInfoTxt, 5);

            FontViewModel.setFontType(this.personalisationTitle, 7);

            PrivacySettingsViewModel.setupPersonalisationSwitch(this.personalizationSwitch, this.getRoot().getContext());

            FontViewModel.setFontType(this.remarketingInfoTxt, 5);

            PrivacySettingsViewModel.setupReMarketingSwitch(this.remarketingSwitch, this.getRoot().getContext());

            FontViewModel.setFontType(this.remarketingTitle, 7);

        }

        // Flushes the header after it has received this pass's title, delegate and font model.
        executeBindingsOn(headerLayout);

    }

}
