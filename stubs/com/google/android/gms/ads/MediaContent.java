// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: no ad
// service stands behind it (see README).
package com.google.android.gms.ads;

public class MediaContent {
    private final float aspectRatio;

    public MediaContent(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
