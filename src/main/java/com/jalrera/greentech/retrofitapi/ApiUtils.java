/*
 * Builds an APIService bound to the given base URL through a fresh Retrofit client.
 */
package com.jalrera.greentech.retrofitapi;

import androidx.annotation.Keep;

@Keep
public class ApiUtils {
    private ApiUtils() {
    }

    public static APIService getAPIService(String BASE_URL) {
        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
