/*
 * Shows a list of video quality choices and acts on the one picked. onCreateView binds the layout,
 * sets the title and the localized cancel text, and fills the recycler with a CustomListAdapter.
 * The adapter receives this dialog as its BrilalorListDialogDelegate, so a pick comes back to
 * onItemDownloadSelected. Depending on showDialog, that method either requests a download link for
 * videoModel and asks MainActivity to show its download dialog, or forwards the chosen quality to
 * the outer delegate. The host activity must be a MainActivity, because both closing and selecting
 * cast to it.
 */
package activity.dialogs;

import activity.MainActivity;

import adapters.CustomListAdapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.QualityModel;
import models.VideoModel;

public class BrilalorListDialog extends DialogFragment implements IHelper.BrilalorListDialogDelegate {

    @BindView(R.id.alertTitleTxt)
    TextView alertTitleTxt;
    @BindView(R.id.qualitiesRecycler)
    RecyclerView qualitiesRecycler;
    @BindView(R.id.cancelTxt)
    TextView cancelTxt;
    private IHelper.BrilalorListDialogDelegate brilalorListDialogDelegate;

    private String alertTitle;
    /**
     * Its videoId keys the link request. Its downloadVideoUrl is overwritten with the result, so
     * the caller holding the same model sees the new URL.
     */
    private VideoModel videoModel;
    private ArrayList<QualityModel> qualityModels;
    /**
     * When true, the download link is requested here. When false, the choice goes to
     * brilalorListDialogDelegate, which the four-argument constructor leaves null.
     */
    private boolean showDialog;

    public BrilalorListDialog() {

    }

    public BrilalorListDialog(String alertTitle,
                             VideoModel videoModel,
                             ArrayList<QualityModel> qualityModels,
                             boolean showDialog,
                             IHelper.BrilalorListDialogDelegate brilalorListDialogDelegate) {
        this.alertTitle = alertTitle;
        this.videoModel = videoModel;
        this.qualityModels = qualityModels;
        this.brilalorListDialogDelegate = brilalorListDialogDelegate;
        this.showDialog = showDialog;
    }

    public BrilalorListDialog(String alertTitle,
                             VideoModel videoModel,
                             ArrayList<QualityModel> qualityModels,
                             boolean showDialog) {
        this.alertTitle = alertTitle;
        this.videoModel = videoModel;
        this.qualityModels = qualityModels;
        this.showDialog = showDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_list_alert_dialog, container, false);
        ButterKnife.bind(this, v);

        initFontsSettings();

        initDefaultTexts();

        initAdapter();

        return v;
    }

    private void initFontsSettings() {
        Utils.setMultipleFontSettings5(alertTitleTxt, cancelTxt);
    }

    private void initDefaultTexts() {
        alertTitleTxt.setText(alertTitle);

        // The cancel text comes from the shared localization table, not from the constructor.
        Utils.setLocalizationText(cancelTxt, Utils.localizations.appCancel, null);
    }

    private void initAdapter() {
        // Without a context the recycler gets no adapter, and the list shows empty.
        if (getContext() == null)
            return;

        CustomListAdapter customListAdapter = new CustomListAdapter(qualityModels, this);

        // The third argument reverses the layout, so the first quality model sits at the bottom
        // and the rows stack upward.
        qualitiesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        qualitiesRecycler.setNestedScrollingEnabled(false);
        qualitiesRecycler.setAdapter(customListAdapter);
    }

    @OnClick({R.id.viewBackground, R.id.cancelLayout})
    void closeDialogClickListener() {
        if (getDialog() == null)
            return;

        // MainActivity's loader is hidden before dismissing, whichever of the two close views was
        // tapped.
        if (getActivity() != null)
            ((MainActivity) getActivity()).mallLoader(false);

        getDialog().dismiss();
    }

    @Override
    public void onItemDownloadSelected(String quality) {
        // MainActivity's loader is hidden on every pick, before either branch runs.
        if (getContext() == null || getActivity() == null)
            return;

        ((MainActivity) getActivity()).mallLoader(false);

        if (showDialog) {
            // quality must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException on anything else.
            new ApiRequests().getDownloadLinkWithoutDelegate(getContext(), videoModel.videoId, Integer.parseInt(quality), 1, (success, downloadLinks, message) -> {
                // If the request fails, or the DownloadUrl key is missing, the dialog just closes.
                // A blank URL shows a toast and returns before dismissal, which leaves the list
                // open. A non-blank URL opens the download dialog and then closes this one.
                if (success) {
                    videoModel.downloadVideoUrl = downloadLinks.get("DownloadUrl");
                    if (videoModel.downloadVideoUrl != null) {
                        if (!videoModel.downloadVideoUrl.trim().equals("")) {
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).showDownloadDialog(false);
                        } else {
                            Utils.toastMsgShort(getContext(), Utils.localizations.appCannotDownloadThisVideo);
                            return;
                        }
                    }
                }

                if (getDialog() != null)
                    getDialog().dismiss();
            });
        } else {
            // Reached when showDialog is false. The outer delegate gets the raw quality string,
            // and this dialog closes right after.
            brilalorListDialogDelegate.onItemDownloadSelected(quality);

            if (getDialog() != null)
                getDialog().dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A full-screen window with a transparent background lets viewBackground catch
                // taps around the list.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                windowLayoutParams.gravity = Gravity.CENTER;

                windowLayoutParams.windowAnimations = R.style.BrilalorAlertDialogStyle;

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(windowLayoutParams);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
