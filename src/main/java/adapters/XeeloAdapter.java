/*
 * Shows XeeloAndLegalModel items in a RecyclerView through data binding. Each holder keeps the
 * binding for its inflated item layout. Every bind hands that binding a new FontViewModel and a
 * new XeeloViewModel built from the activity and the item at that position.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.databinding.XeeloItemLayoutBinding;

import java.util.ArrayList;

import mall.tv.R;

import models.XeeloAndLegalModel;

import viewmodels.adapters.XeeloViewModel;
import viewmodels.helpers.FontViewModel;

public class XeeloAdapter extends RecyclerView.Adapter<XeeloAdapter.ViewHolder> {

    private ArrayList<XeeloAndLegalModel> xeelos;
    private Activity activity;

    public XeeloAdapter(Activity activity, ArrayList<XeeloAndLegalModel> xeelos) {
        this.activity = activity;
        this.xeelos = xeelos;
    }

    @Override
    public int getItemCount() {
        return xeelos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the end leave the binding with the view models from its previous row.
        if (xeelos != null && xeelos.size() > position) {
            // New view model instances are created on every bind; none are reused across rows.
            holder.dataBinding.setFontViewModel(new FontViewModel());
            holder.dataBinding.setViewModel(new XeeloViewModel(activity, xeelos.get(position)));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.xeelo_item_layout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so that onBindViewHolder can set variables on this row's binding.
         */
        private XeeloItemLayoutBinding dataBinding;

        public ViewHolder(XeeloItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.dataBinding = itemBinding;
        }
    }
}
