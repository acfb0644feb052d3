/*
 * Shows the bug-report screen with a ReportBugViewModel and a font view model, then hides the
 * MainActivity loader. Leaving the screen hides the soft keyboard, clears the loader and pops the
 * back stack, in that order.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.ReportBugLayoutBinding;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ReportBugViewModel;

public class ReportBugFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReportBugLayoutBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.report_bug_layout, container, false);

        initDefaultViews(binding);

        return binding.getRoot();
    }

    private void initDefaultViews(ReportBugLayoutBinding binding) {

        // A MainActivity host is required because the loader call below casts to it.
        if (!(getActivity() instanceof MainActivity) || binding == null)
            return;

        binding.setBackButtonDelegate(this);

        binding.setViewModel(new ReportBugViewModel(getActivity(), Utils.localizations));

        binding.setFontViewModel(new FontViewModel());

        ((MainActivity) getActivity()).mallLoader(false);


    }

    @Override
    public void onBackButtonPressed(View view) {
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            // If hiding the keyboard throws, the catch also skips the loader and back-stack steps
            // that follow it.
            Utils.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).mallLoader(false);
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
