/*
 * Lists subtitle choices in a RecyclerView and reports taps, by adapter position, to a
 * ButtonClickListener. The caller loads choices with addCaptions and can mark one with selectItem.
 * Each row's highlight, however, comes from comparing its shortCaption with the shared
 * Consts.currentSubtitle.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.Consts;
import helpers.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mall.tv.R;

import models.CaptionsModel;

public class CaptionsAdapter extends RecyclerView.Adapter<CaptionsAdapter.ViewHolder> {
    private final ButtonClickListener listener;
    private Context context;
    private ArrayList<CaptionsModel> captionsList;

    public CaptionsAdapter(Context context, ButtonClickListener clickListener) {
        this.listener = clickListener;
        this.context = context;
        captionsList = new ArrayList<>();
    }

    /**
     * Replaces the whole list with items and redraws it.
     */
    public void addCaptions(ArrayList<CaptionsModel> items) {
        captionsList.clear();
        captionsList.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<CaptionsModel> getCaptionsList() {
        return captionsList;
    }

    /**
     * clear and remove change the list without notifying the RecyclerView, so the caller has to
     * call a notify method afterwards.
     */
    public void clear() {
        captionsList.clear();
    }

    public void remove(int index) {
        captionsList.remove(index);
    }

    public CaptionsModel getItem(int index) {
        return captionsList.get(index);
    }

    /**
     * Sets isSelected on the row at index and clears it on every other row; an index outside the
     * list throws.
     */
    public void selectItem(int index) {
        for(int i = 0; i < captionsList.size(); i++) {
            captionsList.get(i).isSelected = false;
        }

        captionsList.get(index).isSelected = true;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return captionsList.size();
    }

    @Override
    public void onBindViewHolder(CaptionsAdapter.ViewHolder holder, int position) {
        CaptionsModel item = captionsList.get(position);

        holder.captionTxt.setText(item.caption);

        // Reads as (a current subtitle is set and has the same shortCaption) or (no current
        // subtitle and this row is "off"); with currentSubtitle null, only the "off" row is
        // marked.
        if(Consts.currentSubtitle != null && Consts.currentSubtitle.shortCaption.equals(item.shortCaption) || (Consts.currentSubtitle == null && item.shortCaption.equals("off"))) {
            holder.selectedImg.setVisibility(View.VISIBLE);
            holder.captionTxt.setTextColor(Color.parseColor("#CC0000"));
        } else {
            holder.selectedImg.setVisibility(View.INVISIBLE);
            holder.captionTxt.setTextColor(Utils.getColor(context,5));
        }
    }

    @Override
    public CaptionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.captions_item_layout, parent, false);

        return new CaptionsAdapter.ViewHolder(v, listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.captionTxt)
        TextView captionTxt;

        @BindView(R.id.selectedImg)
        ImageView selectedImg;

        /**
         * The holder references the listener only weakly, so it does not keep the listener from
         * being collected.
         */
        private WeakReference<ButtonClickListener> listenerRef;

        ViewHolder(View itemView, ButtonClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            listenerRef = new WeakReference<>(listener);
            // Reports the holder's adapter position at the moment of the tap, not the position it
            // was bound with.
            itemView.setOnClickListener(view -> listenerRef.get().onCaptionClick(getAdapterPosition()));

            Utils.setMultipleFontSettings5(captionTxt);
        }
    }

    public interface ButtonClickListener {
        void onCaptionClick(int position);
    }
}
