/*
 * Declares Retrofit calls that each send a GET request to a full URL supplied by the caller,
 * parsing the response body into either an array of painting data or a single value object.
 */
package com.tellato.gallery_library.service;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FireBaseLogicService {

    @GET
    Call<FirebasePaintingData[]> getPaintings(@Url String url);

    @GET
    Call<SingleValueData> getSingleValue(@Url String url);

}
