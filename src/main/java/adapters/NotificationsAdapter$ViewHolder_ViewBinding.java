/*
 * Connects each view of a notification row to the holder field with the same role, finding it by
 * id in the inflated row and checking its type. unbind later nulls every field, so the holder no
 * longer references the row's views. The holder carries two containers, one for video-style and
 * one for action-style notifications, each with its own title, description, dot and image views,
 * plus the duration and live badges of the video style.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from the row or the view is not of the requested class,
   * so the inflated row layout must contain all fourteen ids.
   */
  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoNotificationContainer = Utils.findRequiredViewAsType(source, R.id.videoNotificationContainer, "field 'videoNotificationContainer'", ConstraintLayout.class);
    target.actionNotificationContainer = Utils.findRequiredViewAsType(source, R.id.actionNotificationContainer, "field 'actionNotificationContainer'", ConstraintLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.actionTitleText = Utils.findRequiredViewAsType(source, R.id.actionTitleText, "field 'actionTitleText'", TextView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.liveTxt, "field 'liveTxt'", TextView.class);
    target.videoDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.videoDescriptionTxt, "field 'videoDescriptionTxt'", TextView.class);
    target.actionDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.actionDescriptionTxt, "field 'actionDescriptionTxt'", TextView.class);
    target.notificationsDot = Utils.findRequiredViewAsType(source, R.id.notificationsDot, "field 'notificationsDot'", ImageView.class);
    target.actionNotificationsDot = Utils.findRequiredViewAsType(source, R.id.actionNotificationsDot, "field 'actionNotificationsDot'", ImageView.class);
    // The field notificationImg is filled from the view whose id is videoImage; the field name and
    // the id differ.
    target.notificationImg = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'notificationImg'", SimpleDraweeView.class);
    target.actionUserImage = Utils.findRequiredViewAsType(source, R.id.actionUserImage, "field 'actionUserImage'", SimpleDraweeView.class);
    target.videoRowLiveCard = Utils.findRequiredViewAsType(source, R.id.videoRowLiveCard, "field 'videoRowLiveCard'", CardView.class);
    target.durationCard = Utils.findRequiredViewAsType(source, R.id.durationCard, "field 'durationCard'", CardView.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the member first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoNotificationContainer = null;
    target.actionNotificationContainer = null;
    target.titleTxt = null;
    target.actionTitleText = null;
    target.durationTxt = null;
    target.liveTxt = null;
    target.videoDescriptionTxt = null;
    target.actionDescriptionTxt = null;
    target.notificationsDot = null;
    target.actionNotificationsDot = null;
    target.notificationImg = null;
    target.actionUserImage = null;
    target.videoRowLiveCard = null;
    target.durationCard = null;
  }
}
