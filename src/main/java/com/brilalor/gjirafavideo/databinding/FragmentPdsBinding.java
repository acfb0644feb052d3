/*
 * Declares the binding for the personal-data-settings layout. It holds public fields for the info
 * text and the RecyclerView, plus three bindable variables (font model, settings view model,
 * back-button delegate) set through abstract setters. Static inflate and bind entry points are
 * tied to R.layout.fragment_pds. It has no included header binding, so the constructor only stores
 * the two views.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPdsBinding extends androidx.databinding.ViewDataBinding {

  // variables
    @androidx.databinding.Bindable
    protected viewmodels.helpers.FontViewModel mFontViewModel;
    /**
     * Protected so the subclass setters can assign these together with their rebind requests; the
     * getters below just return them.
     */
    @androidx.databinding.Bindable
    protected viewmodels.settings_fragments.PersonalDataSettingsViewModel mViewModel;
    @androidx.databinding.Bindable
    protected helpers.IHelper.HeaderBackButtonDelegate mBackButtonDelegate;
    @NonNull
    public final android.widget.TextView personalDataSettingsInfoTxt;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView xeeloRecycler;

  protected FragmentPdsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView personalDataSettingsInfoTxt
        , androidx.recyclerview.widget.RecyclerView xeeloRecycler
        ) {
        // _localFieldCount sizes the base class's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
            this.personalDataSettingsInfoTxt = personalDataSettingsInfoTxt;
            this.xeeloRecycler = xeeloRecycler;
  }
        public abstract void setFontViewModel(@Nullable viewmodels.helpers.FontViewModel FontViewModel);
    @Nullable
        public viewmodels.helpers.FontViewModel getFontViewModel() {
            return mFontViewModel;
        }
        public abstract void setViewModel(@Nullable viewmodels.settings_fragments.PersonalDataSettingsViewModel ViewModel);
    @Nullable
        public viewmodels.settings_fragments.PersonalDataSettingsViewModel getViewModel() {
            return mViewModel;
        }
        public abstract void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate);
    @Nullable
        public helpers.IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
            return mBackButtonDelegate;
        }
    @NonNull
    public static FragmentPdsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_pds under root and returns the binding for the new
        // view; attachToRoot keeps its LayoutInflater meaning.
        return ViewDataBinding.<FragmentPdsBinding>inflateInternal(inflater, com.brilalor.gjirafavideo.R.layout.fragment_pds, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPdsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated view is left unattached.
        return ViewDataBinding.<FragmentPdsBinding>inflateInternal(inflater, com.brilalor.gjirafavideo.R.layout.fragment_pds, null, false, component);
    }
    @NonNull
    public static FragmentPdsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view that is already inflated; the view must come from
        // fragment_pds for the cast to hold.
        return (FragmentPdsBinding)bind(component, view, com.brilalor.gjirafavideo.R.layout.fragment_pds);
    }
}
