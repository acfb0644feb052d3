/*
 * Shows the terms screen. onCreateView inflates the fragment_terms data-binding layout and hands
 * it to initDataBinding. That method sets this fragment as the back-button delegate, adds a
 * FontViewModel and a TermsViewModel built from the activity and the header title view, and turns
 * off the hosting MainActivity's loader. The back button pops the activity's fragment back stack.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentTermsBinding;

import helpers.IHelper;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.TermsViewModel;

public class TermsFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTermsBinding fragmentTermsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms, container, false);
        initDataBinding(fragmentTermsBinding);
        return fragmentTermsBinding.getRoot();
    }

    private void initDataBinding(FragmentTermsBinding fragmentTermsBinding) {
        // When the fragment has no activity yet, it returns before setting anything, so the layout
        // is shown without its view models and the loader is left as it was.
        if (getActivity() == null || fragmentTermsBinding == null) return;

        fragmentTermsBinding.setBackButtonDelegate(this);
        fragmentTermsBinding.setFontViewModel(new FontViewModel());
        // The TermsViewModel gets the header's title view directly, so it can set the title text
        // itself.
        fragmentTermsBinding.setViewModel(new TermsViewModel(getActivity(), fragmentTermsBinding.headerLayout.titleTxt));
        ((MainActivity) getActivity()).mallLoader(false);
    }

    @Override
    public void onBackButtonPressed(View v) {
        try {
            // The instanceof check covers both a missing activity and a host of another type. Any
            // exception from popping the back stack is swallowed, so the press then does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
            }
        } catch (Exception ignored) {
        }
    }
}
