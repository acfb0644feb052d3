/*
 * Shows live-report comments in a RecyclerView, one LiveReportModel per row. Each row renders the
 * message as HTML with clickable links, shows a time and a day.month date parsed from insertDate,
 * and loads insertSource as an image through Glide when it is set. Row clicks go to the
 * RecyclerViewClickListener with the holder's current adapter position. addAllReports appends to
 * the shared list and redraws every row.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.Utils;

import java.util.ArrayList;
import java.util.List;

import libs.GlideApp;
import libs.RecyclerViewClickListener;

import mall.tv.R;

import models.LiveReportModel;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LiveReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Held by reference and changed in place by addAllReports, so the list passed in must be
     * mutable.
     */
    private List<LiveReportModel> reports;

    private RecyclerViewClickListener listener;

    public LiveReportAdapter(Context context, List<LiveReportModel> reportList, RecyclerViewClickListener listener) {
        this.context = context;
        this.reports = reportList;
        this.listener = listener;
    }

    public void addAllReports(ArrayList<LiveReportModel> items) {
        reports.addAll(items);
        // notifyDataSetChanged rebinds every row, not only the appended ones.
        notifyDataSetChanged();
    }

    /**
     * This method creates the view holder for a live report comment item.
     *
     * @param parent   ViewGroup container for the item views
     * @param viewType type of view to be inflated
     * @return view holder for the selected item
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_reports_comment_item, parent, false), listener);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Depending on the current view and position bind appropriate data
     *
     * @param holder   the view holder, which we will bind data to
     * @param position position in adapter
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        LiveReportModel report = reports.get(position);
        h.commentText.setText(Html.fromHtml(report.message));
        // Without this movement method, links in the HTML would not react to taps.
        h.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        if (report.insertDate != null) {
            try {
                // The pattern has milliseconds and no time zone. A string in any other form throws
                // in parseDateTime; the exception is printed, and the time and date views are left
                // unchanged.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
                DateTime date = formatter.parseDateTime(report.insertDate);
                // Hour and minute are written as plain ints, so 9 and 5 give "9:5". Only the month
                // is padded below, so day 7 of month 3 shows "7.03".
                h.timeText.setText(date.getHourOfDay() + ":" + date.getMinuteOfHour());
                String month = date.getMonthOfYear() + "";
                if (month.length() == 1)
                    month = "0" + month;
                h.dateTxt.setText(date.getDayOfMonth() + "." + month);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no source the image view is GONE, so a recycled row does not keep showing an old
        // picture.
        if (report.insertSource != null) {
            GlideApp.with(context).load(report.insertSource).into(h.imageHolder);
            h.imageHolder.setVisibility(View.VISIBLE);
        } else
            h.imageHolder.setVisibility(View.GONE);
    }

    /**
     * This class represents an item (view) in this RecyclerView
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeText)
        TextView timeText;

        @BindView(R.id.commentText)
        TextView commentText;

        @BindView(R.id.dateTxt)
        TextView dateTxt;

        @BindView(R.id.imageHolder)
        ImageView imageHolder;

        /**
         * The listener may be null, in which case a click does nothing.
         */
        public ViewHolder(View itemView, RecyclerViewClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initFontSettings();
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it reflects changes made after
                    // binding and can be NO_POSITION.
                    listener.onRowClicked(getAdapterPosition());
                }
            });
        }

        /**
         * Fonts are set once per holder, when it is created, not on each bind.
         */
        private void initFontSettings() {
            Utils.setMultipleFontSettings7(dateTxt, timeText);
            Utils.setMultipleFontSettings5(commentText);
        }

    }

}
