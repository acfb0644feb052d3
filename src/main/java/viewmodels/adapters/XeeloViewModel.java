/*
 * Exposes a XeeloAndLegalModel's description with an empty-string fallback. A tap turns on the
 * hosting MainActivity's loader and opens PrivacySubmitFragment with the model's title and
 * description.
 */
package viewmodels.adapters;

import activity.MainActivity;

import android.app.Activity;
import android.view.View;

import fragments.SettingsActivityFragments.PrivacySubmitFragment;

import models.XeeloAndLegalModel;

public class XeeloViewModel {

    private XeeloAndLegalModel xeeloModel;
    private Activity activity;

    public XeeloViewModel(Activity activity, XeeloAndLegalModel xeeloModel){
        this.activity = activity;
        this.xeeloModel = xeeloModel;
    }

    public String getDescriptionText(){
        return null != xeeloModel && null != xeeloModel.description ? xeeloModel.description : "";
    }

    public void onXeeloItemClicked(View view){
        // The tap is ignored unless the activity is a MainActivity and the model exists.
        if(null!=activity && activity instanceof MainActivity && null!=xeeloModel) {
            ((MainActivity) activity).mallLoader(true);
            ((MainActivity) activity).changeFragment(PrivacySubmitFragment.newFragment(xeeloModel.title, xeeloModel.description), PrivacySubmitFragment.class.getSimpleName());
        }
    }
}
