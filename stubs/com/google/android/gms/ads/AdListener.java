// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: no ad
// service stands behind it (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
