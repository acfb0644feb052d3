/*
 * Binds the five view fields of a latest-video row holder by id and nulls them on unbind. The
 * constructor throws if an id is missing or has the wrong view class. The target reference is
 * cleared first, so a second unbind throws.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class LatestVidAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LatestVidAdapter.ViewHolder target;

  @UiThread
  public LatestVidAdapter$ViewHolder_ViewBinding(LatestVidAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoRowImgF = Utils.findRequiredViewAsType(source, R.id.videoRowImgF, "field 'videoRowImgF'", SimpleDraweeView.class);
    target.videoAuthorImg = Utils.findRequiredViewAsType(source, R.id.videoAuthorImg, "field 'videoAuthorImg'", SimpleDraweeView.class);
    target.videoRowTitle = Utils.findRequiredViewAsType(source, R.id.videoRowTitle, "field 'videoRowTitle'", TextView.class);
    // The field videoSubtitle is bound to the view id videoSubtitleTxt, and the error text uses
    // the field name, not the id.
    target.videoSubtitle = Utils.findRequiredViewAsType(source, R.id.videoSubtitleTxt, "field 'videoSubtitle'", TextView.class);
    target.videoRowDuration = Utils.findRequiredViewAsType(source, R.id.videoRowDuration, "field 'videoRowDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestVidAdapter.ViewHolder target = this.target;
    // A null target shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRowImgF = null;
    target.videoAuthorImg = null;
    target.videoRowTitle = null;
    target.videoSubtitle = null;
    target.videoRowDuration = null;
  }
}
