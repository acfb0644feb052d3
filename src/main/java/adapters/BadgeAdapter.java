/*
 * Lists award badges in a RecyclerView, where each row resolves its award to a badge definition
 * through BadgeHelper. It then fills the icon, the gender-specific title and the description from
 * that definition. The award record supplies the lookup id, the earned status and the gender,
 * while the definition supplies the icons and texts. Rows are inflated from badge_item_layout, and
 * ButterKnife binds their views in ViewHolder.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.BadgeHelper;

import java.util.List;

import libs.TextView;

import mall.tv.R;

import models.AwardModel;
import models.BadgeItemModel;

public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AwardModel> badges;

    public BadgeAdapter(Context context, List<AwardModel> badges) {
        this.context = context;
        this.badges = badges;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.badge_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (this.context != null && this.badges != null && this.badges.size() > position) {

            // The lookup id is awardLevelId when set, else id, else -1; for example, awardLevelId
            // null and id 7 looks up badge 7.
            BadgeItemModel model = new BadgeHelper(context).getBadgeByID(this.badges.get(position).awardLevelId != null ? this.badges.get(position).awardLevelId : this.badges.get(position).id != null ? this.badges.get(position).id : -1);

            // With no matching definition, the row's views are not updated.
            if (model == null)
                return;

            setBadgeImage(viewHolder, model, position);
            setTitleUsingGender(viewHolder, model, position);
            setDescriptionText(viewHolder, model);
        }
    }

    private void setBadgeImage(ViewHolder viewHolder, BadgeItemModel model, int position) {

        if (this.badges != null && !this.badges.isEmpty() && this.badges.size() > position && model != null) {
            // awardStatus 0 shows firstIcon and any other value shows secondIcon; a null icon
            // becomes an empty URI.
            if (this.badges.get(position).awardStatus == 0)
                viewHolder.badgeImg.setImageURI(Uri.parse(model.firstIcon != null ? model.firstIcon : ""));
            else
                viewHolder.badgeImg.setImageURI(Uri.parse(model.secondIcon != null ? model.secondIcon : ""));
        }

    }

    private void setTitleUsingGender(ViewHolder viewHolder, BadgeItemModel model, int position) {

        // A null list, null entry, or gender that is null, empty or "P" shows the plain name; "M"
        // shows nameMale and "F" shows nameFemale; any other value leaves the title as it was.
        if (this.badges == null || this.badges.get(position) == null || this.badges.get(position).gender == null || this.badges.get(position) != null && this.badges.get(position).gender != null && (this.badges.get(position).gender.equals("P") || this.badges.get(position).gender.isEmpty()))
            viewHolder.badgeTitleTxt.setText(model != null && model.name != null ? model.name : "");
        else if (this.badges.get(position) != null && this.badges.get(position).gender != null && this.badges.get(position).gender.equals("M"))
            viewHolder.badgeTitleTxt.setText(model != null && model.nameMale != null ? model.nameMale : "");
        else if (this.badges.get(position) != null && this.badges.get(position).gender != null && this.badges.get(position).gender.equals("F"))
            viewHolder.badgeTitleTxt.setText(model != null && model.nameFemale != null ? model.nameFemale : "");

    }

    private void setDescriptionText(ViewHolder viewHolder, BadgeItemModel model) {

        // A null description leaves the previous text in place.
        if (model != null && model.description != null) {
            viewHolder.badgeDetailsTxt.setText(model.description);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badgeImg)
        SimpleDraweeView badgeImg;

        @BindView(R.id.badgeTitleTxt)
        TextView badgeTitleTxt;

        @BindView(R.id.badgeDetailsTxt)
        TextView badgeDetailsTxt;

        /**
         * ButterKnife fills the three views from itemView through
         * BadgeAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
