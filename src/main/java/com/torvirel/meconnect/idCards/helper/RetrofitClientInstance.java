/*
 * Builds one Retrofit with a fixed base URL and Gson conversion the first time it is asked for. It
 * keeps that instance in a static field for later calls.
 */
package com.torvirel.meconnect.idCards.helper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClientInstance {
    public static final String BASE_URL = "https://mapps.corp.example/meCard/company/";
    public static Retrofit retrofit;
    public final static RetrofitClientInstance INSTANCE = new RetrofitClientInstance();

    public final Retrofit getRetrofitInstance() {
        // Built only on the first call; every later call returns the same instance.
        if (retrofit == null) {
            retrofit = (new Retrofit.Builder()).baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        }

        return retrofit;
    }
}
