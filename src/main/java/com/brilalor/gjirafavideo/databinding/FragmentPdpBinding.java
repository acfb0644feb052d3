/*
 * Declares the binding for the personal-data-protection layout. It holds public view fields for
 * the custom scroller, the HTML content text and the included header binding. It also holds three
 * bindable variables, which a subclass fills through abstract setters, and static inflate and bind
 * entry points tied to R.layout.fragment_pdp. The getters only return the stored fields; updating
 * the views is left to the subclass's setters and rebind logic.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPdpBinding extends androidx.databinding.ViewDataBinding {

  // variables
    @androidx.databinding.Bindable
    protected viewmodels.settings_fragments.PersonalDataProtectionViewModel mViewModel;
    /**
     * These fields are protected and written by the concrete setters, which also flag a rebind;
     * assigning them directly would not refresh any view.
     */
    @androidx.databinding.Bindable
    protected viewmodels.helpers.FontViewModel mFontViewModel;
    @androidx.databinding.Bindable
    protected helpers.IHelper.HeaderBackButtonDelegate mBackButtonDelegate;
    @NonNull
    public final libs.CustomScrollView customScroller;
    @NonNull
    public final com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding headerLayout;
    @NonNull
    public final android.widget.TextView pdphtmlContent;

  protected FragmentPdpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , libs.CustomScrollView customScroller
        , com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBinding headerLayout
        , android.widget.TextView pdphtmlContent
        ) {
        // _localFieldCount sizes the base class's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
            this.customScroller = customScroller;
            this.headerLayout = headerLayout;
            // Links the header binding to this one, so a rebind requested by the header is run
            // through this binding.
            setContainedBinding(this.headerLayout);
            this.pdphtmlContent = pdphtmlContent;
  }
        public abstract void setViewModel(@Nullable viewmodels.settings_fragments.PersonalDataProtectionViewModel ViewModel);
    @Nullable
        public viewmodels.settings_fragments.PersonalDataProtectionViewModel getViewModel() {
            return mViewModel;
        }
        public abstract void setFontViewModel(@Nullable viewmodels.helpers.FontViewModel FontViewModel);
    @Nullable
        public viewmodels.helpers.FontViewModel getFontViewModel() {
            return mFontViewModel;
        }
        public abstract void setBackButtonDelegate(@Nullable helpers.IHelper.HeaderBackButtonDelegate BackButtonDelegate);
    @Nullable
        public helpers.IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
            return mBackButtonDelegate;
        }
    @NonNull
    public static FragmentPdpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_pdp under root and returns the binding for the new
        // view; attachToRoot keeps its LayoutInflater meaning.
        return ViewDataBinding.<FragmentPdpBinding>inflateInternal(inflater, com.brilalor.gjirafavideo.R.layout.fragment_pdp, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPdpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated view is left unattached.
        return ViewDataBinding.<FragmentPdpBinding>inflateInternal(inflater, com.brilalor.gjirafavideo.R.layout.fragment_pdp, null, false, component);
    }
    @NonNull
    public static FragmentPdpBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdpBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view that is already inflated; the view must come from
        // fragment_pdp for the cast to hold.
        return (FragmentPdpBinding)bind(component, view, com.brilalor.gjirafavideo.R.layout.fragment_pdp);
    }
}
