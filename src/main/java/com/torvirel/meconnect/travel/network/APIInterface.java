/*
 * Declares the Retrofit HTTP calls for trips, travel headers, approvals, preferences, expenses and
 * related lists. Methods with a fixed path fill their {placeholders} from @Path arguments and
 * resolve against the base URL, while methods with a bare @GET, @POST or @DELETE take their
 * address from the @Url argument. Typed calls rely on a converter on the Retrofit instance to
 * build the model classes; ResponseBody calls leave parsing to the caller. Each method only builds
 * a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.torvirel.meconnect.travel.network;

import com.torvirel.meconnect.travel.model.ApprovalTripListPojo;
import com.torvirel.meconnect.travel.model.EditTravelHeaderPojo;
import com.torvirel.meconnect.travel.model.OnBehalfPojo;
import com.torvirel.meconnect.travel.model.TravelHeaderPojo;
import com.torvirel.meconnect.travel.model.TripValidPojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface APIInterface {


    @GET("ES_TRIPVALD(PERNR='{pern}',DEPT_DATE='{depdate}',ARR_DATE='{arrdate}',DEPT_TIME='{deptime}',ARR_TIME='{arrtime}',TRIPNO='',ACTION='')?sap-client=100&$format=json")
    Call<TripValidPojo> validateTrip(@Path("pern") String pern,@Path("depdate") String deptDate,@Path("arrdate") String arrdate,@Path("deptime") String deptime,@Path("arrtime") String arrtime);

    @GET("ES_TRIPVALD(PERNR='{pern}',DEPT_DATE='{depdate}',ARR_DATE='{arrdate}',DEPT_TIME='{deptime}',ARR_TIME='{arrtime}',TRIPNO='{tripno}',ACTION='CHANGE')?sap-client=100&$format=json")
    Call<TripValidPojo> validateTripEdit(@Path("pern") String pern,@Path("depdate") String deptDate,@Path("arrdate") String arrdate,@Path("deptime") String deptime,@Path("arrtime") String arrtime,@Path("tripno") String tripno);

    @GET("ES_HEADER(REINR='',MODE='',PERNR='{pern}',UNAME='')?sap-client=100&async=true&$expand=NAV_MODE%2CNAV_CITYCLASS%2CNAV_CITYLIST%2CNAV_TICKMETHOD%2CNAV_PURPOSE%2CNAV_COSTASSIGN%2CNAV_KOSTL%2CNAV_CITY%2CNAV_TRAVELCLASS%2CNAV_EMPFLIGHTS%2CNAV_TRAVELDET&$format=json")
    Call<TravelHeaderPojo> getTravelHeader(@Path("pern") String pern);

    /**
     * The signature order differs from the path: pern comes first as an argument although REINR
     * comes first in the URL, and the argument named uname fills the {name} placeholder.
     */
    @GET("ES_HEADER(REINR='{reinr}',MODE='CHANGE',PERNR='{pern}',UNAME='{name}')?sap-client=100&async=true&$expand=NAV_MODE%2CNAV_CITYCLASS%2CNAV_CITYLIST%2CNAV_TICKMETHOD%2CNAV_PURPOSE%2CNAV_COSTASSIGN%2CNAV_KOSTL%2CNAV_CITY%2CNAV_TRAVELCLASS%2CNAV_EMPFLIGHTS%2CNAV_TRAVELDET&$format=json")
    Call<EditTravelHeaderPojo> getTravelHeaderEdit(@Path("pern") String pern,@Path("reinr") String reinr,@Path("name") String uname);

    /**
     * No $format parameter here; the Accept header asks for JSON instead, and the raw body is
     * returned for the caller to parse.
     */
    @GET("ES_GET_APPR_REQUEST(REINR='{reinr}',EMPNO='{empno}',UNAME='{uname}',ACTION='')?async=true&$expand=NAV_MANAGER_OPTIONS%2CNAV_COST_ASSIGNMENT%2CNAV_MTREQITN%2CNAV_SELECT_E%2CNAV_TRIP_DATA%2CNAV_SELECT_M%2CNAV_GETSEARCH")
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getTripDetailApprovalTrip(@Path("reinr") String reinr,@Path("empno") String empno,@Path("uname") String uname);

    @GET("ES_TRIP_DATA")
    @Headers({
            "Accept: application/json"
    })
    Call<ApprovalTripListPojo> getTripApprovalList();

    @GET
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getTravelPreferences(@Url String endURL);

    @GET("ES_DELEG_PERNR?sap-client=100&$format=json")
    Call<OnBehalfPojo> getOnBehalf();




    @GET
    Call<ResponseBody> getList(@Url String endUrl);

    /**
     * The POST and DELETE calls add X-Requested-With, which none of the GET calls send; the body's
     * content type comes from the RequestBody the caller builds.
     */
    @Headers({
            "X-Requested-With:X"
    })
    @POST
    Call<ResponseBody> addOtherPreference(@Body RequestBody body, @Url String endURL);


    @DELETE
    @Headers({
            "X-Requested-With: X", "Accept: application/json"
    })
    Call<ResponseBody> deleteOtherPreference(@Url String endURL);

    @GET
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getExpenseApprovalList(@Url String endURL);

    @GET
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getAirlines(@Url String endURL);

    @GET
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getAttachmentDetail(@Url String endURL);

    @GET
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getExpenseDetail(@Url String endURL);

    /**
     * This path carries its own service segments with no leading slash, so it is appended to the
     * base URL's path; it sends neither an Accept header nor $format.
     */
    @GET("sap/opu/odata/sap/ZHR_LTA_CLAIM_SRV/ES_LTA_ADMIN('{userid}')?sap-client=100")
    Call<ResponseBody> lta(@Path("userid") String userId);

    @GET
    @Headers({
            "Accept: application/json"
    })
    Call<ResponseBody> getLineItemDetail(@Url String endURL);

    /**
     * Posts a claim's header with the manager's remarks and each line item's decision.
     */
    @POST
    @Headers({
            "X-Requested-With: X", "Accept: application/json"
    })
    Call<ResponseBody> submitExpenseDecision(@Body RequestBody body, @Url String endURL);


}
