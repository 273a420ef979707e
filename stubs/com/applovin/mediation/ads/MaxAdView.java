// Stand-in for the ad SDK's banner: a plain view that counts its loads; no ad is ever filled here.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaxAdView extends View {
    public int loads;
    public boolean autoRefresh;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        loads++;
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }
}
