// Stand-in for the ad service's listener: no ad service is reachable here, so this and the other
// classes of this package only let the app's ad calls run.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
