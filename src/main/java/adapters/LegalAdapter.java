/*
 * Lists legal entries in a RecyclerView through data binding. Each row's LegalItemLayoutBinding
 * gets a new FontViewModel and a LegalViewModel built from the activity and the entry at that
 * position. The list is held by reference, so the caller's changes appear only after a notify
 * call.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.databinding.LegalItemLayoutBinding;

import java.util.ArrayList;

import mall.tv.R;

import models.XeeloAndLegalModel;

import viewmodels.adapters.LegalViewModel;
import viewmodels.helpers.FontViewModel;

public class LegalAdapter extends RecyclerView.Adapter<LegalAdapter.ViewHolder> {

    private ArrayList<XeeloAndLegalModel> legalList;

    private Activity activity;

    public LegalAdapter(Activity activity, ArrayList<XeeloAndLegalModel> legalList) {
        this.activity = activity;
        this.legalList = legalList;
    }

    @Override
    public int getItemCount() {
        return legalList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list or a position past the end leaves the row unbound.
        if (legalList == null || legalList.size() <= position) return;
        // New view models are created on every bind, so no state carries over between recycled
        // rows.
        holder.dataBinding.setFontViewModel(new FontViewModel());
        holder.dataBinding.setViewModel(new LegalViewModel(activity, legalList.get(position)));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.legal_item_layout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row layout's binding. Its root is the holder's itemView.
         */
        private LegalItemLayoutBinding dataBinding;

        public ViewHolder(LegalItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.dataBinding = itemView;
        }

    }

}
