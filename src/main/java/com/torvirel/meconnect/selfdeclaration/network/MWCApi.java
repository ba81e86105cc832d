/*
 * Declares two Retrofit calls against paths relative to the client's base URL. Both replies are
 * parsed into FormResponseClass, and nothing is sent until the returned Call is executed or
 * enqueued.
 */
package com.torvirel.meconnect.selfdeclaration.network;

import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormResponseClass;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MWCApi {

    @FormUrlEncoded
    @POST("back2office/decl_save")
    Call<FormResponseClass> postFormData(@FieldMap Map<String, String> params);

    /**
     * The parameter is sent as the query value "tokenId", despite its name.
     */
    @GET("back2office/decl_status")
    Call<FormResponseClass>getstatus(@Query("tokenId")String status);
}
