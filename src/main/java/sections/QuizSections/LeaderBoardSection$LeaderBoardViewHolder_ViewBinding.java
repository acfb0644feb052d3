/*
 * Wires a LeaderBoardViewHolder to its inflated row. The constructor looks up each required child
 * view by id, stores it in the holder's fields, and attaches debounced click listeners that
 * forward to the holder's hideQuizArrowImgClickListener and onBadgeClicked. The five clicked views
 * are also kept in this object's own fields so that unbind can detach their listeners. unbind may
 * be called once after construction; a second call throws IllegalStateException because target is
 * already null.
 */
package sections.QuizSections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class LeaderBoardSection$LeaderBoardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the bound views. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private LeaderBoardSection.LeaderBoardViewHolder target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them; most of them have no
   * field in the holder.
   */
  private View view7f090267;

  private View view7f090268;

  private View view7f0905d7;

  private View view7f0905d8;

  private View view7f0905d9;

  public LeaderBoardSection$LeaderBoardViewHolder_ViewBinding(
      final LeaderBoardSection.LeaderBoardViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class, so a layout missing any of these ids fails here rather than later.
    target.middleTextMessage = Utils.findRequiredViewAsType(source, R.id.middleTextMessage, "field 'middleTextMessage'", TextView.class);
    target.nextQuestionTxt = Utils.findRequiredViewAsType(source, R.id.nextQuestionTxt, "field 'nextQuestionTxt'", TextView.class);
    target.playersTxt = Utils.findRequiredViewAsType(source, R.id.playersTxt, "field 'playersTxt'", TextView.class);
    target.leaderBoardRecycler = Utils.findRequiredViewAsType(source, R.id.leaderBoardRecycler, "field 'leaderBoardRecycler'", RecyclerView.class);
    target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.myInfoLayout, "field 'myInfoLayout'", ConstraintLayout.class);
    target.myImageImg = Utils.findRequiredViewAsType(source, R.id.myImageImg, "field 'myImageImg'", SimpleDraweeView.class);
    target.myDirectionImg = Utils.findRequiredViewAsType(source, R.id.myDirectionImg, "field 'myDirectionImg'", ImageView.class);
    target.myNameTxt = Utils.findRequiredViewAsType(source, R.id.myNameTxt, "field 'myNameTxt'", TextView.class);
    target.myScoreTxt = Utils.findRequiredViewAsType(source, R.id.myScoreTxt, "field 'myScoreTxt'", TextView.class);
    target.userBadgeLayout = Utils.findRequiredViewAsType(source, R.id.userBadgeLayout, "field 'userBadgeLayout'", LinearLayout.class);
    // hideQuizArrowImg is both a holder field and a click target, so it is found once untyped,
    // cast for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
    target.hideQuizArrowImg = Utils.castView(view, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // The container and the arrow call the same collapse method, so a tap on either area collapses
    // the quiz.
    view = Utils.findRequiredView(source, R.id.hideQuizContainer, "method 'hideQuizArrowImgClickListener'");
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideQuizArrowImgClickListener();
      }
    });
    // All three badges share onBadgeClicked and pass the clicked view, whose tag the holder parses
    // to choose which badge to show.
    view = Utils.findRequiredView(source, R.id.userBadge1, "method 'onBadgeClicked'");
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBadge2, "method 'onBadgeClicked'");
    view7f0905d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBadge3, "method 'onBadgeClicked'");
    view7f0905d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so any later call
    // sees null and throws.
    LeaderBoardSection.LeaderBoardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.middleTextMessage = null;
    target.nextQuestionTxt = null;
    target.playersTxt = null;
    target.leaderBoardRecycler = null;
    target.myInfoLayout = null;
    target.myImageImg = null;
    target.myDirectionImg = null;
    target.myNameTxt = null;
    target.myScoreTxt = null;
    target.userBadgeLayout = null;
    target.hideQuizArrowImg = null;

    // Removing the listeners drops the anonymous listeners' references to target along with this
    // object's own references to the views.
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
    view7f0905d8.setOnClickListener(null);
    view7f0905d8 = null;
    view7f0905d9.setOnClickListener(null);
    view7f0905d9 = null;
  }
}
