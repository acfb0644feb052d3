/*
 * Binds the gender-choice screen. It maps the inflated layout into view fields and copies texts
 * from a ChangeGenderViewModel into four labels and the included header. It shows the check image
 * for whichever gender is selected and sends taps on the male, female, other and save views to the
 * view model. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * view groups whose mask they touch. Invalidation, the lifecycle owner, pending-binding checks and
 * bindings are all passed on to the header binding.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so each of the four click listeners built in the
 * constructor can hand its source id back to _internalCallbackOnClick.
 */
public class FragmentGenderBindingImpl extends FragmentGenderBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    /**
     * Describes one layout included inside the root view (index 0): the header layout, whose
     * binding goes into slot 12 of the 14-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"new_mall_header_with_db"},
            new int[] {12},
            new int[] {com.brilalor.gjirafavideo.R.layout.new_mall_header_with_db});
        // A view with an id but no binding expression still needs a slot in the array; the scroll
        // view gets slot 13 this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brilalor.gjirafavideo.R.id.scroller, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener carries a fixed source id: 1 male row, 2 female row, 3 other row, 4 save card.
     */
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;

    public FragmentGenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 14-entry array by view index, and
        // the private constructor casts those entries into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 the header binding, 1 the view model's
        // gender model, 2 the view model itself; onFieldChange switches on these ids.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            );
        // Clears the marker tags left on the views for the binding scan once their slots are
        // filled.
        this.dontWantToSayTxt.setTag(null);
        this.femaleCheckImg.setTag(null);
        this.femaleLayout.setTag(null);
        this.femaleTxt.setTag(null);
        this.maleCheckImg.setTag(null);
        this.maleLayout.setTag(null);
        this.maleTxt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherCheckImg.setTag(null);
        this.otherLayout.setTag(null);
        this.saveGenderCardView.setTag(null);
        this.saveGenderTxt.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback27 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets the full-refresh bit, so the first executeBindings also installs
        // click listeners and fonts, which are set nowhere else.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x40 is the full-refresh bit and every update
                // mask in executeBindings (0x44, 0x66, 0x40, 0x50, 0x48) contains it, so this one
                // bit covers all pending work.
                mDirtyFlags = 0x40L;
        }
        // The included header has its own flags, so it must be invalidated separately or its views
        // would keep old values.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work; the header is checked after this because
            // its pending state is tracked apart from these flags.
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
        // Variable ids: 21 font view model, 46 view model, 2 back-button delegate; any other id
        // leaves the binding unchanged and returns false.
        if (21 == variableId) {
            setFontViewModel((viewmodels.helpers.FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((viewmodels.settings_fragments.ChangeGenderViewModel) variable);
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
            // Bit 0x8 only triggers the 0x48 block, which passes the font model to the header.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setViewModel(@Nullable viewmodels.settings_fragments.ChangeGenderViewModel ViewModel) {
        // Observes the new view model as local field 2 in place of the old one, so its change
        // events reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0x44 and 0x66, so a new view model refreshes the texts
            // and the check images.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate) {
        this.mBackButtonDelegate = BackButtonDelegate;
        synchronized(this) {
            // Bit 0x10 only triggers the 0x50 block, which hands the delegate to the header.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header binding uses the same lifecycle owner as this one.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; returning true makes the base
        // class schedule a rebind, while an unknown id returns false and nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding) object, fieldId);
            case 1 :
                return onChangeViewModelGenderModel((models.ChangeGenderModel) object, fieldId);
            case 2 :
                return onChangeViewModel((viewmodels.settings_fragments.ChangeGenderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding HeaderLayout, int fieldId) {
        // fieldId 0 means the whole observable object changed; any other header field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenderModel(models.ChangeGenderModel ViewModelGenderModel, int fieldId) {
        // A whole-object change (0x2) and field 38 (0x20) both fall only in mask 0x66, so either
        // one refreshes just the gender check images.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(viewmodels.settings_fragments.ChangeGenderViewModel ViewModel, int fieldId) {
        // A whole-object change reuses bit 0x4, the same bit a new view model sets.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so the whole pass works on one consistent set even
        // if a setter runs meanwhile.
        viewmodels.helpers.FontViewModel fontViewModel = mFontViewModel;
        viewmodels.settings_fragments.ChangeGenderViewModel viewModel = mViewModel;
        helpers.IHelper.HeaderBackButtonDelegate backButtonDelegate = mBackButtonDelegate;
        java.lang.String viewModelSaveGenderText = null;
        java.lang.String viewModelDoNotWantToSayText = null;
        int viewModelMaleCheckImgVISIBLE = 0;
        java.lang.String viewModelMaleText = null;
        int viewModelFemaleCheckImgVISIBLE = 0;
        java.lang.String viewModelFemaleText = null;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelGenderModelSelectedGenderString = null;
        boolean viewModelGenderModelSelectedGenderEqualsOTHER = false;
        int viewModelOtherCheckImgVISIBLE = 0;
        models.ChangeGenderModel viewModelGenderModel = null;
        boolean viewModelGenderModelSelectedGenderEqualsMALE = false;
        helpers.enums.GenderEnum viewModelGenderModelSelectedGender = null;
        boolean viewModelGenderModelSelectedGenderEqualsFEMALE = false;

        // Mask 0x44 covers a replaced or changed view model or a full refresh; with a null view
        // model every text stays null.
        if ((dirtyFlags & 0x44L) != 0) {



                if (viewModel != null) {
                    // read viewModel.femaleText
                    viewModelFemaleText = viewModel.getFemaleText();
                }
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                if (viewModel != null) {
                    // read viewModel.maleText
                    viewModelMaleText = viewModel.getMaleText();
                }
                if (viewModel != null) {
                    // read viewModel.doNotWantToSayText
                    viewModelDoNotWantToSayText = viewModel.getDoNotWantToSayText();
                }
                if (viewModel != null) {
                    // read viewModel.saveGenderText
                    viewModelSaveGenderText = viewModel.getSaveGenderText();
                }
        }
        // Mask 0x66 adds the gender-model bits 0x2 and 0x20 to 0x44, so a change inside the gender
        // model re-reads only this path.
        if ((dirtyFlags & 0x66L) != 0) {



                if (viewModel != null) {
                    // read viewModel.genderModel
                    viewModelGenderModel = viewModel.getGenderModel();
                }
        }


        if ((dirtyFlags & 0x66L) != 0) {

                if (viewModelGenderModel != null) {
                    // read viewModel.genderModel.selectedGender
                    viewModelGenderModelSelectedGender = viewModelGenderModel.getSelectedGender();
                }
                // Re-registers local field 1 on whichever gender model is current, or clears it
                // when that is null, so the observer follows a replaced model.
                updateRegistration(1, viewModelGenderModel);


                if (viewModelGenderModelSelectedGender != null) {
                    // read viewModel.genderModel.selectedGender.toString()
                    viewModelGenderModelSelectedGenderString = viewModelGenderModelSelectedGender.toString();
                }


                // Matching is done on the toString of the enum constants. For example, a selection
                // of FEMALE makes the FEMALE test true and the other two false. A null gender
                // model or null selection leaves all three false, which hides every check image.
                if (viewModelGenderModelSelectedGenderString != null) {
                    // read viewModel.genderModel.selectedGender.toString().equals(helpers.enums.GenderEnum.MALE.toString())
                    viewModelGenderModelSelectedGenderEqualsMALE = viewModelGenderModelSelectedGenderString.equals(helpers.enums.GenderEnum.MALE.toString());
                    // read viewModel.genderModel.selectedGender.toString().equals(helpers.enums.GenderEnum.FEMALE.toString())
                    viewModelGenderModelSelectedGenderEqualsFEMALE = viewModelGenderModelSelectedGenderString.equals(helpers.enums.GenderEnum.FEMALE.toString());
                    // read viewModel.genderModel.selectedGender.toString().equals(helpers.enums.GenderEnum.OTHER.toString())
                    viewModelGenderModelSelectedGenderEqualsOTHER = viewModelGenderModelSelectedGenderString.equals(helpers.enums.GenderEnum.OTHER.toString());
                }
            // These bits only record, on the local copy of the flags, which branch each choice
            // took; mDirtyFlags is not touched.
            if((dirtyFlags & 0x66L) != 0) {
                if(viewModelGenderModelSelectedGenderEqualsMALE) {
                            dirtyFlags |= 0x1000L;
                }
                else {
                            dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x66L) != 0) {
                if(viewModelGenderModelSelectedGenderEqualsFEMALE) {
                            dirtyFlags |= 0x100L;
                }
                else {
                            dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x66L) != 0) {
                if(viewModelGenderModelSelectedGenderEqualsOTHER) {
                            dirtyFlags |= 0x400L;
                }
                else {
                            dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.genderModel.selectedGender.toString().equals(helpers.enums.GenderEnum.MALE.toString()) ? View.VISIBLE : View.GONE
                viewModelMaleCheckImgVISIBLE = ((viewModelGenderModelSelectedGenderEqualsMALE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.genderModel.selectedGender.toString().equals(helpers.enums.GenderEnum.FEMALE.toString()) ? View.VISIBLE : View.GONE
                viewModelFemaleCheckImgVISIBLE = ((viewModelGenderModelSelectedGenderEqualsFEMALE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.genderModel.selectedGender.toString().equals(helpers.enums.GenderEnum.OTHER.toString()) ? View.VISIBLE : View.GONE
                viewModelOtherCheckImgVISIBLE = ((viewModelGenderModelSelectedGenderEqualsOTHER) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Texts and the header title are pushed together, so one view-model change updates all
        // five in the same pass.
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dontWantToSayTxt, viewModelDoNotWantToSayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.femaleTxt, viewModelFemaleText);
            this.headerLayout.setTitle(viewModelTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maleTxt, viewModelMaleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveGenderTxt, viewModelSaveGenderText);
        }
        // Runs only on a full refresh. The male row gets mCallback26 (id 1) and the female row
        // gets mCallback27 (id 2), matching the cases in _internalCallbackOnClick.
        if ((dirtyFlags & 0x40L) != 0) {

            viewmodels.helpers.FontViewModel.setFontType(this.dontWantToSayTxt, 7);
            this.femaleLayout.setOnClickListener(mCallback27);
            viewmodels.helpers.FontViewModel.setFontType(this.femaleTxt, 7);
            this.maleLayout.setOnClickListener(mCallback26);
            viewmodels.helpers.FontViewModel.setFontType(this.maleTxt, 7);
            this.otherLayout.setOnClickListener(mCallback28);
            this.saveGenderCardView.setOnClickListener(mCallback29);
            viewmodels.helpers.FontViewModel.setFontType(this.saveGenderTxt, 7);
        }
        // An unselected check image is set to GONE, which takes it out of the layout instead of
        // leaving a blank space.
        if ((dirtyFlags & 0x66L) != 0) {

            this.femaleCheckImg.setVisibility(viewModelFemaleCheckImgVISIBLE);
            this.maleCheckImg.setVisibility(viewModelMaleCheckImgVISIBLE);
            this.otherCheckImg.setVisibility(viewModelOtherCheckImgVISIBLE);
        }
        // Mask 0x50 covers a new back-button delegate or a full refresh.
        if ((dirtyFlags & 0x50L) != 0) {

            this.headerLayout.setBackButtonDelegate(backButtonDelegate);
        }
        // Mask 0x48 covers a new font view model or a full refresh.
        if ((dirtyFlags & 0x48L) != 0) {

            this.headerLayout.setViewModel(fontViewModel);
        }
        // Runs the header's pending bindings here, after its title, delegate and font model were
        // set above, so it shows them in this same pass.
        executeBindingsOn(headerLayout);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time, so a view model set later is still reached,
        // and a null view model makes the click do nothing. For example, tapping the save card
        // arrives with id 4 and calls changeGenderClickListener.
        switch(sourceId) {
            case 2: {
                viewmodels.settings_fragments.ChangeGenderViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.femaleClickListener();
                }
                break;
            }
            case 4: {
                viewmodels.settings_fragments.ChangeGenderViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeGenderClickListener();
                }
                break;
            }
            case 3: {
                viewmodels.settings_fragments.ChangeGenderViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.otherClickListener();
                }
                break;
            }
            case 1: {
                viewmodels.settings_fragments.ChangeGenderViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.maleClickListener();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
