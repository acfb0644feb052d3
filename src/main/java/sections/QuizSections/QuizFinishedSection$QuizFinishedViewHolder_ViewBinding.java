/*
 * Binds the quiz-finished view holder's fields to views looked up under the given source view, and
 * wires click listeners that call back into the holder; unbind undoes both. Each lookup is a
 * required one, so a view missing from the layout or of the wrong type fails while the constructor
 * runs. The five clickable views are kept in fields only so unbind can detach their listeners
 * later. unbind may run once per binding, because a second call throws.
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

public class QuizFinishedSection$QuizFinishedViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings were already
     * cleared.
     */
    private QuizFinishedSection.QuizFinishedViewHolder target;

    /**
     * These five views are click targets; only the one in view2131296871 is also assigned to a
     * holder field.
     */
    private View view2131296871;
    private View view2131296872;
    private View view2131297751;
    private View view2131297752;
    private View view2131297753;

    /**
     * The description strings name the field or method that needed each view, and they appear in
     * the error raised when a required view is absent.
     */
    public QuizFinishedSection$QuizFinishedViewHolder_ViewBinding(final QuizFinishedSection.QuizFinishedViewHolder target, View source) {
        this.target = target;

        target.leaderboardResultsTxt = Utils.findRequiredViewAsType(source, R.id.leaderboardResultsTxt, "field 'leaderboardResultsTxt'", TextView.class);
        target.leaderBoardRecycler = Utils.findRequiredViewAsType(source, R.id.leaderBoardRecycler, "field 'leaderBoardRecycler'", RecyclerView.class);
        target.quizEndedTxt = Utils.findRequiredViewAsType(source, R.id.quizEndedTxt, "field 'quizEndedTxt'", TextView.class);
        target.seeYouSoonTxt = Utils.findRequiredViewAsType(source, R.id.seeYouSoonTxt, "field 'seeYouSoonTxt'", TextView.class);
        target.myNameTxt = Utils.findRequiredViewAsType(source, R.id.myNameTxt, "field 'myNameTxt'", TextView.class);
        target.myScoreTxt = Utils.findRequiredViewAsType(source, R.id.myScoreTxt, "field 'myScoreTxt'", TextView.class);
        target.finalLeaderboardLayout = Utils.findRequiredViewAsType(source, R.id.finalLeaderboardLayout, "field 'finalLeaderboardLayout'", ConstraintLayout.class);
        target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.myInfoLayout, "field 'myInfoLayout'", ConstraintLayout.class);
        target.myImageImg = Utils.findRequiredViewAsType(source, R.id.myImageImg, "field 'myImageImg'", SimpleDraweeView.class);
        target.rewardImg = Utils.findRequiredViewAsType(source, R.id.rewardImg, "field 'rewardImg'", ImageView.class);
        target.userBadgeLayout = Utils.findRequiredViewAsType(source, R.id.userBadgeLayout, "field 'userBadgeLayout'", LinearLayout.class);
        // Looked up once as a plain View and then cast, because the same view is both a bound
        // field and a click target.
        view2131296871 = Utils.findRequiredView(source, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg' and method 'hideQuizArrowImgClickListener'");
        target.hideQuizArrowImg = Utils.castView(view2131296871, R.id.hideQuizArrowImg, "field 'hideQuizArrowImg'", ImageView.class);
        // Debouncing listeners drop rapid repeat clicks, so one tap collapses the quiz once.
        view2131296871.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideQuizArrowImgClickListener();
            }
        });
        target.quizFinishedMessageTxt = Utils.findRequiredViewAsType(source, R.id.quizFinishedMessageTxt, "field 'quizFinishedMessageTxt'", TextView.class);
        target.quizFinishedLayout = Utils.findRequiredViewAsType(source, R.id.quizFinishedLayout, "field 'quizFinishedLayout'", ConstraintLayout.class);
        // hideQuizContainer has no field; only its listener is bound, to the same collapse method
        // as the arrow, so a tap on either view collapses the quiz.
        view2131296872 = Utils.findRequiredView(source, R.id.hideQuizContainer, "method 'hideQuizArrowImgClickListener'");
        view2131296872.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideQuizArrowImgClickListener();
            }
        });
        // All three badges share onBadgeClicked and pass the clicked view, so the holder can read
        // that view's tag.
        view2131297751 = Utils.findRequiredView(source, R.id.userBadge1, "method 'onBadgeClicked'");
        view2131297751.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBadgeClicked(p0);
            }
        });
        view2131297752 = Utils.findRequiredView(source, R.id.userBadge2, "method 'onBadgeClicked'");
        view2131297752.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBadgeClicked(p0);
            }
        });
        view2131297753 = Utils.findRequiredView(source, R.id.userBadge3, "method 'onBadgeClicked'");
        view2131297753.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBadgeClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied and nulled before any field is cleared, so a second unbind call hits
        // the null check and throws.
        QuizFinishedSection.QuizFinishedViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields stops it from keeping the detached views alive.
        target.leaderboardResultsTxt = null;
        target.leaderBoardRecycler = null;
        target.quizEndedTxt = null;
        target.seeYouSoonTxt = null;
        target.myNameTxt = null;
        target.myScoreTxt = null;
        target.finalLeaderboardLayout = null;
        target.myInfoLayout = null;
        target.myImageImg = null;
        target.rewardImg = null;
        target.userBadgeLayout = null;
        target.hideQuizArrowImg = null;
        target.quizFinishedMessageTxt = null;
        target.quizFinishedLayout = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures target.
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131297751.setOnClickListener(null);
        view2131297751 = null;
        view2131297752.setOnClickListener(null);
        view2131297752 = null;
        view2131297753.setOnClickListener(null);
        view2131297753 = null;
    }
}
