/*
 * Binds a video row holder's widget fields to the views with matching ids in its item layout, and
 * routes taps on the moreContainer view to the holder's moreImgClickListener. The constructor
 * fills every field and keeps the tapped view, so unbind can later take its listener off again.
 * Unbind clears the stored target before anything else, so a second unbind call throws instead of
 * running twice.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class VideoHorizontalAdapter$VideoHorizontalAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind knows the
     * bindings were already released.
     */
    private VideoHorizontalAdapter.VideoHorizontalAdapterViewHolder target;

    /**
     * Kept only so unbind can remove the listener from the same view it was attached to.
     */
    private View view7f090328;

    @UiThread
    public VideoHorizontalAdapter$VideoHorizontalAdapterViewHolder_ViewBinding(final VideoHorizontalAdapter.VideoHorizontalAdapterViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the inflated layout or
        // the view has another type, so every layout this holder is used with must contain all
        // these ids.
        target.videoThumbnailImg = Utils.findRequiredViewAsType(source, R.id.videoThumbnailImg, "field 'videoThumbnailImg'", SimpleDraweeView.class);
        target.videoRowDurationCard = Utils.findRequiredViewAsType(source, R.id.videoRowDurationCard, "field 'videoRowDurationCard'", CardView.class);
        target.videoLiveCardView = Utils.findRequiredViewAsType(source, R.id.videoLiveCardView, "field 'videoLiveCardView'", CardView.class);
        target.videoRowDuration = Utils.findRequiredViewAsType(source, R.id.videoRowDuration, "field 'videoRowDuration'", TextView.class);
        target.videoLiveTxt = Utils.findRequiredViewAsType(source, R.id.videoLiveTxt, "field 'videoLiveTxt'", TextView.class);
        target.watchedLinear = Utils.findRequiredViewAsType(source, R.id.watchedLinear, "field 'watchedLinear'", LinearLayout.class);
        target.watchedView = Utils.findRequiredViewAsType(source, R.id.watchedView, "field 'watchedView'", LinearLayout.class);
        target.videoRowTitle = Utils.findRequiredViewAsType(source, R.id.videoRowTitle, "field 'videoRowTitle'", TextView.class);
        target.videoSubtitleTxt = Utils.findRequiredViewAsType(source, R.id.videoSubtitleTxt, "field 'videoSubtitleTxt'", TextView.class);
        target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
        target.playImg = Utils.findRequiredViewAsType(source, R.id.playImg, "field 'playImg'", ImageView.class);
        // The moreContainer view is not stored on the target; it is looked up only to attach the
        // click handler, and the description names that method in any failure message.
        view = Utils.findRequiredView(source, R.id.moreContainer, "method 'moreImgClickListener'");
        view7f090328 = view;
        // The anonymous listener holds the target, which keeps the holder reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreImgClickListener();
            }
        });
    }

    @Override
    public void unbind() {
        VideoHorizontalAdapter.VideoHorizontalAdapterViewHolder target = this.target;
        // Reading the field into a local first lets the check and the clearing act on the same
        // value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoThumbnailImg = null;
        target.videoRowDurationCard = null;
        target.videoLiveCardView = null;
        target.videoRowDuration = null;
        target.videoLiveTxt = null;
        target.watchedLinear = null;
        target.watchedView = null;
        target.videoRowTitle = null;
        target.videoSubtitleTxt = null;
        target.moreImg = null;
        target.playImg = null;

        // Detaching the listener drops the anonymous listener's hold on the old target.
        view7f090328.setOnClickListener(null);
        view7f090328 = null;
    }
}
