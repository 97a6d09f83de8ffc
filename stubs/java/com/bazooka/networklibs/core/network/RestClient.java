package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.core.ApiService;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Stand-in for the maker's network library: the Retrofit client of the content server, on the
 * base URL that the Application hands it.
 */
public class RestClient {
    private static RestClient instance;
    private static String baseUrl;
    private ApiService service;

    public static void init(String url) {
        baseUrl = url;
        instance = null;
    }

    public static RestClient getInstance() {
        if (instance == null) instance = new RestClient();
        return instance;
    }

    public ApiService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
