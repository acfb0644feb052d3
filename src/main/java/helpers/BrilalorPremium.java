/*
 * Counts video skips in StorageUtil and, once the count passes a goal for a user who is not
 * subscribed, shows a subscription prompt over the player. The constructor styles and localizes
 * the prompt's text views up front. Showing the prompt resets the stored count and wires the
 * subscribe and dismiss views; each one hides the prompt and reports to its own callback.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BrilalorPremium {
    Context context;
    private ConstraintLayout premiumLayout;
    private ImageView premiumImg;
    private TextView subscribePremiumBtn, premiumNotNowTxt, premiumDescriptionTxt, brilalorTitle;

    public BrilalorPremium(
            Context context,
            ConstraintLayout premiumLayout,
            ImageView premiumImg,
            TextView brilalorTitle,
            TextView premiumDescriptionTxt,
            TextView premiumNotNowTxt,
            TextView subscribePremiumBtn
    ) {
        this.context = context;
        this.premiumLayout = premiumLayout;
        this.premiumImg = premiumImg;
        this.brilalorTitle = brilalorTitle;
        this.premiumDescriptionTxt = premiumDescriptionTxt;
        this.premiumNotNowTxt = premiumNotNowTxt;
        this.subscribePremiumBtn = subscribePremiumBtn;

        initBrilalorPremiumFontSettings();
        initBrilalorPemiumLocalizations();
    }

    private void initBrilalorPremiumFontSettings() {
        Utils.setMultipleFontSettings7(brilalorTitle, subscribePremiumBtn);
        Utils.setMultipleFontSettings7(premiumDescriptionTxt, premiumNotNowTxt);
    }

    private void initBrilalorPemiumLocalizations() {
        Utils.setLocalizationText(brilalorTitle, Utils.localizations.appPremiumTitle, null);
        Utils.setLocalizationText(premiumDescriptionTxt, Utils.localizations.appPremiumDescription, null);
        Utils.setLocalizationText(subscribePremiumBtn, Utils.localizations.appPremiumButton, null);
        Utils.setLocalizationText(premiumNotNowTxt, Utils.localizations.appPremiumNotNow, null);
    }

    /**
     * true passes the layout to Utils.setViewsVisibility with code "V" and fades the image in with
     * 234 passed to Utils.fadeInView; false passes code "G" and leaves the image untouched.
     */
    private void showPremiumLayout(boolean set) {
        if (set) {
            Utils.setViewsVisibility("V", new View[]{premiumLayout});
            Utils.fadeInView(premiumImg, 234);
        } else {
            Utils.setViewsVisibility("G", new View[]{premiumLayout});
        }
    }

    /**
     * Request Brilalor Premium in @Players
     * Check how many videos user has skipped, if it's more than given goal then show Brilalor Premium layout
     */
    public void requestBrilalorPremium(Context context, int brilalorPremiumVideoGoal, boolean isSubscribed, boolean storeSkips, IHelper.ShowBrilalorPremium showBrilalorPremium, IHelper.BrilalorPremiumSubscribeClicked brilalorPremiumSubscribeClicked, IHelper.BrilalorPremiumDismissClicked brilalorPremiumDismissClicked) {
        if (context == null) return;
        int existingSkipCount = new StorageUtil(context).getVideoSkips();

        boolean onShowBrilalorPremium = false;
        // The current call counts as a skip before the comparison. With a goal of 3, a stored 3
        // becomes 4 and shows the prompt, while a stored 2 becomes 3 and is only saved.
        existingSkipCount++;
        if (existingSkipCount > brilalorPremiumVideoGoal && !isSubscribed) {
            // Resetting to 0 restarts counting after each display, and the early return below
            // keeps the incremented value from overwriting it.
            new StorageUtil(context).storeVideoSkips(0);
            showPremiumLayout(true);
            onShowBrilalorPremium = true;
            showBrilalorPremium.onShowBrilalorPremium();

            // Listeners are set anew each time the prompt shows, replacing earlier ones, so clicks
            // reach the callbacks of the latest request.
            subscribePremiumBtn.setOnClickListener(view -> {
                showPremiumLayout(false);
                brilalorPremiumSubscribeClicked.onBrilalorPremiumSubscribeClicked();
            });

            premiumNotNowTxt.setOnClickListener(view -> {
                showPremiumLayout(false);
                brilalorPremiumDismissClicked.onBrilalorPremiumDismissClicked();
            });
        }

        // With storeSkips false the count is never advanced, so such calls show the prompt only if
        // the stored count has already reached the goal.
        if (!storeSkips || onShowBrilalorPremium) return;

        new StorageUtil(context).storeVideoSkips(existingSkipCount);
    }
}
