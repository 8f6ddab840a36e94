// Stand-in for Google Mobile Ads: why no ad came.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "No fill: the ad service is a stand-in.";
    }
}
