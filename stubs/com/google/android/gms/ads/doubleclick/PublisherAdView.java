// Stand-in for the Google Mobile Ads SDK's PublisherAdView (the SDK is not served here). There is
// no ad server: a load shows a plain "Ad" placeholder; pause, resume and destroy keep its state.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

/**
 * A TextView here, so AdsTest can read its text; the SDK view is a ViewGroup.
 */
public class PublisherAdView extends TextView {
    /**
     * AdsTest reads paused and destroyed by name.
     */
    private boolean paused;
    private boolean destroyed;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sizes are ignored; the SDK requires them before loadAd.
     */
    public void setAdSizes(AdSize... adSizes) {
    }

    public void loadAd(PublisherAdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        setText(null);
    }
}
