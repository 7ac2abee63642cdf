/*
 * Builds the Retrofit client for the app server's API from BASE_URL, converting JSON bodies with
 * Gson.
 */
package com.sylevan.primexstream.common;

import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Common {

    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Creates a new Retrofit instance on every call, so callers keep the result. Retrofit requires
     * the base URL to end with "/".
     */
    public static PrimeXstreamApi getAPI() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PrimeXstreamApi.class);
    }
}
