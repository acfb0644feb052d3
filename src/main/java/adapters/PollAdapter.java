/*
 * Shows each option of one poll as a row and handles voting. Each bind first resets the row's
 * listener and radio state, then styles it by pollModel.status: waiting states are dimmed, open
 * states let a logged-in user tap to submit a vote through ApiRequests, and closed or ended states
 * show the share of votes. A successful response either copies the server's counts, options and
 * status into the PollModel, or, when results are hidden, gives the tapped option one vote and
 * sets status 3; then all rows are rebound. The static userSelectedPosition keeps the chosen row
 * across rebinds.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.StorageUtil;
import helpers.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import libs.TextView;

import mall.tv.R;

import models.PollModel;

public class PollAdapter extends RecyclerView.Adapter<PollAdapter.ViewHolder> {

    /**
     * Changed in place by the setters below, so any other holder of this instance sees vote
     * results too.
     */
    private PollModel pollModel;
    /**
     * Binding does nothing past the reset when this is null.
     */
    private Context context;
    /**
     * Static, so one choice is shared by all PollAdapter instances for the process; -1 means no
     * vote yet; here it is reset only when a vote submission fails.
     */
    public static Integer userSelectedPosition = -1;

    /**
     * Static nested class holding only views; all logic lives in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pollCardView)
        CardView pollCardView;
        @BindView(R.id.container)
        ConstraintLayout container;
        @BindView(R.id.percentageBackground)
        View percentageBackground;
        @BindView(R.id.voteOptionTxt)
        TextView voteOptionTxt;
        @BindView(R.id.votesCounterTxt)
        TextView votesCounterTxt;
        @BindView(R.id.radioOption)
        RadioButton radioOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PollAdapter(Context context, PollModel pollModel) {
        this.context = context;
        this.pollModel = pollModel;
    }

    /**
     * A null model is ignored and the current one is kept.
     */
    public void updatePollModel(PollModel pollModel) {
        if (pollModel == null) {
            return;
        }
        this.pollModel = pollModel;
        notifyDataSetChanged();
    }

    /**
     * Like the two setters after it, ignores null, so a response with missing fields keeps the old
     * values.
     */
    private void setTotalVotes(Integer totalVotes) {
        if (pollModel == null || totalVotes == null)
            return;
        pollModel.totalVotes = totalVotes;
    }

    private void setSelectedOptionId(Integer selectedOptionId) {
        if (pollModel == null || selectedOptionId == null)
            return;
        pollModel.selectedOptionId = selectedOptionId;
    }

    private void setOptions(ArrayList<PollModel.Options> options) {
        if (pollModel == null || options == null)
            return;
        pollModel.options = options;
    }


    /**
     * This and setTriggerVoting change the model without rebinding; rows show the change at their
     * next bind.
     */
    public void setPollStatus(Integer status) {
        if (pollModel == null || status == null)
            return;
        pollModel.status = status;
    }

    public void setTriggerVoting(Boolean trigger) {
        if (pollModel == null || trigger == null)
            return;
        pollModel.triggerVoting = trigger;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_answer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Resets first because holders are recycled; each early return below leaves the row
        // unclickable and unchecked.
        holder.container.setOnClickListener(null);
        holder.radioOption.setChecked(false);
        holder.radioOption.setEnabled(false);
        holder.radioOption.setClickable(false);
        if (context == null) {
            return;
        }
        // Guards against a model that has fewer options than the adapter position.
        if (pollModel == null || pollModel.options == null || pollModel.options.size() <= position) {
            return;
        }
        PollModel.Options options = pollModel.options.get(position);
        if (options == null) {
            return;
        }
        if(options.text != null){
            holder.voteOptionTxt.setText(options.text);
        }
        // Without a status, the row shows its text but gets no styling or listener.
        if (pollModel.status == null) {
            return;
        }
        // status: 0 initial, 1 view, 2 closed, 3 ended, 4 open
        if (pollModel.status == 0 || (pollModel.status == 4 && pollModel.triggerVoting)) {
            // overlay at 50% alpha
            holder.pollCardView.setAlpha(0.5f);
        } else if (pollModel.status == 1 || pollModel.status == 4) {
            // Login is checked on each bind, so a row rebound after sign-in becomes votable.
            if (new StorageUtil(context).isLoggedIn()) {

                holder.pollCardView.setAlpha(1.0f);
                holder.radioOption.setEnabled(true);
                holder.radioOption.setClickable(true);
                // Only one tap in the process submits a vote unless it fails; the listener is removed at
                // once so a tap before the response cannot send a second request.
                holder.container.setOnClickListener(view -> {
                    if (userSelectedPosition == -1) {
                        // Set before the request, so rows rebound while it is pending treat this
                        // row as chosen.
                        userSelectedPosition = position;
                        //dismiss listener after click
                        holder.container.setOnClickListener(null);
                        holder.radioOption.setClickable(false);
                        // The request body carries this option's pollId and its option id.
                        new ApiRequests().submitPollOption(context, new HashMap<String, Integer>() {{
                            put("pollId", options.pollId);
                            put("optionId", options.id);
                        }}, (b, response, message) -> {
                            // On failure userSelectedPosition is cleared and rows are rebound, so
                            // the user can vote again.
                            if (!b || response == null || !response.success || response.response == null) {
                                Utils.toastMsgShort(context, Utils.localizations.appSomethingWentWrong);
                                userSelectedPosition = -1;
                                notifyDataSetChanged();
                                return;
                            }
                            // When results may be shown, the server's totals, choice, options and
                            // status replace the local ones; typically the status moves into the
                            // closed or ended branch on the rebind.
                            if (response.response.displayResults) {
                                setTotalVotes(response.response.totalVotes);
                                setSelectedOptionId(response.response.selectedOptionId);
                                setOptions(response.response.options);
                                setPollStatus(response.response.status);
                            } else {
                                // When results are hidden, the tapped option gets votes 1 and a
                                // total of 1, and status 3 makes the rebind show it as 100.00%.
                                options.votes = 1;
                                setTotalVotes(1);
                                setPollStatus(3);
                                Utils.toastMsgShort(context, Utils.localizations.appThankYouForYourVote);
                            }

                            notifyDataSetChanged();
                        });
                    }
                });
            } else {

                // Logged-out users see a dimmed row, and tapping it only shows the login-required
                // message.
                holder.pollCardView.setAlpha(0.5f);
                holder.radioOption.setEnabled(false);
                holder.radioOption.setClickable(false);
                holder.container.setOnClickListener(view -> Utils.toastMsgLong(context, Utils.localizations.appLoginRequired));
            }
        } else if (pollModel.status == 2 || pollModel.status == 3) {
            // Detail is shown when results are public, when this is the server's recorded choice,
            // or when the poll has ended; all other rows are only dimmed.
            if (pollModel.displayResults || (pollModel.selectedOptionId != null && pollModel.selectedOptionId.equals(options.id)) || pollModel.status == 3) {

                // && binds tighter than ||, so the row is highlighted at 0.8 if it matches the
                // local choice or the server's selectedOptionId.
                holder.pollCardView.setAlpha(userSelectedPosition != -1 && userSelectedPosition == position || pollModel.selectedOptionId != null && pollModel.selectedOptionId.equals(options.id) ? 0.8f : 0.5f);
                holder.radioOption.setChecked(userSelectedPosition != -1 && userSelectedPosition == position || pollModel.selectedOptionId != null && pollModel.selectedOptionId.equals(options.id));
                //calculate percentage
                float percentage = 0;

                // Zero or missing totals leave percentage at 0 and the bar's layout unchanged.
                // Example: 3 votes of 12 gives 25.0, used as the bar's weight.
                if (pollModel.totalVotes != null && pollModel.totalVotes != 0 && options.votes != null) {
                    percentage = ((float) options.votes / pollModel.totalVotes) * 100;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = percentage;

                    holder.percentageBackground.setLayoutParams(params);
                }
                if (options.votes != null) {
                    // Locale.US keeps a dot as the decimal mark; 25.0 and 3 votes print as 25.00%
                    // with the count and the localized vote word on the next line.
                    holder.votesCounterTxt.setText(String.format(Locale.US, "%.2f%%" + "\n%s %s", percentage, options.votes, Utils.localizations.appVoteText));
                }
            } else {
                holder.pollCardView.setAlpha(0.5f);
            }
        }


    }

    @Override
    public int getItemCount() {
        // The count follows the current model's option list; updatePollModel swaps the model and
        // rebinds.
        return pollModel.options.size();
    }


}
