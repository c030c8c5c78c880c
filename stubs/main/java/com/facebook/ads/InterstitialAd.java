/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: there is no ad
 * service, so an interstitial never loads and show() has nothing to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // No ad service answers, so nothing is loaded and no listener call follows.
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
