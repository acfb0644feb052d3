/*
 * Connects the profile row's heading, avatar and name views to its holder by id. It routes clicks
 * on the profile card to the holder's handler through a debouncing listener. unbind clears the
 * holder's fields, removes that listener, and throws if it is called a second time.
 */
package sections.SettingsActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class ProfileSection$ProfileViewHolder_ViewBinding implements Unbinder {
  private ProfileSection.ProfileViewHolder target;

  private View profileContainerCardView;

  public ProfileSection$ProfileViewHolder_ViewBinding(ProfileSection.ProfileViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.profileSettingsTxt = Utils.findRequiredViewAsType(source, R.id.profileSettingsTxt, "field 'profileSettingsTxt'", TextView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", SimpleDraweeView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userNameTxt, "field 'userNameTxt'", TextView.class);
    // The card is looked up only as a click target, so it is kept in a field here so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.profileContainerCard, "method 'profileLayoutClickListener'");
    profileContainerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileLayoutClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSection.ProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileSettingsTxt = null;
    target.profileImg = null;
    target.userNameTxt = null;

    profileContainerCardView.setOnClickListener(null);
    profileContainerCardView = null;
  }
}
