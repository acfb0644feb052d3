/*
 * Shows quality options as clickable rows, each labelled with a resolution number followed by "p".
 * A tap passes that row's resolution, as a string, to the delegate given at construction. The list
 * is held directly, not copied, so the caller's later changes show once the adapter is notified.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.IHelper;

import java.util.ArrayList;
import java.util.Locale;

import libs.TextView;

import mall.tv.R;

import models.QualityModel;

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.ViewHolder> {

	private    ArrayList<QualityModel>            qualities;
	private    IHelper.BrilalorListDialogDelegate  brilalorListDialogDelegate;

	public CustomListAdapter(ArrayList<QualityModel> list, IHelper.BrilalorListDialogDelegate delegate) {
		qualities = list;
		this.brilalorListDialogDelegate = delegate;
	}

	@Override
	public int getItemCount() {
		return qualities.size();
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

		// Out-of-range positions and null entries are skipped, leaving the recycled row unchanged.
		if(qualities == null || qualities.isEmpty() || qualities.size() <= position || qualities.get(position) == null) {
			return;
		}

		QualityModel obj = qualities.get(position);

		// Locale.US keeps the digits plain ASCII; for example, a resolution of 720 becomes "720p".
		holder.itemTxt.setText(String.format(Locale.US, "%dp", obj.resolutionName));
		holder.itemView.setOnClickListener(view -> {
			// Both are checked when the tap happens, not at bind time; if either is null the tap
			// does nothing.
			if (brilalorListDialogDelegate != null && obj.resolutionName != null) {
				brilalorListDialogDelegate.onItemDownloadSelected(String.valueOf(obj.resolutionName));
			}
		});
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_download_item_layout, parent, false));
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.itemTxt)    TextView itemTxt;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
