/*
 * Fills the title and icon fields of a SectionTitleAdapter row holder, looking each one up by id
 * as a required view. unbind nulls them and throws if it is called a second time.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class SectionTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SectionTitleAdapter.ViewHolder target;

  public SectionTitleAdapter$ViewHolder_ViewBinding(SectionTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    SectionTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemIcon = null;
  }
}
