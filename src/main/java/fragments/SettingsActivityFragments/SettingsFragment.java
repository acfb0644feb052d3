/*
 * Builds the main settings list as a RecyclerView fed by a SectionAdapter, with sections chosen by
 * login state and Consts.isMallTV. A profile section is added when isMallTV is set, the user is
 * logged in and user details are stored. Preference and privacy sections are always added, and a
 * logout section only for logged-in users. ButterKnife binds the views before the sections are
 * built, because initSections uses settingsRecycler. The fragment forwards loading state to the
 * MainActivity loader, hands back presses to the activity, and recomputes the list's bottom
 * padding on every resume.
 */
package fragments.SettingsActivityFragments;

import activity.MainActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalor.gjirafavideo.databinding.FragmentSettingsBinding;

import helpers.Consts;
import helpers.IHelper;
import helpers.LinearLayoutManagerWrapper;
import helpers.StorageUtil;
import helpers.Utils;

import libs.SectionAdapter;

import mall.tv.R;

import models.ProfileModel;

import sections.SettingsActivity.LogoutSection;
import sections.SettingsActivity.PreferenceSection;
import sections.SettingsActivity.PrivacySection;
import sections.SettingsActivity.ProfileSection;

import viewmodels.activities.SettingsViewModel;
import viewmodels.helpers.FontViewModel;

public class SettingsFragment extends Fragment implements IHelper.RequestStateDelegate, IHelper.HeaderBackButtonDelegate {

    /**
     * Assigned by SettingsFragment_ViewBinding during ButterKnife.bind, and null before that and
     * after unbind.
     */
    @BindView(R.id.settingsRecycler) RecyclerView settingsRecycler;
    @BindView(R.id.backBtnLayout) LinearLayout backBtnLayout;
    /**
     * Set only when a profile section is added, so reloadDataAfterSave can refresh its avatar and
     * name, and null otherwise.
     */
    private ProfileSection profileSection;
    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        FragmentSettingsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_settings, container, false);

        // This has to run before initSections and onResume, because both of them dereference
        // settingsRecycler.
        ButterKnife.bind(this, binding.getRoot());

        initDataBinding(binding);

        initSections();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The padding depends on MainActivity.isVideoOpen, which can change while the fragment is
        // in the background, so it is recomputed on each resume.
        initPadding();
    }

    private void initDataBinding(FragmentSettingsBinding binding) {

        if (binding == null)
            return;


        binding.setBackButtonDelegate(this);

        binding.setFontViewModel(new FontViewModel());

        binding.setViewModel(new SettingsViewModel(Utils.localizations));

        // Lets LiveData expressions in the layout observe values tied to this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
    }

    private void reloadDataAfterSave() {
        // Skipped unless isMallTV is set and a profile section exists, and the section is updated
        // only when both the avatar and the full name are non-null.
        if (Consts.isMallTV && profileSection != null) {
            ProfileModel profileModel = new StorageUtil(getContext()).loadUserDetails().profile;

            if(profileModel.userAvatar != null && profileModel.fullName != null)
                profileSection.updateProfileContent(profileModel.userAvatar, profileModel.fullName);
        }
    }

    public void initPadding() {
        // The bottom padding is 115dp while a video is open in MainActivity and 60dp otherwise,
        // passed through Utils.getPixelFromDP.
        if (getActivity() != null && ((MainActivity) getActivity()).isVideoOpen && getContext() != null) {
            settingsRecycler.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 115));
        } else
            settingsRecycler.setPadding(0, 0, 0, Utils.getPixelFromDP(getContext(), 60));
    }

    private void initSections() {

        if (getContext() == null || getActivity() == null)
            return;


        SectionAdapter adapter = new SectionAdapter();
        // The login state is read once and reused, so every section added below sees the same
        // value.
        boolean isLoggedIn = (new StorageUtil(getContext())).isLoggedIn();

        //Mall Profile Section
        if (Consts.isMallTV && isLoggedIn && (new StorageUtil(getContext())).loadUserDetails() != null) {
            profileSection = new ProfileSection(getContext(), getActivity(), (new StorageUtil(getContext())).loadUserDetails());
            adapter.addSection(ProfileSection.class.getSimpleName(), profileSection);
        }

        // Added for every user, with the login flag, this fragment and the activity's fragment
        // manager passed in.
        adapter.addSection(PreferenceSection.class.getSimpleName(), new PreferenceSection(getContext(), getActivity(), isLoggedIn, this, getActivity().getSupportFragmentManager()));

        adapter.addSection(PrivacySection.class.getSimpleName(), new PrivacySection(getActivity(), this));

        // The logout entry is shown only to users who are logged in.
        if (isLoggedIn)
            adapter.addSection(LogoutSection.class.getSimpleName(), new LogoutSection(getContext(), getActivity(), getActivity().getSupportFragmentManager()));

        settingsRecycler.setNestedScrollingEnabled(false);
        settingsRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        settingsRecycler.setAdapter(adapter);


        // Clears the shared loader once the list has been set up.
        onRequestStarted(false);

    }

    @Override
    public void onRequestStarted(boolean isLoading) {
        // Shows or hides the shared MainActivity loader, and does nothing when the host is any
        // other activity.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).mallLoader(isLoading);
    }

    @Override
    public void onBackButtonPressed(View view) {
        // Hands off to the activity's own back handling instead of popping the back stack directly
        // as the sub-screens do.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).onBackPressed();
    }
}
