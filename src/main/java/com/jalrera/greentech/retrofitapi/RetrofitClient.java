/*
 * Creates the Retrofit instance that APIService proxies run on, pairing a Gson converter with an
 * OkHttp client that keeps cookies and waits up to 30 seconds on reads and writes.
 */
package com.jalrera.greentech.retrofitapi;

import androidx.annotation.Keep;
import com.jalrera.greentech.utils.ServerConnectionUtils;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public class RetrofitClient {
    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient(String baseURL){
        // Each call replaces the stored instance, so every service gets its own client and cookie
        // store, and cookies from one are not seen by another.
        if (retrofit != null){
            retrofit = null;
        }
        // Retrofit's builder rejects a base URL that does not end in "/", so whatever apiUrl
        // returns must end that way.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerConnectionUtils.apiUrl(baseURL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .cookieJar(new JavaNetCookieJar(new CookieManager()))
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }
}
