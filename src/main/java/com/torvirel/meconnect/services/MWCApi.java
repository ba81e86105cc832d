/*
 * Retrofit service interface for the app's remote calls. Most endpoints take their full address
 * through @Url at call time, while getSFListData uses a fixed relative path resolved against the
 * client's base URL.
 */
package com.torvirel.meconnect.services;

import com.torvirel.meconnect.pojo.RssFeedPojo;
import com.torvirel.meconnect.pojo.sfapproval.SfApprovalListModel;
import com.torvirel.meconnect.pojo.stocks.StockDataPojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface MWCApi {
    @GET
    Call<List<RssFeedPojo>> getUsers(@Url String url);

    @POST
    Call<ResponseBody> getEnrolmentData(@Url String url);

    @GET("v2/Todo?%24filter=categoryId%20eq%20%2718%27&$format=json")
    Call<SfApprovalListModel> getSFListData();

    @POST
    Call<ResponseBody> postApproveReject(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> getPDF(@Url String fileUrl);

    @GET
    Call<StockDataPojo> getStocksData(@Url String url);

}
