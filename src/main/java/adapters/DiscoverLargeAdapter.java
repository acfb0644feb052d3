/*
 * Presents large banner cards for home page entities, each with a title, a tags line and a hero
 * image, in tablet or phone form. The tablet flag picks the image scale mode and the thumbnail
 * URL, and sets a 3:1 card ratio when the holder is built. A tap needs MainActivity as host and a
 * network connection. It then opens a hero video if HomeFragment's shared banner map has an entry
 * for the entity, otherwise it shows the show details screen.
 */
package adapters;

import activity.MainActivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import fragments.MainActivityFragments.HomeFragment;
import fragments.MainActivityFragments.ShowDetailsFragment;

import helpers.Utils;

import java.util.ArrayList;
import java.util.List;

import mall.tv.R;

import models.homepage.EntityModel;
import models.homepage.HeroVideoModel;

public class DiscoverLargeAdapter extends RecyclerView.Adapter<DiscoverLargeAdapter.ViewHolder> {
	
	
	private List<EntityModel> list;
	private Activity          activity;
	private boolean           isTablet;

	public DiscoverLargeAdapter(Activity activity, boolean isTablet, ArrayList<EntityModel> list) {
		this.activity = activity;
		this.isTablet = isTablet;
		this.list = list;
	}
	
	public EntityModel getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull DiscoverLargeAdapter.ViewHolder holder, int position) {
		if (list == null || list.isEmpty() || list.size() <= position || list.get(position) == null) {
			return;
		}
		
		EntityModel item = list.get(position);
		
		holder.titleTxt.setText(item.title != null ? item.title : "");
		holder.descriptionTxt.setText(item.tags != null ? item.tags : "");
		// Tablets crop the image to fill the frame, while phones fit the whole image inside it.
		if (isTablet) {
			holder.heroImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holder.heroImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		try {
			String image = null;
			
			// On tablets the tablet thumbnail is preferred, with a fall back to the V2 thumbnail
			// when it is null. When no URL applies, no load is started for this row.
			if (isTablet && item.heroTabletThumbnail != null) {
				image = item.heroTabletThumbnail;
				Picasso.get().load(image).noPlaceholder().into(holder.heroImg);
			} else {
				if (item.heroV2Thumbnail != null) {
					image = item.heroV2Thumbnail;
					Picasso.get().load(image).noPlaceholder().into(holder.heroImg);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		holder.itemView.setOnClickListener(v -> {

			if (!(activity instanceof MainActivity)) {
				return;
			}

			if (!Utils.isNetworkConnected(activity)) {
				Utils.toastMsgShort(activity, Utils.localizations.appNoInternet);
				return;
			}

			// Example: if the map holds a HeroVideoModel under this entityId, the tap builds an
			// EntityModel from its video id and title and plays it directly. Otherwise the show
			// details page for entityId opens.
			if (HomeFragment.videoHeroBanners.containsKey(item.entityId) && HomeFragment.videoHeroBanners.get(item.entityId) != null) {

				// This cast requires the map's values to be HeroVideoModel instances; any other
				// type throws ClassCastException on tap.
				HeroVideoModel model = (HeroVideoModel) HomeFragment.videoHeroBanners.get(item.entityId);
				EntityModel entityModel = new EntityModel(model.videoEntityId, model.VideoTitle);

				((MainActivity) activity).openVideoNoThumbnail(entityModel, item.entityId, false);
			} else {
				((MainActivity) activity).changeFragment(ShowDetailsFragment.newFragment(item.entityId), ShowDetailsFragment.class.getSimpleName());
			}

		});
	}
	
	@NonNull
	@Override
	public DiscoverLargeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.large_item_layout, parent, false));
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.titleTxt)       TextView         titleTxt;
		@BindView(R.id.dimenView)      View             dimenView;
		@BindView(R.id.descriptionTxt) TextView         descriptionTxt;
		@BindView(R.id.heroImg)        SimpleDraweeView heroImg;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			
			ButterKnife.bind(this, itemView);
			
			initFontSettings();
			
			initViews();
		}
		
		private void initViews() {
			// On tablets both the sizing view and the hero image get a 3:1 width-to-height ratio.
			// The casts require each of them to be a direct child of a ConstraintLayout.
			if (isTablet) {
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dimenView.getLayoutParams();
				params.dimensionRatio = "3:1";
				
				params = (ConstraintLayout.LayoutParams) heroImg.getLayoutParams();
				params.dimensionRatio = "3:1";
			}
		}
		
		private void initFontSettings() {
			Utils.setMultipleFontSettings7(titleTxt);
			Utils.setMultipleFontSettings5(descriptionTxt);
		}
	}
}
