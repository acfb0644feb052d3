/*
 * Shows the personal data settings screen by binding a back delegate, a font view model and a
 * PersonalDataSettingsViewModel built from the activity and the shared localizations. Back presses
 * pop the back stack of a MainActivity host.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentPdsBinding;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PersonalDataSettingsViewModel;

public class PersonalDataSettingsFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPdsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_pds, container, false);

        initDataBinding(binding);


        return binding.getRoot();
    }

    private void initDataBinding(FragmentPdsBinding binding) {
        // Unlike the sibling screens, setup here is gated only on the binding, not on the host
        // activity or the context.
        if(binding == null)
            return;

        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        binding.setViewModel(new PersonalDataSettingsViewModel(getActivity(), Utils.localizations));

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
