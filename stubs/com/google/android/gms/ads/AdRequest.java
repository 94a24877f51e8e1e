// Stand-in for Google Mobile Ads (not served as a jar here): a request that fetches nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
