package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.core.ApiService;
import com.squareup.okhttp.OkHttpClient;

import java.net.InetSocketAddress;
import java.net.Proxy;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Stand-in for the maker's network library: the Retrofit client of the content server, on the
 * base URL that the Application hands it, through the JVM's HTTP proxy when one is set.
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
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create());
            String proxyHost = System.getProperty("http.proxyHost");
            if (proxyHost != null) {
                // OkHttp connects directly once the JVM's proxies have failed; a proxy of its own
                // it keeps to.
                OkHttpClient client = new OkHttpClient();
                client.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.getInteger("http.proxyPort", 80))));
                builder.client(client);
            }
            service = builder.build().create(ApiService.class);
        }
        return service;
    }
}
