/*
 * Turns Android layout resource ids and root-view tags into binding objects for 21 data-bound
 * layouts, and turns binding-variable ids into their names. getDataBinder first maps a layout
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 21, then switches on it.
 * The root view's tag must equal that layout's "layout/<name>_0" string before the matching
 * BindingImpl is built. getLayoutId goes the other way, from such a tag back to a resource id,
 * through InnerLayoutIdLookup. All tables are static, filled once in static initializers and only
 * read afterwards, and collectDependencies returns two further mappers from the data binding and
 * Epoxy libraries.
 */
package com.brilalor.gjirafavideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.databinding.ActivitySplashScreenBindingImpl;
import com.brilalor.gjirafavideo.databinding.DialogNoInternetLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.EpoxyCommentHeaderLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.EpoxyCommentReplyLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentChangeLanguageBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentChangePassBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentGenderBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentPdpBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentPdsBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentPrivacyBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentPrivacySettingsBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentPrivacySubmitBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentSettingsBindingImpl;
import com.brilalor.gjirafavideo.databinding.FragmentTermsBindingImpl;
import com.brilalor.gjirafavideo.databinding.LegalItemLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.NewMallHeaderWithDbBindingImpl;
import com.brilalor.gjirafavideo.databinding.RepliesDialogLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.ReplyHeaderLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.ReportBugLayoutBindingImpl;
import com.brilalor.gjirafavideo.databinding.SettingsActivityWithSectionsBindingImpl;
import com.brilalor.gjirafavideo.databinding.XeeloItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static lookup tables, so separate instances
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean "not one of these layouts". The check in getDataBinder depends on no constant ever
     * being 0.
     */
    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 1;

    private static final int LAYOUT_DIALOGNOINTERNETLAYOUT = 2;

    private static final int LAYOUT_EPOXYCOMMENTHEADERLAYOUT = 3;

    private static final int LAYOUT_EPOXYCOMMENTREPLYLAYOUT = 4;

    private static final int LAYOUT_FRAGMENTCHANGELANGUAGE = 5;

    private static final int LAYOUT_FRAGMENTCHANGEPASS = 6;

    private static final int LAYOUT_FRAGMENTGENDER = 7;

    private static final int LAYOUT_FRAGMENTPDP = 8;

    private static final int LAYOUT_FRAGMENTPDS = 9;

    private static final int LAYOUT_FRAGMENTPRIVACY = 10;

    private static final int LAYOUT_FRAGMENTPRIVACYSETTINGS = 11;

    private static final int LAYOUT_FRAGMENTPRIVACYSUBMIT = 12;

    private static final int LAYOUT_FRAGMENTSETTINGS = 13;

    private static final int LAYOUT_FRAGMENTTERMS = 14;

    private static final int LAYOUT_LEGALITEMLAYOUT = 15;

    private static final int LAYOUT_NEWMALLHEADERWITHDB = 16;

    private static final int LAYOUT_REPLIESDIALOGLAYOUT = 17;

    private static final int LAYOUT_REPLYHEADERLAYOUT = 18;

    private static final int LAYOUT_REPORTBUGLAYOUT = 19;

    private static final int LAYOUT_SETTINGSACTIVITYWITHSECTIONS = 20;

    private static final int LAYOUT_XEELOITEMLAYOUT = 21;

    /**
     * Keys are R.layout resource ids and values are the local constants above. The initial
     * capacity of 21 equals the number of entries, so filling it never grows the arrays.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);
    static {
        // Each resource id must appear once. A second put with the same key would replace the
        // first mapping, and one layout would silently stop resolving.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_internet_layout, LAYOUT_DIALOGNOINTERNETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_comment_header_layout, LAYOUT_EPOXYCOMMENTHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_comment_reply_layout, LAYOUT_EPOXYCOMMENTREPLYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_language, LAYOUT_FRAGMENTCHANGELANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pass, LAYOUT_FRAGMENTCHANGEPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdp, LAYOUT_FRAGMENTPDP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pds, LAYOUT_FRAGMENTPDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_settings, LAYOUT_FRAGMENTPRIVACYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_submit, LAYOUT_FRAGMENTPRIVACYSUBMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_item_layout, LAYOUT_LEGALITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_mall_header_with_db, LAYOUT_NEWMALLHEADERWITHDB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replies_dialog_layout, LAYOUT_REPLIESDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_header_layout, LAYOUT_REPLYHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_bug_layout, LAYOUT_REPORTBUGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_with_sections, LAYOUT_SETTINGSACTIVITYWITHSECTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xeelo_item_layout, LAYOUT_XEELOITEMLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is fetched and null-checked once, before the switch, so every known layout
            // fails the same way when its root view carries no tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, the same string keyed in
            // InnerLayoutIdLookup. Both tables, the constant and the case must be changed together
            // when a layout is added or renamed.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSPLASHSCREEN: {
                    // Calling equals on the literal means a tag that is not a String, or a String
                    // for a different layout, never matches and reaches the throw below.
                    if ("layout/activity_splash_screen_0".equals(tag)) {
                        return new ActivitySplashScreenBindingImpl(component, view);
                    }
                    // The message includes the received tag so a mismatch, such as a view inflated
                    // from another layout, can be traced to the view actually passed.
                    throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNOINTERNETLAYOUT: {
                    if ("layout/dialog_no_internet_layout_0".equals(tag)) {
                        return new DialogNoInternetLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_no_internet_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_EPOXYCOMMENTHEADERLAYOUT: {
                    if ("layout/epoxy_comment_header_layout_0".equals(tag)) {
                        return new EpoxyCommentHeaderLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for epoxy_comment_header_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_EPOXYCOMMENTREPLYLAYOUT: {
                    if ("layout/epoxy_comment_reply_layout_0".equals(tag)) {
                        return new EpoxyCommentReplyLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for epoxy_comment_reply_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCHANGELANGUAGE: {
                    if ("layout/fragment_change_language_0".equals(tag)) {
                        return new FragmentChangeLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCHANGEPASS: {
                    if ("layout/fragment_change_pass_0".equals(tag)) {
                        return new FragmentChangePassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGENDER: {
                    if ("layout/fragment_gender_0".equals(tag)) {
                        return new FragmentGenderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPDP: {
                    if ("layout/fragment_pdp_0".equals(tag)) {
                        return new FragmentPdpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPDS: {
                    if ("layout/fragment_pds_0".equals(tag)) {
                        return new FragmentPdsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pds is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRIVACY: {
                    if ("layout/fragment_privacy_0".equals(tag)) {
                        return new FragmentPrivacyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRIVACYSETTINGS: {
                    if ("layout/fragment_privacy_settings_0".equals(tag)) {
                        return new FragmentPrivacySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRIVACYSUBMIT: {
                    if ("layout/fragment_privacy_submit_0".equals(tag)) {
                        return new FragmentPrivacySubmitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_submit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTERMS: {
                    if ("layout/fragment_terms_0".equals(tag)) {
                        return new FragmentTermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_LEGALITEMLAYOUT: {
                    if ("layout/legal_item_layout_0".equals(tag)) {
                        return new LegalItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for legal_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWMALLHEADERWITHDB: {
                    if ("layout/new_mall_header_with_db_0".equals(tag)) {
                        return new NewMallHeaderWithDbBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_mall_header_with_db is invalid. Received: " + tag);
                }
                case  LAYOUT_REPLIESDIALOGLAYOUT: {
                    if ("layout/replies_dialog_layout_0".equals(tag)) {
                        return new RepliesDialogLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for replies_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_REPLYHEADERLAYOUT: {
                    if ("layout/reply_header_layout_0".equals(tag)) {
                        return new ReplyHeaderLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for reply_header_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_REPORTBUGLAYOUT: {
                    if ("layout/report_bug_layout_0".equals(tag)) {
                        return new ReportBugLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_bug_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSACTIVITYWITHSECTIONS: {
                    if ("layout/settings_activity_with_sections_0".equals(tag)) {
                        return new SettingsActivityWithSectionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_with_sections is invalid. Received: " + tag);
                }
                case  LAYOUT_XEELOITEMLAYOUT: {
                    if ("layout/xeelo_item_layout_0".equals(tag)) {
                        return new XeeloItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for xeelo_item_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
        // this mapper has no binding for that layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected. The tags of the remaining views are not read by this
            // method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // HashMap accepts a null key, so without this check a null tag would still give 0. The
        // early return just skips the lookup.
        if (tag == null) {
            return 0;
        }
        // The result is held as an Integer and unboxed only when non-null. Unboxing a missing
        // key's null directly into an int would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the JVM initializes its 47-entry table only when
     * convertBrIdToString first reads it, not when DataBinderMapperImpl itself loads.
     */
    private static class InnerBrLookup {
        /**
         * Keys run contiguously from 0 to 46, with names after "_all" in alphabetical order. The
         * capacity of 47 matches the entry count. Renumbering an entry changes what every caller
         * holding that id receives.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(47);

        static {
            // Id 0 maps to "_all", separate from the named variables that follow from 1 onward.
            sKeys.put(0, "_all");
            sKeys.put(1, "avatar");
            sKeys.put(2, "backButtonDelegate");
            sKeys.put(3, "canDelete");
            sKeys.put(4, "canUpload");
            sKeys.put(5, "commentBadges");
            sKeys.put(6, "commentDelegate");
            sKeys.put(7, "commentId");
            sKeys.put(8, "commentReplies");
            sKeys.put(9, "controller");
            sKeys.put(10, "count");
            sKeys.put(11, "countryId");
            sKeys.put(12, "currentPosition");
            sKeys.put(13, "currentReply");
            sKeys.put(14, "date");
            sKeys.put(15, "disliked");
            sKeys.put(16, "dislikes");
            sKeys.put(17, "entityId");
            sKeys.put(18, "expanded");
            sKeys.put(19, "firstName");
            sKeys.put(20, "font");
            sKeys.put(21, "fontViewModel");
            sKeys.put(22, "fullName");
            sKeys.put(23, "gender");
            sKeys.put(24, "id");
            sKeys.put(25, "lastHeaderItem");
            sKeys.put(26, "lastName");
            sKeys.put(27, "liked");
            sKeys.put(28, "likes");
            sKeys.put(29, "loadMorePage");
            sKeys.put(30, "localization");
            sKeys.put(31, "message");
            sKeys.put(32, "notifications");
            sKeys.put(33, "ownerEntityId");
            sKeys.put(34, "profileImageUrl");
            sKeys.put(35, "repliesCount");
            sKeys.put(36, "repliesDialog");
            sKeys.put(37, "role");
            sKeys.put(38, "selectedGender");
            sKeys.put(39, "showLoader");
            sKeys.put(40, "showPasswordEye");
            sKeys.put(41, "title");
            sKeys.put(42, "topComment");
            sKeys.put(43, "unreadNotificationCount");
            sKeys.put(44, "user");
            sKeys.put(45, "username");
            sKeys.put(46, "viewModel");
        }
    }

    /**
     * Inverse direction of the tag check: maps each tag string to its R.layout id. Nested like
     * InnerBrLookup, so getLayoutId's first call triggers its initialization.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With a requested capacity of 21, HashMap uses a 32-slot table with a resize threshold of
         * 24 at the default 0.75 load factor. So the 21 entries fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            // Every key follows the pattern "layout/<layout name>_0" and must equal, character for
            // character, the literal checked in the corresponding getDataBinder case.
            sKeys.put("layout/activity_splash_screen_0", com.brilalor.gjirafavideo.R.layout.activity_splash_screen);
            sKeys.put("layout/dialog_no_internet_layout_0", com.brilalor.gjirafavideo.R.layout.dialog_no_internet_layout);
            sKeys.put("layout/epoxy_comment_header_layout_0", com.brilalor.gjirafavideo.R.layout.epoxy_comment_header_layout);
            sKeys.put("layout/epoxy_comment_reply_layout_0", com.brilalor.gjirafavideo.R.layout.epoxy_comment_reply_layout);
            sKeys.put("layout/fragment_change_language_0", com.brilalor.gjirafavideo.R.layout.fragment_change_language);
            sKeys.put("layout/fragment_change_pass_0", com.brilalor.gjirafavideo.R.layout.fragment_change_pass);
            sKeys.put("layout/fragment_gender_0", com.brilalor.gjirafavideo.R.layout.fragment_gender);
            sKeys.put("layout/fragment_pdp_0", com.brilalor.gjirafavideo.R.layout.fragment_pdp);
            sKeys.put("layout/fragment_pds_0", com.brilalor.gjirafavideo.R.layout.fragment_pds);
            sKeys.put("layout/fragment_privacy_0", com.brilalor.gjirafavideo.R.layout.fragment_privacy);
            sKeys.put("layout/fragment_privacy_settings_0", com.brilalor.gjirafavideo.R.layout.fragment_privacy_settings);
            sKeys.put("layout/fragment_privacy_submit_0", com.brilalor.gjirafavideo.R.layout.fragment_privacy_submit);
            sKeys.put("layout/fragment_settings_0", com.brilalor.gjirafavideo.R.layout.fragment_settings);
            sKeys.put("layout/fragment_terms_0", com.brilalor.gjirafavideo.R.layout.fragment_terms);
            sKeys.put("layout/legal_item_layout_0", com.brilalor.gjirafavideo.R.layout.legal_item_layout);
            sKeys.put("layout/new_mall_header_with_db_0", com.brilalor.gjirafavideo.R.layout.new_mall_header_with_db);
            sKeys.put("layout/replies_dialog_layout_0", com.brilalor.gjirafavideo.R.layout.replies_dialog_layout);
            sKeys.put("layout/reply_header_layout_0", com.brilalor.gjirafavideo.R.layout.reply_header_layout);
            sKeys.put("layout/report_bug_layout_0", com.brilalor.gjirafavideo.R.layout.report_bug_layout);
            sKeys.put("layout/settings_activity_with_sections_0", com.brilalor.gjirafavideo.R.layout.settings_activity_with_sections);
            sKeys.put("layout/xeelo_item_layout_0", com.brilalor.gjirafavideo.R.layout.xeelo_item_layout);
        }
    }
}
