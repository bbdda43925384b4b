/*
 * Reacts to OnlineSmsActivity's interstitial ad: when one is closed it asks the activity to load a
 * fresh one for the next show. Load results are ignored.
 */
package com.bk.Activity;

import com.google.android.gms.ads.AdListener;

class OnlineAdListener extends AdListener {
    final OnlineSmsActivity activity;

    OnlineAdListener(OnlineSmsActivity onlineSmsActivity) {
        this.activity = onlineSmsActivity;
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
