/*
 * Keeps two lists: allMentions holds everything passed to addAll, while the ArrayAdapter's own
 * list holds what the last filter kept. Filtering compares the typed text with the joined first
 * and last name. It swaps only the shown list, through super calls, so allMentions is never
 * narrowed. Rows display the name with a space, plus the avatar.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;

import mall.tv.R;

import models.MentionModel;

/**
 * Mentions drop-down of the comment and chat boxes: lists the users whose name holds the text typed
 * after "@", and puts back the first name and last name joined, the form the callers replace with
 * the user's id when the comment is sent.
 */
public class MentAdapter extends ArrayAdapter<MentionModel> {

    /**
     * Every mention added; the adapter itself shows the ones the last filter kept.
     */
    private final ArrayList<MentionModel> allMentions = new ArrayList<>();

    private final Filter mentionFilter = new Filter() {
        /**
         * Runs off the main thread, so it works on a copy of the mentions.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint becomes an empty tag, which every name contains, so all mentions
            // pass; "@Ja" becomes "ja" and keeps "JaneDoe".
            String tag = constraint == null ? "" : constraint.toString().replace("@", "").toLowerCase();
            ArrayList<MentionModel> mentions;
            synchronized (allMentions) {
                // Copied under the lock that addAll and clear also take, so they cannot change the
                // list while it is read here.
                mentions = new ArrayList<>(allMentions);
            }

            ArrayList<MentionModel> found = new ArrayList<>();
            for (MentionModel mention : mentions) {
                // Matching runs over the joined name, so "ned" matches "JaneDoe" across the
                // boundary while "jane doe" with a space never matches.
                if (getMentionText(mention).toLowerCase().contains(tag))
                    found.add(mention);
            }

            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Calls the superclass directly, since the overridden clear and addAll would also
            // empty and refill allMentions and lose the mentions this filter hid.
            MentAdapter.super.clear();
            MentAdapter.super.addAll((ArrayList<MentionModel>) results.values);
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Turns a picked row into the text put back, so the joined form is inserted, not the
            // spaced name the row displays.
            return getMentionText((MentionModel) resultValue);
        }
    };

    public MentAdapter(Context context) {
        super(context, R.layout.mention_item_layout);
    }

    /**
     * The text a picked mention leaves after "@", e.g. "JaneDoe".
     */
    private static String getMentionText(MentionModel mention) {
        return mention.firstName + mention.lastName;
    }

    @Override
    public void addAll(@NonNull Collection<? extends MentionModel> collection) {
        synchronized (allMentions) {
            allMentions.addAll(collection);
        }
        // The shown list grows too even while a filter is active, so it may hold non-matching
        // mentions until the next filter runs.
        super.addAll(collection);
    }

    @Override
    public void clear() {
        synchronized (allMentions) {
            allMentions.clear();
        }
        super.clear();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return mentionFilter;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.mention_item_layout, parent, false);
        MentionModel mention = getItem(position);

        if (mention != null) {
            ((TextView) view.findViewById(R.id.userNameTxt)).setText(mention.firstName + " " + mention.lastName);
            ((SimpleDraweeView) view.findViewById(R.id.userImage)).setImageURI(mention.avatar);
        }
        return view;
    }
}
