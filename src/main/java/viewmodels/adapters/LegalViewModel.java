/*
 * Binds one legal-document row: it shows the model's title, and a click opens
 * PersonalDataProtectionFragment with that title and description.
 */
package viewmodels.adapters;

import activity.MainActivity;

import android.app.Activity;
import android.view.View;

import fragments.SettingsActivityFragments.PersonalDataProtectionFragment;

import models.XeeloAndLegalModel;

public class LegalViewModel {
    private Activity activity;
    private XeeloAndLegalModel legalModel;

    public LegalViewModel(Activity activity, XeeloAndLegalModel legalModel) {
        this.activity = activity;
        this.legalModel = legalModel;
    }

    public String getTitleText() {
        return legalModel != null && legalModel.title != null ? legalModel.title : "";
    }

    /**
     * Works only when hosted by MainActivity and given a model. It shows the loader before
     * swapping fragments.
     */
    public void onLegalItemClicked(View view) {
        if (activity instanceof MainActivity && legalModel != null) {
            ((MainActivity) activity).mallLoader(true);
            ((MainActivity)activity)
                    .changeFragment(PersonalDataProtectionFragment.newFragment(legalModel.title, legalModel.description), PersonalDataProtectionFragment.class.getSimpleName());

        }
    }
}
