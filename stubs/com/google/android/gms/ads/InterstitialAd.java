/*
 * Stand-in for the ad SDK's InterstitialAd, with only the members this app calls. An ad service is
 * not rebuilt here and no ad network is reachable, so no ad ever loads and the screens go straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false in this stub, whereas the real isLoaded turns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
