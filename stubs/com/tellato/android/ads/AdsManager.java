package com.tellato.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad library's manager. There is no ad service here: a banner always fails to
 * load, and there is never an interstitial, so showInterstitial goes straight on to the action.
 */
public class AdsManager {

    public AdsManager(Activity activity, boolean testAds) {
    }

    public void loadAdmobBanner(Activity activity, RelativeLayout bannerContainer, AdListener adListener) {
        adListener.onAdFailedToLoad(new LoadAdError("No ad service"));
    }

    public void showInterstitial(Activity activity, ActionAdListener actionAdListener) {
        actionAdListener.startAction();
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
