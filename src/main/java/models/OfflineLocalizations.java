/*
 * Builds two fixed sets of interface strings as Localizations objects, one set per method, so
 * screens still have labels when none can be fetched. Each method creates a fresh instance, fills
 * the same twenty-two fields with literal text and returns it. Nothing is cached or shared between
 * calls, so a caller may change the result without affecting later calls.
 */
package models;

public class OfflineLocalizations {


    /**
     * Returns a new Localizations holding the first text set; any Localizations field not assigned
     * here keeps whatever default that class gives it.
     */
    public Localizations getMallOfflineLocalizations() {

        Localizations localizations = new Localizations();

        localizations.appDiscover = "Objevujte";
        localizations.appCategorie = "Pořady";
        localizations.appLive = "Live";
        localizations.appAccount = "Profil";
        // The three download labels share one text, so all three entries show the same wording in
        // this set.
        localizations.appDownloadedVideos = "Uložená videa";
        localizations.appDownloads = "Uložená videa";
        localizations.appDownloaded = "Uložená videa";
        localizations.appDeleteDownload = "Smazat ";
        localizations.appShare = "Sdílet";
        localizations.appCancel = "Zrušit";
        localizations.appDismiss = "Zrušit";
        localizations.appNoInternet = "Zařízení není připojeno k internetu";
        localizations.appRetry = "Zkusit znovu ";
        localizations.appPlay = "Prehrat video";
        localizations.appDelete = "Smazat stažené";
        localizations.appUnSubscribeAuthor = "Zrušit odběr";
        localizations.appUnSubscribeShow = "Zrušit odběr";
        localizations.appGoToDownloads = "Stažená videa";
        localizations.appAvailableSpaceHeaderTxt = "Dostupná kapacita";
        localizations.appYourUsedSpaceIndicatorTxt = "Využitá kapacita";
        localizations.appDownloadedVideosSpaceIndicatorTxt = "Stažená videa";
        localizations.appNoSavedOrSubscribedItems = "No saved or subscribed items";

        return localizations;
    }


    /**
     * Assigns the same field list as the method above with a second text set; a field assigned in
     * only one method keeps its Localizations default in the other set.
     */
    public Localizations getBrilalorOfflineLocalizations() {

        Localizations localizations = new Localizations();

        localizations.appDiscover = "Ballina";
        localizations.appCategorie = "Përmbajtja";
        localizations.appLive = "Live TV";
        localizations.appAccount = "Llogaria ime";
        localizations.appDownloadedVideos = "Videot e shkarkuara";
        localizations.appDownloads = "Shkarkimet";
        localizations.appDownloaded = "E shkarkuar";
        localizations.appDeleteDownload = "Fshije Shkarkimin";
        localizations.appShare = "Shpërndaje";
        localizations.appCancel = "Anulo";
        localizations.appDismiss = "Largo";
        localizations.appNoInternet = "Ju nuk keni internet!";
        localizations.appRetry = "Provo përsëri";
        localizations.appPlay = "Luaj";
        localizations.appDelete = "Fshij";
        localizations.appUnSubscribeAuthor = "Anulo ndjekjen";
        localizations.appUnSubscribeShow = "Anulo ndjekjen";
        localizations.appGoToDownloads = "Shko tek videot e shkarkuara";
        localizations.appAvailableSpaceHeaderTxt = "Hapësira e disponueshme";
        localizations.appYourUsedSpaceIndicatorTxt = "Hapësira e përdorur";
        localizations.appDownloadedVideosSpaceIndicatorTxt = "Videot e shkarkuara";
        localizations.appNoSavedOrSubscribedItems = "Përmbajta e zbrazet!";

        return localizations;
    }
}
