/*
 * Abstract binding for the fragment_settings layout: it exposes a frame layout, an included header
 * binding and a recycler, and holds three bindable variables that a subclass sets and applies. Its
 * static factories inflate or bind that layout, and the overloads without a component pass
 * DataBindingUtil's default component to those that take one.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.activities.SettingsViewModel;
import viewmodels.helpers.FontViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Registered as a contained binding in the constructor, so the header's rebind requests go
     * through this binding.
     */
    @NonNull
    public final NewMallHeaderWithDbBinding mallHeader;
    @NonNull
    public final RecyclerView settingsRecycler;
    //getters
    @Nullable
   public SettingsViewModel getViewModel() {
        // Returns the last value given to the setter, or null if none has been set.
        return mViewModel;
    }
    @Nullable
   public FontViewModel getFontViewModel() {
        return mFontViewModel;
    }
    @Nullable
   public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
        return mBackButtonDelegate;
    }
    //setters
    public abstract void setViewModel(@Nullable SettingsViewModel ViewModel);
    /**
     * The subclass implements each setter, storing the value and scheduling a rebind.
     */
    public abstract void setFontViewModel(@Nullable FontViewModel FontViewModel);
    public abstract void setBackButtonDelegate(@Nullable IHelper.HeaderBackButtonDelegate BackButtonDelegate);
    // variables
    @Bindable
    @Nullable
    protected SettingsViewModel mViewModel;
    @Bindable
    @Nullable
    protected FontViewModel mFontViewModel;
    @Bindable
    @Nullable
    protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;
    /**
     * @param bindingComponent The binding components.
     * @param root             The view that the ids in the binding class were bound to.
     * @param localFieldCount  The number of observed local fields.
     */
    protected FragmentSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        , NewMallHeaderWithDbBinding mallHeader
        , RecyclerView settingsRecycler
        ) {
        // localFieldCount is the number of fields the subclass observes for changes.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.mallHeader = mallHeader;
        // Must follow the assignment above, since it links the header binding stored in that
        // field.
        setContainedBinding(this.mallHeader);
        this.settingsRecycler = settingsRecycler;
    }
    // bind methods
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller adds
        // the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is unchecked; it relies on fragment_settings producing a binding of this type.
        return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root view is returned detached, without parent-derived layout
        // parameters.
        return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from fragment_settings, instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data binding library which binding class to create for the given
        // view.
        return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>bind(bindingComponent, view, R.layout.fragment_settings);
    }
}
