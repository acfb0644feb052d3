/*
 * Binds each field of LeaderboardAdapter.ViewHolder to its view in an inflated leaderboard row,
 * and releases those fields again, as a ButterKnife Unbinder. The constructor looks up every view
 * by id under the given source view. unbind nulls the same twelve fields, so the holder stops
 * referencing the row's views.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class LeaderboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, which also marks this binding as
   * cleared.
   */
  private LeaderboardAdapter.ViewHolder target;

  public LeaderboardAdapter$ViewHolder_ViewBinding(LeaderboardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing under
    // source or the view has another type. A layout that lacks any of these ids therefore cannot
    // be bound at all.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.scoreTxt = Utils.findRequiredViewAsType(source, R.id.scoreTxt, "field 'scoreTxt'", TextView.class);
    target.fullNameTxtOnQuizFinished = Utils.findRequiredViewAsType(source, R.id.fullNameTxtOnQuizFinished, "field 'fullNameTxtOnQuizFinished'", TextView.class);
    target.userImageImg = Utils.findRequiredViewAsType(source, R.id.userImageImg, "field 'userImageImg'", SimpleDraweeView.class);
    target.compareToPrevImg = Utils.findRequiredViewAsType(source, R.id.compareToPrevImg, "field 'compareToPrevImg'", ImageView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ConstraintLayout.class);
    // No type is requested here because the bottomLine field is a plain View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.itemCardView, "field 'itemCardView'", CardView.class);
    target.userBadgeLayout = Utils.findRequiredViewAsType(source, R.id.userBadgeLayout, "field 'userBadgeLayout'", LinearLayout.class);
    target.userBadge1 = Utils.findRequiredViewAsType(source, R.id.userBadge1, "field 'userBadge1'", SimpleDraweeView.class);
    target.userBadge2 = Utils.findRequiredViewAsType(source, R.id.userBadge2, "field 'userBadge2'", SimpleDraweeView.class);
    target.userBadge3 = Utils.findRequiredViewAsType(source, R.id.userBadge3, "field 'userBadge3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    LeaderboardAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so from here on the binder no longer keeps the holder
    // either.
    this.target = null;

    target.nameTxt = null;
    target.scoreTxt = null;
    target.fullNameTxtOnQuizFinished = null;
    target.userImageImg = null;
    target.compareToPrevImg = null;
    target.containerLayout = null;
    target.bottomLine = null;
    target.itemCardView = null;
    target.userBadgeLayout = null;
    target.userBadge1 = null;
    target.userBadge2 = null;
    target.userBadge3 = null;
  }
}
