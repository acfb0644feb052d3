/*
 * Wires the banner holder's bannerImg field to its layout view and sends debounced clicks on it to
 * onBannerImgClicked. unbind clears the field and detaches the listener. It throws if called a
 * second time, because the first call nulls the target.
 */
package sections.HomeSections;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class BannerSection$ViewHolder_ViewBinding implements Unbinder {
  private BannerSection.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the banner view.
   */
  private View bannerImgClickView;

  public BannerSection$ViewHolder_ViewBinding(final BannerSection.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks bannerImg, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.bannerImg, "field 'bannerImg' and method 'onBannerImgClicked'");
    target.bannerImg = Utils.castView(view, R.id.bannerImg, "field 'bannerImg'", SimpleDraweeView.class);
    bannerImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerImgClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BannerSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;

    bannerImgClickView.setOnClickListener(null);
    bannerImgClickView = null;
  }
}
