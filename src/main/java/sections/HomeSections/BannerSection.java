/*
 * Shows one promotional banner as a section of a sectioned list. The holder loads the banner image
 * when it is created, choosing the tablet or mobile image and aspect ratio. A click on an active
 * banner is logged to analytics with its entity type and id. It then opens a details screen or the
 * video player chosen by entity type, turning the main activity's loader on first.
 */
package sections.HomeSections;

import activity.MainActivity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import fragments.MainActivityFragments.ChannelDetailsFragment;
import fragments.MainActivityFragments.ShowDetailsFragment;

import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.BannerModel;
import models.homepage.EntityModel;

public class BannerSection extends StatelessSection {
    private Activity activity;
    /**
     * May be null or inactive; then the image is left unset and clicks are ignored.
     */
    private BannerModel bannerModel;

    public BannerSection(Activity activity, BannerModel bannerModel) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.banner_section_layout)
                .build(), 1);

        this.activity = activity;
        this.bannerModel = bannerModel;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bannerImg)
        SimpleDraweeView bannerImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initBanner();
        }

        private void initBanner() {
            // Null or inactive banners skip loading, so the view keeps whatever the layout shows
            // by default.
            if (bannerModel != null && bannerModel.isBannerActive) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bannerImg.getLayoutParams();
                // The ratio is width to height, so a 1200-pixel-wide banner gets a height of 300
                // on a tablet and 400 on a phone.
                params.dimensionRatio = Utils.isTablet() ? "4:1" : "3:1";
                bannerImg.setImageURI(Uri.parse(Utils.isTablet() ? bannerModel.bannerTabletImage : bannerModel.bannerMobileImage));
            }
        }

        @OnClick(R.id.bannerImg)
        void onBannerImgClicked() {
            // Every field used below is checked here, so the analytics event and navigation happen
            // only for a fully described, active banner.
            if (activity == null || bannerModel == null || bannerModel.entityId == null || bannerModel.entityType == null || !bannerModel.isBannerActive) return;
            // The event is sent before navigation, with type and id converted to strings.
            new SendFirebaseAnalytics(activity).sendDetailedAnalytics(BrilalorAnalyticsEnum.HOMEPAGE_BANNER_CLICK, new HashMap<String, String>() {{
                put("EntityType",String.valueOf(bannerModel.entityType));
                put("EntityId",String.valueOf(bannerModel.entityId));
            }});
            // Type 2 opens channel details, 7 opens show details and 8 plays the video directly;
            // any other type only switches the loader off.
            switch (bannerModel.entityType) {
                case 2:
                    showLoader(true);
                    Utils.openDetailsFragment(activity, ChannelDetailsFragment.class, bannerModel.entityId);
                    break;
                case 7:
                    showLoader(true);
                    Utils.openDetailsFragment(activity, ShowDetailsFragment.class, bannerModel.entityId);
                    break;
                case 8:
                    showLoader(true);
                    ((MainActivity)activity).openVideoNoThumbnail(new EntityModel(bannerModel.entityId.intValue(), ""), 0, false);
                    break;
                default:
                    showLoader(false);
                    break;
            }
        }

        /**
         * Skips the loader when the activity is not a MainActivity.
         */
        private void showLoader(boolean isEnabled){
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).mallLoader(isEnabled);
            }
        }
    }
}
