/*
 * Connects the views of a VideoHorizontalSection row to its view holder and routes clicks on the
 * "more" text and image to the holder's moreItemClickListener. The constructor finds each required
 * view by id and casts it to its field type. It attaches a debouncing listener to both clickable
 * views and keeps them in its own fields. unbind clears the holder's fields, removes both
 * listeners and may run only once.
 */
package sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class VideoHorizontalSection$VideoHorizontalSectionViewHolder_ViewBinding implements Unbinder {
  private VideoHorizontalSection.VideoHorizontalSectionViewHolder target;

  /**
   * Kept here so unbind can still remove the click listener after the holder's moreTxt field has
   * been nulled.
   */
  private View moreTxtView;

  private View moreImgView;

  public VideoHorizontalSection$VideoHorizontalSectionViewHolder_ViewBinding(
      final VideoHorizontalSection.VideoHorizontalSectionViewHolder target, View source) {
    this.target = target;

    View view;
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", ConstraintLayout.class);
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.videoRecycler, "field 'videoRecycler'", RecyclerView.class);
    // The holder's headerTitle field is filled from the sectionTitle id, not from an id of the
    // same name.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreTxt, "field 'moreTxt' and method 'moreItemClickListener'");
    target.moreTxt = Utils.castView(view, R.id.moreTxt, "field 'moreTxt'", TextView.class);
    moreTxtView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has finished handling the previous one, so a rapid double tap reaches moreItemClickListener
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreItemClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'moreItemClickListener'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    moreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreItemClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    VideoHorizontalSection.VideoHorizontalSectionViewHolder target = this.target;
    // A repeated unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerContainer = null;
    target.videoRecycler = null;
    target.headerTitle = null;
    target.moreTxt = null;
    target.moreImg = null;

    // Listeners are removed through the saved views, which still works after the holder's fields
    // were cleared above.
    moreTxtView.setOnClickListener(null);
    moreTxtView = null;
    moreImgView.setOnClickListener(null);
    moreImgView = null;
  }
}
