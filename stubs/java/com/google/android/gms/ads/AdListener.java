// Stand-in for the ad service's listener (the ad library is not served here): only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
