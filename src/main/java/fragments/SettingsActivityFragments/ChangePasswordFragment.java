/*
 * Presents the password-change form by binding a back delegate, a font view model and a
 * ChangePasswordViewModel seeded with a new ChangePassModel and the shared localizations. Back
 * presses pop the back stack only when the host is MainActivity.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentChangePassBinding;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import models.ChangePassModel;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangePasswordViewModel;

public class ChangePasswordFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentChangePassBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_change_pass, container, false);

        initViewModels(binding);

        return binding.getRoot();
    }

    private void initViewModels(FragmentChangePassBinding binding) {

        // Only the activity is checked here, not the context, and without an activity the layout
        // is returned unbound.
        if(getActivity() == null || binding == null)
            return;

        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        // A new ChangePassModel is created each time the view is created, so the form model starts
        // out fresh.
        binding.setViewModel(new ChangePasswordViewModel(getActivity(), new ChangePassModel(), Utils.localizations));

    }

    @Override
    public void onBackButtonPressed(View view) {
        // Hosts other than MainActivity ignore the back press, and any exception from popping is
        // caught and dropped.
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
