/*
 * Attaches the view holder's videosRecycler field to the RecyclerView with id videosRecycler
 * inside the source view, failing at bind time if that view is missing or of another type. The
 * unbind method clears that reference.
 */
package sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class VideoListSection$VideoListViewHolder_ViewBinding implements Unbinder {
  private VideoListSection.VideoListViewHolder target;

  public VideoListSection$VideoListViewHolder_ViewBinding(VideoListSection.VideoListViewHolder target,
      View source) {
    this.target = target;

    target.videosRecycler = Utils.findRequiredViewAsType(source, R.id.videosRecycler, "field 'videosRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoListSection.VideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the field is released, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.videosRecycler = null;
  }
}
