// Stand-in for the ad service's listener: no ad service is reachable here, so this and the other
// classes of this package only let the app's ad calls run. a() is called when a shown ad closes,
// d() when an ad has loaded.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void d() {
    }
}
