/*
 * Declares four Retrofit POST endpoints, each named relative to the base URL of the Retrofit
 * instance that creates the implementation. Three of them pass their inputs in HTTP headers rather
 * than a body. Each call does nothing until it is executed or enqueued.
 */
package com.torvirel.meconnect.POA.network;

import com.torvirel.meconnect.POA.model.Poa_List_Model;
import com.torvirel.meconnect.POA.model.Poa_Tab_data;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIInterface {

    /**
     * Sends no body. The employee id travels only in the ListToken_Number header, and the JSON
     * reply is decoded into Poa_List_Model.
     */
    @POST("getpendinglist")
    Call<Poa_List_Model> getPOAList(@Header("ListToken_Number") String employeeId);

    @POST("getpoarequestdetails")
    Call<Poa_Tab_data> getPOATabData(@Header("TokenNumber") String employeeId, @Header("POARequestNumber") String Request_No);



    /**
     * Only this endpoint sends a body. The fixed Content-Type header declares it to be JSON, and
     * the raw reply is returned undecoded.
     */
    @POST("poaapprovalpost")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> poaApprovalPost(@Body RequestBody requestBody);

   /**
    * The file location goes in a header named URL. The reply stays a raw ResponseBody, which must
    * be closed after reading to release the connection.
    */
   @POST("getfile")
   Call<ResponseBody> getFile(@Header("URL") String file_URL);


}
