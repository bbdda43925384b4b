package com.bk.Activity;

import android.support.v4.view.ViewPager;

class DetailedPageListener implements ViewPager.OnPageChangeListener {
    final DetailedActivity activity;

    DetailedPageListener(DetailedActivity detailedActivity) {
        this.activity = detailedActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions are zero-based, so ads come at 0, 10 and 20. The title counts from 1: position 3
     * of 25 messages shows as "<title> - 4/25".
     */
    @Override
    public void onPageSelected(int position) {
        // Show an interstitial on every tenth page
        if (position % 10 == 0)
            activity.showInterstitialAd();

        final String newTitle = activity.title + " - " + (position + 1) + "/" + activity.messages.size();
        activity.getSupportActionBar().setTitle(newTitle);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
