/*
 * Lists the selectable video qualities in a RecyclerView and marks which one is chosen. The caller
 * fills the adapter through addQualities and picks an entry with selectItem. Taps reach the caller
 * through ButtonClickListener, which receives the tapped row's adapter position. The selection is
 * stored in each QualityModel's isSelected flag, so the model objects are state shared between
 * this adapter and anyone else who holds them.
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

import helpers.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mall.tv.R;

import models.QualityModel;

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ViewHolder> {

    private final ButtonClickListener listener;
    private  Context context;

    private ArrayList<QualityModel> qualityList;

    public QualityAdapter(Context context, ButtonClickListener listener) {

        this.listener = listener;
        this.context= context;
        this.qualityList = new ArrayList<>();
    }

    /**
     * Replaces the contents of the existing list rather than the list object itself. A reference
     * taken from getQualityList therefore stays valid and sees the new data.
     */
    public void addQualities(ArrayList<QualityModel> data) {
        this.qualityList.clear();
        this.qualityList.addAll(data);
        notifyDataSetChanged();
    }


    public ArrayList<QualityModel> getQualityList() {
        return this.qualityList;
    }

    /**
     * clear and remove change the list without notifying the RecyclerView, so the caller must send
     * the matching notification.
     */
    public void clear() {
        qualityList.clear();
    }

    public void remove(int position) {
        qualityList.remove(position);
    }

    public QualityModel getItem(int position) {
        return qualityList.get(position);
    }
    /**
     * Keeps exactly one entry selected: every flag is reset before pos is set, so pos must be a
     * valid index.
     */
    public void selectItem(int pos) {

        for(int i=0;i<qualityList.size();i++){
            qualityList.get(i).isSelected=false;
        }
              qualityList.get(pos).isSelected=true;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return qualityList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        QualityModel quality = qualityList.get(position);
        // A resolutionName of 0 means automatic quality and is shown as "Auto"; a value of 720 is
        // shown as "720p".
        if(quality.resolutionName==0){
            holder.qualityTxt.setText("Auto");
        }
        else{
            holder.qualityTxt.setText(quality.resolutionName + "p");
        }


        if(quality.isSelected){
            holder.selectedImg.setVisibility(View.VISIBLE);
            holder.qualityTxt.setTextColor(Color.parseColor("#CC0000"));
        }else{
            holder.selectedImg.setVisibility(View.INVISIBLE);
            holder.qualityTxt.setTextColor(Utils.getColor(context,68));

        }



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quality_item, parent, false);
        return new ViewHolder(v, listener);
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qualityTxt)
        TextView qualityTxt;
        @BindView(R.id.selectedImg)
        ImageView selectedImg;

        /**
         * The listener is held through a weak reference, so the holder alone does not keep it
         * alive.
         */
        private WeakReference<ButtonClickListener> listenerRef;

        public ViewHolder(View itemView, ButtonClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            listenerRef = new WeakReference<>(listener);

            itemView.setOnClickListener(view -> listenerRef.get().onQualityClick(getAdapterPosition()));
            Utils.setMultipleFontSettings5(qualityTxt);
        }


    }
    public interface ButtonClickListener {
        void onQualityClick(int position);
    }

}
