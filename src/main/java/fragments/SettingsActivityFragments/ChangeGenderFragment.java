/*
 * Shows the gender-change screen by inflating its data-bound layout and binding a back-button
 * delegate, a font view model and a ChangeGenderViewModel built from the context, activity and
 * shared Utils.localizations. Back presses pop the activity's fragment back stack only when the
 * host is MainActivity.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentGenderBinding;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangeGenderViewModel;

public class ChangeGenderFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentGenderBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_gender, container, false);


        initDataBinding(binding);

        return binding.getRoot();
    }

    private void initDataBinding(FragmentGenderBinding binding) {

        // The view model needs both a context and an activity, so when either is absent the layout
        // is returned with no variables bound.
        if(getContext() == null || getActivity() == null || binding == null)
            return;

        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        binding.setViewModel(new ChangeGenderViewModel(getContext(), getActivity(), Utils.localizations));

    }

    @Override
    public void onBackButtonPressed(View view) {
        // Hosts other than MainActivity ignore the back press, and any exception thrown while
        // popping the back stack is caught and dropped.
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
