/*
 * Binds the xeelo item: it maps the views, keeps dirty flags for the two variables, and in
 * executeBindings copies the view model's descriptionText into itemText. Setters mark flags and
 * ask for a rebind. executeBindings takes and clears the flags under the lock, then applies only
 * what they select. The font and the card's click listener are set once, on the full pass that the
 * constructor forces through invalidateAll, and clicks come back through the callback with source
 * id 1.
 */
package com.brilalor.gjirafavideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

import viewmodels.adapters.XeeloViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Binding for a personal data settings (xeelo) list item. It shows the description text with a
 * fixed font and sends clicks on the root card to the view model.
 */
public class XeeloItemLayoutBindingImpl extends XeeloItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The bindings array has 4 slots: 0 for the card, 1 for the text, 2
        // for the container and 3 for the arrow.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 2);
        sViewsWithIds.put(R.id.rightArrowImg, 3);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public XeeloItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XeeloItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.itemText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it again from
        // the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces the first pass to set the text, the font and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 already selects everything
                // the other flags do.
                mDirtyFlags = 0x4L;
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
        // Ids other than 21 and 46 leave variableSet false, so the caller learns this layout has
        // no such variable.
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((XeeloViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFontViewModel(@Nullable FontViewModel FontViewModel) {
        // The layout reads no property of fontViewModel (the font comes from the static
        // FontViewModel.setFontType), so the value is only stored.
        this.mFontViewModel = FontViewModel;
    }
    @Override
    public void setViewModel(@Nullable XeeloViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of the viewModel variable hear of the change now, while requestRebind only
        // schedules the pass that updates the text.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a setter that runs during this
            // pass marks fresh flags for the next pass, and they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescriptionText = null;
        XeeloViewModel viewModel = mViewModel;

        // Mask 0x6 is viewModel (0x2) or all (0x4). A null view model sets the text to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.getDescriptionText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.itemText, viewModelDescriptionText);
        }
        // Only the full pass (0x4) sets the font and the listener, because neither depends on a
        // variable; a new view model alone (0x2) updates just the text.
        if ((dirtyFlags & 0x4L) != 0) {
            FontViewModel.setFontType(this.itemText, 7);
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        XeeloViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read at click time, so a view model set later receives clicks without a
        // new listener; with none set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onXeeloItemClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fontViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
