/*
 * Builds the language-selection screen from a list fetched with ApiRequests.getLanguages instead
 * of local data. onCreateView returns the layout at once, and the binding variables are filled
 * only when the request calls back with a model. A failed request or a null model shows a short
 * error toast and pops the screen off the back stack. The MainActivity loader is switched off
 * right after the request is sent, not when it completes.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import com.brilalor.gjirafavideo.databinding.FragmentChangeLanguageBinding;

import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.LanguagesModel;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangeLanguageViewModel;

public class ChangeLanguageFragment extends Fragment implements IHelper.HeaderBackButtonDelegate {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChangeLanguageBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_change_language, container, false);

        initDataBinding(binding);

        return binding.getRoot();
    }

    private void initDataBinding(FragmentChangeLanguageBinding binding) {

        // Without a binding, a context or a MainActivity host, no request is made and the layout
        // stays unbound.
        if(binding == null || getContext() == null || !(getActivity() instanceof MainActivity))
            return;

        (new ApiRequests()).getLanguages(getContext(), new ApiInterface.LanguageDelegate() {
            @Override
            public void onLanguageCompleted(boolean isSuccess, LanguagesModel model, String message) {
                // On failure or a null model the user sees appSomethingWentWrong, and the fragment
                // removes itself through the same path as the header back button, with a null
                // view.
                if(!isSuccess || model == null)
                {
                    Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
                    onBackButtonPressed(null);
                    return;
                }

                // The binding captured from initDataBinding is filled here, so the variables land
                // on the view that onCreateView already returned.
                binding.setBackButtonDelegate(ChangeLanguageFragment.this);

                binding.setFontViewModel(new FontViewModel());

                // A null title, description or options list from the response is replaced by an
                // empty string or an empty list before it reaches the view model.
                ChangeLanguageViewModel viewModel = new ChangeLanguageViewModel(
                        getActivity(),
                        model.title != null ? model.title : "",
                        model.description != null ? model.description : "",
                        getFragmentManager(),
                        model.options != null ? model.options : new ArrayList<>());

                binding.setViewModel(viewModel);

            }
        });


        // This runs as soon as the request is dispatched, whether or not the response has arrived
        // yet.
        if(getActivity() != null)
            ((MainActivity)getActivity()).mallLoader(false);
    }

    @Override
    public void onBackButtonPressed(View view) {
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            // Exceptions thrown while popping the back stack are caught and dropped.
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
