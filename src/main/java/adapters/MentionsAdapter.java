/*
 * Shows mention candidates as rows with an avatar and a full name, and narrows them by typed text.
 * The constructor keeps the caller's list as the shown list and copies its contents into a second
 * list. filter then rebuilds the shown list from that copy, so the full set survives any number of
 * filter calls. Tapping a row hands that row's model to the click delegate.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.IHelper;

import java.util.ArrayList;

import mall.tv.R;

import models.MentionModel;

public class MentionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MentionModel> mentionsList;
    /**
     * Holds the full set of candidates, copied once in the constructor; filter rebuilds the shown
     * list only from this copy.
     */
    private ArrayList<MentionModel> itemsCopy = new ArrayList<>();

    private IHelper.MentionClickDelegate mentionClickDelegate;

    private Context context;

    public MentionsAdapter(Context context, ArrayList<MentionModel> mentionsList, IHelper.MentionClickDelegate mentionClickDelegate){
        this.context = context;
        this.mentionsList = mentionsList;
        itemsCopy.clear();
        itemsCopy.addAll(mentionsList);

        this.mentionClickDelegate = mentionClickDelegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MentionsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mention_item_layout, parent, false));
    }

    public void filter(String charText) {
        // Empties the caller's list itself, because the adapter keeps that list object rather than
        // a copy of it.
        mentionsList.clear();
        String tag = charText.toLowerCase();

        // Strips every '@', so "@An" searches for "an"; a plain "@" becomes empty and restores the
        // full list.
        if(tag.contains("@"))
            tag = tag.replace("@", "");

        if (tag.isEmpty()) {
            mentionsList.addAll(itemsCopy);
        } else {
            for (MentionModel tagModel : itemsCopy) {
                // Case-insensitive substring test on either name; for example "an" matches the
                // first name "Jana".
                if (tagModel.firstName.toLowerCase().contains(tag) || tagModel.lastName.toLowerCase().contains(tag)) {
                    mentionsList.add(tagModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mentionsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MentionsAdapter.ViewHolder mentionsHolder = (MentionsAdapter.ViewHolder) holder;
        MentionModel mentionModel = mentionsList.get(position);

        mentionsHolder.userNameTxt.setText(mentionModel.firstName + " " + mentionModel.lastName);
        mentionsHolder.userImage.setImageURI(mentionModel.avatar);

        // The listener captures this position's model, so a recycled row reports the model it was
        // last bound to.
        mentionsHolder.itemView.setOnClickListener(view -> mentionClickDelegate.onMentionClick(mentionModel));
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.userImage)
        SimpleDraweeView userImage;
        @BindView(R.id.userNameTxt)
        TextView userNameTxt;

        ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
