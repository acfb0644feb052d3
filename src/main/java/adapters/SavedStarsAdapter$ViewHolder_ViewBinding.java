/*
 * Binds each view field of a SavedStarsAdapter row holder to the matching view in the inflated
 * row, and later clears those fields. The constructor looks up seven views by id as required views
 * of a fixed type, so the row layout must contain every one of them. unbind nulls the same fields
 * and may run only once per binding.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class SavedStarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private SavedStarsAdapter.ViewHolder target;

  public SavedStarsAdapter$ViewHolder_ViewBinding(SavedStarsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.authorNameInfoContainer = Utils.findRequiredViewAsType(source, R.id.authorNameInfoContainer, "field 'authorNameInfoContainer'", LinearLayout.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channelImg, "field 'channelImg'", SimpleDraweeView.class);
    target.authorNameTxt = Utils.findRequiredViewAsType(source, R.id.authorNameTxt, "field 'authorNameTxt'", TextView.class);
    target.authorInfoTxt = Utils.findRequiredViewAsType(source, R.id.authorInfoTxt, "field 'authorInfoTxt'", TextView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SavedStarsAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.authorNameInfoContainer = null;
    target.channelImg = null;
    target.authorNameTxt = null;
    target.authorInfoTxt = null;
    target.moreImg = null;
    target.cardView = null;
  }
}
