package com.bazooka.networklibs.core;

import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.Url;

/**
 * Stand-in for the maker's network library: the content server's requests. Paths are relative
 * to the base URL that RestClient is given.
 */
public interface ApiService {
    @GET
    Call<String> getLocalISO(@Url String url);

    @GET("App/NavigateAds/NavigateAds.php")
    Call<NetResponse<Advertisement>> getNavigateAds(@Query("package") String packageName);

    @GET
    Call<NetResponse<Data>> getListPhotoFrames(@Url String path, @Query("language") String language);
}
