/*
 * Shows the privacy screen with a PrivacyViewModel and a font view model, then switches off the
 * MainActivity loader once everything is bound. Back presses pop the back stack when the host is
 * MainActivity.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentPrivacyBinding;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacyViewModel;

public class PrivacyFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentPrivacyBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_privacy, container, false);

        initViewModels(binding);

        return binding.getRoot();
    }

    private void initViewModels(FragmentPrivacyBinding binding) {

        // With no activity, binding stops here and the loader keeps whatever state it already had.
        if(getActivity() == null || binding == null)
            return;

        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        binding.setViewModel(new PrivacyViewModel(getActivity(), Utils.localizations));

        ((MainActivity)getActivity()).mallLoader(false);
    }

    @Override
    public void onBackButtonPressed(View view) {
        // Here the MainActivity check sits inside the try, so any other host does nothing, which
        // is the same effect as the early return used in the sibling screens.
        try {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
