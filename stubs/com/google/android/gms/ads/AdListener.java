package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener (an ad service, not rebuilt here): the callbacks that
 * the app overrides, with empty bodies.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
