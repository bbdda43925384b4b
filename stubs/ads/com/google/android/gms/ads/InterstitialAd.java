// Stand-in for the ad service's full-screen ad: a load marks it loaded at once and tells the
// listener (d()); showing a loaded ad marks it unloaded and tells the listener it closed (a()).
// a() is "is loaded", b() "is loading" (never, as loads finish at once), c() "show".
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.d();
    }

    public boolean a() {
        return loaded;
    }

    public boolean b() {
        return false;
    }

    public void c() {
        if (loaded) {
            loaded = false;
            listener.a();
        }
    }
}
