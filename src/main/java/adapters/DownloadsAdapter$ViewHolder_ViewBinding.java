/*
 * Binds the twelve view fields of a downloads row holder to views looked up by id in the inflated
 * row, and clears them again on unbind. The constructor must run before the holder touches any
 * field. Each lookup throws at once if its id is missing or has another view class. unbind drops
 * the holder reference before nulling the fields, so the holder stops keeping the row's views and
 * a second unbind fails fast.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class DownloadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private DownloadsAdapter.ViewHolder target;

  @UiThread
  public DownloadsAdapter$ViewHolder_ViewBinding(DownloadsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when source lacks this id or the
    // view is not a LinearLayout; the same holds for each lookup below.
    target.watchedLinear = Utils.findRequiredViewAsType(source, R.id.watchedLinear, "field 'watchedLinear'", LinearLayout.class);
    target.watchedView = Utils.findRequiredViewAsType(source, R.id.watchedView, "field 'watchedView'", LinearLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.imgContainer, "field 'imgContainer'", ConstraintLayout.class);
    target.moreImgContainer = Utils.findRequiredViewAsType(source, R.id.moreImgContainer, "field 'moreImgContainer'", LinearLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.videoDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.videoDescriptionTxt, "field 'videoDescriptionTxt'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", SimpleDraweeView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.durationCard = Utils.findRequiredViewAsType(source, R.id.durationCard, "field 'durationCard'", CardView.class);
    target.videoRowLiveCard = Utils.findRequiredViewAsType(source, R.id.videoRowLiveCard, "field 'videoRowLiveCard'", CardView.class);
    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parentCardView, "field 'parentCardView'", CardView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.liveTxt, "field 'liveTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsAdapter.ViewHolder target = this.target;
    // Guards against double unbind: the first call nulls target, so any later call lands here and
    // throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchedLinear = null;
    target.watchedView = null;
    target.imgContainer = null;
    target.moreImgContainer = null;
    target.titleTxt = null;
    target.videoDescriptionTxt = null;
    target.videoImage = null;
    target.durationTxt = null;
    target.durationCard = null;
    target.videoRowLiveCard = null;
    target.parentCardView = null;
    target.liveTxt = null;
  }
}
