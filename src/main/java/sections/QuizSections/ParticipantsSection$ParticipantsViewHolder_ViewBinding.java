/*
 * Connects a ParticipantsViewHolder to the views of its row. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the holder. It also binds
 * clicks on the arrow and on its container to the holder's collapse method. The binding keeps the
 * holder and the two clicked views so that unbind can drop every reference in one pass, and unbind
 * may run once only.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class ParticipantsSection$ParticipantsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ParticipantsSection.ParticipantsViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View hideQuizArrowImgView;

  private View hideQuizContainerView;

  public ParticipantsSection$ParticipantsViewHolder_ViewBinding(
      final ParticipantsSection.ParticipantsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the row has no view with that id or the view has
    // the wrong type, and the quoted description goes into the message, so the layout must contain
    // every bound view.
    target.playersLayout = Utils.findRequiredViewAsType(source, R.id.playersLayout, "field 'playersLayout'", ConstraintLayout.class);
    target.myPlayerLayout = Utils.findRequiredViewAsType(source, R.id.myPlayerLayout, "field 'myPlayerLayout'", ConstraintLayout.class);
    target.myImageImg = Utils.findRequiredViewAsType(source, R.id.myImageImg, "field 'myImageImg'", SimpleDraweeView.class);
    target.middleTextMessage = Utils.findRequiredViewAsType(source, R.id.middleTextMessage, "field 'middleTextMessage'", TextView.class);
    target.startingInTxt = Utils.findRequiredViewAsType(source, R.id.startingInTxt, "field 'startingInTxt'", TextView.class);
    target.myNameTxt = Utils.findRequiredViewAsType(source, R.id.myNameTxt, "field 'myNameTxt'", TextView.class);
    target.countOfPlayersTxt = Utils.findRequiredViewAsType(source, R.id.countOfPlayersTxt, "field 'countOfPlayersTxt'", TextView.class);
    // Looked up untyped first because the same view both fills a field and receives a click
    // handler.
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    hideQuizArrowImgView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls the collapse method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // The container has no field, only a click binding to the same method as the arrow, so the
    // whole container acts as a tap target.
    view = Utils.findRequiredView(source, R.id.hideQuizContainer, "method 'hideQuizArrowImgClickListener'");
    hideQuizContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ParticipantsSection.ParticipantsViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playersLayout = null;
    target.myPlayerLayout = null;
    target.myImageImg = null;
    target.middleTextMessage = null;
    target.startingInTxt = null;
    target.myNameTxt = null;
    target.countOfPlayersTxt = null;
    target.hideQuizArrowImg = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // referencing the holder.
    hideQuizArrowImgView.setOnClickListener(null);
    hideQuizArrowImgView = null;
    hideQuizContainerView.setOnClickListener(null);
    hideQuizContainerView = null;
  }
}
