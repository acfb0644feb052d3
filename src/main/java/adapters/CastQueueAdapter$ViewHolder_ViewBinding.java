/*
 * Looks up the nine views of a CastQueueAdapter row by id and stores them in its ViewHolder,
 * failing at once if any is missing or of another type; unbind nulls every one.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class CastQueueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CastQueueAdapter.ViewHolder target;

  public CastQueueAdapter$ViewHolder_ViewBinding(CastQueueAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call passes a field description that appears in the error message when the lookup
    // fails.
    target.durationCard = Utils.findRequiredViewAsType(source, R.id.durationCard, "field 'durationCard'", CardView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.videoRowLiveCard = Utils.findRequiredViewAsType(source, R.id.videoRowLiveCard, "field 'videoRowLiveCard'", CardView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.liveTxt, "field 'liveTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // channelTxt is filled from the view with id videoDescriptionTxt, matching the @BindView on
    // the holder field.
    target.channelTxt = Utils.findRequiredViewAsType(source, R.id.videoDescriptionTxt, "field 'channelTxt'", TextView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.videoThumbnail, "field 'videoThumbnail'", SimpleDraweeView.class);
    target.nowPlayingImg = Utils.findRequiredViewAsType(source, R.id.nowPlayingImg, "field 'nowPlayingImg'", ImageView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CastQueueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind again throws rather than nulling
    // twice.
    this.target = null;

    target.durationCard = null;
    target.durationTxt = null;
    target.videoRowLiveCard = null;
    target.liveTxt = null;
    target.titleTxt = null;
    target.channelTxt = null;
    target.videoThumbnail = null;
    target.nowPlayingImg = null;
    target.moreImg = null;
  }
}
