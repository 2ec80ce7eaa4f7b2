/*
 * Retrofit service with three POST endpoints; each sends its HashMap as a JSON body and returns a
 * Call whose result is the raw response read as a String.
 */
package com.lanberel.ezanvaktinamazzamani.api;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {
    @Headers("Content-type: application/json")
    @POST("guncelurlvetag")
    Call<String> guncelurlvetag(@Body HashMap<String, Object> param);

    @Headers("Content-type: application/json")
    @POST("diyanet_kaynak")
    Call<String> diyanet_kaynak(@Body HashMap<String, Object> param);

    @Headers("Content-type: application/json")
    @POST("mekke_medine_kaynak")
    Call<String> mekke_medine_kaynak(@Body HashMap<String, Object> param);
}
