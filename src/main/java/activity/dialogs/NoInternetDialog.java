/*
 * Inflates a data-bound no-internet layout, gives it a font view model and a view model built from
 * the dialog, an optional title and the shared localizations, and keeps the dialog from being
 * cancelled by the user. The overridden show and dismiss commit and remove the fragment so that
 * neither throws when the host has already saved its state.
 */
package activity.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalor.gjirafavideo.databinding.DialogNoInternetLayoutBinding;

import helpers.Utils;

import mall.tv.R;

import viewmodels.dialogs.NoInternetViewModel;
import viewmodels.helpers.FontViewModel;

public class NoInternetDialog extends DialogFragment {

    /**
     * Null when the no-argument constructor is used, which is also the one the system calls when
     * it recreates the fragment, because the title is not kept in the arguments.
     */
    private String customTitle;

    public NoInternetDialog() {
    }

    public NoInternetDialog(String customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // make dialog non-dismissable
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // Back key and outside taps no longer close the dialog, so it closes only through dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogNoInternetLayoutBinding view = DataBindingUtil.inflate(inflater, R.layout.dialog_no_internet_layout, container, false);
        initDataBinding(view);
        return view.getRoot();
    }

    private void initDataBinding(DialogNoInternetLayoutBinding view) {
        if(view == null)    return;
        view.setFontViewModel(new FontViewModel());
        // getDialog() already returns the dialog here, because DialogFragment creates the dialog
        // before it calls onCreateView.
        view.setViewModel(new NoInternetViewModel(getDialog(), customTitle, Utils.localizations));
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.setupDialogDefaults(getDialog(), R.style.FastBrilalorAlertDialogStyle);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in a fresh transaction committed with commitAllowingStateLoss, so
        // calling show after onSaveInstanceState does not throw; any other exception is logged at
        // debug level and the dialog is not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            Log.d("NoInternetDialog", "Exception", ex);
        }
    }

    @Override
    public void dismiss() {
        // Matches show, so dismissing after the host saved its state does not throw either.
        dismissAllowingStateLoss();
    }
}
