/*
 * Declares Retrofit calls: two under cowinsetu that register for notifications and read their
 * status, and one that fetches public calendar sessions by pincode and date as Base. Each returns
 * a Call, so callers choose execute or enqueue.
 */
package com.torvirel.meconnect.covid19vaccine.helpers

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.NotificationStatus

interface ApiSetu {

    @Headers("Content-Type: application/json")
    @POST("cowinsetu/cowin/register")
    fun registerForNotification(
        @Body body: RequestBody
    )
            : Call<ResponseBody>

    /**
     * employeeId is sent as empId; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("cowinsetu/cowin/getCowinData")
    fun getNotificationStatus(
        @Query("empId") employeeId: String?
    ): Call<NotificationStatus>

    /**
     * Sends the default browser-like User-Agent unless the caller passes another one.
     */
    @GET("v2/appointment/sessions/public/calendarByPin")
    fun weeklyUpdate(
        @Header("User-Agent") userAgent: String? = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.95 Safari/537.36",
        @Query("pincode") pincode: String,
        @Query("date") date: String
    ): Call<Base>
}
