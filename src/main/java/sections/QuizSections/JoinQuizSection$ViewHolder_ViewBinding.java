/*
 * Binds the views of a JoinQuizSection.ViewHolder from its item layout and wires its click
 * handlers, then undoes both in unbind. The constructor looks up each required view by id, casts
 * it into the holder's field, and for clickable views keeps the view in a private field and
 * installs a DebouncingOnClickListener that calls joinQuizClickListener or
 * hideQuizArrowClickListener on the holder. unbind can run once per binding; it nulls the holder's
 * fields and detaches every listener through the kept views.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class JoinQuizSection$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private JoinQuizSection.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from joinQuizCardView; the other view fields
   * do the same for their views.
   */
  private View view2131296930;

  private View view2131296932;

  private View view2131296871;

  private View view2131296872;

  public JoinQuizSection$ViewHolder_ViewBinding(JoinQuizSection.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.waitingForGameTxt = Utils.findRequiredViewAsType(source, R.id.waitingForGameTxt, "field 'waitingForGameTxt'", TextView.class);
    target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.joinQuizCardView, "field 'joinQuizCardView' and method 'joinQuizClickListener'");
    target.joinQuizCardView = Utils.castView(view, R.id.joinQuizCardView, "field 'joinQuizCardView'", CardView.class);
    view2131296930 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not register
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinQuizClickListener();
      }
    });
    // The card and its text both call joinQuizClickListener, so a tap on either one starts the
    // join.
    view = Utils.findRequiredView(source, R.id.joinQuizTxt, "field 'joinQuizTxt' and method 'joinQuizClickListener'");
    target.joinQuizTxt = Utils.castView(view, R.id.joinQuizTxt, "field 'joinQuizTxt'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinQuizClickListener();
      }
    });
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.messageTxt, "field 'messageTxt'", TextView.class);
    target.gameStartedAlreadyTxt = Utils.findRequiredViewAsType(source, R.id.gameStartedAlreadyTxt, "field 'gameStartedAlreadyTxt'", TextView.class);
    target.prizesRecycler = Utils.findRequiredViewAsType(source, R.id.prizesRecycler, "field 'prizesRecycler'", RecyclerView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowClickListener();
      }
    });
    // hideQuizContainer has no holder field; only its click listener is bound, so this kept view
    // is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.hideQuizContainer, "method 'hideQuizArrowClickListener'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    JoinQuizSection.ViewHolder target = this.target;
    // A second unbind lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails fast.
    this.target = null;

    target.waitingForGameTxt = null;
    target.playersTxt = null;
    target.joinQuizCardView = null;
    target.joinQuizTxt = null;
    target.messageTxt = null;
    target.gameStartedAlreadyTxt = null;
    target.prizesRecycler = null;
    target.headerContainer = null;
    target.hideQuizArrowImg = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the holder.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
