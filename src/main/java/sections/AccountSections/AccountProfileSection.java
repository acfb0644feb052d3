/*
 * Shows the signed-in user's profile as a single row of a sectioned list: the name, the avatar and
 * up to three badges. All view setup runs once in the holder's constructor and reads the model
 * given to the section. Because of that, onBindItemViewHolder does nothing, and a new model needs
 * a new section. Badge clicks pass the full badge list and the tapped badge's index to the badge
 * delegate.
 */
package sections.AccountSections;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.BadgeHelper;
import helpers.IHelper;
import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.account.UserProfileModel;

public class AccountProfileSection extends StatelessSection {

  private Context context;
  private Activity activity;
  private UserProfileModel userProfileModel;
  private IHelper.BadgeDelegate badgeDelegate;

  public AccountProfileSection(Context context, Activity activity, UserProfileModel userProfileModel, IHelper.BadgeDelegate badgeDelegate) {
    super(SectionParameters.builder().itemResourceId(R.layout.account_profile_section_layout).build(), 1);
    this.context = context;
    this.activity = activity;
    this.userProfileModel = userProfileModel;
    this.badgeDelegate = badgeDelegate;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new AccountProfileSection.AccountProfileViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) { }

  class AccountProfileViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fullNameTxt)         TextView          fullNameTxt;
    @BindView(R.id.alexaWebView)        LinearLayout      alexaWebView;
    @BindView(R.id.profileImg)          SimpleDraweeView  profileImg;
    @BindView(R.id.userBadgeLayout)     LinearLayout      userBadgeLayout;

    AccountProfileViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
      initViews();
      initAccountBadges();
    }

    /**
     * The tapped view's tag must be a numeric string, read as the badge index, and a view with a
     * missing or non-numeric tag throws. For example, tag "2" passes index 2 together with the
     * whole badge list.
     */
    @OnClick({R.id.userBadge1, R.id.userBadge2, R.id.userBadge3})
    void onBadgeClicked(View view) {
      if (userProfileModel != null && userProfileModel.profile != null && userProfileModel.profile.badges != null) {
        badgeDelegate.onBadgeClick(userProfileModel.profile.badges, Integer.parseInt(view.getTag().toString()));
      }
    }

    private void initViews() {
      // Without a model nothing is filled and the layout's defaults stay. The context is checked
      // here, though only activity and the model are used below.
      if (context == null || activity == null || userProfileModel == null) return;
      Utils.callAlexa(activity, alexaWebView);

      // A null or empty name or avatar leaves that view's current text or image unchanged.
      if (userProfileModel.profile != null && userProfileModel.profile.fullName != null && !userProfileModel.profile.fullName.isEmpty())
        fullNameTxt.setText(userProfileModel.profile.fullName);

      if (userProfileModel.profile != null && userProfileModel.profile.userAvatar != null && !userProfileModel.profile.userAvatar.isEmpty())
        profileImg.setImageURI(Uri.parse(userProfileModel.profile.userAvatar));
    }

    private void initAccountBadges() {
      if (context != null && userProfileModel != null && userProfileModel.profile != null && userProfileModel.profile.badges != null) {
        // A non-empty list shows the badge row and an empty list hides it. A null list skips both
        // and leaves visibility as the layout sets it.
        if (userProfileModel.profile.badges.size() > 0) {
          userBadgeLayout.setVisibility(View.VISIBLE);
          // Only the first three badges are drawn. With 5 badges, total is 3. With 2 badges, only
          // children 0 and 1 are set, and the third child keeps its layout state.
          int total = Math.min(userProfileModel.profile.badges.size(), 3);
          for (int counter = 0; counter < total; counter ++) {
            new BadgeHelper(context).saveGender(userProfileModel.profile.badges.get(counter));
            // The first children of userBadgeLayout must be SimpleDraweeView instances, or the
            // cast throws.
            new BadgeHelper(context).setUserReward(((SimpleDraweeView)userBadgeLayout.getChildAt(counter)), userProfileModel.profile.badges.get(counter));
          }
        } else
          userBadgeLayout.setVisibility(View.GONE);
      }
    }
  }
}
