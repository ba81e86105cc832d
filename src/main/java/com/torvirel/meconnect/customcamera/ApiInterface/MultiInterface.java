/*
 * Retrofit multipart POST of a single image part to the base URL, returning a String.
 */
package com.torvirel.meconnect.customcamera.ApiInterface;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

public interface MultiInterface {

    @Multipart
    @POST(".")
    Call<String> uploadImage(@Part MultipartBody.Part image);

}
