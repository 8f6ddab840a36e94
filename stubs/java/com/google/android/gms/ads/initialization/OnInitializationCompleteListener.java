// Stand-in for Google Mobile Ads: told when initialising is done (with no adapter status).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Object initializationStatus);
}
