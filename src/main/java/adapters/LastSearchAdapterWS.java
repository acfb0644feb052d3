/*
 * Lists recent search strings; tapping one starts a search for that exact string. The click first
 * reports a started request through requestStateDelegate. It then hides the keyboard when an
 * activity was given, and finally passes the string to searchRequestedDelegate. The string list is
 * the caller's list, held by reference and changed in place by clear and remove.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.IHelper;
import helpers.Utils;

import java.util.List;

import mall.tv.R;

public class LastSearchAdapterWS extends RecyclerView.Adapter<LastSearchAdapterWS.ViewHolder> {
    private List<String> data;
    private Activity activity;
    private IHelper.SearchRequestedDelegate searchRequestedDelegate;
    private IHelper.RequestStateDelegate requestStateDelegate;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.queryTitle)
        TextView queryTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            Utils.setMultipleFontSettings5(queryTitle);
            // Both delegates are called without null checks, so they must be non-null. The text is
            // read with the click-time adapter position.
            itemView.setOnClickListener(view -> {
                requestStateDelegate.onRequestStarted(true);

                if (activity != null) {
                    Utils.hideSearchKeyboard(activity);
                }

                searchRequestedDelegate.onSearchRequested(data.get(getAdapterPosition()), false, true);
            });
        }
    }

    /**
     * activity may be null, which only skips hiding the keyboard on tap.
     */
    public LastSearchAdapterWS(Activity context, List<String> data, IHelper.SearchRequestedDelegate searchRequestedDelegate,
                               IHelper.RequestStateDelegate requestStateDelegate) {
        this.data = data;
        this.activity = context;
        this.searchRequestedDelegate = searchRequestedDelegate;
        this.requestStateDelegate = requestStateDelegate;
    }

    /**
     * clear and remove change only the list and send no notify, so the caller must refresh the
     * adapter to update the rows.
     */
    public void clear() {
        this.data.clear();
    }

    public void remove(int position) {
        this.data.remove(position);
    }

    public String getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String srchStr = this.data.get(position);
        holder.queryTitle.setText(srchStr);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lastsearch_item_layout, parent, false));
    }
}
