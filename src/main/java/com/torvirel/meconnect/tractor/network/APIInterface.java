/*
 * Declares the Retrofit GET endpoints for the tractor screens, each sending an AuthKey header and
 * one query value. Most return the raw body for the caller to parse. CheckPermission is typed as
 * String, so the Retrofit instance needs a converter that can produce a String.
 */
package com.torvirel.meconnect.tractor.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface APIInterface {


    @GET("GetParameters")
    Call<ResponseBody> getParameters(@Header("AuthKey") String AuthKey, @Query("Location") String parentPosition);

    @GET("GetTractorsDetails")
    Call<ResponseBody> getTractorList(@Header("AuthKey") String AuthKey, @Query("Location") String parentPosition);

    @GET("GetParameterValuesByTractorID")
    Call<ResponseBody> GetParameterValuesByTractorID(@Header("AuthKey") String AuthKey, @Query("TractorID") String tractorID);

    @GET("CheckPermission")
    Call<String> getCheckPermission(@Header("AuthKey") String AuthKey, @Query("EmailID") String emailID);

    /**
     * The last argument, whatever it holds, is sent as the TractorID query value.
     */
    @GET("GetTractorsBase64")
    Call<ResponseBody> GetTractorBase64(@Header("AuthKey") String AuthKey, @Query("TractorID") String tractorImageBase64);
}
