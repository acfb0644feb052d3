/*
 * Shows the confirmation screen after a reset mail was requested and sends the user back to login.
 * It applies the title font and localized text, fills alexaWebView, selects the account tab and
 * hides the activity loader; the host must be a MainActivity. Four views, the redirect button, its
 * card and both back controls, all run redirectBtnClicked, which closes the open fragments and
 * redirects to login.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Utils;

import libs.TextView;

import mall.tv.R;

public class ForgotPasswordSuccessfullyFragment extends Fragment {

    @BindView(R.id.alexaWebView)
    LinearLayout alexaWebView;
    /**
     * Unlike the other bound text views, the title is a plain android.widget.TextView, and that is
     * what the font and localization helpers receive.
     */
    @BindView(R.id.titleTxt)
    android.widget.TextView titleTxt;
    @BindView(R.id.checkYourEmailTxt)
    libs.TextView checkYourEmailTxt;
    @BindView(R.id.redirectToLoginBtn)
    libs.TextView redirectToLoginBtn;
    @BindView(R.id.forgotMessageAfterResetTxt)
    libs.TextView forgotMessageAfterResetTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_forgot_password_successfully, container, false);

        ButterKnife.bind(this, view);

        initHeader();
        initDefaultViews();

        return view;
    }

    private void initHeader() {
        Utils.setMultipleFontSettings7(titleTxt);
        Utils.setLocalizationText(titleTxt, Utils.localizations.appForgottenPassword, null);
    }

    private void initDefaultViews(){
        // Without an attached activity the alexa view, tab selection and loader are all skipped.
        if (getActivity() == null){ return; }

        Utils.callAlexa(getActivity(), alexaWebView);

        ((MainActivity)getActivity()).selectBottomNavItem(R.id.navigation_account);

        ((MainActivity) getActivity()).mallLoader(false);
    }

    @OnClick({R.id.redirectToLoginBtn, R.id.redirectToLoginCardView, R.id.backBtnLayout, R.id.backImg})
    void redirectBtnClicked(){
        if (getActivity() == null){ return; }

        ((MainActivity)getActivity()).closeFragmentsAndRedirectToLogin();
    }
}
