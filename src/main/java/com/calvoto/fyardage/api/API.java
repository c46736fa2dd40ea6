/*
 * Retrofit endpoint declarations: each method binds one HTTP verb and path to a Call, and the
 * registered converters turn the named body and result types to and from the wire. Nothing is sent
 * until the caller executes or enqueues the Call, and a Call runs once. Paths have no leading
 * slash, so Retrofit resolves them under the base URL's path. Methods with a gfsSessionId or
 * encGfsSessionId parameter set that header per call; the others add no session header themselves.
 */
package com.calvoto.fyardage.api;

import com.calvoto.fyardage.api.request.GameRoundRequest;
import com.calvoto.fyardage.api.request.PhotoScoreRequest;
import com.calvoto.fyardage.api.request.PurchaseRequest;
import com.calvoto.fyardage.api.request.PushPermitRequest;
import com.calvoto.fyardage.api.request.StatusRequest;
import com.calvoto.fyardage.api.response.ClubInfo;
import com.calvoto.fyardage.api.response.ClubRequestResponse;
import com.calvoto.fyardage.api.response.DeleteHolePhoto;
import com.calvoto.fyardage.api.response.DeleteScoreCard;
import com.calvoto.fyardage.api.response.LoginUserInfoWithClubs;
import com.calvoto.fyardage.api.response.MarkerResponse;
import com.calvoto.fyardage.api.response.MibeToImage;
import com.calvoto.fyardage.api.response.MibeToInfo;
import com.calvoto.fyardage.api.response.ProfileUpload;
import com.calvoto.fyardage.api.response.PurchaseResponse;
import com.calvoto.fyardage.api.response.RecentMigrationDate;
import com.calvoto.fyardage.api.response.RecordDiaryPhotoResponse;
import com.calvoto.fyardage.api.response.RecordSave;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.api.response.RoundYears;
import com.calvoto.fyardage.api.response.SearchResponse;
import com.calvoto.fyardage.api.response.ServerTimestemp;
import com.calvoto.fyardage.api.response.StateClubResponse;
import com.calvoto.fyardage.api.response.Statistics;
import com.calvoto.fyardage.api.response.StatisticsSummarayGame;
import com.calvoto.fyardage.api.response.TelraDexListItem;
import com.calvoto.fyardage.api.response.TelraDexStatusResponse;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.model.AppConfiguration;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.view.photoscore.object.Player;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.Scorecard;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.view.setting.object.ContactUs;
import com.google.gson.JsonObject;
import com.calvoto.socialauth.api.request.AccountRequest;
import com.calvoto.socialauth.api.request.AgreeAge14Request;
import com.calvoto.socialauth.api.request.MarketingPermitRequest;
import com.calvoto.socialauth.api.request.ResetDormantRequest;
import com.calvoto.socialauth.api.request.UpdatePasswordRequest;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.api.response.CommonResponse;
import com.calvoto.socialauth.api.response.LocationAgreement;
import com.calvoto.socialauth.api.response.ResetPasswordMailResponse;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The older version's server API (under Server's api prefix); the session goes in the gfsSessionId
 * header.
 */
public interface API {

    // Accounts (socialauth)
    @POST("account")
    Call<Authentication> account(@Body AccountRequest request);

    /**
     * Posts the same AccountRequest type as account, to the authentication sub-path.
     */
    @POST("account/authentication")
    Call<Authentication> accountAuthentication(@Body AccountRequest request);

    @POST("account/authentication/oauth")
    Call<Authentication> accountAuthenticationOAuth(@Body AccountRequest request);

    /**
     * The session goes in the header and the password change in the JSON body, so neither lands in
     * the URL.
     */
    @PUT("account/password")
    Call<CommonResponse> updatePassword(@Header("gfsSessionId") String gfsSessionId, @Body UpdatePasswordRequest request);

    /**
     * No header and no body: the user id is sent only as the usrId query parameter.
     */
    @POST("account/password/mail")
    Call<ResetPasswordMailResponse> resetPasswordMail(@Query("usrId") String usrId);

    @PUT("account/agreeAge14")
    Call<CommonResponse> agreeAge14(@Header("gfsSessionId") String gfsSessionId, @Body AgreeAge14Request request);

    @PUT("account/dormant")
    Call<CommonResponse> resetDormant(@Header("gfsSessionId") String gfsSessionId, @Body ResetDormantRequest request);

    @PUT("account/marketingPermit")
    Call<CommonResponse> marketingPermit(@Header("gfsSessionId") String gfsSessionId, @Body MarketingPermitRequest request);

    @GET("account/locationAgreement")
    Call<LocationAgreement> locationAgreement(@Header("gfsSessionId") String gfsSessionId);

    /**
     * Overload of marketingPermit above on the same PUT path, taking this app's
     * MarketingPermitRequest instead of the socialauth one; the argument's static type picks which
     * is called.
     */
    @PUT("account/marketingPermit")
    Call<CommonResponse> marketingPermit(@Header("gfsSessionId") String gfsSessionId, @Body com.calvoto.fyardage.api.request.MarketingPermitRequest request);

    @PUT("account/pushPermit")
    Call<CommonResponse> pushPermit(@Header("gfsSessionId") String gfsSessionId, @Body PushPermitRequest request);

    // The signed-in user (the older version's screens)
    @GET("user")
    Call<LoginUserInfoWithClubs> getUserInfo(@Header("gfsSessionId") String gfsSessionId);

    @PUT("user")
    Call<ResponseObject> updateUserInfo(@Header("gfsSessionId") String gfsSessionId, @Body LoginUserInfoWithClubs userInfo);

    /**
     * Same PUT as the header variant but with a LogInUserInfo body and no session header
     * parameter.
     */
    @PUT("user")
    Call<ResponseObject> updateUserInfo(@Body LogInUserInfo userInfo);

    @POST("user/profile")
    Call<ResponseObject> uploadProfile(@Header("gfsSessionId") String gfsSessionId, @Body RequestBody image);

    /**
     * Same POST as the header variant; only the reply type differs, ProfileUpload instead of
     * ResponseObject, and the caller builds the image RequestBody with its own media type.
     */
    @POST("user/profile")
    Call<ProfileUpload> uploadProfile(@Body RequestBody image);

    @DELETE("user")
    Call<ResponseObject> deleteAccount();

    // Smart marker
    @GET("marker")
    Call<MarkerResponse> getMarkerID();

    /**
     * A raw Gson JsonObject is sent as given, so its field names are whatever the caller put in.
     */
    @POST("marker")
    Call<MarkerResponse> registrationMaker(@Body JsonObject marker);

    /**
     * markerNo is substituted into the path and URL-encoded by Retrofit, since the annotation
     * leaves encoded off.
     */
    @DELETE("marker/{markerNo}")
    Call<MarkerResponse> deleteMarker(@Path("markerNo") String markerNo);

    @POST("marker/login")
    Call<LocationAgreement> loginMarkerAccount(@Query("markerId") String markerId);

    @GET("marker/migration")
    Call<RecentMigrationDate> getRecentMigrateDate();

    /**
     * Needs both the session header and markerNo, which goes in the query, not the path.
     */
    @POST("marker/migration")
    Call<ResponseObject> migrateMarkerMemnerScore(@Header("gfsSessionId") String gfsSessionId, @Query("markerNo") String markerNo);

    // Golf courses
    @GET("telradex")
    Call<List<TelraDex>> getGolfClubs(@Query("country") String country, @Query("hasMap") boolean hasMap);

    @GET("telradex/states")
    Call<StateClubResponse> getGolfClubsStates(@Query("country") String country, @Query("state") String state, @Query("hasMap") boolean hasMap);

    /**
     * Coordinates are Strings, so the caller decides their formatting; distanceKm and limit go as
     * plain integers.
     */
    @GET("telradex/near")
    Call<List<TelraDexListItem>> getNearTelraDexInfo(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("distanceKm") int distanceKm, @Query("limit") int limit);

    /**
     * Paged search: page and size go in the query with the keyword.
     */
    @GET("telradex/search")
    Call<SearchResponse> requestSearch(@Query("keyword") String keyword, @Query("page") int page, @Query("size") int size);

    @POST("telradex/status")
    Call<TelraDexStatusResponse> getTelraDexStatus(@Body StatusRequest request);

    /**
     * This call reads its session from the encGfsSessionId header, a different name from the
     * gfsSessionId used elsewhere.
     */
    @GET("telradex/{telradexSeq}/normevel")
    Call<NormevelInfo> getNormevelInfo(@Header("encGfsSessionId") String encryptedGfsSessionId, @Path("telradexSeq") int telradexSeq);

    @Streaming
    @GET
    Call<ResponseBody> downloadNormevelMapFile(@Url String url);

    @GET("configuration")
    Call<AppConfiguration> getConfigration(@Query("countryIso") String countryIso);

    @GET("timestamp")
    Call<ServerTimestemp> getServerTimestemp();

    // Rounds, records and statistics
    @POST("round")
    Call<Record> roundWithResp(@Body GameRoundRequest request);

    @POST("record")
    Call<RecordSave> saveRecord(@Body Record record);

    /**
     * Takes lastModifyDate as a long and size as the count, instead of a page number.
     */
    @GET("record")
    Call<List<Record>> getRoundList(@Query("lastModifyDate") long lastModifyDate, @Query("size") int size);

    /**
     * Both sequence numbers go in the path, round first, then member.
     */
    @DELETE("record/{roundSeq}/{roundMemberSeq}")
    Call<ResponseObject> deleteRecord(@Path("roundSeq") long roundSeq, @Path("roundMemberSeq") long roundMemberSeq);

    @GET("record/years")
    Call<RoundYears> getRoundYears();

    /**
     * type and roundMemberSeq ride in the query while the raw image is the body.
     */
    @POST("record/photo")
    Call<RecordDiaryPhotoResponse> uploadHolePhoto(@Query("type") int type, @Query("roundMemberSeq") long roundMemberSeq, @Body RequestBody image);

    @DELETE("record/photo/{holePhotoSeq}")
    Call<DeleteHolePhoto> deleteHolePhoto(@Path("holePhotoSeq") long holePhotoSeq);

    /**
     * year is a String query value; round18 goes as the text true or false.
     */
    @GET("statistics")
    Call<Statistics> getStatistics(@Query("year") String year, @Query("round18") boolean round18);

    /**
     * games is a count passed as an integer query value with round18.
     */
    @GET("statistics/summary")
    Call<StatisticsSummarayGame> getStatisticsSummaryGames(@Query("round18") boolean round18, @Query("games") int games);

    // Score card photos
    @POST("mibeto")
    Call<Scorecard> requestPhotoScore(@Body PhotoScoreRequest request);

    @GET("mibeto/{cardSeq}")
    Call<MibeToInfo> requestMibeToInfo(@Path("cardSeq") long cardSeq);

    @POST("mibeto/image")
    Call<MibeToImage> uploadtPhotoScore(@Body RequestBody image);

    @DELETE("mibeto/{requestSeq}")
    Call<DeleteScoreCard> deleteMibeTo(@Path("requestSeq") int requestSeq);

    @POST("mibeto/player")
    Call<Player> createTemproraryPlayer();

    @DELETE("mibeto/player/{usrNo}")
    Call<ResponseObject> deleteTemporaryPlayer(@Path("usrNo") int usrNo);

    // Clubs, contact, purchases
    @POST("club")
    Call<ClubRequestResponse> registrationClub(@Body ClubInfo club);

    /**
     * Same path and ClubInfo body as registrationClub, told apart only by the PUT verb.
     */
    @PUT("club")
    Call<ClubRequestResponse> modifyClub(@Body ClubInfo club);

    @DELETE("club/{clubSeq}")
    Call<ClubRequestResponse> deleteClub(@Path("clubSeq") int clubSeq);

    @POST("contactus")
    Call<ResponseObject> registrationContactUs(@Body ContactUs contactUs);

    @POST("purchase")
    Call<PurchaseResponse> requestPurchase(@Body PurchaseRequest request);

    /**
     * GET on the same path as requestPurchase, with no parameters, returning a list of
     * PurchaseResponse.
     */
    @GET("purchase")
    Call<List<PurchaseResponse>> requestPurchases();
}
