/*
 * Supplies one fixed row for the settings list that shows localized legal labels and opens the
 * privacy or terms screens. The section reports a single item and builds a PrivacyViewHolder for
 * it. The holder binds its views and sets text and fonts once, in its constructor. Its click
 * handlers tell the request-state delegate that a request has started, then ask the host activity,
 * cast to MainActivity, to add the matching fragment. Nothing happens at bind time, so the row's
 * content never changes after creation.
 */
package sections.SettingsActivity;

import activity.MainActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.SettingsActivityFragments.PersonalDataProtectionFragment;
import fragments.SettingsActivityFragments.PrivacyFragment;
import fragments.SettingsActivityFragments.TermsFragment;

import helpers.IHelper;
import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import mall.tv.R;

/**
 * Privacy Section in Settings Activity
 */


public class PrivacySection extends StatelessSection {

    /**
     * member section variable from Settings Activity
     */
    private Activity activity;

    /**
     * The click handlers call onRequestStarted(true) on this before each navigation without a null
     * check, so it must be non-null whenever activity is.
     */
    private IHelper.RequestStateDelegate requestStateDelegate;

    public PrivacySection(Activity activity, IHelper.RequestStateDelegate requestStateDelegate){
        // Only the item layout is given, so the section has no header or footer layout of its own.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.privacy_section_layout)
                .build());

        this.activity = activity;
        this.requestStateDelegate = requestStateDelegate;
    }

    @Override
    public int getContentItemsTotal() {
        // The row is static, so the count stays 1 whatever the data.
        return 1; // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        return new PrivacyViewHolder(view);
    }

    /**
     * Left empty because all text is set once in the holder's constructor, and a recycled holder
     * keeps what it was built with.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    class PrivacyViewHolder  extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        ConstraintLayout container;
        @BindView(R.id.legalTxt)
        TextView legalTxt;
        @BindView(R.id.privacyAndGdprTxt)
        TextView privacyAndGdprTxt;
        @BindView(R.id.termsAndLegalTxt)
        TextView termsAndLegalTxt;

        PrivacyViewHolder(View view) {
            super(view);
            // Binding must come before the init calls, since they read the text views, which are
            // null until bound.
            ButterKnife.bind(this, view);

            initLocalizations();
            initFontSettings();
        }

        /**
         * Description: Initialize text views localizations
         */
        private void initLocalizations(){
            Utils.setLocalizationText(legalTxt,Utils.localizations.appLegal, null);
            Utils.setLocalizationText(privacyAndGdprTxt,Utils.localizations.appPrivacyAndGDPR, null);
            Utils.setLocalizationText(termsAndLegalTxt,Utils.localizations.appTermsAndLegal, null);
        }

        /**
         * Description: Initialize text views fonts
         */
        private void initFontSettings() {
            // The two link labels share one font setting, and the legalTxt heading gets another.
            Utils.setMultipleFontSettings7(privacyAndGdprTxt,termsAndLegalTxt);
            Utils.setMultipleFontSettings5(legalTxt);
        }

        // go to personal data protection - pdp fragment
        private void goToPDPFragment(String title, String message){

            if (PrivacySection.this.activity == null)  return ;
            requestStateDelegate.onRequestStarted(true);
            PersonalDataProtectionFragment personalDataProtectionFragment  = new PersonalDataProtectionFragment();
            Bundle arguments = new Bundle();
            arguments.putString("PDP_TITLE", title);
            arguments.putString("PDP_MESSAGE", message);
            personalDataProtectionFragment.setArguments(arguments);
            ((MainActivity) activity).addFragment(personalDataProtectionFragment, PersonalDataProtectionFragment.class.getSimpleName());
        }

        @OnClick(R.id.provacyGDPRConstraint)
        void provacyGDPRConstraintClickListener(){
            // With a null activity the tap does nothing, and neither the delegate nor a fragment
            // is touched. Otherwise the activity must be a MainActivity, or the cast throws
            // ClassCastException.
            if (PrivacySection.this.activity == null)  return ;
            requestStateDelegate.onRequestStarted(true);
            ((MainActivity) activity).addFragment(new PrivacyFragment(), PrivacyFragment.class.getSimpleName());
        }

        @OnClick(R.id.termsLegalConstraint)
        void termsLegalConstraintClickListener(){
            // Same guard and order as the privacy handler, but it opens TermsFragment.
            if (PrivacySection.this.activity == null)  return ;
            requestStateDelegate.onRequestStarted(true);
            ((MainActivity) activity).addFragment(new TermsFragment(), TermsFragment.class.getSimpleName());
        }

    }
}
