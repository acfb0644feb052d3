/*
 * Shows quiz participants as leaderboard rows in a RecyclerView, one QuizParticipantModel per row.
 * The constructor stores the caller's list and at once clears the separator flag on each
 * participant directly above a highlighted one. onBindViewHolder then reads these flags, together
 * with isFinalLeaderBoard, to choose the name view, rank-change icon, padding, background and
 * badges for each row. Tapping a badge rebuilds the award list for that participant and passes it,
 * with the tapped index, to the BadgeDelegate. The list is shared with the caller, and its models
 * are changed in place.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.BadgeHelper;
import helpers.IHelper;
import helpers.Utils;

import java.util.ArrayList;

import libs.TextView;

import mall.tv.R;

import models.AwardModel;
import models.quiz.QuizParticipantModel;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null. Bind then skips the padding on the minus icon and shows no badge row.
     */
    private Context context;

    private ArrayList<QuizParticipantModel> participantsList;

    /**
     * Unit label written after each score, so 120 points with the label "pts" shows as "120 pts".
     */
    private String pointsText;

    /**
     * When true, rows use the full-name view, hide the rank-change icon and show no badges.
     */
    private boolean isFinalLeaderBoard;

    private IHelper.BadgeDelegate badgeListener;

    public LeaderboardAdapter(Context context, ArrayList<QuizParticipantModel> participantsList, String pointsString, boolean isFinalLeaderBoard, IHelper.BadgeDelegate badgeListener) {
        this.context = context;
        this.participantsList = participantsList;
        this.pointsText = pointsString;
        this.isFinalLeaderBoard = isFinalLeaderBoard;
        this.badgeListener = badgeListener;
        // Runs only once, here, so models added to the list later get no separator adjustment.
        initLineSeparators();
    }

    /**
     * Each highlighted item clears hasLineSeparator on the item before it, so the row above a
     * highlighted row draws no bottom line. For example, a highlight at index 2 clears the flag on
     * index 1, and a highlight at index 0 changes nothing.
     */
    private void initLineSeparators() {
        for (int i = 0; i < participantsList.size(); i++) {
            try {
                if (i > 0 && participantsList.get(i).highlight)
                    participantsList.get(i - 1).hasLineSeparator = false;
            } catch (Exception e) {
                // A null entry throws inside the try; the trace is printed and the loop goes on
                // with the next index.
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_leaderboard_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return participantsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        final QuizParticipantModel model = participantsList.get(position);

        // Null entries are skipped, and nothing in their row is changed.
        if (model == null) return;

        // Exactly one of the two name views is shown; the other is set to GONE.
        if (isFinalLeaderBoard) {
            h.fullNameTxtOnQuizFinished.setText(model.name);
            h.nameTxt.setVisibility(View.GONE);
            h.fullNameTxtOnQuizFinished.setVisibility(View.VISIBLE);
        } else {
            h.nameTxt.setText(model.name);
            h.fullNameTxtOnQuizFinished.setVisibility(View.GONE);
            h.nameTxt.setVisibility(View.VISIBLE);
        }
        h.scoreTxt.setText(String.format("%s %s", model.points, pointsText));
        // Both branches set the font, elevation, bottom line and background, because a recycled
        // row may still carry the other state.
        if (model.highlight) {
            Utils.setMultipleFontSettings7(h.nameTxt);
            h.itemCardView.setCardElevation(2);
            h.bottomLine.setVisibility(View.GONE);
            h.containerLayout.setBackgroundColor(Utils.getColor(h.itemView.getContext(), 63));
        } else {
            Utils.setMultipleFontSettings5(h.nameTxt);
            h.itemCardView.setCardElevation(0);
            if (model.hasLineSeparator) {
                h.bottomLine.setVisibility(View.VISIBLE);
            } else {
                h.bottomLine.setVisibility(View.GONE);
            }
            h.containerLayout.setBackgroundColor(Utils.getColor(h.itemView.getContext(), 56));
        }
        // direction has three states: true shows the up arrow, false the down arrow, and null a
        // minus icon with horizontal padding of 11 on each side.
        if (!isFinalLeaderBoard) {
            if (model.direction != null) {
                if (model.direction) {
                    h.compareToPrevImg.setImageResource(R.drawable.quiz_upwards_icon);
                } else {
                    h.compareToPrevImg.setImageResource(R.drawable.quiz_downwards_icon);
                }
            } else {
                h.compareToPrevImg.setImageResource(R.drawable.ic_minus);
                if (context != null)
                    Utils.setPadding(context, h.compareToPrevImg, 11, 0, 11, 0);
            }
            h.compareToPrevImg.setVisibility(View.VISIBLE);
        } else {
            // On the final leaderboard the icon is hidden, and the name view gets 15 left and 6
            // right padding instead.
            Utils.setPadding(context, h.nameTxt, 15, 0, 6, 0);
            h.compareToPrevImg.setVisibility(View.GONE);
        }

        if (model.avatar != null) {
            h.userImageImg.setImageURI(model.avatar);
        }
        // Badges appear only on the non-final leaderboard, and only when context is set and the
        // badges map is non-empty.
        if (!isFinalLeaderBoard && context != null && model.badges != null && model.badges.size() > 0) {
            h.userBadgeLayout.setVisibility(View.VISIBLE);
            // At most three badges are shown, one for each fixed child of userBadgeLayout. With
            // fewer badges, the unused children are hidden and lose their listeners.
            for (int i = 0, limit = Math.min(model.badges.size(), 3); i < limit; i++) {
                final int finalI = i;
                SimpleDraweeView img = (SimpleDraweeView) h.userBadgeLayout.getChildAt(i);
                img.setVisibility(View.VISIBLE);
                // At tap time the listener reads participantsList again at the captured position.
                // It passes all of that participant's awards along with the index of the tapped
                // badge.
                img.setOnClickListener((e) -> {
                    ArrayList<AwardModel> awards = new BadgeHelper(context)
                            .getAwardsForQuiz(participantsList.get(position).badges);
                    badgeListener.onBadgeClick(awards, finalI);
                });
                // The i-th key in the map's iteration order is parsed as the award's int id, and
                // its value is looked up under the same key. For example, key "5" at index 0 puts
                // AwardModel(5, badges.get("5")) on the first child.
                new BadgeHelper(context)
                        .setUserReward((SimpleDraweeView) h.userBadgeLayout.getChildAt(i), new AwardModel(
                                Integer.parseInt(String.valueOf(model.badges.keySet().toArray()[i])),
                                model.badges.get(String.valueOf(model.badges.keySet().toArray()[i]))));
            }
            // Starts at the number of badges just shown, so with two badges only the third child
            // is cleared. INVISIBLE keeps the child's space in the layout.
            for (int i = Math.min(model.badges.size(), 3); i < 3; i++) {
                View unused = h.userBadgeLayout.getChildAt(i);
                unused.setOnClickListener(null);
                unused.setVisibility(View.INVISIBLE);
            }
        } else {
            // GONE takes the whole badge row out of the layout.
            h.userBadgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills these fields in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTxt)
        TextView nameTxt;

        @BindView(R.id.scoreTxt)
        TextView scoreTxt;

        @BindView(R.id.fullNameTxtOnQuizFinished)
        TextView fullNameTxtOnQuizFinished;

        @BindView(R.id.userImageImg)
        SimpleDraweeView userImageImg;

        @BindView(R.id.compareToPrevImg)
        ImageView compareToPrevImg;

        @BindView(R.id.containerLayout)
        ConstraintLayout containerLayout;

        @BindView(R.id.bottomLine)
        View bottomLine;

        @BindView(R.id.itemCardView)
        CardView itemCardView;

        @BindView(R.id.userBadgeLayout)
        LinearLayout userBadgeLayout;

        /**
         * onBindViewHolder reaches the badge views through userBadgeLayout.getChildAt rather than
         * through these three fields.
         */
        @BindView(R.id.userBadge1)
        SimpleDraweeView userBadge1;

        @BindView(R.id.userBadge2)
        SimpleDraweeView userBadge2;

        @BindView(R.id.userBadge3)
        SimpleDraweeView userBadge3;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
