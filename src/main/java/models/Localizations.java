/*
 * Holds the app's user-facing strings as one object that Gson fills from a JSON map of keys such
 * as "App.Login" to their text. Each public String field is bound to exactly one key through
 * @SerializedName, and @Expose marks it for a Gson instance built to skip fields without that
 * annotation. The class declares no constructor, so Gson can use the implicit no-argument one,
 * which runs the field initializers before any JSON is read. A key missing from the JSON therefore
 * leaves the initializer's value in place: most fields default to their own key text, a few
 * default to written text, and those without an initializer stay null.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Localizations {
    /**
     * This first group has no initializer, so each field is null until the parsed JSON supplies
     * its key; code that reads one of them before parsing, or after parsing JSON that lacks the
     * key, gets null rather than text.
     */
    @Expose
    @SerializedName("App.AddToQue")
    public String appAddToQue;
    @Expose
    @SerializedName("App.AllReplies")
    public String appAllReplies;
    @Expose
    @SerializedName("App.BackToast")
    public String appBackToast;
    @Expose
    @SerializedName("App.ChangeLanguageDescription")
    public String appChangeLanguageDescription;
    @Expose
    @SerializedName("App.ClearRecentHistory")
    public String appClearRecentHistory;
    @Expose
    @SerializedName("App.CurrentlyDownloading")
    public String appCurrentlyDownloading;
    @Expose
    @SerializedName("App.DeleteQueue")
    public String appDeleteQueue;
    /**
     * The field reads "App.DownloadsDeletedSuccessfully"; its Java name differs in letter case
     * from that key, which has no effect because Gson matches on the annotation value, not the
     * field name.
     */
    @Expose
    @SerializedName("App.DownloadsDeletedSuccessfully")
    public String appDownloadsDeletedSuccessFully;
    /**
     * Bound to "App.ForgotPassword", which is a separate key from "App.DidYouForgetPassword" and
     * "App.ForgottenPassword" further down; all three can carry different text and none falls back
     * to another.
     */
    @Expose
    @SerializedName("App.ForgotPassword")
    public String appForgotPasswordTitleTxt;
    @Expose
    @SerializedName("App.HideReplies")
    public String appHideReplies;
    @Expose
    @SerializedName("App.ImageIsUploading")
    public String appImageIsUploading;
    @Expose
    @SerializedName("App.LoadMoreReplies")
    public String appLoadMoreReplies;
    @Expose
    @SerializedName("App.NotEnoughFreeSpace")
    public String appNotEnoughFreeSpace;
    @Expose
    @SerializedName("App.NotifyMe")
    public String appNotifyMe;
    @Expose
    @SerializedName("App.PlayingNext")
    public String appPlayingNext;
    @Expose
    @SerializedName("App.PrivacySettingsInfo")
    public String appPrivacySettingsInfo;
    /**
     * These project fields hold whatever the JSON sends under their keys and are null otherwise;
     * nothing in this class checks the format of the email or phone text.
     */
    @Expose
    @SerializedName("App.ProjectEmail")
    public String appProjectEmail;
    @Expose
    @SerializedName("App.ProjectName")
    public String appProjectName;
    @Expose
    @SerializedName("App.ProjectPhone")
    public String appProjectPhone;
    @Expose
    @SerializedName("App.RecentHistoryVideos")
    public String appRecentHistoryVideos;
    @Expose
    @SerializedName("App.RecentSearchedVideos")
    public String appRecentSearchedVideos;
    /**
     * The singular and plural forms are stored as two separate keys; nothing here picks between
     * them by count, so the choice (for example 1 reply versus 3 replies) has to be made wherever
     * these fields are read.
     */
    @Expose
    @SerializedName("App.Replies.Plural")
    public String appRepliesPlural;
    @Expose
    @SerializedName("App.Replies.Singular")
    public String appRepliesSingular;
    @Expose
    @SerializedName("App.SelectDownloadQualityTitle")
    public String appSelectDownloadQualityTitle;
    @Expose
    @SerializedName("App.ShowReplies")
    public String appShowReplies;
    /**
     * The field name and its key are spelled differently; lookups in the JSON use the annotation's
     * spelling, so a translation file has to match that key exactly for this field to be filled.
     */
    @Expose
    @SerializedName("App.SubscribedChannles")
    public String appSubscribedChannels;
    @Expose
    @SerializedName("App.UnSaveVideo")
    public String appUnSaveVideo;
    /**
     * The key uses a capital P in "UnPair" while the field uses lowercase "unpair"; again only the
     * annotation's spelling matters when parsing.
     */
    @Expose
    @SerializedName("App.UnPair")
    public String appUnpair;
    @Expose
    @SerializedName("App.Version")
    public String appVersion;
    /**
     * From here on most fields start with their own key as text. When the JSON omits the key, Gson
     * never touches the field, so the screen shows "App.Notifications" instead of failing on null.
     * A key present with an explicit JSON null still replaces the default with null, because
     * Gson's reflective adapter assigns whatever it reads to a non-primitive field.
     */
    @Expose
    @SerializedName("App.Notifications")
    public String appNotifications = "App.Notifications";
    @Expose
    @SerializedName("App.Shows")
    public String appShows = "App.Shows";
    /**
     * Unlike its neighbours this field has no default, so it is null whenever "App.Videos" is
     * absent, even though the fields around it fall back to their key text.
     */
    @Expose
    @SerializedName("App.Videos")
    public String appVideos;
    @Expose
    @SerializedName("App.Categorie")
    public String appCategorie = "App.Categorie";
    @Expose
    @SerializedName("App.Categories")
    public String appCategories = "App.Categories";
    /**
     * "App.LoadMoreVideos" is one of three distinct load-more keys, next to "App.LoadMoreReplies"
     * above and "App.More" further down; each is filled independently.
     */
    @Expose
    @SerializedName("App.LoadMoreVideos")
    public String appLoadMoreVideos = "App.LoadMoreVideos";
    @Expose
    @SerializedName("App.Cancel")
    public String appCancel = "App.Cancel";
    @Expose
    @SerializedName("App.RecentlySearched")
    public String appRecentlySearched = "App.RecentlySearched";
    @Expose
    @SerializedName("App.CannotDownloadThisVideo")
    public String appCannotDownloadThisVideo = "App.CannotDownloadThisVideo";
    @Expose
    @SerializedName("App.Share")
    public String appShare = "App.Share";
    @Expose
    @SerializedName("App.Email")
    public String appEmail = "App.Email";
    @Expose
    @SerializedName("App.Password")
    public String appPassword = "App.Password";
    /**
     * The key only names a message; this class does not enforce any password length, it only
     * carries the text that other code shows.
     */
    @Expose
    @SerializedName("App.PasswordMust6chars")
    public String appPasswordMust6chars = "App.PasswordMust6chars";
    @Expose
    @SerializedName("App.Login")
    public String appLogin = "App.Login";
    @Expose
    @SerializedName("App.LoginWithFacebook")
    public String appLoginWithFacebook = "App.LoginWithFacebook";
    @Expose
    @SerializedName("App.Register")
    public String appRegister = "App.Register";
    /**
     * The cookie texts have no default and stay null when their keys are missing, while the nearby
     * login and navigation fields fall back to their key text.
     */
    @Expose
    @SerializedName("App.Cookies")
    public String appCookies;
    @Expose
    @SerializedName("App.CookiesInfo")
    public String appCookiesInfo;
    @Expose
    @SerializedName("App.Discover")
    public String appDiscover = "App.Discover";
    @Expose
    @SerializedName("App.Live")
    public String appLive = "App.Live";
    @Expose
    @SerializedName("App.Account")
    public String appAccount = "App.Account";
    @Expose
    @SerializedName("App.SavedVideos")
    public String appSavedVideos = "App.SavedVideos";
    @Expose
    @SerializedName("App.DownloadedVideos")
    public String appDownloadedVideos = "App.DownloadedVideos";
    @Expose
    @SerializedName("App.WrongEmailOrPassword")
    public String appWrongEmailOrPassword = "App.WrongEmailOrPassword";
    @Expose
    @SerializedName("App.EmailIsNotValid")
    public String appEmailIsNotValid = "App.EmailIsNotValid";
    @Expose
    @SerializedName("App.FillTheFields")
    public String appFillTheFields = "App.FillTheFields";
    @Expose
    @SerializedName("App.SubscribedShows")
    public String appSubscribedShows = "App.SubscribedShows";
    @Expose
    @SerializedName("App.SubscribedAuthors")
    public String appSubscribedAuthors = "App.SubscribedAuthors";
    @Expose
    @SerializedName("App.Save")
    public String appSave = "App.Save";
    @Expose
    @SerializedName("App.Download")
    public String appDownload = "App.Download";
    @Expose
    @SerializedName("App.Downloading")
    public String appDownloading = "App.Downloading";
    @Expose
    @SerializedName("App.Downloaded")
    public String appDownloaded = "App.Downloaded";
    @Expose
    @SerializedName("App.Subscribe")
    public String appSubscribe = "App.Subscribe";
    /**
     * Channels and playback titles are declared without defaults, so they behave like the first
     * group: null until the JSON provides "App.Channels" and "App.Playback".
     */
    @Expose
    @SerializedName("App.Channels")
    public String appChannels;
    @Expose
    @SerializedName("App.Playback")
    public String appPlayback;
    @Expose
    @SerializedName("App.Autoplay")
    public String appAutoplay = "App.Autoplay";
    @Expose
    @SerializedName("App.DownloadedSuccessfully")
    public String appDownloadedSuccessfully = "App.DownloadedSuccessfully";
    @Expose
    @SerializedName("App.PostComment")
    public String appPostComment = "App.PostComment";
    @Expose
    @SerializedName("App.CancelComment")
    public String appCancelComment = "App.CancelComment";
    @Expose
    @SerializedName("App.Comments")
    public String appComments = "App.Comments";
    @Expose
    @SerializedName("App.Quality")
    public String appQuality = "App.Quality";
    @Expose
    @SerializedName("App.Subtitles")
    public String appSubtitles = "App.Subtitles";
    /**
     * No initializer here, unlike the surrounding player labels; a response without "App.Prelive"
     * leaves this field null.
     */
    @Expose
    @SerializedName("App.Prelive")
    public String appPrelive;
    @Expose
    @SerializedName("App.Authors")
    public String appAuthors = "App.Authors";
    @Expose
    @SerializedName("App.View")
    public String appView = "App.View";
    @Expose
    @SerializedName("App.PlayTrailer")
    public String appPlayTrailer = "App.PlayTrailer";
    @Expose
    @SerializedName("App.Or")
    public String appOr = "App.Or";
    @Expose
    @SerializedName("App.Subscribed")
    public String appSubscribed = "App.Subscribed";
    @Expose
    @SerializedName("App.VideoViews")
    public String appVideoViews = "App.VideoViews";
    @Expose
    @SerializedName("App.Saved")
    public String appSaved = "App.Saved";
    @Expose
    @SerializedName("App.AddedToFavorites")
    public String appAddedToFavorites = "App.AddedToFavorites";
    @Expose
    @SerializedName("App.RelatedVideos")
    public String appRelatedVideos = "App.RelatedVideos";
    @Expose
    @SerializedName("App.AddYourComment")
    public String appAddYourComment = "App.AddYourComment";
    @Expose
    @SerializedName("App.SelectSeason")
    public String appSelectSeason = "App.SelectSeason";
    @Expose
    @SerializedName("App.SelectSort")
    public String appSelectSort = "App.SelectSort";
    @Expose
    @SerializedName("App.DeleteDownload")
    public String appDeleteDownload = "App.DeleteDownload";
    @Expose
    @SerializedName("App.UnSubscribeShow")
    public String appUnSubscribeShow = "App.UnSubscribeShow";
    @Expose
    @SerializedName("App.UnSubscribeAuthor")
    public String appUnSubscribeAuthor = "App.UnSubscribeAuthor";
    @Expose
    @SerializedName("App.Dismiss")
    public String appDismiss = "App.Dismiss";
    @Expose
    @SerializedName("App.Play")
    public String appPlay = "App.Play";
    /**
     * The field is named for a publisher but binds to "App.VisitAdvertiser"; to find where this
     * text comes from, search the JSON by that key rather than by the field name.
     */
    @Expose
    @SerializedName("App.VisitAdvertiser")
    public String appVisitPublisher = "App.VisitAdvertiser";
    /**
     * Bound to the short key "App.Skip"; the field name adds "Ad", but any text stored under
     * "App.Skip" fills it, whatever screen it was meant for.
     */
    @Expose
    @SerializedName("App.Skip")
    public String appSkipAd = "App.Skip";
    /**
     * Bound to "App.More", not to a key containing "LoadMore"; the default shown without a
     * translation is therefore the text "App.More".
     */
    @Expose
    @SerializedName("App.More")
    public String appLoadMore = "App.More";
    @Expose
    @SerializedName("App.Name")
    public String appName = "App.Name";
    @Expose
    @SerializedName("App.Surname")
    public String appSurname = "App.Surname";
    @Expose
    @SerializedName("App.Retry")
    public String appRetry = "App.Retry";
    @Expose
    @SerializedName("App.NoInternet")
    public String appNoInternet = "App.NoInternet";
    @Expose
    @SerializedName("App.LogoutVerify")
    public String appLogoutVerify = "App.LogoutVerify";
    @Expose
    @SerializedName("App.Yes")
    public String appYes = "App.Yes";
    @Expose
    @SerializedName("App.No")
    public String appNo = "App.No";
    @Expose
    @SerializedName("App.Downloads")
    public String appDownloads = "App.Downloads";
    @Expose
    @SerializedName("App.LoginRequired")
    public String appLoginRequired = "App.LoginRequired";
    @Expose
    @SerializedName("App.ReadMore")
    public String appReadMore = "App.ReadMore";
    @Expose
    @SerializedName("App.ReadLess")
    public String appReadLess = "App.ReadLess";
    @Expose
    @SerializedName("App.GoToCompetition")
    public String appGoToCompetition = "App.GoToCompetition";
    @Expose
    @SerializedName("App.SubtitleOff")
    public String appSubtitleOff = "App.SubtitleOff";
    /**
     * The three forgot-password fields use field names that differ from their keys
     * ("App.DidYouForgetPassword", "App.NoFearWeCanDoIt", "App.DontHaveAccount"); their defaults
     * repeat the keys, not the field names.
     */
    @Expose
    @SerializedName("App.DidYouForgetPassword")
    public String appForgotPasswordQuestionTxt = "App.DidYouForgetPassword";
    @Expose
    @SerializedName("App.NoFearWeCanDoIt")
    public String appForgotPasswordInfoTxt = "App.NoFearWeCanDoIt";
    @Expose
    @SerializedName("App.DontHaveAccount")
    public String appNoAccount = "App.DontHaveAccount";
    /**
     * Bound to "App.CheckEmail" with no default, so it is null until that key arrives, unlike the
     * reset-flow fields beside it.
     */
    @Expose
    @SerializedName("App.CheckEmail")
    public String appCheckYourEmail;
    /**
     * Default and key are both "App.ForgetMessageToEnterEmail", while the field name describes it
     * differently; the default always follows the key, not the field name.
     */
    @Expose
    @SerializedName("App.ForgetMessageToEnterEmail")
    public String appTypeYourEmailInfo = "App.ForgetMessageToEnterEmail";
    @Expose
    @SerializedName("App.ForgetMessageAfterReset")
    public String appForgetMessageAfterReset = "App.ForgetMessageAfterReset";
    /**
     * The field is named for resending a password but reads "App.Reset"; the same JSON key could
     * be read elsewhere under a different field name only by a different class, since keys must be
     * unique here.
     */
    @Expose
    @SerializedName("App.Reset")
    public String appResendPassword = "App.Reset";
    /**
     * Bound to "App.BackToLogin" and left without a default, so it is null whenever the JSON lacks
     * that key.
     */
    @Expose
    @SerializedName("App.BackToLogin")
    public String appRedirectToLogin;
    @Expose
    @SerializedName("App.ForgottenPassword")
    public String appForgottenPassword = "App.ForgottenPassword";
    /**
     * Singular and plural comment counts come as two keys, and the show-replies pair below follows
     * the same scheme; both forms are kept so that the reading code can pick one per count.
     */
    @Expose
    @SerializedName("App.Comments.Singular")
    public String appCommentsSingular = "App.Comments.Singular";
    @Expose
    @SerializedName("App.Comments.Plural")
    public String appCommentsPlural = "App.Comments.Plural";
    @Expose
    @SerializedName("App.ShowReplies.Singular")
    public String appShowRepliesSingular = "App.ShowReplies.Singular";
    @Expose
    @SerializedName("App.ShowReplies.Plural")
    public String appShowRepliesPlural = "App.ShowReplies.Plural";
    @Expose
    @SerializedName("App.ChromeCastPlayingOn")
    public String appChromeCastPlayingOn = "App.ChromeCastPlayingOn";
    @Expose
    @SerializedName("App.RemoveFromQueue")
    public String appRemoveFromQueue = "App.RemoveFromQueue";
    /**
     * Reads "App.AddToQueue", which is a different key from "App.AddToQue" at the top of the
     * class; the two fields are filled independently, and this one falls back to its key text
     * while the other falls back to null.
     */
    @Expose
    @SerializedName("App.AddToQueue")
    public String appChromeCastAddToQueue = "App.AddToQueue";
    @Expose
    @SerializedName("App.Privacy")
    public String appPrivacy = "App.Privacy";
    @Expose
    @SerializedName("App.PersonalDataProtection")
    public String appPersonalDataProtection = "App.PersonalDataProtection";
    @Expose
    @SerializedName("App.PrivacySettings")
    public String appPrivacySettings = "App.PrivacySettings";
    @Expose
    @SerializedName("App.PersonalDataSettings")
    public String appPersonalDataSettings = "App.PersonalDataSettings";
    @Expose
    @SerializedName("App.Personalisation")
    public String appPersonalisation = "App.Personalisation";
    @Expose
    @SerializedName("App.PersonalisationInfo")
    public String appPersonalisationInfo = "App.PersonalisationInfo";
    @Expose
    @SerializedName("App.RemarketingCookies")
    public String appRemarketingCookies = "App.RemarketingCookies";
    @Expose
    @SerializedName("App.RemarketingCookiesInfo")
    public String appRemarketingCookiesInfo = "App.RemarketingCookiesInfo";
    @Expose
    @SerializedName("App.PersonalDataSettingsInfo")
    public String appPersonalDataSettingsInfo = "App.PersonalDataSettingsInfo";
    @Expose
    @SerializedName("App.AddYourMessage")
    public String appAddYourMessage = "App.AddYourMessage";
    @Expose
    @SerializedName("App.Send")
    public String appSend = "App.Send";
    @Expose
    @SerializedName("App.Settings")
    public String appSettings = "App.Settings";
    @Expose
    @SerializedName("App.ProfileSettings")
    public String appProfileSettings = "App.ProfileSettings";
    @Expose
    @SerializedName("App.AppSettings")
    public String appAppSettings = "App.AppSettings";
    /**
     * The setting labels for HD streaming and Wi-Fi-only downloads are plain text holders; the
     * settings themselves are stored elsewhere, and this object only names them on screen.
     */
    @Expose
    @SerializedName("App.HDStreamWIFI")
    public String appHDStreamWIFI = "App.HDStreamWIFI";
    @Expose
    @SerializedName("App.DownloadOnWIFIOnly")
    public String appDownloadWIFIOnly = "App.DownloadOnWIFIOnly";
    @Expose
    @SerializedName("App.DeleteDownloads")
    public String appDeleteDownloads = "App.DeleteDownloads";
    @Expose
    @SerializedName("App.Legal")
    public String appLegal = "App.Legal";
    @Expose
    @SerializedName("App.PrivacyAndGDPR")
    public String appPrivacyAndGDPR = "App.PrivacyAndGDPR";
    @Expose
    @SerializedName("App.TermsAndLegal")
    public String appTermsAndLegal = "App.TermsAndLegal";
    @Expose
    @SerializedName("App.ProfileTitle")
    public String appProfileTitle = "App.ProfileTitle";
    @Expose
    @SerializedName("App.ChangePhoto")
    public String appChangePhoto = "App.ChangePhoto";
    @Expose
    @SerializedName("App.DateOfBirth")
    public String appDateOfBirth = "App.DateOfBirth";
    @Expose
    @SerializedName("App.Sex")
    public String appSex = "App.Sex";
    @Expose
    @SerializedName("App.ChangePassword")
    public String appChangePassword = "App.ChangePassword";
    @Expose
    @SerializedName("App.Male")
    public String appMale = "App.Male";
    @Expose
    @SerializedName("App.Female")
    public String appFemale = "App.Female";
    /**
     * The field is named appOther but is filled from "App.DontWantToSay", and it falls back to
     * that key text, not to the field name.
     */
    @Expose
    @SerializedName("App.DontWantToSay")
    public String appOther = "App.DontWantToSay";
    @Expose
    @SerializedName("App.CurrentPassword")
    public String appCurrentPassword = "App.CurrentPassword";
    @Expose
    @SerializedName("App.NewPassword")
    public String appNewPassword = "App.NewPassword";
    @Expose
    @SerializedName("App.DownloadOnMobileDataMessage")
    public String appDownloadOnMobileDataMessage = "App.DownloadOnMobileDataMessage";
    @Expose
    @SerializedName("App.HDStreamOnMobileDataMessage")
    public String appHDStreamOnMobileDataMessage = "App.HDStreamOnMobileDataMessage";
    @Expose
    @SerializedName("App.DeleteDownloadsMessage")
    public String appDeleteDownloadsMessage = "App.DeleteDownloadsMessage";
    @Expose
    @SerializedName("App.Delete")
    public String appDelete = "App.Delete";
    @Expose
    @SerializedName("App.Continue")
    public String appContinue = "App.Continue";
    @Expose
    @SerializedName("App.ChangeSettingsAndUseData")
    public String appChangeSettingsAndUseData = "App.ChangeSettingsAndUseData";
    /**
     * The key spelling ends in "Successfull" with a double l, and the field copies it; a
     * translation file must use the same spelling to fill this field.
     */
    @Expose
    @SerializedName("App.XeeloSentSuccessfull")
    public String appXeeloSentSuccessfull = "App.XeeloSentSuccessfull";
    @Expose
    @SerializedName("App.ImageChangedSuccessful")
    public String appImageChangedSuccessful = "App.ImageChangedSuccessful";
    @Expose
    @SerializedName("App.ImageChangedFailed")
    public String appImageChangedFailed = "App.ImageChangedFailed";
    @Expose
    @SerializedName("App.LiveChat")
    public String appLiveChat = "App.LiveChat";
    @Expose
    @SerializedName("App.OnlineReport")
    public String appOnlineReport = "App.OnlineReport";
    @Expose
    @SerializedName("App.AddPublicComment")
    public String appAddPublicComment = "App.AddPublicComment";
    @Expose
    @SerializedName("App.ZeroChatComments")
    public String appZeroChatComments = "App.ZeroChatComments";
    @Expose
    @SerializedName("App.HowToPairTitle")
    public String appHowToPairTitle = "App.HowToPairTitle";
    @Expose
    @SerializedName("App.HowToPairFirstStep")
    public String appHowToPairFirstStep = "App.HowToPairFirstStep";
    @Expose
    @SerializedName("App.HowToPairSecondStep")
    public String appHowToPairSecondStep = "App.HowToPairSecondStep";
    @Expose
    @SerializedName("App.HowToPairThirdStep")
    public String appHowToPairThirdStep = "App.HowToPairThirdStep";
    @Expose
    @SerializedName("App.HowToPairFourthStep")
    public String appHowToPairFourthStep = "App.HowToPairFourthStep";
    @Expose
    @SerializedName("App.AlertTitle")
    public String appAlertTitle = "App.AlertTitle";
    @Expose
    @SerializedName("App.ConnectedTo")
    public String appConnectedTo = "App.ConnectedTo";
    @Expose
    @SerializedName("App.StopStreaming")
    public String appStopStreaming = "App.StopStreaming";
    /**
     * The field name uses "Tv" while the key uses "TV"; Gson matches the annotation string
     * case-sensitively, so the JSON has to say "App.WatchOnTV".
     */
    @Expose
    @SerializedName("App.WatchOnTV")
    public String appWatchOnTv = "App.WatchOnTV";
    /**
     * Stream-on-TV, choose and language labels have no defaults; together with the pair-to-TV
     * title below they stay null when missing, though the neighbouring pairing fields fall back to
     * their keys.
     */
    @Expose
    @SerializedName("App.StreamOnTV")
    public String appStreamOnTV;
    @Expose
    @SerializedName("App.Choose")
    public String appChoose;
    @Expose
    @SerializedName("App.Language")
    public String appLanguage;
    @Expose
    @SerializedName("App.EnterTVCode")
    public String appEnterTVCode = "App.EnterTVCode";
    @Expose
    @SerializedName("App.Pair")
    public String appPair = "App.Pair";
    @Expose
    @SerializedName("App.PairToTvTitle")
    public String appPairToTvTitle;
    @Expose
    @SerializedName("App.PremiumDescription")
    public String appPremiumDescription = "App.PremiumDescription";
    /**
     * The field drops "Title" from its name but binds to "App.PremiumButtonTitle"; the default
     * matches the key.
     */
    @Expose
    @SerializedName("App.PremiumButtonTitle")
    public String appPremiumButton = "App.PremiumButtonTitle";
    /**
     * Holds whatever text the JSON sends under "App.PremiumUrl"; without that key the value is the
     * key text itself, so code that uses it as an address receives "App.PremiumUrl".
     */
    @Expose
    @SerializedName("App.PremiumUrl")
    public String appPremiumUrl = "App.PremiumUrl";
    @Expose
    @SerializedName("App.PremiumTitle")
    public String appPremiumTitle = "App.PremiumTitle";
    /**
     * The field name reverses the words of its key "App.NotNowPremiumTxt"; searching the
     * translation data needs the key form.
     */
    @Expose
    @SerializedName("App.NotNowPremiumTxt")
    public String appPremiumNotNow = "App.NotNowPremiumTxt";
    @Expose
    @SerializedName("App.PremiumDownloadDescription")
    public String appPremiumDownloadDescription = "App.PremiumDownloadDescription";
    @Expose
    @SerializedName("App.EnableNotifications")
    public String appEnableNotifications = "App.EnableNotifications";
    @Expose
    @SerializedName("App.SomethingWentWrong")
    public String appSomethingWentWrong = "App.SomethingWentWrong";
    /**
     * The field is shortened to appCancelDownloading but reads the full question key
     * "App.DoYouWantToCancelDownloading", which is also its default.
     */
    @Expose
    @SerializedName("App.DoYouWantToCancelDownloading")
    public String appCancelDownloading = "App.DoYouWantToCancelDownloading";
    @Expose
    @SerializedName("App.ReportBugTitle")
    public String appReportBugTitle = "App.ReportBugTitle";
    @Expose
    @SerializedName("App.ThanksForHelping")
    public String appThanksForHelping = "App.ThanksForHelping";
    @Expose
    @SerializedName("App.DoYouWantToClearHistory")
    public String appDoYouWantToClearHistory = "App.DoYouWantToClearHistory";
    @Expose
    @SerializedName("App.ChangeLanguage")
    public String appChangeLanguage = "App.ChangeLanguage";
    @Expose
    @SerializedName("App.AreYouSureYouWantToChangeLanguage")
    public String appAreYouSureYouWantToChangeLanguage = "App.AreYouSureYouWantToChangeLanguage";
    /**
     * No default here, so a feedback screen reading this field gets null when "App.FeedbackTitle"
     * is absent, while the report-bug title above would show its key.
     */
    @Expose
    @SerializedName("App.FeedbackTitle")
    public String appFeedbackTitle;
    @Expose
    @SerializedName("App.GoToDownloads")
    public String appGoToDownloads = "App.GoToDownloads";
    @Expose
    @SerializedName("App.Logout")
    public String appLogout = "App.Logout";
    @Expose
    @SerializedName("App.AvailableSpaceHeaderTxt")
    public String appAvailableSpaceHeaderTxt = "App.AvailableSpaceHeaderTxt";
    @Expose
    @SerializedName("App.YourUsedSpaceIndicatorTxt")
    public String appYourUsedSpaceIndicatorTxt = "App.YourUsedSpaceIndicatorTxt";
    @Expose
    @SerializedName("App.DownloadedVideosSpaceIndicatorTxt")
    public String appDownloadedVideosSpaceIndicatorTxt = "App.DownloadedVideosSpaceIndicatorTxt";
    @Expose
    @SerializedName("App.DoYouWantToDeleteComment")
    public String appDoYouWantToDeleteComment = "App.DoYouWantToDeleteComment";
    @Expose
    @SerializedName("App.Reconnected")
    public String appReconnected = "App.Reconnected";
    @Expose
    @SerializedName("App.Offline")
    public String appOffline = "App.Offline";
    @Expose
    @SerializedName("App.NoSavedOrSubscribedItems")
    public String appNoSavedOrSubscribedItems = "App.NoSavedOrSubscribedItems";
    @Expose
    @SerializedName("App.EnableLightTheme")
    public String appEnableLightTheme = "App.EnableLightTheme";
    @Expose
    @SerializedName("App.CantDownloadLiveVideos")
    public String appCantDownloadLiveVideos = "App.CantDownloadLiveVideos";
    @Expose
    @SerializedName("App.LiveViews")
    public String appLiveViews = "App.LiveViews";
    @Expose
    @SerializedName("App.DoYouWantToDeleteDownloadMessage")
    public String appDoYouWantToDeleteDownloadMessage = "App.DoYouWantToDeleteDownloadMessage";
    @Expose
    @SerializedName("App.DownloadDeleted")
    public String appDownloadDeleted = "App.DownloadDeleted";
    @Expose
    @SerializedName("App.PreRollAdsStatus")
    public String appPreRollAdsStatus = "App.PreRollAdsStatus";
    @Expose
    @SerializedName("App.AcceptTermsRegister")
    public String appAcceptTermsRegister = "App.AcceptTermsRegister";
    @Expose
    @SerializedName("App.YouNeedToAcceptTermsRegister")
    public String appYouNeedToAcceptTermsRegister = "App.YouNeedToAcceptTermsRegister";
    @Expose
    @SerializedName("App.InvalidDateOfBirth")
    public String appInvalidDateOfBirth = "App.InvalidDateOfBirth";
    @Expose
    @SerializedName("App.InvalidFirstName")
    public String appInvalidFirstName = "App.InvalidFirstName";
    @Expose
    @SerializedName("App.InvalidLastName")
    public String appInvalidLastName = "App.InvalidLastName";
    /**
     * Unlike the key-echo defaults, this field and the two after it start with written display
     * text rather than their key, so without a translation the user sees that text.
     */
    @Expose
    @SerializedName("App.EmailExists")
    public String appEmailExists = "Email adresa ekziston, ju lutem shkruani nje email tjeter.";
    /**
     * Country and city defaults are single words of display text, so a missing key shows a
     * readable label here instead of "App.Country" or "App.City".
     */
    @Expose
    @SerializedName("App.Country")
    public String appCountry = "Shteti";
    @Expose
    @SerializedName("App.City")
    public String appCity = "Qyteti";
    /**
     * The quiz texts return to the key-echo default, so a missing quiz key shows, for example,
     * "App.QuizPoints" on screen.
     */
    @Expose
    @SerializedName("App.QuizPlayers")
    public String appQuizPlayers = "App.QuizPlayers";
    @Expose
    @SerializedName("App.AnswersLoadingText")
    public String appAnswersLoadingText = "App.AnswersLoadingText";
    @Expose
    @SerializedName("App.QuizPrizesMessage")
    public String appQuizPrizesMessage = "App.QuizPrizesMessage";
    @Expose
    @SerializedName("App.QuizSelectedAnswer")
    public String appQuizSelectedAnswer = "App.QuizSelectedAnswer";
    @Expose
    @SerializedName("App.QuizCorrectAnswer")
    public String appQuizCorrectAnswer = "App.QuizCorrectAnswer";
    @Expose
    @SerializedName("App.QuizWrongAnswer")
    public String appQuizWrongAnswer = "App.QuizWrongAnswer";
    @Expose
    @SerializedName("App.QuizPoints")
    public String appQuizPoints = "App.QuizPoints";
    @Expose
    @SerializedName("App.QuizPlaceName")
    public String appQuizPlaceName = "App.QuizPlaceName";
    @Expose
    @SerializedName("App.QuizRegister")
    public String appQuizRegister = "App.QuizRegister";
    @Expose
    @SerializedName("App.QuizEnterQuizHeaderTxt")
    public String appQuizEnterQuizHeaderTxt = "App.QuizEnterQuizHeaderTxt";
    @Expose
    @SerializedName("App.SearchPlaceholder ")
    public String appSearchPlaceholder;
    /**
     * The default here is a short English sentence, not the key, so this field never shows
     * "App.ScrollToSeeCommentsTxt" unless the JSON sends that exact text.
     */
    @Expose
    @SerializedName("App.ScrollToSeeCommentsTxt")
    public String appScrollToSeeCommentsTxt = "See comments below";
    @Expose
    @SerializedName("App.TopCommentsHeader")
    public String appTopCommentsHeader = "App.TopCommentsHeader";
    @Expose
    @SerializedName("App.ExtraDescriptionTitle")
    public String appExtraDescriptionTitle = "App.ExtraDescriptionTitle";
    /**
     * Like the scroll hint above, the default is an English sentence; the one-download-at-a-time
     * rule it describes is not enforced in this class.
     */
    @Expose
    @SerializedName("App.OnlyOneDownloadPerTimeTxt")
    public String appOnlyOneDownloadPerTimeTxt = "Only one download per time allowed";
    @Expose
    @SerializedName("App.PasswordChangedSuccessfully")
    public String appPasswordChangedSuccessfully = "App.PasswordChangedSuccessfully";
    @Expose
    @SerializedName("App.GenderChangedSuccessfully")
    public String appGenderChangedSuccessfully = "App.GenderChangedSuccessfully";
    @Expose
    @SerializedName("App.DeeplinkRedirectTitle")
    public String appDeeplinkRedirectTitle = "App.DeeplinkRedirectTitle";
    @Expose
    @SerializedName("App.DeeplinkRedirectDescription")
    public String appDeeplinkRedirectDescription = "App.DeeplinkRedirectDescription";
    @Expose
    @SerializedName("App.QuizLoadingTxt")
    public String appQuizLoadingTxt = "App.QuizLoadingTxt";
    @Expose
    @SerializedName("App.ConnectionLost")
    public String appConnectionLost = "App.ConnectionLost";
    @Expose
    @SerializedName("App.ConnectAgain")
    public String appConnectAgain = "App.ConnectAgain";
    @Expose
    @SerializedName("App.ThankYouForYourVote")
    public String appThankYouForYourVote = "App.ThankYouForYourVote";
    @Expose
    @SerializedName("App.VoteText")
    public String appVoteText = "App.VoteText";
    @Expose
    @SerializedName("App.LoginToComment")
    public String appLoginToComment = "App.LoginToComment";
    @Expose
    @SerializedName("App.SlowDownTooManyQuizReconnects")
    public String appSlowDownTooManyQuizReconnects = "App.SlowDownTooManyQuizReconnects";
    @Expose
    @SerializedName("App.FullscreenDisabledInCast")
    public String appFullscreenDisabledInCast = "App.FullscreenDisabledInCast";
    @Expose
    @SerializedName("App.RepliesTitleText")
    public String appRepliesTitleText = "App.RepliesTitleText";
    @Expose
    @SerializedName("App.YourDataUsage")
    public String appYourDataUsage = "App.YourDataUsage";
    @Expose
    @SerializedName("App.SendAnswerFailedMessage")
    public String appSendAnswerFailedMessage = "App.SendAnswerFailedMessage";
    /**
     * The smart-TV activation fields below all fall back to their own key text, so a missing
     * translation shows the key rather than null on any of those screens.
     */
    @Expose
    @SerializedName("App.SmartTVActivateAccount")
    public String appSmartTVActivateAccount = "App.SmartTVActivateAccount";
    @Expose
    @SerializedName("App.Activation")
    public String appActivation = "App.Activation";
    @Expose
    @SerializedName("App.SmartTVActivationTitle")
    public String appSmartTVActivationTitle = "App.SmartTVActivationTitle";
    @Expose
    @SerializedName("App.SmartTVEnterActivationCodeInfo")
    public String appSmartTVEnterActivationCodeInfo = "App.SmartTVEnterActivationCodeInfo";
    @Expose
    @SerializedName("App.SmartTVEnterCodeHint")
    public String appSmartTVEnterCodeHint = "App.SmartTVEnterCodeHint";
    @Expose
    @SerializedName("App.SmartTVActivateButtonText")
    public String appSmartTVActivateButtonText = "App.SmartTVActivateButtonText";
    @Expose
    @SerializedName("App.SmartTVOrInfoText")
    public String appSmartTVOrInfoText = "App.SmartTVOrInfoText";
    @Expose
    @SerializedName("App.SmartTVScanQRText")
    public String appSmartTVScanQRText = "App.SmartTVScanQRText";
    @Expose
    @SerializedName("App.SmartTVActivatedTitle")
    public String appSmartTVActivatedTitle = "App.SmartTVActivatedTitle";
    @Expose
    @SerializedName("App.SmartTVEnjoyTitle")
    public String appSmartTVEnjoyTitle = "App.SmartTVEnjoyTitle";
    @Expose
    @SerializedName("App.SmartTVHomeScreenButton")
    public String appSmartTVHomeScreenButton = "App.SmartTVHomeScreenButton";
    @Expose
    @SerializedName("App.SmartTVInvalidCode")
    public String appSmartTVInvalidCode = "App.SmartTVInvalidCode";
    /**
     * Camera failure and permission texts are only message holders; what triggers them is decided
     * by the code that reads these fields.
     */
    @Expose
    @SerializedName("App.SmartTVCameraInitializationFailed")
    public String appSmartTVCameraInitializationFailed = "App.SmartTVCameraInitializationFailed";
    @Expose
    @SerializedName("App.SmartTVCameraPermissionsDenied")
    public String appSmartTVCameraPermissionsDenied = "App.SmartTVCameraPermissionsDenied";
    /**
     * The offline-video popup uses four keys, a title, a message and two button labels, each
     * filled and defaulted separately, so a partial translation can mix real text with key text.
     */
    @Expose
    @SerializedName("App.OfflineVideoPopupTitle")
    public String appOfflineVideoPopupTitle = "App.OfflineVideoPopupTitle";
    @Expose
    @SerializedName("App.OfflineVideoPopupMessage")
    public String appOfflineVideoPopupMessage = "App.OfflineVideoPopupMessage";
    @Expose
    @SerializedName("App.OfflineVideoPopupPlayOnline")
    public String appOfflineVideoPopupPlayOnline = "App.OfflineVideoPopupPlayOnline";
    @Expose
    @SerializedName("App.OfflineVideoPopupPlayOffline")
    public String appOfflineVideoPopupPlayOffline = "App.OfflineVideoPopupPlayOffline";
    @Expose
    @SerializedName("App.Pause")
    public String appPause = "App.Pause";
    @Expose
    @SerializedName("App.Resume")
    public String appResume = "App.Resume";
    /**
     * The last field, like most of the later ones, falls back to its key; new entries added after
     * it follow the same pattern and need a key not already used above.
     */
    @Expose
    @SerializedName("App.Reply")
    public String appReply = "App.Reply";

}
