/*
 * Declares the Retrofit endpoints under the CeoCfoPortal path. Each method returns a Call that the
 * caller must execute or enqueue against the base URL of the Retrofit instance. Two endpoints are
 * converted into model classes, and the rest return the raw ResponseBody for the caller to read.
 * Values marked @Query go in the URL query string, and values marked @Field go in a form-encoded
 * body.
 */
package com.torvirel.meconnect.CFO.network;

import com.torvirel.meconnect.CFO.model.Action_Required_Model;
import com.torvirel.meconnect.CFO.model.Approved_List_Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface APIInterface {

    /**
     * The path value is sent as a query parameter on a GET, and the caller reads the reply from
     * the raw body.
     */
    @GET("CeoCfoPortal/restgetAnnexsignimage")
    Call<ResponseBody> getCertificateUrl(
            @Query ("path") String path
    );

    /**
     * All three values travel in the query string. The array is typed as one String, so the caller
     * must serialize it first.
     */
    @POST("CeoCfoPortal/restapproveDivCerti")
    Call<ResponseBody> accept(
            @Query ("userId") String userId,
            @Query ("array") String array,
            @Query ("role") String role
    );

    /**
     * The Content-Type header is fixed by the annotation, while every value still goes in the
     * query string.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("CeoCfoPortal/restrejectCertificate")
    Call<ResponseBody> reject1(@Query("userId") String userId,
                               @Query("remark") String remark,
                               @Query("array") String array,
                               @Query("role") String role);

    /**
     * The four fields form the request body, and the reply is converted to Action_Required_Model
     * by the converter set on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("CeoCfoPortal/restgetApprovalStatusList")
    Call<Action_Required_Model> getActionRequiredData(@Field("year") String year,
                                                      @Field("userId") String userId,
                                                      @Field("role") String role,
                                                      @Field("ctype") String ctype);
    @FormUrlEncoded
    @POST("CeoCfoPortal/restValidateUser")
    Call<ResponseBody> getUserLogin(@Field("username") String username);

    /**
     * This takes the same four fields as getActionRequiredData, plus sector and division.
     */
    @FormUrlEncoded
    @POST("CeoCfoPortal/restgetAllApprovedList")
    Call<Approved_List_Model> getApprovedData(@Field("year") String year,
                                              @Field("userId") String userId,
                                              @Field("role") String role,
                                              @Field("ctype") String ctype,
                                              @Field("sector") String sector,
                                              @Field("division") String division);


}
