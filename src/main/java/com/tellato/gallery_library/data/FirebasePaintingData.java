package com.tellato.gallery_library.data;

/**
 * One painting as the paintings service returns it.
 */
public class FirebasePaintingData {

    public String title;

    public String url;
}
