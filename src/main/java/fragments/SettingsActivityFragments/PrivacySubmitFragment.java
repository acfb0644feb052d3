/*
 * Shows a privacy request screen configured by a title string and a type string passed through
 * fragment arguments. newFragment packs the two strings into a Bundle. onCreateView first copies
 * them into fields through readData and only then binds, so initData depends on that call order.
 * When either value is missing, or the host is not MainActivity, nothing is bound and the loader
 * is left untouched.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentPrivacySubmitBinding;

import helpers.IHelper;
import helpers.KeyInstances;
import helpers.Utils;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacySubmitViewModel;

public class PrivacySubmitFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {

    /**
     * Filled by readData from the arguments, and null until then or when the key is absent.
     */
    private String title;
    /**
     * Handed unchanged to PrivacySubmitViewModel, and like the title it must be non-null for
     * binding to happen.
     */
    private String type;


    /**
     * Storing both strings as arguments keeps them available after the fragment is recreated.
     */
    public static PrivacySubmitFragment newFragment(String privacySubmitTitle, String privacySubmitType) {
        Bundle b = new Bundle();

        b.putString(KeyInstances.PRIVACY_SUBMIT_FRAGMENT_TITLE_KEY.toString(), privacySubmitTitle);
        b.putString(KeyInstances.PRIVACY_SUBMIT_FRAGMENT_TYPE_KEY.toString(), privacySubmitType);

        PrivacySubmitFragment fragment = new PrivacySubmitFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentPrivacySubmitBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_privacy_submit, container, false);

        readData();

        initData(binding);

        return binding.getRoot();
    }

    private void readData() {
        Bundle b = getArguments();
        // Without arguments both fields stay null, which makes initData skip binding.
        if (b == null)
            return;

        title = b.getString(KeyInstances.PRIVACY_SUBMIT_FRAGMENT_TITLE_KEY.toString());
        type = b.getString(KeyInstances.PRIVACY_SUBMIT_FRAGMENT_TYPE_KEY.toString());

    }

    private void initData(FragmentPrivacySubmitBinding binding) {

        // Only null is rejected here, so an empty title or type string still gets bound.
        if (!(getActivity() instanceof MainActivity) || binding == null || title == null || type == null)
            return;

        binding.setBackButtonDelegate(this);

        binding.setViewModel(new PrivacySubmitViewModel(getActivity(), title, type, Utils.localizations));

        binding.setFontViewModel(new FontViewModel());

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
