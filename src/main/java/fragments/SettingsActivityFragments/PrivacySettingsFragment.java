/*
 * Shows the privacy settings screen with a PrivacySettingsViewModel that needs only the
 * localizations, then hides the MainActivity loader. Back presses pop the back stack of a
 * MainActivity host.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentPrivacySettingsBinding;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacySettingsViewModel;

public class PrivacySettingsFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {


    /**
     * The framework recreates fragments through this no-argument constructor, so it has to stay
     * public and take no parameters.
     */
    public PrivacySettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FragmentPrivacySettingsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_privacy_settings, container, false);

        initDataBinding(binding);
        return binding.getRoot();
    }

    private void initDataBinding(FragmentPrivacySettingsBinding binding) {
        // A MainActivity host is needed both for binding and for the cast used to hide the loader,
        // so any other host gets an unbound layout.
        if(binding == null || !(getActivity() instanceof MainActivity))
            return;

        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        // This view model is given no context or activity, only the localized strings.
        binding.setViewModel(new PrivacySettingsViewModel(Utils.localizations));


        ((MainActivity) getActivity()).mallLoader(false);
    }

    @Override
    public void onBackButtonPressed(View view) {
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
