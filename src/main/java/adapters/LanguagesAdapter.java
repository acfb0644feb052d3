/*
 * Lists LanguageSwitchModel entries, showing each name with a selection image on the selected one,
 * and passes row taps to a RecyclerViewClickListener as adapter positions. The constructor first
 * makes each model's languageApiUrl end in "/". selectLanguage then moves the isSelected flag to
 * one row and redraws the list.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.Utils;

import java.util.List;

import libs.RecyclerViewClickListener;

import mall.tv.R;

import models.LanguageSwitchModel;

public class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LanguageSwitchModel> languageList;
    private RecyclerViewClickListener listener;

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.languageTitleTxt)
        TextView languageTitleTxt;
        @BindView(R.id.languageSelectImg)
        ImageView languageSelectImg;

        public ViewHolder(View view, RecyclerViewClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            Utils.setMultipleFontSettings7(languageTitleTxt);
            // The listener may be null, in which case taps do nothing; the position is read at
            // click time, not bind time.
            view.setOnClickListener(view1 -> {
                if (listener != null) {
                    listener.onRowClicked(getAdapterPosition());
                }
            });
        }
    }

    public LanguagesAdapter(List<LanguageSwitchModel> languageList, RecyclerViewClickListener listener) {
        this.languageList = getLangs(languageList);
        this.listener = listener;
    }

    /**
     * Changes the models in place and returns the same list. For example, a URL ending in "api"
     * becomes "api/", while one already ending in "/" is left alone. A null languageApiUrl throws.
     */
    private List<LanguageSwitchModel> getLangs(List<LanguageSwitchModel> languageSwitchModels){
        for (LanguageSwitchModel model: languageSwitchModels) {
            String url = model.languageApiUrl;
            if (!url.endsWith("/")) {
                model.languageApiUrl = url + "/";
            }
        }

        return languageSwitchModels;
    }

    /**
     * Returns the first selected index, or 0 when no model is selected, so index 0 then counts as
     * selected.
     */
    public int getSelectedLangPosition(){
        for (int i = 0; i < languageList.size(); i++) {
            LanguageSwitchModel model = languageList.get(i);
            if (model.isSelected){
                return i;
            }
        }

        return 0;
    }

    /**
     * Returns null when the position is already selected, including position 0 when nothing is
     * selected, and changes nothing. Otherwise it clears every flag, selects one row, rebinds all
     * rows and returns the chosen model.
     */
    public LanguageSwitchModel selectLanguage(int position){
        if (position == getSelectedLangPosition()){
            return null;
        }

        for (LanguageSwitchModel model: languageList) {
            model.isSelected = false;
        }

        languageList.get(position).isSelected = true;
        notifyDataSetChanged();

        return languageList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_layout, parent, false), listener);
    }

    @Override
    public int getItemCount() {
        return this.languageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, which always builds this ViewHolder, so the
        // cast matches.
        ViewHolder viewHolder = (ViewHolder) holder;
        LanguageSwitchModel model = this.languageList.get(position);
        viewHolder.languageTitleTxt.setText(model.name);

        if (model.isSelected){
            viewHolder.languageSelectImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.languageSelectImg.setVisibility(View.GONE);
        }
    }
}
