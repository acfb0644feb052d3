/*
 * Drives a player settings panel with three screens: a main menu, a quality list and a subtitle
 * list, which slide in and out on clicks. Choosing an entry tells MainActivity to update its
 * selection, closes the panel and reports the choice to the shared settingsDelegate. A SignalR
 * analytics event is sent when a connection is up, nothing is casting and the video has a nonzero
 * entity id. Each list is also stored as JSON in MainActivity.settings under "quality" or
 * "captions", and setSettings reads those strings back into the adapters. onCreateView must bind
 * views before initAdapters runs, because the adapters are attached to the bound RecyclerViews.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import adapters.CaptionsAdapter;
import adapters.QualityAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.Utils;
import helpers.signalR.SignalRAnalytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import mall.tv.R;

import models.CaptionsModel;
import models.QualityModel;

import static activity.MainActivity.settingsDelegate;
import static helpers.Utils.localizations;
import static helpers.Utils.userSettings;

public class PlayerSettingsFragment extends Fragment {


    //region injection
    @BindView(R.id.settingsLt) ConstraintLayout settingsLt;
    @BindView(R.id.qualityLt) ConstraintLayout qualityLt;
    @BindView(R.id.captionLt) ConstraintLayout captionLt;

    @BindView(R.id.selectedQualityTxt) TextView selectedQualityTxt;
    @BindView(R.id.autoQualityTxt) TextView autoQualityTxt;
    @BindView(R.id.selectedCaptionTxt) TextView selectedCaptionTxt;

    @BindView(R.id.qualityRecycler) RecyclerView qualityRecycler;
    @BindView(R.id.captionsRecycler) RecyclerView captionsRecycler;

    @BindView(R.id.qualityLayout) ConstraintLayout qualityLayout;
    @BindView(R.id.captionsLayout) ConstraintLayout captionsLayout;
    @BindView(R.id.cancelLayout) LinearLayout cancelLayout;
    @BindView(R.id.shareLayout) ConstraintLayout shareLayout;

    @BindView(R.id.qualityTxtMain) TextView qualityTxtMain;
    @BindView(R.id.subtitlesTxtMain) TextView subtitlesTxtMain;
    @BindView(R.id.qualityTxtBottom) TextView qualityTxtBottom;
    @BindView(R.id.subtitlesTxtCaptions) TextView subtitlesTxtCaptions;

    @BindView(R.id.closeTxt) TextView closeTxt;
    @BindView(R.id.shareTxt) TextView shareTxt;

    @BindView(R.id.quality_cancel) ConstraintLayout quality_cancel;
    @BindView(R.id.caption_cancel) ConstraintLayout caption_cancel;

    //endregion

    //region object
    public QualityAdapter qualityAdapter;
    public CaptionsAdapter captionsAdapter;
    //endregion

    //region view definition
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        View rootView = inflater.inflate(R.layout.fragment_player_settings, container, false);

        //bind views with injections
        ButterKnife.bind(this, rootView);
        //initialize views
        initLocalizations();
        initFontSettings();
        // Runs after binding because it uses qualityRecycler and captionsRecycler. The adapters
        // stay null until this point, which is why the public add/clear methods check them.
        initAdapters();

        return rootView;
    }
    //endregion

    //region actions
    @OnClick(R.id.quality_cancel)
    void qualityCancelClicked(){
        // The slide animations need a Context, so nothing happens once the fragment is detached.
        if (getContext()==null) return;
        // The quality screen leaves to the right while the main menu enters from the left, each
        // followed by a visibility flag.
        Utils.exitViewFromRight(getContext(), qualityLt, null);
        Utils.setViewsVisibility("G", qualityLt);

        Utils.enterViewFromLeft(getContext(), settingsLt, null);
        Utils.setViewsVisibility("V", settingsLt);
    }

    @OnClick(R.id.caption_cancel)
    void captionCancelClicked(){
        if (getContext()==null) return;
        Utils.exitViewFromRight(getContext(), captionLt, null);
        Utils.setViewsVisibility("G", captionLt);

        Utils.enterViewFromLeft(getContext(), settingsLt, null);
        Utils.setViewsVisibility("V", settingsLt);
    }

    /**
     * This reverses the cancel transition: the quality screen comes in from the right and the main
     * menu leaves to the left.
     */
    @OnClick(R.id.qualityLayout)
    void qualityLayoutClicked(){
        if (getContext()==null) return;
        Utils.enterViewFromRight(getContext(), qualityLt, null);
        Utils.setViewsVisibility("V", qualityLt);

        Utils.exitViewFromleft(getContext(), settingsLt, null);
        Utils.setViewsVisibility("G", settingsLt);
    }

    @OnClick(R.id.captionsLayout)
    void captionsLayoutClicked(){
        if (getContext()==null) return;
        Utils.enterViewFromRight(getContext(), captionLt, null);
        Utils.setViewsVisibility("V", captionLt);

        Utils.exitViewFromleft(getContext(), settingsLt, null);
        Utils.setViewsVisibility("G", settingsLt);
    }

    @OnClick(R.id.cancelLayout)
    void cancelLayoutClicked(){
        // The cast requires the host activity to be MainActivity. The panel is closed before the
        // delegate is told about the cancel.
        if (getActivity()==null) return;
        ((MainActivity) getActivity()).closeSettings();
        settingsDelegate.onCancelClicked();
    }

    @OnClick(R.id.shareLayout)
    void shareLayoutClicked(){
        if (getActivity()==null || getContext()==null) return;
        ((MainActivity) getActivity()).closeSettings();
        // The panel closes in every case, but sharing only happens when MainActivity returns a
        // non-empty URL.
        if (!((MainActivity) getActivity()).getShareUrl().isEmpty())
            Utils.shareLink(getContext(),((MainActivity) getActivity()).getShareUrl());
    }
    //endregion

    //region class methods
    private void initLocalizations(){
        // The texts come from the static localizations object, so it must be loaded before this
        // view is created.
        Utils.setLocalizationText(subtitlesTxtCaptions, localizations.appSubtitles, null);
        Utils.setLocalizationText(qualityTxtMain, localizations.appQuality, null);
        Utils.setLocalizationText(qualityTxtBottom, localizations.appQuality, null);
        Utils.setLocalizationText(subtitlesTxtMain, localizations.appSubtitles, null);
        Utils.setLocalizationText(selectedCaptionTxt, localizations.appSubtitleOff, null);
        Utils.setLocalizationText(closeTxt, localizations.appCancel, null);
        Utils.setLocalizationText(shareTxt, localizations.appShare, null);
    }

    private void initFontSettings(){
        if (getContext()==null) return;
        Utils.setMultipleFontSettings7(qualityTxtMain,subtitlesTxtMain,closeTxt,qualityTxtBottom,subtitlesTxtCaptions,shareTxt);
        Utils.setMultipleFontSettings5(autoQualityTxt,selectedQualityTxt,selectedCaptionTxt);
    }

    /**
     * Each adapter is checked for null, so this can be called before onCreateView. The stored JSON
     * in MainActivity.settings is left as it is. The panel reset happens later, through the timer
     * in backToSettings.
     */
    public void clearCaptionsAndQualities(){
        if (captionsAdapter != null) {
            captionsAdapter.clear();
            captionsAdapter.notifyDataSetChanged();
        }

        if (qualityAdapter != null) {
            qualityAdapter.clear();
            qualityAdapter.notifyDataSetChanged();
        }

        backToSettings();
    }

    private void initAdapters(){
        // The prompt appears only when all of these hold: the user setting HD_STREAM_ON_WIFI_ONLY
        // is present and true, the network type is "data", and the chosen resolution is 720 or
        // higher. For example, 1080 on mobile data with the setting on shows the dialog, while 480
        // changes quality at once.
        qualityAdapter = new QualityAdapter(getContext(), position -> {
            try {
                if (userSettings.containsKey("HD_STREAM_ON_WIFI_ONLY")
                        && userSettings.get("HD_STREAM_ON_WIFI_ONLY")
                        && Utils.getNetworkType(getActivity()).equals("data")
                        &&  qualityAdapter.getItem(position).resolutionName >= 720){
                    // There are three choices. Continue changes quality once. No just dismisses.
                    // The third option changes quality and stores false for the setting, so later
                    // HD picks skip this prompt.
                    Utils.createAlertDialog(getContext(), null,
                            Utils.localizations.appHDStreamOnMobileDataMessage,
                            true,
                            localizations.appContinue,
                            (dialog, which) -> {
                                changeQuality(position);
                                dialog.dismiss();
                            }, localizations.appNo,
                            (dialog, which) -> {
                                dialog.dismiss();
                            }, Utils.localizations.appChangeSettingsAndUseData,
                            (dialog, which) -> {
                                changeQuality(position);
                                Utils.userSettings.put("HD_STREAM_ON_WIFI_ONLY", false);
                            });
                }
                else
                    changeQuality(position);
            }catch (Exception e){
                // Any exception in the click handler is printed and swallowed, so a bad item
                // cannot crash the click path.
                e.printStackTrace();
            }
        });

        // Handling runs in this order: mark the item, update MainActivity's display, schedule the
        // panel reset, close, record the global subtitle, notify the delegate, send analytics,
        // then persist the list.
        captionsAdapter = new CaptionsAdapter(getContext(), position -> {
            try {
                captionsAdapter.selectItem(position);
                ((MainActivity)getActivity()).updateSelectedSettings(position,false);
                backToSettings();
                ((MainActivity) getActivity()).closeSettings();

                CaptionsModel model = captionsAdapter.getItem(position);
                // The "off" entry is recognised by its caption text matching the localized off
                // label. It clears Consts.currentSubtitle, and updateSelectedCaptionText then
                // shows the off label.
                if (model.caption != null && model.caption.equals(localizations.appSubtitleOff)) {
                    Consts.currentSubtitle = null;
                } else {
                    Consts.currentSubtitle = model;
                }

                settingsDelegate.onCaptionsClicked(captionsAdapter.getItem(position).shortCaption,position);
                // This falls back to 0 if the activity, the player fragment, its videoData or the
                // entityId is missing. The 0 then blocks the analytics call below.
                int pageViewId = (getActivity()!=null && ((MainActivity) getActivity()).videoPlayerFragment != null
                        && ((MainActivity) getActivity()).videoPlayerFragment.videoData != null
                        && ((MainActivity) getActivity()).videoPlayerFragment.videoData.entityId != null)
                        ? ((MainActivity) getActivity()).videoPlayerFragment.videoData.entityId : 0;

                // The event is sent only when the SignalR connection flag is true, no cast session
                // is running and a real page view id was found.
                if (getActivity() != null && ((MainActivity) getActivity()).videoPlayerFragment != null
                        && ((MainActivity) getActivity()).signalRAnalytics != null
                        && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting
                        && pageViewId != 0){
                    ((MainActivity) getActivity()).signalRAnalytics.sendSubtitleChanged(pageViewId,((MainActivity) getActivity()).videoPlayerFragment.getPlayingSeconds(),captionsAdapter.getItem(position).id);
                }
                
                // A TypeToken keeps the generic element type, which Gson would otherwise lose to
                // erasure. The same type is used when setSettings reads the string back.
                Type listType = new TypeToken<ArrayList<CaptionsModel>>(){}.getType();
                String captions = new Gson().toJson(captionsAdapter.getCaptionsList(), listType);

                // The list is stored under the same "captions" key that setSettings looks for when
                // restoring.
                MainActivity.settings.put("captions", captions);
            }catch (Exception e){
                e.printStackTrace();
            }


        });

        // Each RecyclerView gets its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        qualityRecycler.setLayoutManager(layoutManager);

        qualityRecycler.setAdapter(qualityAdapter);
        // This tells the RecyclerView that adapter changes never alter its own size, so it can
        // skip re-measuring.
        qualityRecycler.setHasFixedSize(true);
        qualityRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        captionsRecycler.setLayoutManager(layoutManager2);

        captionsRecycler.setAdapter(captionsAdapter);
        captionsRecycler.setHasFixedSize(true);
        captionsRecycler.setNestedScrollingEnabled(false);

    }

    /**
     * Shared by a direct click and the dialog buttons. It returns early when detached, because
     * every step below goes through MainActivity.
     */
    void changeQuality(int position){
        if (getActivity() == null) return;
        ((MainActivity)getActivity()).updateSelectedSettings(position,true);
        backToSettings();
        ((MainActivity) getActivity()).closeSettings();
        settingsDelegate.onQualityClicked(qualityAdapter.getItem(position),position);
        int pageViewId = (getActivity()!=null && ((MainActivity) getActivity()).videoPlayerFragment != null
                && ((MainActivity) getActivity()).videoPlayerFragment.videoData != null
                && ((MainActivity) getActivity()).videoPlayerFragment.videoData.entityId != null)
                ? ((MainActivity) getActivity()).videoPlayerFragment.videoData.entityId : 0;

        if (((MainActivity) getActivity()).signalRAnalytics!= null && ((MainActivity) getActivity()).videoPlayerFragment != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting
         && pageViewId != 0 && getActivity()!=null){
            // Here the auto entry is detected by a resolutionUrl ending in "Auto". It sends true
            // with resolution 0, while any other entry sends false with its resolutionName, for
            // example 720.
            if (qualityAdapter.getItem(position).resolutionUrl.endsWith("Auto"))
                ((MainActivity) getActivity()).signalRAnalytics.sendQualityChanged(pageViewId,((MainActivity) getActivity()).videoPlayerFragment.getPlayingSeconds(),true,0);
            else
                ((MainActivity) getActivity()).signalRAnalytics.sendQualityChanged(pageViewId,((MainActivity) getActivity()).videoPlayerFragment.getPlayingSeconds(),false, qualityAdapter.getItem(position).resolutionName);
        }

        // Selection is applied before serializing, so the stored list is taken after the new
        // choice is marked.
        qualityAdapter.selectItem(position);

        Type listType = new TypeToken<ArrayList<QualityModel>>(){}.getType();
        String quality = new Gson().toJson(qualityAdapter.getQualityList(), listType);

        MainActivity.settings.put("quality", quality);
    }

    /**
     * For quality, an entry whose resolutionUrl equals "Auto" shows the auto label and clears the
     * text in white. Otherwise the resolution is shown with a suffix, for example 1080 becomes
     * "1080p" in red (#CC0000).
     */
    public void updateSelectedSettings(int position,boolean isQuality){
            if (isQuality){
                if (qualityAdapter.getItem(position).resolutionUrl.equals("Auto")){
                    autoQualityTxt.setVisibility(View.VISIBLE);
                    selectedQualityTxt.setText("");
                    selectedQualityTxt.setTextColor(Color.parseColor("#FFFFFF"));
                }else {
                    autoQualityTxt.setVisibility(View.GONE);
                    selectedQualityTxt.setText(qualityAdapter.getItem(position).resolutionName + "p");
                    selectedQualityTxt.setTextColor(Color.parseColor("#CC0000"));
                }
            }
            else{
                // For captions the position is not used. The text comes from
                // Consts.currentSubtitle, which is set by the caption click handler.
                updateSelectedCaptionText();
            }
    }

    /**
     * Each key is optional, and a missing key leaves that adapter alone. A JSON string that fails
     * to parse is caught and printed, so the other key may already have been applied.
     */
    public void setSettings (HashMap<String,String> values){
        try {
            if (values.containsKey("captions")) {
                String captionss = values.get("captions");
                Type listType = new TypeToken<ArrayList<CaptionsModel>>(){}.getType();
                ArrayList<CaptionsModel> caption = new Gson().fromJson(captionss, listType);

                if (captionsAdapter != null) {
                    captionsAdapter.addCaptions(caption);
                    captionsAdapter.notifyDataSetChanged();
                }
            }
            if (values.containsKey("quality")) {
                String qualities = values.get("quality");
                Type listType = new TypeToken<ArrayList<QualityModel>>(){}.getType();
                ArrayList<QualityModel> quality = new Gson().fromJson(qualities, listType);

                if (qualityAdapter != null) {
                    qualityAdapter.addQualities(quality);
                    qualityAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * After the adapter update, the adapter's full list is serialized under "captions", so a later
     * setSettings can restore it.
     */
    public void addCaptions(ArrayList<CaptionsModel> captions){
        if (captionsAdapter != null) {
            captionsAdapter.addCaptions(captions);
            captionsAdapter.notifyDataSetChanged();
        }

        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<CaptionsModel>>(){}.getType();
        String captionsStr = gson.toJson(captionsAdapter.getCaptionsList(), listType);

        MainActivity.settings.put("captions", captionsStr);
    }

    /**
     * This mirrors addCaptions for qualities, storing the adapter's list under "quality".
     */
    public void addQualities(ArrayList<QualityModel> qualities){
        if (qualityAdapter != null) {
            qualityAdapter.addQualities(qualities);
            qualityAdapter.notifyDataSetChanged();
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<QualityModel>>(){}.getType();
        String qualitiesStr = gson.toJson(qualityAdapter.getQualityList(), listType);

        MainActivity.settings.put("quality", qualitiesStr);
    }

    public void backToSettings(){
        // A new Timer is created on each call. Its task runs on a background thread after 410 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity()!=null) {
                    // Views may only be changed on the UI thread, so the reset is posted there. It
                    // is skipped if the fragment has detached in the meantime.
                    getActivity().runOnUiThread(() -> {
                        Utils.setViewsVisibility("G", captionLt,qualityLt);
                        Utils.setViewsVisibility("V",settingsLt);
                    });
                }
            }
        }, 410);
    }

    public void updateSelectedCaptionText(){
        try {
            // A null current subtitle shows the localized off label. Any failure, such as views
            // not yet bound, is printed and ignored.
            selectedCaptionTxt.setText(Consts.currentSubtitle == null ? localizations.appSubtitleOff : Consts.currentSubtitle.caption);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //endregion

    //region override methods
    @Override
    public void onDestroy() {
        // This only delegates to the base class; the fragment does no teardown of its own here.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // This only delegates to the base class; nothing is paused or saved here.
        super.onPause();
    }
    //endregion

}
