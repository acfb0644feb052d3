/*
 * Renders a single logout row in the settings list and runs logout from it. A tap on the card asks
 * for confirmation in a dialog; on yes it sends an analytics event, requests an anonymous token
 * and asks the server to drop the stored notification token. When the login callback reports
 * success, cached app data and stored credentials are cleared, the anonymous token is saved, and
 * MainActivity is restarted.
 */
package sections.SettingsActivity;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;

import adapters.PollAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;

import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.HashMap;

import mall.tv.R;

import models.AuthModel;
import models.Localizations;
import models.ResponseModel;
import models.account.UserProfileModel;

/**
 * Shared by every holder it creates: the inner holder reads activity, context and fragmentManager
 * from this object.
 */
public class LogoutSection extends StatelessSection {

    private Activity activity;
    private Context context;
    private FragmentManager fragmentManager;


    public LogoutSection(Context context, Activity activity, FragmentManager fragmentManager){
        super(SectionParameters.builder()
                .itemResourceId(R.layout.log_out_section_layout)
                .build());
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public int getContentItemsTotal() {
        // The section always shows exactly one row, the logout card.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new LogoutViewHolder(view);
    }

    /**
     * Nothing to bind per position; the holder sets its text and fonts once in its constructor.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }



    /**
     * Serves both as the row's view holder and as the user delegate for the logout requests; of
     * the callbacks, only onLoginCompleted does any work.
     */
    class LogoutViewHolder extends RecyclerView.ViewHolder implements ApiInterface.UserDelegate {
        @BindView(R.id.logOutTxt)
        TextView logOutTxt;

        LogoutViewHolder(final View itemView) {
            super(itemView);
            // Must run before the init calls, which read logOutTxt and would fail while it is
            // still null.
            ButterKnife.bind(this, itemView);
            initLocalizations();
            initFontSettings();
        }

        private void initLocalizations() {
            Utils.setLocalizationText(logOutTxt, Utils.localizations.appLogout , null);
        }


        private void initFontSettings(){

            Utils.setMultipleFontSettings7(logOutTxt);

        }


        @OnClick(R.id.logOutCardView)
        void logOutClicklistener(){

            // With no activity or no framework fragment manager, the tap is ignored and no dialog
            // opens.
            if (activity != null && activity.getFragmentManager() != null)
            {
                // The first lambda runs on yes and carries out the logout; no just dismisses the
                // dialog.
                new BrilalorDialog(Utils.localizations.appLogoutVerify, Utils.localizations.appYes,
                        Utils.localizations.appNo, dialog -> {

                    new SendFirebaseAnalytics(context)
                            .sendDetailedAnalytics(BrilalorAnalyticsEnum.LOGOUT_CLICKED,
                                    new HashMap<String, String>() {{
                                        // Tags the event with the screen the logout started from.
                                        put("Location", "Preferences");
                                    }});

                    new ApiRequests().setUserDelegate(this);
                    new ApiRequests().getAnonymToken(context);

                    //invalidate the current notification token by deleting it
                    new ApiRequests().removeNotificationOnLogout(context, new StorageUtil(context).loadNotificationToken());

                    // The dialog closes right away; the rest of the logout finishes later in
                    // onLoginCompleted.
                    dialog.dismiss();

                }, Dialog::dismiss)
                        .show(fragmentManager, "");
            }
        }

        @Override
        public void onProfileCompleted(boolean success, UserProfileModel activity, String errorMsg) {

        }

        @Override
        public void onLoginCompleted(boolean success, AuthModel model, String errorMsg) {
            // Both fields are needed below, for storage access and for restarting the activity.
            if (activity != null && context != null) {
                if (success){

                    // Resets the shared selection in PollAdapter and drops the cached models so
                    // the next user's data is loaded fresh.
                    PollAdapter.userSelectedPosition = -1;
                    Consts.homepageModel = null;
                    Consts.liveSections = null;
                    Consts.userProfileModel = null;
                    Consts.showsSectionModel = null;
                    Consts.legalModel = null;
                    Consts.HasTriggeredLogOut = true;

                    // The old user's credentials are wiped before the anonymous ones are stored.
                    new StorageUtil(context).clearAuthToken();
                    new StorageUtil(context).clearUserEmail();
                    new StorageUtil(context).clearIdentification();

                    //Logout from Facebook SDK
                    LoginManager.getInstance().logOut();

                    // The access token is stored with the prefix added, so a token abc is saved as
                    // Bearer abc.
                    new StorageUtil(context).storeAuthToken(model.user_fullName, model.user_SingleSignOn,
                            "Bearer " + model.user_accesToken, model.identification, 0);



                    if(activity == null) return;
                    Consts.didUserLogOut = true;
                    // activity must be a MainActivity here, or the cast throws ClassCastException.
                    Intent i = new Intent((MainActivity) activity, MainActivity.class);
                    // Together these flags clear the screens above MainActivity and open it from a
                    // fresh task entry, so the app shows its home state after logout.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.overridePendingTransition(0, 0);
                    activity.startActivity(i);
                }
            }
        }

        @Override
        public void onLogoutCompleted(boolean success, AuthModel model, String errorMsg) {

        }

        @Override
        public void onLocalizationCompleted(boolean success, Localizations localizations, String errorMsg) {

        }

        @Override
        public void onNotificationDeleteCompleted(boolean success, ResponseModel model, String errorMsg) {

        }
    }
}
