/*
 * Connects each view field of a PlaylistAdapter.ViewHolder to its view in one inflated row, wires
 * two click handlers to the holder's methods, and undoes all of this in unbind. The constructor
 * looks up each required view by id inside source, casts it to the field's type and stores it on
 * the target. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind may run once, after construction, and a second call throws.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class PlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PlaylistAdapter.ViewHolder target;

  /**
   * Parent card view, kept only so unbind can remove its click listener.
   */
  private View view7f0903c4;

  /**
   * More-options image, kept only so unbind can remove its click listener.
   */
  private View view7f09032a;

  @UiThread
  public PlaylistAdapter$ViewHolder_ViewBinding(final PlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's lookup throws if the id is absent from source or the view has another type, so
    // every one of these views must exist in the row layout.
    target.thumbnailConstraint = Utils.findRequiredViewAsType(source, R.id.thumbnailConstraint, "field 'thumbnailConstraint'", ConstraintLayout.class);
    target.durationCard = Utils.findRequiredViewAsType(source, R.id.durationCard, "field 'durationCard'", CardView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.videoRowLiveCard = Utils.findRequiredViewAsType(source, R.id.videoRowLiveCard, "field 'videoRowLiveCard'", CardView.class);
    // Clickable views are fetched as plain View first, so one reference serves the typed field,
    // the kept field and the listener.
    view = Utils.findRequiredView(source, R.id.parentCardView, "field 'parentCardView' and method 'parentCardViewClickListener'");
    target.parentCardView = Utils.castView(view, R.id.parentCardView, "field 'parentCardView'", CardView.class);
    view7f0903c4 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap opens the item once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parentCardViewClickListener();
      }
    });
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", CardView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.liveTxt, "field 'liveTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // The field channelTxt is bound to the id videoDescriptionTxt; the two names differ.
    target.channelTxt = Utils.findRequiredViewAsType(source, R.id.videoDescriptionTxt, "field 'channelTxt'", TextView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.videoThumbnail, "field 'videoThumbnail'", SimpleDraweeView.class);
    target.nowPlayingImg = Utils.findRequiredViewAsType(source, R.id.nowPlayingImg, "field 'nowPlayingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'moreImgClickListener'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreImgClickListener();
      }
    });
    target.linearParent = Utils.findRequiredViewAsType(source, R.id.linearParent, "field 'linearParent'", LinearLayout.class);
    target.watchedLinear = Utils.findRequiredViewAsType(source, R.id.watchedLinear, "field 'watchedLinear'", LinearLayout.class);
    target.watchedView = Utils.findRequiredViewAsType(source, R.id.watchedView, "field 'watchedView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailConstraint = null;
    target.durationCard = null;
    target.durationTxt = null;
    target.videoRowLiveCard = null;
    target.parentCardView = null;
    target.cardImage = null;
    target.liveTxt = null;
    target.titleTxt = null;
    target.channelTxt = null;
    target.videoThumbnail = null;
    target.nowPlayingImg = null;
    target.moreImg = null;
    target.linearParent = null;
    target.watchedLinear = null;
    target.watchedView = null;

    // Listeners are detached because each anonymous listener holds the target; without this the
    // views would keep the holder reachable.
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
  }
}
