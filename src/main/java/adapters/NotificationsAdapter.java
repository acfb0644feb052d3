/*
 * Shows account notifications in two row styles picked by each item's type: type 1 fills the
 * video-style container and type 2 the action-style one, hiding the other. On a light background
 * an unseen item's dot is shown, the item is marked seen, and a timer hides the dot 1.5 seconds
 * later. On a dark background the dots are hidden at once. The background flag also picks which
 * row layout is inflated. The adapter holds the caller's list, and clear and remove change that
 * list without sending any change notice.
 */
package adapters;

import android.app.Activity;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mall.tv.R;

import models.account.NotificationItemModel;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    private ArrayList<NotificationItemModel> notifications;
    private Activity activity;
    /**
     * foundNewNotification starts false and becomes true when the first unseen item is bound;
     * nothing resets it, so from then on seen items keep their dot's space (INVISIBLE) instead of
     * collapsing it (GONE).
     */
    private boolean darkBackground, foundNewNotification;

    public NotificationsAdapter(Activity activity, boolean darkBackground, ArrayList<NotificationItemModel> notifications){
        this.activity = activity;
        this.darkBackground = darkBackground;
        this.notifications = notifications;
    }

    public NotificationItemModel getItem(int position){
        return notifications.get(position);
    }

    public void clear(){
        notifications.clear();
    }

    /**
     * Removes by index and shifts later items down by one; an index outside 0 to size-1 throws.
     */
    public void remove(int position){
        notifications.remove(position);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationItemModel currentItem = notifications.get(position);

        // A null item, a null type, or a type other than 1 or 2 changes nothing, so a recycled
        // holder keeps what its previous binding set.
        if(currentItem != null && currentItem.type != null){
            if(currentItem.type == 1){
                holder.actionNotificationContainer.setVisibility(View.GONE);
                holder.videoNotificationContainer.setVisibility(View.VISIBLE);

                // A null or empty message leaves the holder's earlier title in place; a present
                // message is parsed as HTML.
                if(currentItem.message != null && !currentItem.message.isEmpty())
                    holder.titleTxt.setText(Html.fromHtml(currentItem.message));

                // The description, live badge and duration badge are hidden for every type 1 row.
                holder.videoDescriptionTxt.setVisibility(View.GONE);
                holder.videoRowLiveCard.setVisibility(View.GONE);
                holder.durationCard.setVisibility(View.GONE);

                if(currentItem.imageUrl != null && !currentItem.imageUrl.isEmpty())
                    holder.notificationImg.setImageURI(Uri.parse(currentItem.imageUrl));

                if(darkBackground){
                    Utils.setViewsVisibility(View.GONE, new View[]{holder.notificationsDot});
                }else{
                    // Example: for a list bound in the order unseen, seen, the first row shows its
                    // dot and sets the flag, so the second row gets INVISIBLE. In the order seen,
                    // unseen, the first row gets GONE because the flag is still false.
                    if(currentItem.seen){
                        if(foundNewNotification){
                            Utils.setViewsVisibility(View.INVISIBLE, new View[]{holder.notificationsDot});
                        }else{
                            Utils.setViewsVisibility(View.GONE, new View[]{holder.notificationsDot});
                        }
                    }else{
                        // Marking the model seen here sends a later rebind of the same item into
                        // the seen branch, so its dot is shown only once per model.
                        currentItem.seen = true;
                        foundNewNotification = true;
                        Utils.setViewsVisibility(View.VISIBLE, new View[]{holder.notificationsDot});

                        hideNotification(holder.notificationsDot);
                    }

                    // Runs for seen and unseen rows alike, so every dot on a light background ends
                    // up GONE 1.5 seconds after binding.
                    hideNotification(holder.notificationsDot);
                }

            }else if(currentItem.type == 2){
                holder.videoNotificationContainer.setVisibility(View.GONE);
                holder.actionNotificationContainer.setVisibility(View.VISIBLE);

                if(currentItem.message != null && !currentItem.message.isEmpty())
                    holder.actionTitleText.setText(Html.fromHtml(currentItem.message));

                holder.actionDescriptionTxt.setVisibility(View.GONE);

                if(currentItem.imageUrl != null && !currentItem.imageUrl.isEmpty())
                    holder.actionUserImage.setImageURI(Uri.parse(currentItem.imageUrl));

                // Same dot rules as the type 1 branch, applied to the action-style dot.
                if(darkBackground){
                    Utils.setViewsVisibility(View.GONE, new View[]{holder.actionNotificationsDot});
                }else{
                    if(currentItem.seen){
                        if(foundNewNotification){
                            Utils.setViewsVisibility(View.INVISIBLE, new View[]{holder.actionNotificationsDot});
                        }else{
                            Utils.setViewsVisibility(View.GONE, new View[]{holder.actionNotificationsDot});
                        }
                    }else{
                        currentItem.seen = true;
                        foundNewNotification = true;
                        Utils.setViewsVisibility(View.VISIBLE, new View[]{holder.actionNotificationsDot});

                        hideNotification(holder.actionNotificationsDot);
                    }

                    hideNotification(holder.actionNotificationsDot);
                }
            }
        }
    }

    /**
     * Uses a fresh Timer for each call. Its task posts the hide to the UI thread, because the
     * timer thread may not touch views, then cancels the timer so the timer's thread ends. Any
     * exception while scheduling is only printed.
     */
    private void hideNotification(View view){
        try{
            Timer timer =  new Timer();
            TimerTask t = new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> view.setVisibility(View.GONE));
                    timer.cancel();
                }
            };
            // The delay is in milliseconds, so 1500 is 1.5 seconds.
            timer.schedule(t, 1500);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter-wide flag, so every holder of one adapter gets the same layout; a dark
        // background uses notifications_item_layout.
        if(darkBackground)
            return new NotificationsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item_layout, parent, false));
        return new NotificationsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item_layout_no_background, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.videoNotificationContainer)
        ConstraintLayout videoNotificationContainer;
        @BindView(R.id.actionNotificationContainer)
        ConstraintLayout actionNotificationContainer;

        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.actionTitleText)
        TextView actionTitleText;

        @BindView(R.id.durationTxt)
        TextView durationTxt;
        @BindView(R.id.liveTxt)
        TextView liveTxt;

        @BindView(R.id.videoDescriptionTxt)
        TextView videoDescriptionTxt;
        @BindView(R.id.actionDescriptionTxt)
        TextView actionDescriptionTxt;

        @BindView(R.id.notificationsDot)
        ImageView notificationsDot;
        @BindView(R.id.actionNotificationsDot)
        ImageView actionNotificationsDot;

        @BindView(R.id.videoImage)
        SimpleDraweeView notificationImg;
        @BindView(R.id.actionUserImage)
        SimpleDraweeView actionUserImage;

        @BindView(R.id.videoRowLiveCard)
        CardView videoRowLiveCard;
        @BindView(R.id.durationCard)
        CardView durationCard;


        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

            initFontSettings();
        }

        private void initFontSettings() {
            // The titles, duration and live labels share one font helper, and the two description
            // labels use another; this runs after ButterKnife.bind because the fields are null
            // before it.
            Utils.setMultipleFontSettings7(titleTxt, durationTxt, liveTxt, actionTitleText);
            Utils.setMultipleFontSettings5(videoDescriptionTxt, actionDescriptionTxt);
        }
    }
}
