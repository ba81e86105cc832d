/*
 * Declares the endpoints as Retrofit calls, with paths relative to the client's base URL. Callers
 * build each body as JSON with Gson and parse the raw ResponseBody themselves. GroupChatActivity
 * uses getAllMessages, and GroupChatCreateActivity uses createGroup.
 */
package com.torvirel.meconnect.mechat.helpers

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The chat service's REST calls (under the "MeChat" address) and the translator's. Each answers a
 * JSON object, mostly with ResponseStatus and ResponseObject.
 */
interface ApiService {

    @POST("chat/login")
    fun login(@Body body: RequestBody): Call<ResponseBody>

    /**
     * The only chat call that takes no body.
     */
    @GET("chat/languages")
    fun getLanguages(): Call<ResponseBody>

    /**
     * GroupChatActivity sends a GroupMessageRequest here and reads the messages from
     * "ResponseObject".
     */
    @POST("chat/getAllMessages")
    fun getAllMessages(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/searchUser")
    fun searchUser(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/updateUserPreferences")
    fun updateUserPreferences(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/uploadProfilePic")
    fun uploadProfilePic(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/removeProfilePic")
    fun removeProfilePic(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/getUsersForGroup")
    fun getUsersForGroup(@Body body: RequestBody): Call<ResponseBody>

    /**
     * GroupChatCreateActivity sends a CreateGroupRequestObject here and treats a ResponseStatus of
     * "1" as success.
     */
    @POST("chat/createGroup")
    fun createGroup(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/addGroupMember")
    fun addGroupMember(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/removeUserFromGroup")
    fun removeUserFromGroup(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/exitGroup")
    fun exitGroup(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/getGroupMemberList")
    fun getGroupMemberList(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/makeOrRemoveGroupAdmin")
    fun makeOrRemoveGroupAdmin(@Body body: RequestBody): Call<ResponseBody>

    @POST("chat/uploadGroupProfilePic")
    fun uploadGroupProfilePic(@Body body: RequestBody): Call<ResponseBody>

    /** The translator: the texts of the body, [{"Text": ...}], in each language of to (codes joined by commas). */
    @POST("translate")
    fun GetTranslate(@Query("api-version") apiVersion: Double, @Query("to") to: String, @Body body: RequestBody): Call<ResponseBody>
}
