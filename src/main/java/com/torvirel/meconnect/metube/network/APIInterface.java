/*
 * Declares the Retrofit HTTP endpoints for video, RSS feed and Bluetooth calls. Each path has no
 * leading slash, so Retrofit resolves it against the client's base URL. Each method returns a Call
 * that the caller must execute or enqueue before any request is sent.
 */
package com.torvirel.meconnect.metube.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface APIInterface {

    @GET("metube/getTubes")
    Call<JsonArray> getTubes();

    @GET("metube/getTubesLastSixMonths")
    Call<JsonArray> getTrending();

    @POST("rssfeed/updateViewsPartially")
    Call<ResponseBody> updateviews(@Body RequestBody body);

    @GET("metube/views/{id}")
    Call<JsonObject> setViews(@Path("id") int id);

    @GET("rssfeed/views/{id}/{userid}/{username}/{company}")
    Call<JsonObject> rssLike(@Path("id") int id, @Path("userid") String userid, @Path("username") String username, @Path("company") String company);

    @GET("metube/like/{id}")
    Call<JsonObject> getLike(@Path("id") int id);

    @GET("metube/dislike/{id}")
    Call<JsonObject> getDisLike(@Path("id") int id);

    @GET("rssfeed/getRssFeedLastSixMonths")
    Call<JsonArray> getRssFeed();

    @POST("bluetoothTransaction/")
    Call<ResponseBody> bluetoothTransaction(@Body RequestBody body);

    /**
     * Only this endpoint sets the JSON content type as a header; the other POST methods take the
     * media type from the RequestBody they are given.
     */
    @Headers({"Content-Type: application/json"})
    @POST("bluetoothRegistration/")
    Call<ResponseBody> bluetoothRegistration(@Body RequestBody body);

}
