/*
 * Renders the settings screen's single preferences row. The view holder binds its views, sets
 * texts and fonts, then loads each switch from Utils.userSettings or the stored theme before
 * attaching listeners. A switch change sends an analytics event and then stores the setting; the
 * notifications switch first needs the server's answer, and the theme switch recreates the
 * activity. The language and report bug rows tell requestStateDelegate true and add a fragment to
 * MainActivity, while delete downloads asks in a dialog and removes each download from the device
 * and from the account.
 */
package sections.SettingsActivity;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import downloader.OfflineHelper;

import fragments.MainActivityFragments.AccountFragment;
import fragments.SettingsActivityFragments.ChangeLanguageFragment;
import fragments.SettingsActivityFragments.ReportBugFragment;

import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.EntityModel;

/**
 * Preferences Section in Settings Activity: language, the Wi-Fi only switches, notifications,
 * light theme, deleting the downloads and reporting a bug.
 */
public class PreferenceSection extends StatelessSection {

    /**
     * Used for storage, analytics, API calls and toasts in every handler.
     */
    private Context context;
    private Activity activity;
    /**
     * Notifications belong to an account, so their switch is shown only when logged in.
     */
    private boolean isLoggedIn;
    /**
     * Notified before every screen this section opens.
     */
    private IHelper.RequestStateDelegate requestStateDelegate;
    /**
     * Needed to show the delete downloads dialog; without it that row ignores clicks.
     */
    private FragmentManager fragmentManager;

    /**
     * isLoggedIn is copied here, and the notifications row reads it whenever a view holder is
     * built.
     */
    public PreferenceSection(Context context, Activity activity, boolean isLoggedIn,
                             IHelper.RequestStateDelegate requestStateDelegate, FragmentManager fragmentManager) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.preference_section_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        this.isLoggedIn = isLoggedIn;
        this.requestStateDelegate = requestStateDelegate;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new PreferenceViewHolder(view);
    }

    class PreferenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.appSettingsTxt)
        TextView appSettingsTxt;
        @BindView(R.id.languageTxt)
        TextView languageTxt;
        @BindView(R.id.hdStreamWifiTxt)
        TextView hdStreamWifiTxt;
        @BindView(R.id.hdStreamWifiSwitch)
        SwitchCompat hdStreamWifiSwitch;
        @BindView(R.id.downloadWifiTxt)
        TextView downloadWifiTxt;
        @BindView(R.id.downloadWifiSwitch)
        SwitchCompat downloadWifiSwitch;
        @BindView(R.id.notificationsLayout)
        LinearLayout notificationsLayout;
        @BindView(R.id.notificationsTxt)
        TextView notificationsTxt;
        @BindView(R.id.notificationsSwitch)
        SwitchCompat notificationsSwitch;
        @BindView(R.id.lightThemeTxt)
        TextView lightThemeTxt;
        @BindView(R.id.lightThemeSwitch)
        SwitchCompat lightThemeSwitch;
        @BindView(R.id.deleteDownloadsTxt)
        TextView deleteDownloadsTxt;
        @BindView(R.id.reportBugTxt)
        TextView reportBugTxt;

        /**
         * Views must be bound before the three init steps, all of which use the bound fields.
         */
        PreferenceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            initLocalizations();
            initFontSettings();
            initSwitches();
        }

        private void initLocalizations() {
            Utils.setLocalizationText(appSettingsTxt, Utils.localizations.appAppSettings, null);
            Utils.setLocalizationText(languageTxt, Utils.localizations.appChangeLanguage, null);
            Utils.setLocalizationText(hdStreamWifiTxt, Utils.localizations.appHDStreamWIFI, null);
            Utils.setLocalizationText(downloadWifiTxt, Utils.localizations.appDownloadWIFIOnly, null);
            Utils.setLocalizationText(notificationsTxt, Utils.localizations.appEnableNotifications, null);
            Utils.setLocalizationText(lightThemeTxt, Utils.localizations.appEnableLightTheme, null);
            Utils.setLocalizationText(deleteDownloadsTxt, Utils.localizations.appDeleteDownloads, null);
            Utils.setLocalizationText(reportBugTxt, Utils.localizations.appReportBugTitle, null);
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings5(appSettingsTxt);
            Utils.setMultipleFontSettings7(languageTxt, hdStreamWifiTxt, downloadWifiTxt, notificationsTxt,
                    lightThemeTxt, deleteDownloadsTxt, reportBugTxt);
        }

        /**
         * The states are set before the listeners, so showing them sends nothing.
         */
        private void initSwitches() {
            // Only a stored Boolean.TRUE checks the box, so a missing or non-Boolean value reads
            // as off.
            hdStreamWifiSwitch.setChecked(Boolean.TRUE.equals(Utils.userSettings.get(Consts.HD_STREAM_ON_WIFI_ONLY)));
            downloadWifiSwitch.setChecked(Boolean.TRUE.equals(Utils.userSettings.get(Consts.DOWNLOAD_ON_WIFI_ONLY)));
            // Notifications are on until the user turns them off.
            notificationsSwitch.setChecked(!Boolean.FALSE.equals(Utils.userSettings.get(Consts.NOTIFICATION)));
            // The theme comes from Utils.isLightTheme, not from userSettings, because switchTheme
            // stores it separately through storeLightTheme.
            lightThemeSwitch.setChecked(Utils.isLightTheme(context));
            // GONE rather than INVISIBLE, so the hidden row takes up no space.
            notificationsLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

            // Both Wi-Fi switches go through storeSetting, each with its own key and event.
            hdStreamWifiSwitch.setOnCheckedChangeListener((button, isChecked) ->
                    storeSetting(Consts.HD_STREAM_ON_WIFI_ONLY, isChecked, BrilalorAnalyticsEnum.HD_WIFI_ONLY_CLICKED));
            downloadWifiSwitch.setOnCheckedChangeListener((button, isChecked) ->
                    storeSetting(Consts.DOWNLOAD_ON_WIFI_ONLY, isChecked, BrilalorAnalyticsEnum.DOWNLOAD_WIFI_ONLY_CLICKED));
            notificationsSwitch.setOnCheckedChangeListener((button, isChecked) -> switchNotifications(isChecked));
            lightThemeSwitch.setOnCheckedChangeListener((button, isChecked) -> switchTheme(isChecked));
        }

        /**
         * Analytics goes first, then the in-memory map, then the whole map is written back;
         * turning HD off puts false under HD_STREAM_ON_WIFI_ONLY and stores every setting again.
         */
        private void storeSetting(String key, boolean isChecked, BrilalorAnalyticsEnum analyticsEvent) {
            sendAnalytics(analyticsEvent);
            Utils.userSettings.put(key, isChecked);
            new StorageUtil(context).storeUserSettings(Utils.userSettings);
        }

        /**
         * The server switches the notifications of this device's token; the setting is kept only
         * when it answers, otherwise the switch goes back.
         */
        private void switchNotifications(boolean isChecked) {
            // The event is sent whether or not the server then accepts the change.
            sendAnalytics(BrilalorAnalyticsEnum.ALLOW_NOTIFICATIONS_CLICKED);
            // Until the callback runs, the switch shows the new state while the stored setting
            // keeps the old one.
            new ApiRequests().enableNotifications(context, isChecked, (success, actionResponseModel, operation) -> {
                if (success) {
                    Utils.userSettings.put(Consts.NOTIFICATION, isChecked);
                    new StorageUtil(context).storeUserSettings(Utils.userSettings);
                } else {
                    // The listener is taken off while the switch is set back; otherwise the revert
                    // would call switchNotifications again and send a second request.
                    notificationsSwitch.setOnCheckedChangeListener(null);
                    notificationsSwitch.setChecked(!isChecked);
                    // A new listener is attached so the user's next change is handled as before.
                    notificationsSwitch.setOnCheckedChangeListener((button, checked) -> switchNotifications(checked));
                    Utils.toastMsgShort(context, Utils.localizations.appSomethingWentWrong);
                }
            });
        }

        /**
         * The theme is chosen when the activity is created, so the activity is created again.
         */
        private void switchTheme(boolean isChecked) {
            sendAnalytics(BrilalorAnalyticsEnum.ENABLE_LIGHT_THEME_CLICKED);
            // Stored before recreate, so the new activity reads the chosen theme.
            new StorageUtil(context).storeLightTheme(isChecked);
            // Without an activity the choice is stored but takes effect only when an activity is
            // next created.
            if (activity != null) activity.recreate();
        }

        private void sendAnalytics(BrilalorAnalyticsEnum analyticsEvent) {
            // Every event from this row carries Location set to Preferences.
            new SendFirebaseAnalytics(context).sendDetailedAnalytics(analyticsEvent, new HashMap<String, String>() {{
                put("Location", "Preferences");
            }});
        }

        @OnClick(R.id.languageLayout)
        void languageLayoutClickListener() {
            // Without an activity nothing opens and the delegate is not told.
            if (PreferenceSection.this.activity == null) return;
            // The delegate hears true before the fragment is added.
            requestStateDelegate.onRequestStarted(true);
            ((MainActivity) activity).addFragment(new ChangeLanguageFragment(), ChangeLanguageFragment.class.getSimpleName());
        }

        @OnClick(R.id.reportBugLayout)
        void reportBugLayoutClickListener() {
            if (PreferenceSection.this.activity == null) return;
            // Unlike the language row, this one also sends an analytics event before it opens.
            sendAnalytics(BrilalorAnalyticsEnum.REPORT_ISSUE_CLICKED);
            requestStateDelegate.onRequestStarted(true);
            ((MainActivity) activity).addFragment(new ReportBugFragment(), ReportBugFragment.class.getSimpleName());
        }

        /**
         * Asks first; on yes every downloaded video is removed from the device and from the
         * account's downloads.
         */
        @OnClick(R.id.deleteDownloadsLayout)
        void deleteDownloadsLayoutClickListener() {
            // The yes path casts activity to MainActivity, so the instanceof check comes before
            // anything is shown.
            if (!(activity instanceof MainActivity) || fragmentManager == null) return;

            new BrilalorDialog(Utils.localizations.appDeleteDownloadsMessage, Utils.localizations.appDelete,
                    Utils.localizations.appCancel, dialog -> {
                // Analytics is sent only on yes; cancelling just dismisses the dialog.
                sendAnalytics(BrilalorAnalyticsEnum.CLEAR_DOWNLOADS_CLICKED);
                deleteDownloads();
                dialog.dismiss();
            }, Dialog::dismiss)
                    .show(fragmentManager, "");
        }

        private void deleteDownloads() {
            // With nothing downloaded there is no removal, no deleted flag and no toast.
            if (!Utils.hasOfflineDownloads()) return;

            // The loop runs over a copy, so if removing a download changes the downloaded list,
            // the iteration is not disturbed.
            for (EntityModel download : new ArrayList<>(Utils.getDownloadedFiles())) {
                ((MainActivity) activity).removeDownload(OfflineHelper.getHlsById(download.entityId));
                // Downloads without a server id are removed only from the device, and the server's
                // answer is ignored in every case.
                if (download.id != null)
                    new ApiRequests().deleteDownload(context, download.id, (success, model, message) -> { });
            }
            // Set right after the loop; the callbacks are empty, so nothing here depends on the
            // server's replies.
            AccountFragment.isDataDeleted = true;
            Utils.toastMsgShort(context, Utils.localizations.appDownloadsDeletedSuccessFully);
        }
    }
}
