/*
 * Fetches the current campaign from the API and decides whether to pass it to the caller, using
 * per-campaign records kept in StorageUtil as "id,remainingShows,expiry" strings. loadCampaign
 * finds or adds the record for the fetched id and copies it into static fields that keep the last
 * call's values. When a display is due, it saves the record with one show fewer before calling
 * back.
 */
package helpers;

import android.content.Context;

import api.ApiRequests;

import com.facebook.common.internal.Sets;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import models.CampaignModel;

public class CreateCampaign {

    private static int currentPos, campaignId, timesToShow;
    private static String campaignExpirationDate;
    private static boolean foundCampaignId;

    public void requestCampaign(Context context, LoadCampaignDetails loadCampaignDetails) {
        ApiRequests apiRequests = new ApiRequests();
        apiRequests.getCampaignDetails(context, (isSuccess, responseModel, errors) -> {
            if (isSuccess && context != null) {
                // Only a successful response with a non-null, non-zero campaign id is processed;
                // anything else is dropped without calling loadCampaignDetails.
                if (responseModel.campaignModel != null && responseModel.campaignModel.campaignId != null && responseModel.campaignModel.campaignId != 0) {
                    loadCampaign(context, responseModel.campaignModel, loadCampaignDetails);
                }
            }
        });
    }

    private static void loadCampaign(Context context, CampaignModel campaignModel, LoadCampaignDetails loadCampaignDetails) {
        if (context == null) return;

        Set<String> initialSet = new HashSet<>(new StorageUtil(context).loadCampaignDetails());
        ArrayList<String> list = new ArrayList<>();
        // An empty store is seeded with this campaign, so the search below finds it and no second
        // entry is added.
        if (initialSet.isEmpty()) {
            list.add(campaignModel.campaignId + "," + campaignModel.timesToShow + "," + Utils.getCurrentTimeWithAddition(campaignModel.daysIgnore));
            new StorageUtil(context).storeCampaignDetails(Sets.newHashSet(list));
        } else {
            list.addAll(initialSet);
        }

        foundCampaignId = false;
        for (int i = 0; i < list.size(); i++) {
            String[] lst = list.get(i).split(",");
            // The loop does not stop at a match, so with duplicate ids the last matching entry
            // wins. currentPos indexes this list, which is used only within this call.
            if (Integer.valueOf(lst[0]).equals(campaignModel.campaignId)) {
                currentPos = i;
                campaignId = Integer.parseInt(lst[0]);
                timesToShow = Integer.parseInt(lst[1]);
                campaignExpirationDate = lst[2];
                foundCampaignId = true;
            }
        }
        // foundCampaignId is reset on each call, so a campaign without a stored entry gets one
        // here.
        if (!foundCampaignId) {
            campaignId = campaignModel.campaignId;
            timesToShow = campaignModel.timesToShow;
            campaignExpirationDate = Utils.getCurrentTimeWithAddition(campaignModel.daysIgnore);

            list.add(campaignId + "," + timesToShow + "," + campaignExpirationDate);
            new StorageUtil(context).storeCampaignDetails(Sets.newHashSet(list));

            currentPos = list.size() - 1;
        }

        Date expirationDate = Utils.parseStringToDate(campaignExpirationDate, "yyyy-MM-dd HH:mm:ss");
        Date currentTime = Utils.parseStringToDate(Utils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        // A display is due when the counter still equals the server's timesToShow before expiry,
        // or when expiry has passed with shows left. With timesToShow 3 and daysIgnore 2, the
        // first call stores 2 and shows, and calls within two days do nothing. Each later expiry
        // renews the window and stores 1, then 0, giving three displays in all. A time equal to
        // expiry, or an unparsable date, shows nothing.
        if ((timesToShow == campaignModel.timesToShow && currentTime != null && expirationDate != null && currentTime.before(expirationDate))
                || (currentTime != null && expirationDate != null && currentTime.after(expirationDate) && timesToShow > 0)) {

            if (currentTime.after(expirationDate)) {
                campaignExpirationDate = Utils.getCurrentTimeWithAddition(campaignModel.daysIgnore);
            }

            list.set(currentPos, campaignId + "," + (timesToShow - 1) + "," + campaignExpirationDate);
            new StorageUtil(context).storeCampaignDetails(Sets.newHashSet(list));

            loadCampaignDetails.loadCampaignDetails(campaignModel);
        }
    }

    private CampaignModel addCampaignExampleModel() {
        return new CampaignModel(1, "Title text", "Positive text", "Description text", "Negative Text", "https://google.com", "https://google.com/favicon.ico", "https://twitter.com/favicon.ico", 1, 100);
    }

    public interface LoadCampaignDetails {
        void loadCampaignDetails(CampaignModel campaignModel);
    }
}
