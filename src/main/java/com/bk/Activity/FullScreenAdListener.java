/*
 * Reacts to DetailedActivity's interstitial ad: when one is closed it asks the activity to load
 * the next, so a later page change can show it. Load results are ignored.
 */
package com.bk.Activity;

import com.google.android.gms.ads.AdListener;

class FullScreenAdListener extends AdListener {
    final DetailedActivity activity;

    FullScreenAdListener(DetailedActivity detailedActivity) {
        this.activity = detailedActivity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }
}
