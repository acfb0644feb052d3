/*
 * Shows sections as rows with a title and an icon in a RecyclerView, one row per SectionItemModel
 * in the list given to the constructor. addSection appends and redraws, while clear and remove
 * change the list without notifying, so callers need to notify afterwards. Binding sets the text
 * and the image only when they are present, and first resets the icon to square corners when
 * Consts.isMallTV is false.
 */
package adapters;

import activity.MallTVApplication;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Consts;
import helpers.Utils;

import java.util.ArrayList;

import mall.tv.R;

import models.SectionItemModel;

public class SectionTitleAdapter extends RecyclerView.Adapter<SectionTitleAdapter.ViewHolder> {

    private ArrayList<SectionItemModel> sections;

    public SectionTitleAdapter(ArrayList<SectionItemModel> sectionsItems) {

        this.sections = sectionsItems;
    }

    public void addSection(SectionItemModel value) {

        this.sections.add(value);

        notifyDataSetChanged();
    }

    public void clear() {

        sections.clear();
    }

    public void remove(int pos) {

        sections.remove(pos);
    }


    /**
     * Bounds-checked, so it returns null instead of throwing. For example, pos 3 with 3 sections,
     * or pos -1, both give null.
     */
    public SectionItemModel getItem(int pos) {

        if(pos>= sections.size() ||pos<0)
            return null;

        return sections.get(pos);

    }


    @Override
    public int getItemCount() {

        return sections.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SectionItemModel section = sections.get(position);

        // Runs on every bind, so each row gets a freshly built zero-radius hierarchy before its
        // image is set.
        if(!Consts.isMallTV) {
            resetCorners(holder.itemIcon);
        }

        if(section.sectionImage!=null && !section.sectionImage.isEmpty()) {
            holder.itemIcon.setImageURI(Uri.parse(section.sectionImage));
        }

        // A null or empty title leaves whatever text the recycled view showed before. The same
        // holds for the image above.
        if(section.sectionTitle!=null && !section.sectionTitle.isEmpty()) {
            holder.itemTitle.setText(section.sectionTitle);
        }
    }



    /**
     * Builds a hierarchy from the application resources with a corner radius of 0. Any exception
     * is printed, and the icon keeps its previous hierarchy.
     */
    private void resetCorners(SimpleDraweeView draweeView){
        try {
            RoundingParams rps = RoundingParams.fromCornersRadius(0f);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(MallTVApplication.getAppContext().getResources());

            draweeView.setHierarchy(builder
                    .setRoundingParams(rps)
                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hometabs_item_layout, parent, false));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemTitle)
        TextView itemTitle;
        @BindView(R.id.itemIcon)
        SimpleDraweeView itemIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initFontSettings();
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(itemTitle);
        }
    }
}
