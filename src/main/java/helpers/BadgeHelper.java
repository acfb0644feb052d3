/*
 * Caches badge definitions in local storage as a JSON map keyed by badge id, and uses that cache
 * to show award icons. storeBadges writes the map, and getBadgeByID parses it back on every
 * lookup. setUserReward picks one of the stored badge's two icons for an award, or hides the
 * image. The class also copies a gender into awards, from the stored profile or from a comment's
 * user, and turns a map of level counts into award models for a quiz.
 */
package helpers;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import models.AwardModel;
import models.BadgeItemModel;
import models.account.UserProfileModel;
import models.comments.CommentsModel;

public class BadgeHelper {
    private Context context;

    public BadgeHelper(Context context) {
        this.context = context;
    }

    public void storeBadges(ArrayList<BadgeItemModel> badgeItemModels) {
        HashMap<Integer, BadgeItemModel> badgeItemModelHashMap = new HashMap<>();
        for (BadgeItemModel badgeItem : badgeItemModels) {
            // Null entries are skipped. A later item with the same id replaces the earlier one,
            // because HashMap.put overwrites.
            if (badgeItem == null) continue;
            badgeItemModelHashMap.put(badgeItem.id, badgeItem);
        }
        new StorageUtil(context).storeBadgeDetails(new Gson().toJson(badgeItemModelHashMap));
    }

    public BadgeItemModel getBadgeByID(int awardLevelID) {
        // The TypeToken makes Gson turn the JSON's string keys back into Integer keys. The result
        // is null when the stored map is missing, empty or lacks the id.
        HashMap<Integer, BadgeItemModel> badgeItemModelHashMap = new Gson().fromJson(
                new StorageUtil(context).getBadgeDetails(), new TypeToken<HashMap<Integer, BadgeItemModel>>() {
                }.getType()
        );

        if (badgeItemModelHashMap == null || badgeItemModelHashMap.isEmpty())
            return null;

        if (badgeItemModelHashMap.containsKey(awardLevelID))
            return badgeItemModelHashMap.get(awardLevelID);
        else
            return null;
    }


    public void setUserReward(SimpleDraweeView rewardImageView, AwardModel awardModel) {
        if (awardModel == null || rewardImageView == null)
            return;

        int awardLevelID;
        // awardLevelId wins over id. When both are null, -1 is used, which only matches a badge
        // stored under id -1.
        if (awardModel.awardLevelId != null) awardLevelID = awardModel.awardLevelId;
        else if (awardModel.id != null) awardLevelID = awardModel.id;
        else awardLevelID = -1;

        BadgeItemModel badgeItemModel = getBadgeByID(awardLevelID);

        // Both icons must be present even though only one is shown; otherwise the image view is
        // hidden.
        if (badgeItemModel == null || badgeItemModel.firstIcon == null || badgeItemModel.secondIcon == null) {
            Utils.setViewsVisibility(View.GONE, new View[]{rewardImageView});
            return;
        }

        // An awardStatus of 0 shows firstIcon, and any other status shows secondIcon.
        rewardImageView.setImageURI(awardModel.awardStatus == 0 ? badgeItemModel.firstIcon : badgeItemModel.secondIcon);
        Utils.setViewsVisibility(View.VISIBLE, new View[]{rewardImageView});
    }

    public void saveGender(AwardModel award) {
        if (award == null || context == null) {
            return;
        }
        UserProfileModel userProfileModel = new StorageUtil(context).loadUserDetails();
        // The award's gender is left unchanged when the profile or its gender is missing.
        if (userProfileModel != null && userProfileModel.profile != null && userProfileModel.profile.gender != null) {
            award.gender = userProfileModel.profile.gender;
        }
    }

    public void saveGender(CommentsModel commentsModel, AwardModel award) {
        if (award != null && commentsModel != null && commentsModel.getUser() != null && commentsModel.getUser().getGender() != null) {
            award.gender = commentsModel.getUser().getGender();
        }
    }
    
    public ArrayList<AwardModel> getAwardsForQuiz(HashMap<String, Integer> awardLevelsCount) {
        if (awardLevelsCount == null || awardLevelsCount.isEmpty()) return new ArrayList<>();
        ArrayList<AwardModel> awardModels = new ArrayList<>();
        // Each key must parse as an integer, or Integer.parseInt throws NumberFormatException. For
        // example, {"3": 2} gives one AwardModel(3, 2). The order follows HashMap iteration, not
        // insertion.
        for (String level : awardLevelsCount.keySet())
            awardModels.add(new AwardModel(Integer.parseInt(level), awardLevelsCount.get(level)));

        return awardModels;
    }


}
