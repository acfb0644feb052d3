/*
 * Finds the participant row's image view and name label by id in the inflated row, assigns them to
 * the holder, and clears both on unbind. The label is bound as the project's own libs.TextView
 * class, so the view in the layout must be of that type.
 */
package adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class ParticipantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipantsAdapter.ViewHolder target;

  public ParticipantsAdapter$ViewHolder_ViewBinding(ParticipantsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userImageImg = Utils.findRequiredViewAsType(source, R.id.userImageImg, "field 'userImageImg'", SimpleDraweeView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userNameTxt, "field 'userNameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageImg = null;
    target.userNameTxt = null;
  }
}
