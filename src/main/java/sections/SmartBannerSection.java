/*
 * Supplies a one-row section that may host a banner ad. When the row's view holder is built, a
 * chain of checks on the section's flags and on shared values in Consts decides whether an ad is
 * requested. If it is, Utils.createBannerAd fills the bound container with an ad of the chosen
 * size for the given unit id. The analytics name and advertisement delegate are passed straight
 * through to that call.
 */
package sections;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import libs.StatelessSection;

import mall.tv.R;

public class SmartBannerSection extends StatelessSection
{
    private Context                         context;
    private boolean                         shouldShowAd;
    private boolean                         isSquareAd;
    private String                          unitId;
    private String                          parentNameForAnalytics;
    private IHelper.AdvertisementDelegate   advertisementDelegate;

    public SmartBannerSection(Context context, boolean shouldShowAd, boolean isSquareAd, String unitId, String parentNameForAnalytics, IHelper.AdvertisementDelegate advertisementDelegate)
    {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.smart_banner_layout)
                .build(), 1);
        this.context                  = context;
        this.shouldShowAd             = shouldShowAd;
        this.isSquareAd               = isSquareAd;
        this.unitId                   = unitId;
        this.parentNameForAnalytics   = parentNameForAnalytics;
        this.advertisementDelegate    = advertisementDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view)
    {
        return new SmartBannerViewHolder(view);
    }

    class SmartBannerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.smartBannerLayout)
        LinearLayout    smartBannerLayout;

        SmartBannerViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Runs once per view holder, so each newly built row makes its own ad request.
            initSmartBanner();
        }

        private void initSmartBanner()
        {
            // The first failing check leaves the container empty: no context, Consts.isMallTV set,
            // shouldShowAd false, or a homepage model that is missing or marked premium.
            if ( context == null ) return;
            if ( Consts.isMallTV ) return;
            if (!shouldShowAd) return;
            if ( Consts.homepageModel == null || Consts.homepageModel.isPremium ) return;

            // Only the smart banner gets the top margin of 20 passed to setMargins; the square ad
            // keeps the layout's own margins.
            if (!isSquareAd)
                Utils.setMargins(context, smartBannerLayout, 0, 20, 0, 0);

            // isSquareAd true selects the MEDIUM_RECTANGLE size, false selects SMART_BANNER,
            // matching the margin choice above.
            Utils.createBannerAd(context, smartBannerLayout, isSquareAd ? AdSize.MEDIUM_RECTANGLE : AdSize.SMART_BANNER, unitId, parentNameForAnalytics, advertisementDelegate);
        }
    }
}
