/*
 * Connects the show information holder to its layout. The constructor finds each required view in
 * the item view, casts it to the field's type and stores it on the holder. It also attaches
 * debounced click listeners that call the holder's handlers for the read-more link, the trailer
 * card, the subscribe container and both back controls. Views that carry a listener are also kept
 * in fields here, so unbind can clear the holder's view fields, detach every listener and drop
 * those references. unbind is meant to run once per instance, after the constructor.
 */
package sections.ShowAndChannelDetailsSections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class ShowInformationSection$ShowInformationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ShowInformationSection.ShowInformationViewHolder target;

  /**
   * Kept so unbind can remove the read-more listener. The four view fields below do the same for
   * the trailer card, the subscribe container and the two back controls.
   */
  private View view2131297065;

  private View view2131297263;

  private View view2131297624;

  private View view2131296396;

  private View view2131296393;

  public ShowInformationSection$ShowInformationViewHolder_ViewBinding(final ShowInformationSection.ShowInformationViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or holds a view
    // of another type. A layout change therefore fails here rather than as a null inside the
    // holder later.
    target.serieImg = Utils.findRequiredViewAsType(source, R.id.serieImg, "field 'serieImg'", ImageView.class);
    target.showDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.showDescriptionTxt, "field 'showDescriptionTxt'", ExpandableTextView.class);
    // A view that has both a field and a click handler is looked up once and then cast into the
    // field. The description string names both uses, so a failure message points at either one.
    view = Utils.findRequiredView(source, R.id.moreDescriptionTxt, "field 'moreDescriptionTxt' and method 'moreDescriptionClicked'");
    target.moreDescriptionTxt = Utils.castView(view, R.id.moreDescriptionTxt, "field 'moreDescriptionTxt'", TextView.class);
    view2131297065 = view;
    // DebouncingOnClickListener drops a click that arrives right after another. A quick double tap
    // therefore does not toggle the description twice or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreDescriptionClicked();
      }
    });
    target.playTrailerTxt = Utils.findRequiredViewAsType(source, R.id.playTrailerTxt, "field 'playTrailerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playTrailerCardView, "field 'playTrailerCardView' and method 'trailerBtnClicked'");
    target.playTrailerCardView = Utils.castView(view, R.id.playTrailerCardView, "field 'playTrailerCardView'", CardView.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trailerBtnClicked();
      }
    });
    target.subscribeTxt = Utils.findRequiredViewAsType(source, R.id.subscribeTxt, "field 'subscribeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribeContainer, "field 'subscribeContainer' and method 'subscribeBtnClicked'");
    target.subscribeContainer = Utils.castView(view, R.id.subscribeContainer, "field 'subscribeContainer'", LinearLayout.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeBtnClicked();
      }
    });
    target.tagsTxt = Utils.findRequiredViewAsType(source, R.id.tagsTxt, "field 'tagsTxt'", TextView.class);
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.channelImage, "field 'channelImage'", SimpleDraweeView.class);
    target.channelImageCardView = Utils.findRequiredViewAsType(source, R.id.channelImageCardView, "field 'channelImageCardView'", CardView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.actionsLayout = Utils.findRequiredViewAsType(source, R.id.actionsLayout, "field 'actionsLayout'", LinearLayout.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    // The back image has no holder field and is looked up only to attach the listener. The back
    // layout below routes to the same handler, so tapping either area pops the back stack.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'backButtonClickListener'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'backButtonClickListener'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ShowInformationSection.ShowInformationViewHolder target = this.target;
    // A second call, or a call after the holder was cleared, fails here instead of detaching the
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serieImg = null;
    target.showDescriptionTxt = null;
    target.moreDescriptionTxt = null;
    target.playTrailerTxt = null;
    target.playTrailerCardView = null;
    target.subscribeTxt = null;
    target.subscribeContainer = null;
    target.tagsTxt = null;
    target.channelImage = null;
    target.channelImageCardView = null;
    target.titleTxt = null;
    target.actionsLayout = null;
    target.contentView = null;

    // Removing the listeners releases the anonymous classes, which capture the target holder.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
