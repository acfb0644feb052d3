/*
 * Binds the five view fields of an AuthorsViewHolder by looking each id up in the source view and
 * checking its type, and clears them again on unbind.
 */
package sections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class AuthorsSection$AuthorsViewHolder_ViewBinding implements Unbinder {
  private AuthorsSection.AuthorsViewHolder target;

  public AuthorsSection$AuthorsViewHolder_ViewBinding(AuthorsSection.AuthorsViewHolder target,
      View source) {
    this.target = target;

    // Utils here is ButterKnife's internal helper, not helpers.Utils. A missing view or a view of
    // the wrong class throws, and the quoted field name appears in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.topAuthRecycler, "field 'recycler'", RecyclerView.class);
    target.topAuthTxt = Utils.findRequiredViewAsType(source, R.id.topAuthTxt, "field 'topAuthTxt'", TextView.class);
    target.loreMoreLayout = Utils.findRequiredViewAsType(source, R.id.loreMoreLayout, "field 'loreMoreLayout'", LinearLayout.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.moreTxt, "field 'moreTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorsSection.AuthorsViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recycler = null;
    target.topAuthTxt = null;
    target.loreMoreLayout = null;
    target.moreTxt = null;
  }
}
