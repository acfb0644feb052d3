/*
 * Shows a list of quiz prizes in a RecyclerView, one row per PrizeModel in the list passed at
 * construction. Each row gets the prize image, its title and a place label. Tapping a row opens
 * the prize's redirect URL through Utils.openChromeWebView with the stored activity. The adapter
 * keeps a reference to the caller's list, so changes to that list show up once the caller notifies
 * the adapter.
 */
package adapters;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;

import libs.TextView;

import mall.tv.R;

import models.PrizeModel;

public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<PrizeModel> prizes;

    public PrizeAdapter(Activity activity, ArrayList<PrizeModel> prizes) {
        this.activity = activity;
        this.prizes = prizes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prize_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position without a usable prize is left unbound, so a recycled row keeps what it
        // showed before.
        if (prizes != null && !prizes.isEmpty() && prizes.size() > position && prizes.get(position) != null) {
            PrizeModel prize = prizes.get(position);
            if (prize.imageUrl != null)
                holder.prizeImg.setImageURI(Uri.parse(prize.imageUrl));
            if (prize.title != null)
                holder.prizeTxt.setText(prize.title);
            if (prize.displayOrder != null) {
                // With a localized place name of "Place" and a displayOrder of 2, the label reads
                // "Place 2". Without a name, only the order is shown.
                if (Utils.localizations != null && Utils.localizations.appQuizPlaceName != null && !Utils.localizations.appQuizPlaceName.isEmpty())
                    holder.prizePlace.setText(String.format("%s %s", Utils.localizations.appQuizPlaceName, prize.displayOrder));
                else
                    holder.prizePlace.setText(prize.displayOrder);
            }

            // The click listener is set only when a redirect URL exists and an activity was given.
            if (prize.redirectUrl != null && activity != null) {
                holder.itemView.setOnClickListener(view -> Utils.openChromeWebView(activity, prize.redirectUrl));
            }
        }
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.prizeImg)
        SimpleDraweeView prizeImg;
        @BindView(R.id.prizeTxt)
        TextView prizeTxt;
        @BindView(R.id.prizePlace)
        TextView prizePlace;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
