/*
 * Declares a Retrofit GET call that takes its full URL per call and returns IdDetails.
 */
package com.torvirel.meconnect.idCards.helper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetIDDataService {

    @GET
    Call<IdDetails> allIdData(@Url String url);
}
