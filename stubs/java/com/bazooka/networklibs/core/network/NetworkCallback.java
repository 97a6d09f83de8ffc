package com.bazooka.networklibs.core.network;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Stand-in for the maker's network library: a Retrofit callback that tells onSuccess a
 * successful response's body, and onFailed anything else.
 */
public abstract class NetworkCallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailed(NetworkError error);

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        if (response.isSuccess() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailed(new NetworkError("HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        onFailed(new NetworkError(String.valueOf(t.getMessage())));
    }
}
