/*
 * Connects a hero banner holder to its layout. The constructor looks up each required view by id,
 * stores it in the holder's fields, and wires the trailer card and the search container to the
 * holder's click methods through debouncing listeners. unbind reverses this exactly once: it
 * clears the fields and detaches the listeners so the views stop calling into the holder.
 */
package sections.HomeSections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

import me.relex.circleindicator.CircleIndicator2;

public class HomeHeroSection$HeroRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already gone, so a second unbind
   * throws.
   */
  private HomeHeroSection.HeroRecyclerViewHolder target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the search container
   * reference below serves the same purpose.
   */
  private View playTrailerCardViewClickView;

  private View searchContainerView;

  public HomeHeroSection$HeroRecyclerViewHolder_ViewBinding(HomeHeroSection.HeroRecyclerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mallTvImg = Utils.findRequiredViewAsType(source, R.id.mallTvImg, "field 'mallTvImg'", ImageView.class);
    target.heroRecycler = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler, "field 'heroRecycler'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator2.class);
    // The trailer card is looked up once and used both as a field and as a click source; if the id
    // is missing, the lookup throws with this description naming both uses.
    view = Utils.findRequiredView(source, R.id.playTrailerCardView, "field 'playTrailerCardView' and method 'playTrailerListener'");
    target.playTrailerCardView = Utils.castView(view, R.id.playTrailerCardView, "field 'playTrailerCardView'", CardView.class);
    playTrailerCardViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTrailerListener();
      }
    });
    target.playTrailerTxt = Utils.findRequiredViewAsType(source, R.id.playTrailerTxt, "field 'playTrailerTxt'", TextView.class);
    // The search container has no field in the holder, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'searchClickListener'");
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    HomeHeroSection.HeroRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallTvImg = null;
    target.heroRecycler = null;
    target.indicator = null;
    target.playTrailerCardView = null;
    target.playTrailerTxt = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach a
    // holder whose fields are already null.
    playTrailerCardViewClickView.setOnClickListener(null);
    playTrailerCardViewClickView = null;
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
  }
}
