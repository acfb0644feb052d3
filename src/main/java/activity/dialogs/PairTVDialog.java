/*
 * Pairs the phone with a TV from a code typed into pinView that must be at least six characters
 * long, or shows the paired device name and an unpair button when Consts.isPaired is set. Pairing
 * registers a TVPairDelegate on SignalRCoreTV or SignalRTV, chosen by
 * Consts.ENABLE_SIGNALR_TV_CORE, and starts that client. On connect it sends the code and device
 * model from a background task and applies the result on the UI thread. A how-to-pair panel can
 * replace the code panel, tracked by howToPairVisible, and back first leaves that panel and only
 * then closes the dialog. Pairing state lives in static Consts fields that other screens also
 * read.
 */
package activity.dialogs;

import activity.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.MainActivityFragments.VideoPlayer;

import helpers.Consts;
import helpers.Utils;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;

import mall.tv.R;

import me.philio.pinentry.PinEntryView;

public class PairTVDialog extends DialogFragment {

    /**
     * ButterKnife.bind in onCreateView fills these fields through PairTVDialog_ViewBinding, so
     * they are null before that call.
     */
    @BindView(R.id.pinView)
    PinEntryView pinView;
    @BindView(R.id.pairBtn)
    Button pairBtn;
    @BindView(R.id.backBtnLayout)
    LinearLayout backBtnLayout;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.enterTvCodeTxt)
    TextView enterTvCodeTxt;
    @BindView(R.id.howToConnectInfoTxt)
    TextView howToConnectInfoTxt;
    @BindView(R.id.connectedLayout)
    ConstraintLayout connectedLayout;
    @BindView(R.id.connectedDeviceNameTXT)
    TextView connectedDeviceNameTXT;
    @BindView(R.id.unPairBtn)
    Button unPairBtn;
    @BindView(R.id.pincodeLayout)
    ConstraintLayout pincodeLayout;
    @BindView(R.id.getTVCode)
    LinearLayout getTVCode;

    @BindView(R.id.howToPairContainer)
    ConstraintLayout howToPairContainer;
    @BindView(R.id.firstStep)
    TextView firstStep;
    @BindView(R.id.secondStep)
    TextView secondStep;
    @BindView(R.id.thirdStep)
    TextView thirdStep;
    @BindView(R.id.fourthStep)
    TextView fourthStep;

    @BindView(R.id.firstStepLine)
    View firstStepLine;
    @BindView(R.id.secondStepLine)
    View secondStepLine;
    @BindView(R.id.thirdStepLine)
    View thirdStepLine;
    @BindView(R.id.fourthStepLine)
    View fourthStepLine;

    /**
     * onBackLayoutClicked reads this to choose between returning to the code panel and closing the
     * dialog; getTVCodeClicked sets it and the back path clears it.
     */
    private boolean howToPairVisible = false;

    /**
     * onStart passes this value to window.setLayout as the dialog height, so it must be set before
     * the dialog starts; if it is never set, the height passed is 0.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    private int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getActivity() != null) {
            // Sets the host activity's requested orientation to unspecified while the dialog is
            // created, so the system chooses the orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pair_tv, container, false);
        // Binding has to happen first, because every call below touches the bound views.
        ButterKnife.bind(this, view);
        initLocalizations();
        initFontSettings();
        setViewPaired();
        showKeyboard();
        initButtons();
        return view;
    }

    private void setViewPaired() {
        // When not paired, the connected and code panels keep the visibility they have in the
        // layout.
        if(!Consts.isPaired)    return;
        Utils.setViewsVisibility("V", connectedLayout);
        Utils.setViewsVisibility("G", pincodeLayout);
        // The space is added before the device name so the localized label and the name do not run
        // together.
        Utils.setLocalizationText(connectedDeviceNameTXT, Utils.localizations.appConnectedTo, " " + Consts.PAIRED_DEVICE_NAME);
    }


    private void initLocalizations() {
        Utils.setLocalizationText(enterTvCodeTxt, Utils.localizations.appEnterTVCode, null);
        Utils.setLocalizationText(titleTxt, Utils.localizations.appWatchOnTv, null);
        Utils.setLocalizationText(howToConnectInfoTxt, Utils.localizations.appHowToPairTitle, null);
        Utils.setLocalizationText(pairBtn, Utils.localizations.appPair, null);
    }

    private void initHowToPairLocalizations(){
        // titleTxt is shared with the pairing header; initLocalizations puts the pairing title
        // back when the user leaves this panel.
        Utils.setLocalizationText(titleTxt, Utils.localizations.appHowToPairTitle, null);
        Utils.setLocalizationText(firstStep, Utils.localizations.appHowToPairFirstStep, null);
        Utils.setLocalizationText(secondStep, Utils.localizations.appHowToPairSecondStep, null);
        Utils.setLocalizationText(thirdStep, Utils.localizations.appHowToPairThirdStep, null);
        Utils.setLocalizationText(fourthStep, Utils.localizations.appHowToPairFourthStep, null);
    }

    private void initLineStates() {

        // Each step line is changed only when its step text is non-empty, so lines for empty steps
        // keep their current visibility; a null step text throws here, and the catch skips the
        // lines that follow.
        try {
            if (!Utils.localizations.appHowToPairFirstStep.isEmpty()) {
                Utils.setViewsVisibility(0, firstStepLine);
            }
            if (!Utils.localizations.appHowToPairSecondStep.isEmpty()) {
                Utils.setViewsVisibility(0, secondStepLine);
            }
            if (!Utils.localizations.appHowToPairThirdStep.isEmpty()) {
                Utils.setViewsVisibility(0, thirdStepLine);
            }
            if (!Utils.localizations.appHowToPairFourthStep.isEmpty()) {
                Utils.setViewsVisibility(0, fourthStepLine);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFontSettings() {
        // pair code info header font
        Utils.setMultipleFontSettings7(titleTxt, enterTvCodeTxt, howToConnectInfoTxt, pairBtn, connectedDeviceNameTXT, unPairBtn);
        // how to pair font
        Utils.setMultipleFontSettings5(firstStep, secondStep, thirdStep, fourthStep);
    }

    private void initButtons() {
        pinView.requestFocus();
        // The button stays enabled whatever the code length, because onPairClicked checks the
        // length itself and shows a toast.
        pairBtn.setEnabled(true);
        pairBtn.setAlpha(1.0f);
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the sixth character only closes the keyboard; pairing still needs a tap
                // on the pair button.
                if (s.length() == 6) {
                    hideKeyboard();
                }
            }
        });
    }

    private void hideKeyboard() {
        if (getActivity() == null)
            return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses pinView's window token, so pinView must already be bound.
        imm.hideSoftInputFromWindow(pinView.getWindowToken(), 0);
    }

    private void showKeyboard() {
        // Focus is requested before the soft-input mode is set so that the visible keyboard
        // targets pinView; without a dialog window the method does nothing.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        pinView.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Only MainActivity has a loader, so for any other host activity this call does nothing.
     */
    private void mallLoader(boolean on) {
        if (getActivity() != null) {
            if(getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).mallLoader(on);
            } else {
                // Other host activities have no loader to toggle.
            }
        }
    }

    @OnClick(R.id.unPairBtn)
    void disconnect() {
        // The shared flags are cleared before the client is stopped, so code reading Consts sees
        // the unpaired state from this point on.
        Consts.isPaired = false;
        Consts.PAIRED_DEVICE_NAME = "";

        // The same flag that chose the client in onPairClicked chooses which client to stop here.
        if(Consts.ENABLE_SIGNALR_TV_CORE){
            SignalRCoreTV.stopTVSignalR();
        } else {
            SignalRTV.stopTVSignalR();
        }

        connectedLayout.setVisibility(View.GONE);
        pincodeLayout.setVisibility(View.VISIBLE);
        // Clears the old code and refocuses pinView so the next attempt starts from an empty
        // entry.
        pinView.clearText();
        pinView.requestFocus();
    }

    @OnClick(R.id.backBtnLayout)
    void onBackLayoutClicked() {
        if (getActivity() == null)
            return;
        // Back works in two levels: from the how-to panel it restores the pairing texts and shows
        // the connected or code panel that matches Consts.isPaired; otherwise it closes the
        // dialog.
        if (howToPairVisible) {
            howToPairVisible = false;
            mallLoader(true);
            initLocalizations();
            Utils.setViewsVisibility("G", howToPairContainer);
            Utils.setViewsVisibility("V", getTVCode);
            //show pincode or connected layout
            if(Consts.isPaired){
                Utils.setViewsVisibility("V", connectedLayout);
            } else {
                Utils.setViewsVisibility("V", pincodeLayout);
            }
            mallLoader(false);
            // The keyboard reopens only when the code is incomplete, for example with three
            // characters typed; with six it stays hidden.
            if (pinView.getText().length() <= 5) {
                showKeyboard();
            }
        } else {
            // Clears the video player's isNotAllowed flag here without checking
            // VideoPlayer.isRotateDisabledForPairDialog, unlike onDismiss, which checks it.
            if (getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).videoPlayerFragment != null) {
                    ((MainActivity) getActivity()).videoPlayerFragment.isNotAllowed = false;
                }
            }
            hideKeyboard();
            // Calls onDismiss directly instead of dismiss(), so DialogFragment's own onDismiss
            // closes the fragment and the MainActivity cleanup below runs.
            onDismiss(getDialog());
        }
    }

    @OnClick(R.id.getTVCode)
    void getTVCodeClicked(){
        hideKeyboard();
        if (getActivity() != null) {
            howToPairVisible = true;
            mallLoader(true);
            initLineStates();
            initHowToPairLocalizations();
            // Hides both the connected and code panels whatever the pairing state;
            // onBackLayoutClicked later shows the one that matches Consts.isPaired.
            Utils.setViewsVisibility("G", connectedLayout, pincodeLayout, getTVCode);
            Utils.setViewsVisibility("V", howToPairContainer);
            mallLoader(false);
        }
    }

    @OnClick(R.id.pairBtn)
    void onPairClicked() {

        // A code of five or fewer characters, for example "12345", shows the fill-the-fields toast
        // and stops before any loader or connection starts.
        if (getContext() == null || pinView.getText().length() <= 5) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appFillTheFields);
            return;
        }

        if (getActivity() != null)
            mallLoader(true);

        hideKeyboard();

        if (Consts.ENABLE_SIGNALR_TV_CORE) {
            // The listener is added and startTVPairSignalR is called on every tap. Once connected,
            // onSignalRConnected(true) sends the code, and the pair outcome arrives through
            // onPairCompleted.
            SignalRCoreTV.addListener(new ApiInterface.TVPairDelegate() {
                @Override
                public void onPairCompleted(boolean paired, String message) {
                    if (getActivity() != null) {
                        // The view changes are posted to the UI thread whatever thread the
                        // callback runs on, and they are skipped when the fragment is no longer
                        // attached to an activity.
                        getActivity().runOnUiThread(() -> {
                            try {
                                if (paired) {
                                    Consts.isPaired = true;
                                    connectedLayout.setVisibility(View.VISIBLE);
                                    pincodeLayout.setVisibility(View.GONE);
                                    // Shows PAIRED_DEVICE_NAME as it stands; this class never
                                    // assigns a new name, it only clears it in disconnect.
                                    connectedDeviceNameTXT.setText(Utils.localizations.appConnectedTo + " " + Consts.PAIRED_DEVICE_NAME);
                                } else {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                                mallLoader(false);
                            } catch (Exception ex) {
                                // An exception while updating the views is printed and otherwise
                                // ignored.
                                ex.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onSignalRConnected(boolean connected) {
                    if (connected) {
                        Utils.createAsyncWithPostExec(new Utils.SignalRInterface() {
                            @Override
                            public void doInBackground() {
                                String deviceModel = Utils.getDeviceModel();
                                SignalRCoreTV.pair(pinView.getText().toString(), deviceModel);
                            }

                            @Override
                            public void onPostExecute() {

                            }
                        });
                    } else if (getActivity() != null) {
                        // A failed connection only turns the loader off; the user sees no message.
                        getActivity().runOnUiThread(() -> mallLoader(false));
                    }
                }
            });

            if (getContext() != null) {
                SignalRCoreTV.startTVPairSignalR(getContext());
            }
        } else {
            // Same flow as the core branch, using the SignalRTV client.
            SignalRTV.addListener(new ApiInterface.TVPairDelegate() {
                @Override
                public void onPairCompleted(boolean paired, String message) {

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            try {
                                if (paired) {
                                    Consts.isPaired = true;
                                    connectedLayout.setVisibility(View.VISIBLE);
                                    pincodeLayout.setVisibility(View.GONE);
                                    connectedDeviceNameTXT.setText(Utils.localizations.appConnectedTo + " " + Consts.PAIRED_DEVICE_NAME);
                                } else {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                                mallLoader(false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onSignalRConnected(boolean connected) {
                    if (connected) {
                        Utils.createAsyncWithPostExec(new Utils.SignalRInterface() {
                            @Override
                            public void doInBackground() {
                                String deviceModel = Utils.getDeviceModel();
                                SignalRTV.pair(pinView.getText().toString(), deviceModel);
                            }

                            @Override
                            public void onPostExecute() {

                            }
                        });
                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> mallLoader(false));
                    }
                }
            });

            if (getContext() != null) {
                SignalRTV.startTVPairSignalR(getContext());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Full width, with the height taken from setHeight, and anchored to the bottom by the
            // gravity set below.
            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, height);

            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.windowAnimations = R.style.DialogAnimation; //style id
            window.setAttributes(windowParams);
            // The screen behind is not dimmed, and outside taps do not close the dialog.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //handle back key press
        if (getDialog() != null) {
            // The listener consumes the back key's ACTION_DOWN and sends it to
            // onBackLayoutClicked, so back follows the two-level flow instead of the dialog's
            // default cancel; other keys are passed on.
            getDialog().setOnKeyListener((DialogInterface dialogInterface, int keyCode, KeyEvent event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onBackLayoutClicked();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs first; the cleanup after it works only while the fragment is still
        // attached to an activity.
        super.onDismiss(dialog);

        if (getActivity() != null) {
            hideKeyboard();
            if(getActivity() instanceof MainActivity){
                if(((MainActivity) getActivity()).videoInfoFragment != null){
                    // isFromRelated is reset and the full-screen background is turned off only
                    // when MainActivity has a videoInfoFragment.
                    Consts.isFromRelated = false;
                    ((MainActivity) getActivity()).videoInfoFragment.changeFullScreenBackground(false);
                }

                // The player's isNotAllowed flag is cleared only when
                // VideoPlayer.isRotateDisabledForPairDialog is set.
                if (((MainActivity) getActivity()).videoPlayerFragment != null && VideoPlayer.isRotateDisabledForPairDialog) {
                    ((MainActivity) getActivity()).videoPlayerFragment.isNotAllowed = false;
                }

                ((MainActivity) getActivity()).onPairDialogDismissed();
            }
        }
    }
}
