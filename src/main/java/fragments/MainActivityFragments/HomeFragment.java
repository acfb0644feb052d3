/*
 * Builds a sectioned home feed in a RecyclerView from a homepage model. The model comes either
 * from the static Consts.homepageModel cache or from an ApiRequests call that reports back through
 * onHomepageCompleted. onCreateView binds the views and sets up padding, the adapter and
 * pull-to-refresh, then onViewCreated loads the homepage and starts the update and premium checks.
 * onHomepageCompleted copies config values into static Consts fields, adds the hero, banner,
 * content and ad sections in order, and attaches the adapter. After a load from the cache it
 * fetches a fresh model and patches the video sections in place.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;
import activity.dialogs.BrilalorTitleDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiHelper;
import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import helpers.CheckForUpdates;
import helpers.Consts;
import helpers.CreateCampaign;
import helpers.LinearLayoutManagerWrapper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import libs.RefreshLayoutExIntercepter;
import libs.SectionAdapter;

import mall.tv.R;

import models.HomepageModel;
import models.LanguageSwitchModel;
import models.UpdateModel;
import models.homepage.HeroVideoModel;
import models.homepage.SectionModel;

import sections.AuthorsSection;
import sections.HomeSections.BannerSection;
import sections.HomeSections.HomeHeroSection;
import sections.SeriesSection;
import sections.SmartBannerSection;
import sections.VideoHorizontalSection;

public class HomeFragment extends Fragment implements ApiInterface.HomepageDelegate {
  @BindView(R.id.headerX) ConstraintLayout headerX;
  @BindView(R.id.mallTvImg) ImageView mallTvImg;
  @BindView(R.id.searchContainer) CardView searchContainer;
  @BindView(R.id.home_recycler) RecyclerView homeRecycler;
  @BindView(R.id.swipeRefresher) RefreshLayoutExIntercepter swipeRefresher;
  @BindView(R.id.alexaWebView) LinearLayout alexaWebView;

  /**
   * Maps each hero video's serieEntityId to its HeroVideoModel. It is static and shared, is filled
   * on each homepage load and is cleared in onDestroy.
   */
  public static HashMap videoHeroBanners = new HashMap();

  private ApiRequests apiRequests;
  private UpdateModel updateModel;
  private SectionAdapter sectionAdapter;
  /**
   * Stays true until a smart banner section has been placed, so addSmartBannerSection inserts at
   * most one per load. Pull-to-refresh sets it back to true before rebuilding.
   */
  private boolean addSmartBannerFirstSectionOnly = true;
  /**
   * Source tag passed to onHomepageCompleted when the model came from Consts.homepageModel. Only
   * this tag triggers the follow-up updateHomeModel call.
   */
  private static String UPDATE_CACHE = "UPDATE_CACHE";
  private AdView mAdView;
  /**
   * Set at the start of each load and cleared at the end of onHomepageCompleted. Pull-to-refresh
   * does nothing while it is true, so two loads cannot fill the adapter at once.
   */
  private boolean isLoading = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_home, container, false);
    // Must run before the init methods below, which read bound fields such as homeRecycler and
    // swipeRefresher.
    ButterKnife.bind(this, v);
    apiRequests = new ApiRequests();

    initPadding();
    initViews();
    initSwipeRefresher();

    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getHomepage();
    checkForUpdates();
    checkPremiumUser();
  }

  public void initPadding() {
    if (getActivity() == null || getContext() == null) {
      return;
    }

    // The bottom padding keeps the last rows clear of overlays: 135 dp while the activity reports
    // a video open, otherwise 60 dp, converted to pixels.
    int px = ((MainActivity) getActivity()).isVideoOpen ?
            Utils.getPixelFromDP(getContext(), 135) : Utils.getPixelFromDP(getContext(), 60);

    homeRecycler.setPadding(0, 0, 0, px);
  }

  public void scrollToTop() {
    if (homeRecycler == null) {
      return;
    }
    homeRecycler.smoothScrollToPosition(0);
  }

  /**
   * Uses the cached model when there is one, so the feed appears without waiting for the network.
   * The UPDATE_CACHE source then makes onHomepageCompleted fetch fresh data in the background.
   */
  private void getHomepage() {
    isLoading = true;

    if (Consts.homepageModel != null) {
      onHomepageCompleted(true, Consts.homepageModel, UPDATE_CACHE);
    } else {
      getApiHomepage();
    }
  }

  /**
   * Clears any existing sections first, so the response fills an empty adapter instead of
   * appending duplicates. The result arrives in onHomepageCompleted through the delegate set here.
   */
  private void getApiHomepage() {
    isLoading = true;
    if (sectionAdapter != null) {
      sectionAdapter.removeAllSections();
    }

    apiRequests.setHomepageDelegateDelegate(this);
    apiRequests.getHomepage(getContext());
  }

  private void checkForUpdates() {
    // Keeps the returned model so that onResume can repeat the check while forceUpdateAllDevices
    // is set.
    new CheckForUpdates().requestUpdate(getActivity(), getContext(), (model) -> this.updateModel = model);
  }

  private void checkPremiumUser() {
    if (getContext() == null) {
      return;
    }

    // Falls back to the cached homepage's isPremium flag (false when nothing is cached) when the
    // request fails or the response has no readable IsPremium boolean.
    apiRequests.checkIsPremium(getContext(), (success, resObj, errorMsg) -> {
      if (success) {
        try {
          Consts.isUserPremium = resObj.get("IsPremium").getAsBoolean();
        } catch (Exception e) {
          Consts.isUserPremium = Consts.homepageModel != null && Consts.homepageModel.isPremium;
        }
      } else {
        Consts.isUserPremium = Consts.homepageModel != null && Consts.homepageModel.isPremium;
      }
    });
  }

  private void initViews() {
    if (getActivity() == null) {
      return;
    }

    // Created before onViewCreated starts the load that adds sections to it. If there is no
    // activity at this point, the adapter stays null.
    sectionAdapter = new SectionAdapter();

    ((MainActivity) getActivity()).mallLoader(true);
    ((MainActivity) getActivity()).selectBottomNavItem(R.id.navigation_discover);
    Utils.callAlexa(getActivity(), alexaWebView);
    Utils.sendAnalyticsEvent(getActivity(), "Home - (Android)");
    ((MainActivity) getActivity()).initNoInternetRetryButton(getActivity(), this);
  }

  /**
   * Runs only when the hero section is off or the load failed while offline. The search card then
   * logs an analytics event and opens search through the activity.
   */
  private void initHeader() {
    if (getContext() == null) {
      return;
    }

    Utils.initHeaderIcon(mallTvImg, getContext());
    Utils.setViewsVisibility(View.VISIBLE, headerX);

    searchContainer.setOnClickListener(view -> {
      if (getActivity() == null || getContext() == null) {
        return;
      }

      new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.SEARCH_CLICKED,
              new HashMap<String, String>() {
                {
                  put("Location", "Home page");
                }
              });

      ((MainActivity) getActivity()).mallLoader(true);
      ((MainActivity) getActivity()).openSearch();
    });
  }

  private void initSwipeRefresher() {
    swipeRefresher.setOnRefreshListener(() -> {
      // Reloads only when there is an activity, a connection and no load already running. In every
      // case the refresh spinner is stopped below, since the activity's loader shows progress
      // instead.
      if (getActivity() != null && Utils.isNetworkConnected(getActivity()) && !isLoading) {
        if (getActivity() != null) {
          ((MainActivity) getActivity()).mallLoader(true);
        }

        // Reset so the rebuilt feed can again receive one smart banner.
        addSmartBannerFirstSectionOnly = true;
        // Clears the caches of both image loaders so that refreshed artwork is fetched again
        // instead of reused.
        Utils.clearGlideCache(getActivity());
        sectionAdapter.removeAllSections();
        Utils.clearFrescoCache();
        getApiHomepage();
      }

      swipeRefresher.setRefreshing(false);
    });
  }

  private void initDeepLinks() {
    // Acts only when the activity reports a pending deep link. Each successful homepage load calls
    // this again.
    if (getContext() == null || getActivity() == null || !((MainActivity) getActivity()).hasDeepLinks) {
      return;
    }

    String deepLinks = ((MainActivity) getActivity()).deepLinks;

    // In this branch a link is opened directly only when its region marker agrees with
    // Consts.isSK. Otherwise a dialog offers to switch region first.
    if (Consts.isMallTV) {
      // Open the link directly if it belongs to the currently selected region, otherwise offer to switch
      if ((deepLinks.contains("sk.video-portal.example") && Consts.isSK)
              || (!deepLinks.contains("sk.video-portal.example") && !Consts.isSK)) {
        apiRequests.getDeepLink(getContext(), deepLinks);
      } else {
        if (getActivity() == null || getFragmentManager() == null) {
          return;
        }

        BrilalorTitleDialog dialog = new BrilalorTitleDialog(
                Utils.localizations.appDeeplinkRedirectTitle,
                Utils.localizations.appDeeplinkRedirectDescription,
                Utils.localizations.appYes,
                Utils.localizations.appNo,
                (dialog1) -> {
                  // On "yes", takes the second language option, points the API at its URL and
                  // flips isSK and the analytics service URL. It then loads localizations and
                  // restarts MainActivity, passing the link in the DEEPLINK extra.
                  new ApiRequests().getLanguages(
                          getContext(), (success, languagesModel, errorMsg) -> {
                            if (success) {
                              LanguageSwitchModel lsm = languagesModel.options.get(1);
                              // Retrofit base URLs must end with a slash, and this value becomes
                              // Consts.API_URL.
                              lsm.languageApiUrl = lsm.languageApiUrl + "/";
                              // Cleared at the same time as API_URL changes, together with the
                              // region flags below.
                              ApiHelper.retrofit = null;
                              Consts.API_URL = lsm.languageApiUrl;
                              Consts.isSK = !Consts.isSK;
                              Consts.SignalRService = Consts.isSK ? "https://analytics-sk.video-portal.example/"
                                      : "https://analytics.video-portal.example/";

                              new ApiRequests().getLocalizationsWithDelegate(
                                      getContext(),
                                      (success1, localization, errorMsg1) -> {
                                        if (success1) {
                                          //save localization
                                          Utils.changeLanguage(getContext(), lsm, localization);

                                          Intent intent =
                                                  new Intent(getActivity(), MainActivity.class);
                                          intent.putExtra("DEEPLINK", deepLinks);

                                          if (getActivity() != null) {
                                            // Finishing before starting replaces the current
                                            // MainActivity with one that runs under the new
                                            // language.
                                            getActivity().finish();
                                            getActivity().startActivity(intent);
                                          }
                                        }
                                      });
                            }
                          });

                  dialog1.dismiss();
                },
                Dialog::dismiss
        );

        dialog.show(getFragmentManager(), "");
      }
    } else {
      apiRequests.getDeepLink(getContext(), deepLinks);
    }
  }

  private void requestCampaign() {
    if (getContext() == null) {
      return;
    }

    // Shows the campaign overlay only when a campaign is returned and the fragment still has an
    // activity.
    new CreateCampaign().requestCampaign(getContext(), (campaignModel) -> {
      if (getActivity() != null && campaignModel != null) {
        ((MainActivity) getActivity()).setCampaignDetails(
                campaignModel.coverImageUrl,
                campaignModel.logoImageUrl,
                campaignModel.titleTxt,
                campaignModel.descriptionTxt,
                campaignModel.positiveBtnTxt,
                campaignModel.negativeBtnTxt,
                campaignModel.campaignUrl
        );

        ((MainActivity) getActivity()).showCampaign(true);
      }
    });
  }

  /**
   * Background refresh after a load from the cache. It stores the new model and finds each section
   * by its id key. Only sections that are VideoHorizontalSection get their entities replaced, so
   * other section types keep the cached content. The reply is ignored if the fragment is detached
   * or hidden by the time it arrives.
   */
  private void updateHomeModel() {
    new ApiRequests().getHomepageUpdate(getContext(), (success, homepageModel, errorMsg) -> {
      if (getActivity() == null || getContext() == null || isHidden()) {
        return;
      }

      if (success && homepageModel != null) {
        Consts.homepageModel = homepageModel;

        if (homepageModel.sections != null && homepageModel.sections.size() > 0) {
          for (int i = 0; i < homepageModel.sections.size(); i++) {
            if (sectionAdapter != null) {
              Section section = sectionAdapter.getSection(String.valueOf(homepageModel.sections.get(i).id));

              if (section != null && section.getClass().getSimpleName()
                  .equals(VideoHorizontalSection.class.getSimpleName())) {
                ((VideoHorizontalSection) section).updateEntities(homepageModel.sections.get(i).entities);
              }
            }
          }
        }
      }
    });
  }

  private void addSmartBannerSection() {
    // Needs exactly two sections in the adapter. Because this runs after each content section is
    // added, the banner lands third; for example, hero plus the first content section gives a size
    // of 2. It also requires the flag to be set, Consts.isMallTV to be false and
    // shouldAddSmartBanner to pass.
    if (sectionAdapter == null
        || sectionAdapter.getSections() == null
        || sectionAdapter.getSections().size() != 2
        || Consts.isMallTV
        || !addSmartBannerFirstSectionOnly
        || !shouldAddSmartBanner()) {
      return;
    }

    // The callback keeps the created AdView, so onResume, onPause and onDestroy can drive its
    // lifecycle.
    SmartBannerSection smartBannerSection =
            new SmartBannerSection(
                    getContext(),
                    Consts.homepageModel.settings.showVideoInfoBanner,
                    true,
                    Consts.homepageModel.configs.banner2AndroidSquare,
                    "Home page",
                    (adView) -> this.mAdView = adView);
    sectionAdapter.addSection(SmartBannerSection.class.getSimpleName(), smartBannerSection);
    addSmartBannerFirstSectionOnly = false;
  }

  private boolean shouldAddSmartBanner() {
    // Checks every link on the path to banner2AndroidSquare, because the constructor above reads
    // both configs and settings.
    return Consts.homepageModel != null
        && Consts.homepageModel.configs != null
        && Consts.homepageModel.configs.banner2AndroidSquare != null
        && Consts.homepageModel.settings != null
        && Consts.homepageModel.settings.showHomeRectangleBanner;
  }

  @Override
  public void onHomepageCompleted(boolean success, HomepageModel homepageModel, String source) {
    if (success && homepageModel != null) {
      // Runs before the feed is built, so a pending deep link is acted on as soon as data is
      // available.
      initDeepLinks();

      Consts.homepageModel = homepageModel;

      if (getContext() != null) {
        if (homepageModel.configs != null
                && homepageModel.configs.brilalorPremiumFrequency != null
                && !homepageModel.configs.brilalorPremiumFrequency.isEmpty()) {
          Consts.brilalorPremiumFrequency = homepageModel.configs.brilalorPremiumFrequency;
        }

        if (homepageModel.configs != null
            && homepageModel.configs.adProtectionTime != null
            && !homepageModel.configs.adProtectionTime.isEmpty()) {
          // adProtectionTime is whole minutes held as text; for example, "5" becomes 300000 ms.
          Consts.AD_PROTECTION_TIME = TimeUnit.MINUTES.toMillis(Long.parseLong(homepageModel.configs.adProtectionTime));
        }

        if (homepageModel.language != null
                && homepageModel.language.name != null) {
          Consts.selectedLanguageName = homepageModel.language.name;
        }

        if (homepageModel.settings != null && homepageModel.settings.showSmartTvLogin != null) {
          Consts.showSmartTVLoginQR = homepageModel.settings.showSmartTvLogin;
        }

        if (homepageModel.settings != null && homepageModel.settings.enableLiveSync != null) {
          Consts.enableLiveSync = homepageModel.settings.enableLiveSync;
        }

        try {
          if (homepageModel != null
                  && homepageModel.hero != null
                  && homepageModel.hero.heroVideos != null
                  && homepageModel.hero.heroVideos.size() > 0) {
            for (HeroVideoModel heroModel : homepageModel.hero.heroVideos) {
              videoHeroBanners.put(heroModel.serieEntityId, heroModel);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // With the hero section on, the hero replaces the static header. Otherwise the header and
        // its search box are set up.
        if (homepageModel.settings != null && homepageModel.settings.showHeroSection) {
          sectionAdapter.addSection(new HomeHeroSection(getContext(), getActivity(), homepageModel.hero));
          Utils.setViewsVisibility(View.GONE, headerX);
        } else {
          initHeader();
        }

        if (getActivity() != null
            && homepageModel.bannerModel != null
            && homepageModel.bannerModel.isBannerActive) {
          sectionAdapter.addSection(new BannerSection(getActivity(), homepageModel.bannerModel));
        }

        // Sections are added in response order and keyed by id, which updateHomeModel later uses
        // to find them. sectionTitles is read at the same index, so it must line up with sections.
        // Empty sections and unknown cardType values add nothing, but the smart banner attempt
        // still runs after each one.
        for (int i = 0; i < homepageModel.sections.size(); i++) {
          SectionModel sectionModel = homepageModel.sections.get(i);
          String sectionKey = String.valueOf(sectionModel.id);

          if (sectionModel.entities != null && !sectionModel.entities.isEmpty()) {
            switch (sectionModel.cardType.toLowerCase()) {
              case "isvideo":
                VideoHorizontalSection videoHorizontalSection =
                    new VideoHorizontalSection(
                            getContext(), getActivity(),
                        sectionModel.entities,
                        homepageModel.sectionTitles.get(i).sectionId,
                        homepageModel.sectionTitles.get(i).sectionTitle, true,
                        sectionModel.hasSectionPage,
                        true,
                        "Home page");

                sectionAdapter.addSection(sectionKey, videoHorizontalSection);
                break;
              case "ischannel":
                AuthorsSection authorsSection =
                    new AuthorsSection(
                        getContext(), getActivity(), sectionModel, true, true, "Home page");

                sectionAdapter.addSection(sectionKey, authorsSection);
                break;
              case "isserie":
                SeriesSection seriesSection = new SeriesSection(getContext(), getActivity(), sectionModel, true, "Home page");

                sectionAdapter.addSection(sectionKey, seriesSection);
                break;
            }
          }

          addSmartBannerSection();
        }

        homeRecycler.setNestedScrollingEnabled(false);
        homeRecycler.setItemAnimator(null);
        homeRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(),
                LinearLayoutManager.VERTICAL,
                false));
        // The adapter is attached only after all sections are added, and this happens again on
        // every load, refreshes included.
        homeRecycler.setAdapter(sectionAdapter);
        requestCampaign();

        // Shown at most once: the stored flag is written as soon as the dialog is created, whether
        // or not the user accepts.
        if (getContext() != null
                && homepageModel.redirectLanguage != null
                && homepageModel.redirectLanguage.enabled
                && !new StorageUtil(getContext()).loadIsShownRedirect()) {
          Utils.createAlertDialog(getContext(),
                  homepageModel.redirectLanguage.title,
                  homepageModel.redirectLanguage.description,
                  true,
                  homepageModel.redirectLanguage.positive,
                  (dialog, which) -> {
                    ApiHelper.retrofit = null;
                    // The endpoint plus a slash becomes the new API base. The activity restarts
                    // only after localizations have loaded from it.
                    Consts.API_URL = homepageModel.redirectLanguage.endpoint + "/";

                    new ApiRequests().getLocalizationsWithDelegate(
                            getContext(),
                            (success1, localization, errorMsg1) -> {
                              if (getActivity() != null && getContext() != null && success1) {
                                //save localization
                                Utils.changeLanguage(getContext(), new LanguageSwitchModel("rd", "", Consts.API_URL, true), localization);
                                Intent intent = new Intent(getActivity(), MainActivity.class);

                                if (getActivity() != null) {
                                  getActivity().finish();
                                  getActivity().startActivity(intent);
                                }
                              }
                            });
                  },
                  homepageModel.redirectLanguage.negative,
                  (dialog, which) -> dialog.dismiss(),
                  null,
                  null);

          new StorageUtil(getContext()).storeShownRedirectLanguage(true);
        }
      }
    } else if (getActivity() != null && !Utils.isNetworkConnected(getActivity())) {
      Consts.isOnline = false;
      initHeader();
      ((MainActivity) getActivity()).showNoInternetView(true);
    } else {
      Utils.toastMsgLong(getContext(), Utils.localizations.appSomethingWentWrong);
    }

    // Runs after success and failure alike, so the loader is hidden and later requests and
    // refreshes are allowed again.
    if (getActivity() != null) {
      ((MainActivity) getActivity()).isRequesting = false;
      ((MainActivity) getActivity()).mallLoader(false);
    }
    isLoading = false;

    // Only successful loads from the cache trigger the background refresh; a network result is
    // already current.
    if (success && source != null && source.equals(UPDATE_CACHE)) {
      updateHomeModel();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reruns the update check on every return to this screen while a forced update is required.
    if (updateModel != null
        && updateModel.forceUpdateAllDevices != null
        && updateModel.forceUpdateAllDevices) {
      checkForUpdates();
    }

    if (getActivity() != null) {
      ((MainActivity) getActivity()).showBottomNav(true);
    }

    // mAdView stays null until a smart banner is created.
    Utils.resumeAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
  }

  @Override
  public void onPause() {
    Utils.pauseAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
    super.onPause();
  }

  @Override
  public void onDestroy() {
    Utils.destroyAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
    // Empties the static map so hero entries do not outlive this fragment; the next load fills it
    // again.
    videoHeroBanners.clear();
    super.onDestroy();
  }
}
