/*
 * Displays a title and a message that are passed in through fragment arguments. newFragment stores
 * both strings under KeyInstances keys, and initViews reads them back. If the message is missing
 * or empty, initViews pops the fragment instead of binding it. The title gets no such check and
 * reaches the view model as it is. The MainActivity loader is switched off both after a normal
 * bind and on the back path.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brilalor.gjirafavideo.databinding.FragmentPdpBinding;

import helpers.IHelper;
import helpers.KeyInstances;

import mall.tv.R;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PersonalDataProtectionViewModel;

public class PersonalDataProtectionFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {


    /**
     * Values passed as arguments are kept by the framework when it recreates the fragment, which
     * constructor parameters would not be.
     */
    public static PersonalDataProtectionFragment newFragment(String personalDataProtectionTitle, String personalDataTitleMessage) {
        Bundle b = new Bundle();
        b.putString(KeyInstances.PERSONAL_DATA_PROTECTION_TITLE_KEY.toString(), personalDataProtectionTitle);
        b.putString(KeyInstances.PERSONAL_DATA_PROTECTION_MESSAGE_KEY.toString(), personalDataTitleMessage);


        PersonalDataProtectionFragment fragment = new PersonalDataProtectionFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentPdpBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_pdp, container, false);

        initViews(binding);

        return binding.getRoot();
    }

    private void initViews(FragmentPdpBinding binding) {

        if(getActivity() == null || binding == null)
            return;

        Bundle b = getArguments();
        // A null message, or an empty message string, pops the fragment instead of binding it, and
        // the null view argument is not used by onBackButtonPressed.
        if(b == null ||  b.getString(KeyInstances.PERSONAL_DATA_PROTECTION_MESSAGE_KEY.toString()) == null || (b.getString(KeyInstances.PERSONAL_DATA_PROTECTION_MESSAGE_KEY.toString()) != null && b.getString(KeyInstances.PERSONAL_DATA_PROTECTION_MESSAGE_KEY.toString()).isEmpty() ))
        {
            onBackButtonPressed(null);
            return;
        }

        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        // The title and message are read again from the same arguments bundle that was checked
        // above.
        binding.setViewModel(new PersonalDataProtectionViewModel(
                b.getString(KeyInstances.PERSONAL_DATA_PROTECTION_TITLE_KEY.toString()),
                b.getString(KeyInstances.PERSONAL_DATA_PROTECTION_MESSAGE_KEY.toString())
        ));

        ((MainActivity) getActivity()).mallLoader(false);
    }

    @Override
    public void onBackButtonPressed(View view) {
        // Unlike most of the sibling screens, leaving here also hides the MainActivity loader, so
        // the loader is cleared even when the fragment pops itself because the message was
        // missing.
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
            ((MainActivity) getActivity()).mallLoader(false);
        } catch (Exception ignored) {
        }
    }
}
