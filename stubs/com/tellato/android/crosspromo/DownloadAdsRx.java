package com.tellato.android.crosspromo;

import android.app.Activity;
import android.preference.PreferenceCategory;

/**
 * Stand-in for the cross-promotion downloader. There is no promotion server here, so it adds no
 * items to the category.
 */
public class DownloadAdsRx {

    public DownloadAdsRx(PreferenceCategory category, Activity activity, AdLocations location,
            Object listener, int itemLayout) {
    }
}
