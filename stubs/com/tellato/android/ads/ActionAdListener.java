package com.tellato.android.ads;

/**
 * Stand-in for the ad library's callback: startAction runs once the interstitial is done.
 */
public interface ActionAdListener {
    void startAction();
}
