package com.calvoto.fyardage.api;

import com.calvoto.socialauth.api.request.AccountRequest;
import com.calvoto.socialauth.api.request.AgreeAge14Request;
import com.calvoto.socialauth.api.request.MarketingPermitRequest;
import com.calvoto.socialauth.api.request.ResetDormantRequest;
import com.calvoto.socialauth.api.request.UpdatePasswordRequest;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.api.response.CommonResponse;
import com.calvoto.socialauth.api.response.LocationAgreement;
import com.calvoto.socialauth.api.response.ResetPasswordMailResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The older version's server API (under Server's api prefix); the session goes in the gfsSessionId
 * header.
 */
public interface API {

    // Accounts (socialauth)
    @POST("account")
    Call<Authentication> account(@Body AccountRequest request);

    @POST("account/authentication")
    Call<Authentication> accountAuthentication(@Body AccountRequest request);

    @POST("account/authentication/oauth")
    Call<Authentication> accountAuthenticationOAuth(@Body AccountRequest request);

    @PUT("account/password")
    Call<CommonResponse> updatePassword(@Header("gfsSessionId") String gfsSessionId, @Body UpdatePasswordRequest request);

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
}
