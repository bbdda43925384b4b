// Stand-in for the ad service's banner: a plain grey strip that shows once an ad is loaded.
// destroy, pause and resume have nothing to do here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real AdView, no ad is fetched or reported.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
