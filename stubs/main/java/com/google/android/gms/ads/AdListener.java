/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: the callbacks of an ad, each doing
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
