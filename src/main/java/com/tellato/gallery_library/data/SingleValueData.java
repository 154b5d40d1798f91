package com.tellato.gallery_library.data;

/**
 * A single value as the paintings service returns it.
 */
public class SingleValueData {

    public String value;
}
