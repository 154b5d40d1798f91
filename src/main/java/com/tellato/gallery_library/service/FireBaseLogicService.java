package com.tellato.gallery_library.service;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;

import d4.l_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Both calls take the complete endpoint as url, so no request path is fixed here.
 */
public interface FireBaseLogicService {

    @GET
    l_2<FirebasePaintingData[]> getPaintings(@Url String url);

    @GET
    l_2<SingleValueData> getSingleValue(@Url String url);

}
