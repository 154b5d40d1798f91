package com.tellato.android.crosspromo;

/**
 * Stand-in for the cross-promotion library's ad placements.
 */
public enum AdLocations {
    launcher
}
