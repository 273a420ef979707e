// Stand-in for the ad SDK's interstitial: it loads nothing, so it is never ready and shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public int loads, shows;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
        loads++;
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
        shows++;
    }
}
