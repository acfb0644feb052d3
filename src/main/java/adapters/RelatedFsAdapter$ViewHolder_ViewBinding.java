/*
 * Binds the series name, title and thumbnail views of a related-video row onto a
 * RelatedFsAdapter.ViewHolder. Every lookup throws if the layout lacks that id or the view has
 * another type. unbind clears the three fields and throws if it is called a second time.
 */
package adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class RelatedFsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedFsAdapter.ViewHolder target;

  public RelatedFsAdapter$ViewHolder_ViewBinding(RelatedFsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.video_user_name = Utils.findRequiredViewAsType(source, R.id.video_user_name, "field 'video_user_name'", TextView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.video_thumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'video_thumbnail'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    RelatedFsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_user_name = null;
    target.video_title = null;
    target.video_thumbnail = null;
  }
}
