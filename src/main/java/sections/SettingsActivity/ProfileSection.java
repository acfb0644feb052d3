/*
 * Supplies one fixed profile row for the settings list that shows the user's name and avatar and
 * opens the profile screen on tap. The holder fills the name and avatar from the UserProfileModel
 * given at construction, then sets fonts and the localized heading. The section keeps the last
 * holder it created, so updateProfileContent can later replace the name and avatar in place. A tap
 * asks the host activity, cast to MainActivity, to add a ProfileFragment.
 */
package sections.SettingsActivity;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import fragments.MainActivityFragments.ProfileFragment;

import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import mall.tv.R;

import models.account.UserProfileModel;

/**
 * Profile Section in Settings Activity
 */


public class ProfileSection extends StatelessSection {

    /**
     * member section variable from Settings Activity
     */
    private Activity activity;

    /**
     * members variables
     */
    private Context context;
    /**
     * Set by getItemViewHolder, and null until the list has created the row, so earlier updates
     * are ignored.
     */
    private ProfileViewHolder profileViewHolder;
    private UserProfileModel userProfileModel;

    public ProfileSection(Context context, Activity activity, UserProfileModel userProfileModel){
        super(SectionParameters.builder()
                .itemResourceId(R.layout.profile_section_layout)
                .build());

        this.context = context;
        this.activity = activity;
        this.userProfileModel = userProfileModel;
    }

    // update profile name and avatar
    public void updateProfileContent(String photoUrl, String userName){

        // An update made before the row exists is dropped rather than stored, so the row then
        // shows the values from userProfileModel instead. photoUrl must be non-null, because
        // Uri.parse rejects null.
        if(this.profileViewHolder==null) return;
        this.profileViewHolder.profileImg.setImageURI(Uri.parse(photoUrl));
        this.profileViewHolder.userNameTxt.setText(userName);
    }

    @Override
    public int getContentItemsTotal() {
        return  1; // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        this.profileViewHolder = new ProfileViewHolder(view);
        return this.profileViewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    class ProfileViewHolder  extends RecyclerView.ViewHolder {

        @BindView(R.id.profileSettingsTxt)
        TextView profileSettingsTxt;
        @BindView(R.id.profileImg)
        SimpleDraweeView profileImg;
        @BindView(R.id.userNameTxt)
        TextView userNameTxt;

        ProfileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Receives the outer context, which is used only as a non-null check before the
            // profile is read.
            initViews(context);
            initFontSettings();
            initLocalizations();

        }

        private void initViews(Context context){
            // A missing context, model or profile leaves the views as the layout defines them.
            // After this check, a null name or a null avatar is each skipped on its own.
            if(context == null || userProfileModel==null || userProfileModel.profile == null) return;

            if(userProfileModel.profile.fullName!=null)
                userNameTxt.setText(userProfileModel.profile.fullName);

            if(userProfileModel.profile.userAvatar!=null)
                profileImg.setImageURI(Uri.parse(userProfileModel.profile.userAvatar));
        }

        /**
         * Description: Inititalize text views fonts
         */
        private void initFontSettings() {
            Utils.setMultipleFontSettings7(userNameTxt);
            Utils.setMultipleFontSettings5(profileSettingsTxt);
        }


        /**
         * Description: Initialize text views localizations
         */
        private void initLocalizations(){
            Utils.setLocalizationText(profileSettingsTxt,Utils.localizations.appProfileSettings, null);
        }


        // go to profile fragment
        @OnClick(R.id.profileContainerCard)
        void profileLayoutClickListener(){
            // With a null activity the tap does nothing. Otherwise the activity must be a
            // MainActivity, or the cast throws.
            if (ProfileSection.this.activity == null)  return ;
            ((MainActivity) activity).addFragment(new ProfileFragment(), ProfileFragment.class.getSimpleName());
        }

    }
}
