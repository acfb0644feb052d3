/*
 * Declares the app's REST calls as a Retrofit service interface: each method describes one HTTP
 * request whose path is resolved against the base URL of the Retrofit instance that creates it.
 * Calling a method sends nothing by itself; it returns a Call that the caller runs with execute()
 * or enqueue(), and each Call runs only once, so a retry needs clone(). Responses are parsed into
 * the declared model types by the converter configured on that Retrofit instance, except
 * downloadFile, which hands back the raw body. The interface holds no state, so every id, page and
 * sort value comes from the caller on each request.
 */
package api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import models.ActionResponseModel;
import models.AdModel;
import models.AllCommentsModel;
import models.AuthModel;
import models.BadgeItemModel;
import models.CategoryModel;
import models.ChannelDetailsModel;
import models.CommentResponseModel;
import models.DeepLinkModel;
import models.GDPRSettingsModel;
import models.HomepageModel;
import models.LanguagesModel;
import models.LegalModel;
import models.Localizations;
import models.LoginTVQRModel;
import models.MapDeviceModel;
import models.PersonalDataModel;
import models.PlaylistLoadMoreModel;
import models.PollResponseMode;
import models.RegisterResponseModel;
import models.ResponseModel;
import models.SearchModel;
import models.SerieDetailsModel;
import models.SubmitPollModel;
import models.SubtitleModel;
import models.UpdateModel;
import models.VideoModel;
import models.XeeloAndLegalModel;
import models.account.UserProfileModel;
import models.homepage.EntityModel;
import models.homepage.SectionModel;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from these annotations at runtime, so a missing or
 * conflicting annotation is reported when the method is validated or first invoked, not at compile
 * time.
 */
public interface ApiFunctions {

    @FormUrlEncoded
    @POST("token")
    Call<AuthModel> getToken(
            @Field("grant_type") String grant_type,
            @Field("username") String username,
            @Field("password") String password,
            @Field("device_type") String device_type,
            @Field("device_id") String device_id,
            @Field("device_token") String device_token
    );


    /**
     * Posts to the same token path as getToken, but sends an access token instead of a username
     * and password; the grant_type string the caller passes is what labels the flow.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AuthModel> loginWithFacebook(
            @Field("grant_type") String grant_type,
            @Field("accesstoken") String accesstoken,
            @Field("device_type") String device_type,
            @Field("device_id") String device_id,
            @Field("device_token") String device_token
    );


    /**
     * A third request to the token path that sends client_id and client_secret plus the device
     * fields, with no user credentials.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AuthModel> getAnonymToken(
            @Field("grant_type") String grant_type,
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("device_type") String device_type,
            @Field("device_id") String device_id,
            @Field("device_token") String device_token
    );


    /**
     * Differs from getAnonymToken only in sending no device fields, so only grant_type and the
     * client pair go out.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AuthModel> getSSOToken(
            @Field("grant_type") String grant_type,
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret
    );


    @GET("ApplicationVersion/2")
    Call<UpdateModel> getUpdate();

    @GET("home")
    Call<HomepageModel> getHomepage();

    /**
     * Both parameters are primitive ints, so sectionId and page are always written into the query
     * string and cannot be omitted.
     */
    @GET("section")
    Call<SectionModel> getSectionVideos(
            @Query("sectionId") int sectionId,
            @Query("page") int page
    );

    /**
     * Returns whole sections for a page, while the Live load-more calls below put the page in the
     * path and return bare entity lists.
     */
    @GET("Live")
    Call<ArrayList<SectionModel>> getLive(
            @Query("page") int page
    );

    @GET("Live/Live/{page}")
    Call<ArrayList<EntityModel>> getLiveLoadMore(
            @Path("page") int page
    );

    /**
     * Placeholders fill in order of the path template, so sectionId 7 and page 2 build
     * Live/Section/7/2.
     */
    @GET("Live/Section/{sectionId}/{page}")
    Call<ArrayList<EntityModel>> getLiveSectionVideos(
            @Path("sectionId") int sectionId,
            @Path("page") int page
    );

    @GET("Live/Playback/{page}")
    Call<ArrayList<EntityModel>> getPlaybackLoadMore(
            @Path("page") int page
    );

    @GET("Profile")
    Call<UserProfileModel> getProfile();

    /**
     * The map goes through the body converter, so its keys become the body's field names and a key
     * left out of the map sends nothing for that field.
     */
    @POST("Profile")
    Call<ActionResponseModel> saveProfileData(
            @Body Map<String, String> params
    );

    @POST("Profile/ChangePassword")
    Call<ActionResponseModel> changePassword(
            @Body Map<String, String> params
    );

    /**
     * Values are typed Character, so each entry is serialized as a single character.
     */
    @POST("Profile/Gender")
    Call<ActionResponseModel> changeGender(
            @Body Map<String, Character> params
    );

    @Multipart
    @POST("Profile/UploadImage")
    Call<ActionResponseModel> fileUpload(
            @Part MultipartBody.Part file);


    @POST("View")
    Call<ActionResponseModel> saveView(
            @Body Map<String, Integer> params
    );

    @POST("Like")
    Call<ActionResponseModel> likeVideo(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Like", hasBody = true)
    Call<ActionResponseModel> unlikeVideo(
            @Body Map<String, Integer> params
    );

    @POST("Dislike")
    Call<ActionResponseModel> dislikeVideo(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Dislike", hasBody = true)
    Call<ActionResponseModel> undislikeVideo(
            @Body Map<String, Integer> params
    );

    @POST("Subscribe")
    Call<ActionResponseModel> subscribeVideo(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Subscribe", hasBody = true)
    Call<ActionResponseModel> unsubscribeVideo(
            @Body Map<String, Integer> params
    );

    @POST("Bookmark")
    Call<ActionResponseModel> bookmarkVideo(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Bookmark", hasBody = true)
    Call<ActionResponseModel> unbookmarkVideo(
            @Body Map<String, Integer> params
    );

    @POST("Comment")
    Call<CommentResponseModel> addComment(
            @Body Map<String, String> params
    );

    @POST("Reply")
    Call<CommentResponseModel> addReply(
            @Body Map<String, String> params
    );

    @GET("Comments")
    Call<AllCommentsModel> getComments(
            @Query("entityId") int entityId,
            @Query("page") int page
    );

    /**
     * Same endpoint as getComments plus an extra query value a; because it is an int, an action of
     * 0 is still sent as a=0.
     */
    @GET("Comments")
    Call<AllCommentsModel> getCommentsAction(
            @Query("entityId") int entityId,
            @Query("page") int page,
            @Query("a") int action
    );

    @GET("TopComments")
    Call<AllCommentsModel> getTopComments(
            @Query("entityId") int entityId
    );

    /**
     * Sends no body, only the id in the query; the Object return type means callers receive
     * whatever untyped structure the converter produces.
     */
    @POST("topComments")
    Call<Object> triggerTopComments(
            @Query("entityId") int entityId
    );

    @GET("Replies")
    Call<AllCommentsModel> getReplies(
            @Query("commentId") int commentId,
            @Query("page") int page
    );

    @GET("Replies")
    Call<AllCommentsModel> getRepliesAction(
            @Query("commentId") int commentId,
            @Query("page") int page,
            @Query("a") int action
    );


    @HTTP(method = "DELETE", path = "Comment", hasBody = true)
    Call<CommentResponseModel> deleteComment(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Reply", hasBody = true)
    Call<CommentResponseModel> deleteReply(
            @Body Map<String, Integer> params
    );

    /**
     * Shares the Like path and body shape with likeVideo; the two differ only in the map the
     * caller fills and in parsing the reply as CommentResponseModel.
     */
    @POST("Like")
    Call<CommentResponseModel> likeReply(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Like", hasBody = true)
    Call<CommentResponseModel> unLikeReply(
            @Body Map<String, Integer> params
    );

    @POST("Dislike")
    Call<CommentResponseModel> dislikeReply(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Dislike", hasBody = true)
    Call<CommentResponseModel> unDislikeReply(
            @Body Map<String, Integer> params
    );

    /**
     * Takes a typed model rather than a map, so the body's field names come from MapDeviceModel
     * through the converter.
     */
    @POST("MapDevice")
    Call<ActionResponseModel> postMapDevice(
            @Body MapDeviceModel params
    );

    @POST("Register")
    Call<ActionResponseModel> register(
            @Body Map<String, String> params
    );

    @GET("Category")
    Call<CategoryModel> getCategory(
    @Query("categoryEntityId") int categoryEntityId,
    @Query("sortType") int sortType,
    @Query("page") int page
    );



    @GET("Video")
    Call<VideoModel> getVideo(
            @Query("videoEntityId") int videoEntityId,
            @Query("serieEntityId") int serieEntityId
    );

    /**
     * Same Video endpoint as getVideo; the boolean adds playAll=true or playAll=false to the
     * query.
     */
    @GET("Video")
    Call<VideoModel> getSavedVideo(
            @Query("videoEntityId") int videoEntityId,
            @Query("serieEntityId") int serieEntityId,
            @Query("playAll") boolean playAll
    );



    @GET("SeasonPlaylist")
    Call<PlaylistLoadMoreModel> getPlaylistItems(
            @Query("videoEntityId") int videoEntityId,
            @Query("seasonId") int seasonId,
            @Query("direction") int direction
    );

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(
            @Url String fileUrl
    );

    @POST("Report")
    Call<ActionResponseModel> sendFeedback(
            @Body Map<String, String> params
    );

    @GET("Profile/Legal")
    Call<LegalModel> getLegal();

    /**
     * Parsed straight into a map from string keys to lists of settings instead of a wrapper model.
     */
    @GET("Profile/GDPR")
    Call<HashMap<String, ArrayList<GDPRSettingsModel>>> getGDPR();

    /**
     * No body is sent; the setting id travels only in the path.
     */
    @POST("Profile/GDPR/{id}")
    Call<ActionResponseModel> postGDPR(
            @Path("id") int id
    );

    @GET("Localizations")
    Call<Localizations> getLocalizations();

    @GET("MapDevice")
    Call<ActionResponseModel> getAdMob();

    @GET("Language")
    Call<LanguagesModel> getLanguages();

    @GET("Notifications/{page}")
    Call<UserProfileModel.Notifications> getNotifications(
            @Path("page") int page
    );

    /**
     * Relative like the other paths, so it is appended under the base URL rather than replacing
     * the base path.
     */
    @POST("api/LlogariaApi/ResetPassword")
    Call<ActionResponseModel> resetPassword(
            @Body Map<String, String> params
    );

    /**
     * Plain DELETE with no body and no parameters, since hasBody defaults to false.
     */
    @HTTP(method = "DELETE", path = "Notification")
    Call<ResponseModel> deleteNotifications();

    /**
     * Returns a raw JsonObject, so callers read its fields by name.
     */
    @GET("IsPremium")
    Call<JsonObject> checkIsPremium();

    @POST("DeepLink")
    Call<DeepLinkModel> getDeepLink(
            @Body Map<String, String> params
    );

    @GET("Profile/Xeelo")
    Call<ArrayList<XeeloAndLegalModel>> getXeelo();

    @POST("Profile/Xeelo")
    Call<ActionResponseModel> postXeelo(
            @Body Map<String, String> params
    );

    @POST("Poll/SubmitPollAnswer")
    Call<SubmitPollModel> submitPollOption(
            @Body Map<String, Integer> params
    );

    @GET("Poll")
    Call<PollResponseMode> getPoll(
            @Query("videoId") int videoId
    );

    /**
     * The parameter is declared as HashMap, so callers must pass a HashMap rather than any Map.
     */
    @POST("Login/Code/Enter")
    Call<LoginTVQRModel> enterQRCode(
            @Body HashMap<String, String> params
    );

    @GET("Awards")
    Call<ArrayList<BadgeItemModel>> getAwards();

    @POST("Logout")
    Call<AuthModel> removeNotificationsLogOut(@Body Map<String, String> params);

    /**
     * The query text becomes a path segment that Retrofit URL-encodes, so spaces or slashes typed
     * by the user do not split it into extra segments.
     */
    @GET("Search/autocomplete/{query}")
    Call<SearchModel> getSearchAutocomplete(@Path("query") String query);

    @GET("Search/{query}")
    Call<SearchModel> getSearch(
            @Path("query") String query,
            @Query("page") int page
    );

    /**
     * Unlike getSearch, this also sends sortType; all three values are required.
     */
    @GET("Search/Videos/{query}")
    Call<SearchModel> getSearchMore(
            @Path("query") String query,
            @Query("sortType") int sortType,
            @Query("page") int page
    );

    /**
     * The reply is parsed into a string-to-string map rather than a model.
     */
    @POST("Download")
    Call<HashMap<String, String>> getDownloadLink(
            @Body Map<String, Integer> params
    );

    @HTTP(method = "DELETE", path = "Download", hasBody = true)
    Call<ActionResponseModel> deleteDownload(
            @Body Map<String, Integer> params
    );

    @PUT("Download")
    Call<ActionResponseModel> updateDownload(
            @Body Map<String, Integer> params
    );

    @GET("Series")
    Call<SectionModel> getSeries(
            @Query("categoryId") int categoryId,
            @Query("page") int page
    );

    @GET("Serie")
    Call<SerieDetailsModel> getSerieDetails(
            @Query("serieEntityId") int serieEntityId,
            @Query("sortType") int sortType,
            @Query("page") int page
    );


    /**
     * Map<String, Object> lets values of different types share one body.
     */
    @POST("EnableNotifications")
    Call<ActionResponseModel> enableNotifications(
            @Body Map<String, Object> params
    );

    @POST("api/LlogariaApi")
    Call<RegisterResponseModel> registerSSO(
        @Body Map<String, Object> params
    );

    /**
     * Like downloadFile, the address comes from the caller, but the body must parse as a list of
     * SubtitleModel.
     */
    @GET
    Call<ArrayList<SubtitleModel>> getSubtitles(
            @Url String subtitleUrl
    );

    @GET("Channel")
    Call<ChannelDetailsModel> getChannelDetails(
            @Query("channelEntityId") int channelEntityId,
            @Query("sortType") int sortType,
            @Query("page") int page
    );


    @GET("Season")
    Call<SectionModel> getSeason(
            @Query("seasonId") int seasonId,
            @Query("sortType") int sortType,
            @Query("page") int page
    );

    @GET("Rkl")
    Call<AdModel> getVideoAds(
            @Query("videoId") int videoId
    );

    /**
     * Body values are mixed-type Objects and the Object response is left uninterpreted beyond the
     * converter's generic parse.
     */
    @POST("Rkl")
    Call<Object> postVideoAdAction(
            @Body HashMap<String, Object> param
    );

    @GET("Profile/PersonalData")
    Call<PersonalDataModel> getPersonalData();

    @GET("Profile/LegalVideo")
    Call<JsonObject> getLegalVideo();

    @GET("Profile/GDPRVideo")
    Call<JsonObject> getGDPRVideo();

    /**
     * GET with the notification id only in the path; the Object response is returned untyped.
     */
    @GET("Notification/Clicked/{notifID}")
    Call<Object> notificationClicked(
            @Path("notifID") int notifID
    );


}
