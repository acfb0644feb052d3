/*
 * Binds and releases the three view fields of a TopAuthAdapter row holder. The image and both text
 * views are resolved by id as required views, so both row layouts the adapter can inflate must
 * contain them. unbind nulls the fields and throws if it was already called.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class TopAuthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopAuthAdapter.ViewHolder target;

  public TopAuthAdapter$ViewHolder_ViewBinding(TopAuthAdapter.ViewHolder target, View source) {
    this.target = target;

    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channelImg, "field 'channelImg'", SimpleDraweeView.class);
    target.authorNameTxt = Utils.findRequiredViewAsType(source, R.id.authorNameTxt, "field 'authorNameTxt'", TextView.class);
    target.authorInfoTxt = Utils.findRequiredViewAsType(source, R.id.authorInfoTxt, "field 'authorInfoTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    TopAuthAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelImg = null;
    target.authorNameTxt = null;
    target.authorInfoTxt = null;
  }
}
