// Stand-in for the ad service's banner: a plain grey strip that shows once an ad is loaded.
// a(), c() and d() stand for destroy, pause and resume, and have nothing to do here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
