// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads;

/** Hears the value an ad earned. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
