/*
 * Declares the app's server calls as a Retrofit interface, which ApiUtils.getAPIService turns into
 * a working client. Nearly every method uses the path ".", which resolves to the base URL itself,
 * so the endpoint is chosen by the URL the service was built with and not by anything here. The
 * distance matrix call is the exception, adding its own path and query parameters. Requests go out
 * as URL-encoded forms, Gson-written JSON bodies or prebuilt RequestBody objects, and replies
 * arrive either as Gson-mapped models or as a raw ResponseBody that the caller reads itself.
 */
package com.jalrera.greentech.retrofitapi;

import androidx.annotation.Keep;

import com.jalrera.greentech.model.ClaimListRespModel;
import com.jalrera.greentech.model.ClaimsVisitDetailsModel;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.model.DistanceMatrixAPI.DistanceMatrixResModel;
import com.jalrera.greentech.model.LeaveModel;
import com.jalrera.greentech.model.LeaveTypeModel;
import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.model.ReimburseResModel;
import com.jalrera.greentech.model.SubscriptionModel;
import com.jalrera.greentech.model.VisitByDateModel;
import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsResModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
public interface APIService {

    /* MODE_OF_TRAVEL_API */
    @GET(".")
    Call<ModeOfTravelResModel> callToGetModeOfTravelList();

    /* CLAIMS_RELATED_APIS */
    @Headers("Content-Type:application/json")
    @POST(".")
    Call<CommRespModel> postReqToApplyClaims(@Body RequestBody body);

    /**
     * Gson writes the map as a flat JSON object of string keys to string values. A RequestBody
     * parameter, as in the claim and check-in calls, is sent unchanged with no conversion.
     */
    @Headers("Content-Type:application/json")
    @POST(".")
    Call<VisitByDateModel> postToGetTheVisitByDateForClaims(@Body HashMap<String, String> jsonRqBody);

    /**
     * A GET with no parameters. Gson fills the model from the reply, and fields absent from the
     * JSON keep their defaults.
     */
    @GET(".")
    Call<VisitStatusResModel> callToGetVisitProblemStatusList();

    @FormUrlEncoded
    @POST(".")
    Call<CommRespModel> postReqToApplyForLeave(@Field("StatusID") String statusID,
                                               @Field("UserID") String userID,
                                               @Field("FromDate") String fromDate,
                                               @Field("ToDate") String toDate,
                                               @Field("LeaveTypeID") String leaveTypeID,
                                               @Field("HalfDayFullDay") String halfDayFullDay,
                                               @Field("Reason") String reason,
                                               @Field("FirstHalfSecondHalf") String firstHalfSecondHalf);


    /* FOR DISTANCE MATRIX */
    @GET("maps/api/distancematrix/json")
    Call<DistanceMatrixResModel> callToGetDistanceMatrixApi(@Query("origins") String originProp,
                                                            @Query("destinations") String originDest,
                                                            @Query("key") String googleMapAPIkey);

    /* GET VISITS */
    @FormUrlEncoded
    @POST(".")
    Call<VisitsResModel> postToGetTheVisitsList(@Field("FromDate") String fromDate,
                                                @Field("Visit_UserID") String visitUserId);

    /* GET USER SUBSCRIPTION */
    @FormUrlEncoded
    @POST(".")
    Call<List<SubscriptionModel>> postToGetTheUserSubscription(@Field("SubscriptionID") String subscriptionId,
                                                               @Field("EmployeeID") String employeeId);

    /* PERFORM_CHECK_IN */
    @Headers("Content-Type:application/json")
    @POST(".")
    Call<CommRespModel> postToPerformCheckIn(@Body RequestBody body);


    /* PERFORM_VISITS */
    @Headers("Content-Type:application/json")
    @POST(".")
    Call<CommRespModel> postToPerformVisit(@Body RequestBody body);

    /* PERFORM_CHECK_OUT */
    @Headers("Content-Type:application/json")
    @POST(".")
    Call<CommRespModel> postToPerformCheckOut(@Body RequestBody body);

    /* LOGIN */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postToLoginAfterOtpHasVerified(@Field("Mobile") String mobileNo,
                                          @Field("DeviceName") String deviceName,
                                          @Field("Model") String model,
                                          @Field("Version") String version,
                                          @Field("FirebaseToken") String firebaseToken,
                                          @Field("AppVersion") String appVersion,
                                          @Field("OS") String os,
                                          @Field("RAM") String ram,
                                          @Field("BatteryHealth") String batteryHealth,
                                          @Field("BatteryPower") String batteryPower,
                                          @Field("BatteryTechnology") String batteryTechnology,
                                          @Field("Rooted") String rooted,
                                          @Field("AppSession") String appSeession);

    /* CHECK_IS_USER_IS_PRESENT */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postReqToCheckUserIsPresentOrNot(@Field("Mobile") String mobileNo,
                                                        @Field("CountryCode") String countryCode);

    /* ADD ERROR */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postReqToAddErrorToServer(@Field("Mobile") String mobileNO,
                                                 @Field("UserId") String userId,
                                                 @Field("Error") String error);

    /* LIVE TRACK USER */
    @FormUrlEncoded
    @POST(".")
    Call<CommRespModel> postLiveTrackDataToserver(@Field("Cordinates") String cordinatesForBroadcast);


    /* USER COORDINATES FOR SERVICE */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postUserCoordinatesToServerInService(@Field("UserId") String userId,
                                                            @Field("Longitude") String longitude,
                                                            @Field("Latitude") String latitude,
                                                            @Field("BatteryStrength") String batteryStrength,
                                                            @Field("MobileNetwork") String mobileNetwork,
                                                            @Field("Location") String location,
                                                            @Field("MeetingID") String meetingId,
                                                            @Field("StartPoint") String startPoint,
                                                            @Field("EndPoint") String endPoint,
                                                            @Field("MockLocation") String mockLocation,
                                                            @Field("UserActivity") String userActivity,
                                                            @Field("BatteryTemp") String batteryTemp,
                                                            @Field("NetworkType") String networkType);

    /**
     * Unlike the coordinate posts above that return ResponseBody, this reply is parsed by Gson
     * into CommRespModel, so the caller gets fields instead of raw bytes.
     */
    @FormUrlEncoded
    @POST(".")
    Call<CommRespModel> postUserMockLocationToServerInService(@Field("UserId") String userId,
                                                              @Field("Latitude") String latitude,
                                                              @Field("Longitude") String longitude,
                                                              @Field("Location") String location);

    /**
     * All offline coordinates travel in one form field, so their packing into a single string is
     * left entirely to the caller. The raw ResponseBody must be read or closed by the caller to
     * release the connection.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postOfflineCoordinatesToTheServer(@Field("OfflineCords") String offLineCords,
                                                         @Field("UserId") String userId);


    /* USER COORDINATES FOR NOTIFICATION */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postUserCoordinatesToServerInActivityForStarted(@Field("UserId") String userId,
                                                                       @Field("Longitude") String longitude,
                                                                       @Field("Latitude") String latitude,
                                                                       @Field("BatteryStrength") String batteryStrength,
                                                                       @Field("MobileNetwork") String mobileNetwork,
                                                                       @Field("Location") String location,
                                                                       @Field("MeetingID") String meetingId,
                                                                       @Field("StartPoint") String startPoint,
                                                                       @Field("EndPoint") String endPoint,
                                                                       @Field("Status") String status,
                                                                       @Field("MockLocation") String mockLocation);


    /* USER COORDINATES AFTER LOGIN FOR NOTIFICATION*/
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postUserCoordinatesToServerInActivityForEnded(@Field("UserId") String userId,
                                                                     @Field("Longitude") String longitude,
                                                                     @Field("Latitude") String latitude,
                                                                     @Field("BatteryStrength") String batteryStrength,
                                                                     @Field("MobileNetwork") String mobileNetwork,
                                                                     @Field("Location") String location,
                                                                     @Field("MeetingID") String meetingId,
                                                                     @Field("StartPoint") String startPoint,
                                                                     @Field("EndPoint") String endPoint,
                                                                     @Field("MockLocation") String mockLocation);


    /**
     * Start and end positions are sent together with the MeetingAttId key. Every value is a
     * string, so number formatting and precision are fixed by the caller, not here.
     */
    @FormUrlEncoded
    @POST(".")
    Call<CommRespModel> postUpdateDistance(@Field("MeetingAttId") String MeetingAttId,
                                           @Field("Latitude") String Latitude,
                                           @Field("Longitude") String Longitude,
                                           @Field("Location") String Location,
                                           @Field("EndLatitude") String endLatitude,
                                           @Field("EndLongitude") String endLongitude,
                                           @Field("EndLocation") String endLocation);


    /* USER APPLICATION USAGE */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postUserAppUsage(@Field("AppInfo") String appUsageInfo);

    /* FOR UPDATING THE USER GPS STATUS */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postToUpdateTheGPSChangeStatus(@Field("UserId") String userId,
                                                      @Field("GPS") String gpsStatus);



    /**
     * Reimburse
     */

    @FormUrlEncoded
    @POST(".")
    Call<ReimburseResModel> postReqToGetReimburseList(@Field("UserID") String UserID,
                                              @Field("FromDate") String FromDate,
                                              @Field("ToDate") String ToDate);

    /**
     * Looks up by ReimbursementID instead of a date range, yet returns the same ReimburseResModel
     * type as the list call above.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ReimburseResModel> postReqToGetGenerateReimburseList(@Field("UserID") String UserID,
                                              @Field("ReimbursementID") String ReimbursementID);

    /**
     * Claims
     */

    @FormUrlEncoded
    @POST(".")
    Call<ClaimListRespModel> postReqToGetClaimList(@Field("EmployeeID") String UserID,
                                                @Field("FromDate") String FromDate,
                                                @Field("ToDate") String ToDate);

    /**
     * Needs only the UserID form field, and the reply is mapped onto LeaveModel.
     */
    @FormUrlEncoded
    @POST(".")
    Call<LeaveModel> postToGetTheLeaveList(@Field("UserID") String UserID);

    @POST(".")
    Call<LeaveTypeModel> postToGetTheLeaveTypeList(@Body String body);

    /**
     * Sends LeaveID and UserID as form fields. The reply comes back raw, so the caller decides
     * what counts as success.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postToCancelTheLeave(@Field("LeaveID") String LeaveID,
                                                    @Field("UserID") String UserID);

    /**
     * Built the same way as the visit-by-date request, a flat string map written as a JSON object,
     * but the reply is mapped onto ClaimsVisitDetailsModel.
     */
    @Headers("Content-Type:application/json")
    @POST(".")
    Call<ClaimsVisitDetailsModel> postToGetTheClaimsVisitDetails(@Body HashMap<String, String> jsonRqBody);

    /**
     * USED TO LOGOUT FROM THE APPLICATION*/

    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postToPerformLogout(@Field("EmployeeID") String UserID,
                                                   @Field("Version") String Version,
                                                   @Field("RefNo") String RefNo);

}
