// Stand-in for Google Mobile Ads (not served as a jar here): follows an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
