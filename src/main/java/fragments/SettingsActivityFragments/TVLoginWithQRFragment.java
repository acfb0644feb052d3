/*
 * Shows a form for the code a TV displays, sends the trimmed code through ApiRequests and, when
 * the answer arrives, either swaps in the activated view or shows an error. onCreateView finds the
 * views, fills in their localized texts and fonts, and wires the buttons. onActivateClicked checks
 * the code, blocks the button and turns on the host's loader. It then starts the request with this
 * fragment as its LoginQRDelegate. onLoginWithQRCompleted undoes the loader and button state on
 * every outcome. It relies on the view fields that onCreateView set.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import helpers.IHelper;
import helpers.Utils;

import mall.tv.R;

import models.LoginTVQRModel;

/**
 * Logs a smart TV in to the user's account: the code that the TV shows (in its QR code) is sent to
 * Login/Code/Enter, and on success the activated view replaces the code form. No camera scanner is
 * served, so the code is typed or pasted.
 */
public class TVLoginWithQRFragment extends Fragment implements IHelper.HeaderBackButtonDelegate, ApiInterface.LoginQRDelegate {

    /**
     * The two layouts are alternate states of the screen; only the success branch of the callback
     * switches them, and nothing here switches back.
     */
    private LinearLayout codeLayout;
    private LinearLayout activatedLayout;
    private EditText codeEditText;
    /**
     * Cleared before every request and shown again only for a 4xx answer, so it always refers to
     * the latest attempt.
     */
    private TextView invalidCodeTxt;
    /**
     * Kept as a field so the asynchronous callback can enable it again.
     */
    private Button activateBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_login_with_qr, container, false);

        TextView titleTxt = view.findViewById(R.id.titleTxt);
        TextView activationTitleTxt = view.findViewById(R.id.activationTitleTxt);
        TextView activationInfoTxt = view.findViewById(R.id.activationInfoTxt);
        TextView activatedTitleTxt = view.findViewById(R.id.activatedTitleTxt);
        TextView enjoyTxt = view.findViewById(R.id.enjoyTxt);
        Button homeScreenBtn = view.findViewById(R.id.homeScreenBtn);
        codeLayout = view.findViewById(R.id.codeLayout);
        activatedLayout = view.findViewById(R.id.activatedLayout);
        codeEditText = view.findViewById(R.id.codeEditText);
        invalidCodeTxt = view.findViewById(R.id.invalidCodeTxt);
        activateBtn = view.findViewById(R.id.activateBtn);

        Utils.setLocalizationText(titleTxt, Utils.localizations.appActivation, null);
        Utils.setLocalizationText(activationTitleTxt, Utils.localizations.appSmartTVActivationTitle, null);
        Utils.setLocalizationText(activationInfoTxt, Utils.localizations.appSmartTVEnterActivationCodeInfo, null);
        Utils.setLocalizationTextHint(codeEditText, Utils.localizations.appSmartTVEnterCodeHint, null);
        Utils.setLocalizationText(invalidCodeTxt, Utils.localizations.appSmartTVInvalidCode, null);
        Utils.setLocalizationText(activateBtn, Utils.localizations.appSmartTVActivateButtonText, null);
        Utils.setLocalizationText(activatedTitleTxt, Utils.localizations.appSmartTVActivatedTitle, null);
        Utils.setLocalizationText(enjoyTxt, Utils.localizations.appSmartTVEnjoyTitle, null);
        Utils.setLocalizationText(homeScreenBtn, Utils.localizations.appSmartTVHomeScreenButton, null);

        // Groups the views by shared font setting: the two titles, the section title with both
        // buttons, and the body texts with the input field.
        Utils.setMultipleFontSettings9(titleTxt, activatedTitleTxt);
        Utils.setMultipleFontSettings7(activationTitleTxt, activateBtn, homeScreenBtn);
        Utils.setMultipleFontSettings5(activationInfoTxt, codeEditText, invalidCodeTxt, enjoyTxt);

        // The back area calls the same handler that the header back-button delegate exposes.
        view.findViewById(R.id.backBtnLayout).setOnClickListener(this::onBackButtonPressed);
        activateBtn.setOnClickListener(v -> onActivateClicked());
        // Does something only when the host is MainActivity; in any other host the tap is ignored.
        homeScreenBtn.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).redirect2Home();
        });

        return view;
    }

    private void onActivateClicked() {
        // Trimming lets a pasted code carry stray spaces or a newline, e.g. "  AB12 \n" is sent as
        // "AB12"; a field of only whitespace counts as empty.
        String code = codeEditText.getText().toString().trim();
        // Without a context no request can be made, so that case stops here with the same message
        // as an empty field.
        if (getContext() == null || code.isEmpty()) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        }

        Utils.hideKeyboard(getActivity());
        // Clears a notice left by an earlier failed attempt before the new one starts.
        Utils.setViewsVisibility("G", invalidCodeTxt);
        // The button stays disabled until the answer comes, so one code is sent once.
        activateBtn.setEnabled(false);
        mallLoader(true);

        // A new request object is made for each tap, and the delegate is set before the call so
        // the answer reaches onLoginWithQRCompleted.
        ApiRequests apiRequests = new ApiRequests();
        apiRequests.setLoginQRDelegate(this);
        apiRequests.loginWithCodeTV(getContext(), code);
    }

    /**
     * A 4xx answer means the server refused the code; a transport failure (-1) or a server error
     * gets the general message.
     */
    @Override
    public void onLoginWithQRCompleted(boolean success, int statusCode, LoginTVQRModel loginTVQRModel, String Message) {
        // The answer may come after the screen was closed.
        if (!isAdded() || getView() == null)
            return;

        // Both are undone before the outcome is checked, so the user can retry after any failure.
        mallLoader(false);
        activateBtn.setEnabled(true);

        // Success also needs a model; a success flag with a null model falls through to the status
        // checks, e.g. status 200 gets the general toast.
        if (success && loginTVQRModel != null) {
            Utils.setViewsVisibility("G", codeLayout);
            Utils.setViewsVisibility("V", activatedLayout);
        } else if (statusCode >= 400 && statusCode < 500) {
            Utils.setViewsVisibility("V", invalidCodeTxt);
        } else {
            Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
        }
    }

    /**
     * The loader belongs to MainActivity; in any other host this does nothing.
     */
    private void mallLoader(boolean on) {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).mallLoader(on);
    }

    @Override
    public void onBackButtonPressed(View view) {
        // Turning the loader off matters if back is pressed while a request is pending; the late
        // answer is then dropped by the isAdded check.
        if (!(getActivity() instanceof MainActivity))
            return;
        try {
            Utils.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).mallLoader(false);
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
