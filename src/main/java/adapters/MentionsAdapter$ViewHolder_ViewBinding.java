/*
 * Looks up the mention row's avatar and name views inside the inflated row and stores them in the
 * holder's fields, throwing if a view with the expected id is absent or has another type.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class MentionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MentionsAdapter.ViewHolder target;

  public MentionsAdapter$ViewHolder_ViewBinding(MentionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", SimpleDraweeView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.userNameTxt, "field 'userNameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MentionsAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the member first makes a second unbind throw instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userNameTxt = null;
  }
}
